/*
 * Shows a web page inside the app. onCreate inflates the layout, initView looks up the WebView,
 * and initData reads the "type" and "url" extras. initData then sets the title, loads the page
 * through HttpManager.baseUrl, and applies the WebView settings and scroll-bar options.
 */
package com.renmelor.dogal.renmelor.view.acitvity.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.http.HttpManager;

public class WebActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // initView must run before initData, because initData uses mWebView; in the other order
        // the field would still be null.
        initView();
        initData();
    }

    private void initData() {
        String type = getIntent().getStringExtra("type");
        String url = getIntent().getStringExtra("url");
        // A "type" of "1" or "2" picks one of two fixed titles. A missing, empty or other value
        // leaves the title unchanged.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                setTitleName("使用协议");
            } else if (type.equals("2")) {
                setTitleName("隐私政策");
            }
        }

        mWebView.loadUrl(HttpManager.baseUrl(url));
        initWebView();
        mWebView.requestFocus();
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示，
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // An initial scale of 100 means 100 percent, so the page is asked to start unzoomed.
        mWebView.setInitialScale(100);

    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);

        // A wide viewport lets the page use the width from its own viewport tag. Overview mode
        // then shows that page zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    private void initView() {
        mWebView = findViewById(R.id.web_view);
    }

}

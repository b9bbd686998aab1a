/*
 * Shows a merchant search box filled with the term passed in "searchContent" and lets the user
 * submit new terms. Each non-empty submission, by keyboard action or by the button, is appended to
 * the list stored under "searchContentMerchant", the same key SearchListActivity reads for
 * merchant history. initView must run before initData, which writes the incoming term into the
 * box. The keyboard path also hides the cursor and keyboard, and tapping the box shows the cursor
 * again.
 */
package com.renmelor.dogal.renmelor.view.acitvity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.SearchListBean2;
import com.renmelor.dogal.renmelor.utils.IPreference;
import com.renmelor.dogal.renmelor.utils.PreferenceImpl;

import java.util.ArrayList;
import java.util.List;

public class SearchMerchantActivity extends BaseActivity implements View.OnClickListener {

    private TextView mSearchBack;
    private EditText mSearchEt;
    private TextView mSearchBtn;
    private CustomRefreshView mSearchMerchantCrv;
    private List<SearchListBean2.DataBean> dataBeans;
    private PreferenceImpl mPreUtils;
    private String searchContent;
    /**
     * Merchant history; replaced by the stored list when one exists, otherwise left as an empty
     * list so add works.
     */
    private List<String> strings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_merchant_list);
        setTitleName("车商列表");
        initView();
        initData();
    }

    private void initData() {
        strings = new ArrayList<>();
        dataBeans = new ArrayList<>();
        // A missing or empty extra leaves the box empty.
        searchContent = getIntent().getStringExtra("searchContent");
        if (!TextUtils.isEmpty(searchContent)) {
            mSearchEt.setText(searchContent);
        }
        mPreUtils = (PreferenceImpl) IPreference.prefHolder.getPreference(mContext, "searchContentMerchant");
        if (mPreUtils.getAll("searchContentMerchant") != null) {
            strings = mPreUtils.getAll("searchContentMerchant");
        }
    }

    private void initView() {
        mSearchBack = findViewById(R.id.search_back);
        mSearchBack.setOnClickListener(this);
        mSearchEt = findViewById(R.id.search_et);
        mSearchEt.setOnClickListener(this);
        //点击软键盘搜索按钮监听
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 搜索框中的内容
                    searchContent = mSearchEt.getText().toString();
                    if (!TextUtils.isEmpty(searchContent)) {
                        mSearchEt.setCursorVisible(false);
                        hideKeyboard();
                        // Appended even if already present; the whole list is rewritten under its
                        // key.
                        strings.add(searchContent);
                        mPreUtils.putAll("searchContentMerchant", strings);

                    } else {
                        Toast.makeText(mContext, "请输入关键字进行搜索", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the action, even when the toast was shown.
                    return true;
                }
                return false;
            }
        });
        mSearchBtn = findViewById(R.id.search_btn);
        mSearchBtn.setOnClickListener(this);
        mSearchMerchantCrv = findViewById(R.id.search_merchant_crv);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Hides the keyboard using the window token of the view that currently has focus.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // The button saves the term like the keyboard path but keeps the cursor and
                // keyboard as they are.
                searchContent = mSearchEt.getText().toString();
                if (!TextUtils.isEmpty(searchContent)) {
                    strings.add(searchContent);
                    mPreUtils.putAll("searchContentMerchant", strings);
                } else {
                    Toast.makeText(mContext, "请输入关键字进行搜索", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.search_et:
                // Brings back the cursor that the keyboard submit hid.
                mSearchEt.setCursorVisible(true);
                break;
            case R.id.search_back:
                finish();
                break;
            default:
                break;
        }
    }

}

/*
 * Displays a list of XunCheListBBean entries fetched from a remote API, with a title-bar button
 * that opens ReleaseXunCheActivity. onCreate binds the views first, then configures the recycler
 * and sends the first request. onResume and pull-to-refresh each fetch the whole list again. A
 * response with status 0 replaces dataBeans and hands it to the single adapter, and every finished
 * or failed request resets the shared CustomRefreshView.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment4.XunCheListBBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.XunCheListAdapter2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class XunCheActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitleBarClose;
    private CustomRefreshView mFragment4XuncheCrv1;
    private XunCheListAdapter2 mAdapter;
    private List<XunCheListBBean.DataBean> dataBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment4_xunche1);

        setTitleName("商家寻车");
        // initView must run first, because recyclerView() and the response callbacks use
        // mFragment4XuncheCrv1, which is only assigned there.
        initView();
        initData();
    }

    protected void initData() {

        // The list starts empty and non-null, and each successful response later replaces it with
        // the server's list.
        dataBeans = new ArrayList<>();
        recyclerView();
        sendXunCheListRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the list is refetched every time this screen
        // comes back to the foreground, for example after returning from the publish screen.
        sendXunCheListRequest();
    }

    private void recyclerView() {

        mFragment4XuncheCrv1.getRecyclerView().setHasFixedSize(false);
        mFragment4XuncheCrv1.getRecyclerView().setNestedScrollingEnabled(true);
        mFragment4XuncheCrv1.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));
        mAdapter = new XunCheListAdapter2(mContext);
        mFragment4XuncheCrv1.setAdapter(mAdapter);
    }

    private void sendXunCheListRequest() {

        // Each request obtains the Api service again, then does the network work on the io
        // scheduler and delivers results on the main thread so the callbacks can update views.
        Api api = HttpManager.getInstence().getApiService("http://api.carfinder.example/system/");
        api.getXunCheListBData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XunCheListBBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull XunCheListBBean dataBean) {

                        // Any status other than 0 is ignored, so the adapter keeps showing
                        // whatever list it had before.
                        if (dataBean.getStatus() == 0) {
                            dataBeans = dataBean.getData();
                            // A null or empty list shows the empty view, but it is still passed to
                            // the adapter below so that stale rows are replaced.
                            if (dataBeans == null || dataBeans.size() == 0) {
                                mFragment4XuncheCrv1.setEmptyView("暂无数据");
                            }
                            mAdapter.setmList(dataBeans);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // Both terminal callbacks end the refresh and load-more states, so the
                        // spinner stops whether the request fails or completes.
                        mFragment4XuncheCrv1.complete();
                        mFragment4XuncheCrv1.stopLoadingMore();
                        mFragment4XuncheCrv1.onNoMore();
                    }

                    @Override
                    public void onComplete() {

                        mFragment4XuncheCrv1.complete();
                        mFragment4XuncheCrv1.stopLoadingMore();
                        mFragment4XuncheCrv1.onNoMore();
                    }
                });
    }

    private void initView() {

        mTitleBarClose = findViewById(R.id.title_bar_close);
        mTitleBarClose.setOnClickListener(this);
        mTitleBarClose.setVisibility(View.VISIBLE);
        mTitleBarClose.setText("发布寻车");
        mTitleBarClose.setTextColor(getResources().getColor(R.color.text_color_r));

        mFragment4XuncheCrv1 = findViewById(R.id.fragment4_xunche_crv1);
        // Pulling to refresh reloads the full list; no page number is tracked anywhere.
        mFragment4XuncheCrv1.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {

                sendXunCheListRequest();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.title_bar_close:

                Intent intent = new Intent(XunCheActivity.this, ReleaseXunCheActivity.class);
                intent.putExtra("", "");
                startActivity(intent);
                break;
        }
    }
}

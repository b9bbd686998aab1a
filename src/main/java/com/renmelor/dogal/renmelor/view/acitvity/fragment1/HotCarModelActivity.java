/*
 * Shows a list of hot-selling car models fetched from the server in a pull-to-refresh recycler.
 * onCreate wires the refresh listener, then initData builds the adapter and sends the first
 * request, and each pull-to-refresh repeats the same request. A response with status 0 replaces
 * the adapter's list. Either end of the stream stops refreshing and loading-more and marks the
 * list as having no more pages, so the screen holds a single page.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment1.HotCarModelListBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.HotCarModelListAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HotCarModelActivity extends BaseActivity {

    private CustomRefreshView mHotCarModelRv;
    private HotCarModelListAdapter mAdapter;
    private List<HotCarModelListBean.DataBean> dataBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_car_model);
        setTitleName("热销车型");
        // initView must run first, because recyclerView() and the response callbacks use
        // mHotCarModelRv, which is only looked up there.
        initView();
        initData();
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        // The adapter is created before the request is sent so that onNext can hand it the data.
        recyclerView();
        sendHotCarModelRequest();
    }

    private void sendHotCarModelRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.motorhub.example/system/");
        api.getHotCarModelListData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotCarModelListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull HotCarModelListBean dataBean) {
                        // Only status 0 updates the list; any other status leaves the rows already
                        // shown, and the stream still reaches onComplete.
                        if (dataBean.getStatus() == 0) {
                            // Empties the list held so far, then points the field at the
                            // response's own list, which is what the adapter is given.
                            dataBeans.clear();
                            dataBeans = dataBean.getData();
                            mAdapter.setmList(dataBeans);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Same three calls as onComplete, so a failed load also ends the refresh
                        // spinner instead of leaving it running.
                        mHotCarModelRv.complete();
                        mHotCarModelRv.stopLoadingMore();
                        mHotCarModelRv.onNoMore();
                    }

                    @Override
                    public void onComplete() {
                        mHotCarModelRv.complete();
                        mHotCarModelRv.stopLoadingMore();
                        mHotCarModelRv.onNoMore();
                    }
                });
    }

    private void recyclerView() {
        mHotCarModelRv.getRecyclerView().setHasFixedSize(false);
        mHotCarModelRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new HotCarModelListAdapter(mContext);
        mHotCarModelRv.setAdapter(mAdapter);
    }

    private void initView() {
        mHotCarModelRv = findViewById(R.id.hot_car_model_rv);
        mHotCarModelRv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                sendHotCarModelRequest();
            }
            // Paging does nothing here; every load ends with onNoMore.
            @Override
            public void onLoadMore() {
            }
        });
    }
}

/*
 * Shows the signed-in user's finished price inquiries in a read-only pull-to-refresh list. It
 * calls the same endpoint as the ongoing list but reads the find_prices_over part of the response.
 * The layout is bound in onCreateView, and each time the fragment becomes visible, initData reads
 * the stored uid, creates the adapter and loads the data. The list is loaded again on every resume
 * and on pull-to-refresh.
 */
package com.renmelor.dogal.renmelor.view.fragment.fragment4.mexunprice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseFragment;
import com.renmelor.dogal.renmelor.bean.fragment4.XunPriceList1Bean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.XunPriceListAdapter2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 已结束的询价列表
 */

public class Fragment4MeXunPrice2 extends BaseFragment {

    private CustomRefreshView mMeXunPriceRv;
    private String uid;
    private String sid;
    /**
     * The most recent server result; it is replaced as a whole on each successful response, never
     * appended to.
     */
    private List<XunPriceList1Bean.DataBean.FindPricesOverBean> dataBeans;
    private XunPriceListAdapter2 mAdapter;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment4_me_xunprice2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        // The refresh view has to be bound here because initData and the callbacks use it.
        initView();
        return mRootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Runs on each change to visible, so the adapter and list are rebuilt every time the tab
        // is shown.
        if (isVisible) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume; the request uses uid and mAdapter, which are set in initData.
        sendMeXunPriceRequest();
    }

    private void initData() {
        uid = SPUtil.GetShareString(getContext(), "uid");
        sid = SPUtil.GetShareString(getContext(), "sid");
        dataBeans = new ArrayList<>();
        // The adapter is created before the request so that onNext has a target.
        recyclerView();
        sendMeXunPriceRequest();
    }

    private void sendMeXunPriceRequest() {
        Api api = HttpManager.getInstence().getApiService("http://api.carquote.example/system/");
        api.getXunPriceData(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XunPriceList1Bean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull XunPriceList1Bean dataBean) {
                        // A status other than 0 leaves the current rows unchanged.
                        if (dataBean.getStatus() == 0) {
                            dataBeans = dataBean.getData().getFind_prices_over();
                            // An empty or null list sets the empty-view text, and the adapter
                            // still receives the value, so stale rows are cleared.
                            if (dataBeans == null || dataBeans.size() == 0) {
                                mMeXunPriceRv.setEmptyView("暂无数据");
                            }
                            mAdapter.setmList(dataBeans);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Whether the call fails or completes, the indicators stop and no more
                        // pages are offered, since the list is not paged.
                        mMeXunPriceRv.complete();
                        mMeXunPriceRv.stopLoadingMore();
                        mMeXunPriceRv.onNoMore();
                    }

                    @Override
                    public void onComplete() {
                        mMeXunPriceRv.complete();
                        mMeXunPriceRv.stopLoadingMore();
                        mMeXunPriceRv.onNoMore();
                    }
                });

    }


    private void recyclerView() {

        mMeXunPriceRv.getRecyclerView().setHasFixedSize(false);
        mMeXunPriceRv.getRecyclerView().setNestedScrollingEnabled(true);
        mMeXunPriceRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // No click listener is attached, because finished inquiries cannot be cancelled from this
        // list.
        mAdapter = new XunPriceListAdapter2(getContext());
        mMeXunPriceRv.setAdapter(mAdapter);
    }

    private void initView() {
        mMeXunPriceRv = findViewById(R.id.fragment4_me_xunprice_crv2);
        mMeXunPriceRv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                sendMeXunPriceRequest();
            }

            @Override
            public void onLoadMore() {

            }
        });

    }
}

/*
 * Lists the price inquiries tied to the session id stored in shared preferences, in a
 * pull-to-refresh list. initData reads the sid, builds the adapter and fires the first request.
 * Each pull-to-refresh reruns the same request and replaces the whole list. The request carries no
 * page number, and the load-more callback does nothing. Both terminal paths therefore end the
 * refresh and mark the list as having no more items.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment4.XunPriceListBBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.XunPriceListAdapterB;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class YongHuXunJiaActivity extends BaseActivity {

    private CustomRefreshView mFragment4XuncheCrv2;
    /**
     * Starts as an empty list but is replaced by the list object from each successful response, so
     * it may become null.
     */
    private List<XunPriceListBBean.DataBean> dataBeans;
    private XunPriceListAdapterB mAdapter;
    /**
     * Read once in initData and reused by every refresh request.
     */
    private String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yong_hu_xun_jia);
        setTitleName("用户询价");
        initView();
        initData();
    }

    private void initData() {
        sid = SPUtil.GetShareString(mContext, "sid");
        dataBeans = new ArrayList<>();
        // The adapter must be created before the request is sent, because onNext calls mAdapter
        // unconditionally.
        recyclerView();
        sendXunJiaListRequest();
    }

    private void recyclerView() {
        mFragment4XuncheCrv2.getRecyclerView().setHasFixedSize(false);
        mFragment4XuncheCrv2.getRecyclerView().setNestedScrollingEnabled(true);
        mFragment4XuncheCrv2.getRecyclerView().setLayoutManager(
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new XunPriceListAdapterB(mContext);
        mFragment4XuncheCrv2.setAdapter(mAdapter);
    }

    private void sendXunJiaListRequest() {
        Api mApiService = HttpManager.getInstence().getApiService("http://www.host.example/system/");
        Observable xunJiaListObservable = mApiService.getXunPriceListBData(sid);
        Observer<XunPriceListBBean> xunJiaListObserver = new Observer<XunPriceListBBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull XunPriceListBBean dataBean) {
                // Status 0 means the data list is used. Any other status only shows the empty view
                // and keeps the old rows in the adapter.
                if (dataBean.getStatus() == 0) {
                    dataBeans = dataBean.getData();
                    // A null or empty list shows the "no data" view. The list is still handed to
                    // the adapter below, so earlier rows are cleared out.
                    if (dataBeans == null || dataBeans.size() == 0) {
                        mFragment4XuncheCrv2.setEmptyView("暂无数据");
                    }
                    mAdapter.setmList(dataBeans);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mFragment4XuncheCrv2.setEmptyView("暂无数据");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Both onError and onComplete stop the refresh and load-more indicators. onNoMore
                // marks the end because this list is never paged.
                mFragment4XuncheCrv2.complete();
                mFragment4XuncheCrv2.stopLoadingMore();
                mFragment4XuncheCrv2.onNoMore();
            }

            @Override
            public void onComplete() {
                mFragment4XuncheCrv2.complete();
                mFragment4XuncheCrv2.stopLoadingMore();
                mFragment4XuncheCrv2.onNoMore();
            }
        };
        xunJiaListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(xunJiaListObserver);
    }

    private void initView() {
        mFragment4XuncheCrv2 = findViewById(R.id.fragment4_xunche_crv2);
        mFragment4XuncheCrv2.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the full request with the same sid. The result then overwrites
                // the adapter's list in onNext.
                sendXunJiaListRequest();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }
}

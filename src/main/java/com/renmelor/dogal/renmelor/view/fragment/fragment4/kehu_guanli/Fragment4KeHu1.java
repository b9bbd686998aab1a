/*
 * Shows a list of KeHuGuanLiBean entries requested for the sid stored in preferences. At creation
 * only the refresh view is looked up and its pull-to-refresh is bound. All data setup waits until
 * onFragmentVisibleChange reports the fragment as visible. Each time the fragment becomes visible,
 * sid is reread, a new adapter is built and the request is sent. A pull-to-refresh reuses the
 * current adapter and the cached sid. A status-0 response replaces the adapter's list, and the
 * indicators are stopped when the request ends or fails.
 */
package com.renmelor.dogal.renmelor.view.fragment.fragment4.kehu_guanli;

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
import com.renmelor.dogal.renmelor.bean.fragment4.KeHuGuanLiBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.KeHuGuanLi1Adapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Fragment4KeHu1 extends BaseFragment {

    private CustomRefreshView mFragment4KehuGuanliCrv1;
    private List<KeHuGuanLiBean.DataBean> dataBeans;
    private KeHuGuanLi1Adapter mAdapter;
    /**
     * Cached each time the fragment becomes visible; pull-to-refresh sends this value without
     * rereading preferences.
     */
    private String sid;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment4_kehu_guanli1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        initView();
        // initData is not called here; the first load happens when the fragment is first reported
        // visible.
        return mRootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only the change to visible triggers work: each time it happens the list, adapter and
        // request are all set up again, and becoming hidden does nothing.
        if (isVisible) {
            initData();
        }
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        sid = SPUtil.GetShareString(getContext(), "sid");
        // A new adapter is created and set on every visible change, replacing the reference held
        // in mAdapter.
        recyclerView();
        sendKeHuGuanLiRequest();
    }

    private void recyclerView() {
        // Fixed size is off, so RecyclerView remeasures itself when the number of items changes.
        mFragment4KehuGuanliCrv1.getRecyclerView().setHasFixedSize(false);
        mFragment4KehuGuanliCrv1.getRecyclerView().setNestedScrollingEnabled(true);
        mFragment4KehuGuanliCrv1.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new KeHuGuanLi1Adapter(getContext());
        mFragment4KehuGuanliCrv1.setAdapter(mAdapter);
    }

    //请求数据
    private void sendKeHuGuanLiRequest() {

        Api api = HttpManager.getInstence().getApiService("http://api.carsite.example/system/");
        api.getKeHuGuanLi1Data(sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<KeHuGuanLiBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull KeHuGuanLiBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            // The previous list is emptied before the field is pointed at the
                            // response's list. On the first response, that previous list is the
                            // empty one created in initData.
                            dataBeans.clear();
                            dataBeans = dataBean.getData();
                            mAdapter.setmList(dataBeans);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Error and completion both end the refresh spinner, stop load-more and
                        // mark no more pages, so the view does not stay loading.
                        mFragment4KehuGuanliCrv1.complete();
                        mFragment4KehuGuanliCrv1.stopLoadingMore();
                        mFragment4KehuGuanliCrv1.onNoMore();
                    }

                    @Override
                    public void onComplete() {
                        mFragment4KehuGuanliCrv1.complete();
                        mFragment4KehuGuanliCrv1.stopLoadingMore();
                        mFragment4KehuGuanliCrv1.onNoMore();
                    }
                });
    }

    private void initView() {
        mFragment4KehuGuanliCrv1 = mRootView.findViewById(R.id.fragment4_kehu_guanli_crv1);
        mFragment4KehuGuanliCrv1.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                sendKeHuGuanLiRequest();
            }


            // Left empty because the whole list comes back in one request.
            @Override
            public void onLoadMore() {

            }
        });
    }
}

/*
 * Shows the FindCarsOverBean list from the same response type that Fragment4MeXunChe1 uses, read
 * through getFind_cars_over_over, in its own pull-to-refresh view. The list loads when the
 * fragment turns visible or the user pulls to refresh; there is no onResume reload. Each visible
 * load rereads sid, rebuilds the adapter and fetches, while a refresh refetches into the existing
 * adapter. The adapter's cancel callback only shows a toast and sends no request.
 */
package com.renmelor.dogal.renmelor.view.fragment.fragment4.mexunche;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseFragment;
import com.renmelor.dogal.renmelor.bean.fragment4.XunCheList1Bean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.XunCheListAdapter22;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Fragment4MeXunChe2 extends BaseFragment {


    private CustomRefreshView mMeXuncheRv;
    private String uid;
    private String sid;
    /**
     * Replaced outright by each successful response; unlike the other tab, the old list is not
     * cleared first.
     */
    private List<XunCheList1Bean.DataBean.FindCarsOverBean> dataBeans;
    private XunCheListAdapter22 mAdapter;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment4_me_xunche2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        initView();
        return mRootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only becoming visible reloads, which rebuilds the adapter so stale rows disappear until
        // the response arrives.
        if (isVisible) {
            initData();
        }
    }

    /**
     * uid is read alongside sid, but only sid is sent with the request.
     */
    private void initData(){
        uid = SPUtil.GetShareString(getContext(),"uid");
        sid = SPUtil.GetShareString(getContext(),"sid");
        dataBeans = new ArrayList<>();
        recyclerView();
        sendMeXunCheRequest();
    }

    private void sendMeXunCheRequest() {
        Api api = HttpManager.getInstence().getApiService("http://backend.example/system/");
        // Fetched on the io scheduler and delivered on the main thread, because the callbacks
        // update views.
        api.getXunCheData(sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XunCheList1Bean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull XunCheList1Bean dataBean) {
                        // Non-zero status leaves the current rows untouched.
                        if (dataBean.getStatus() == 0){
                            dataBeans = dataBean.getData().getFind_cars_over_over();
                            // Null or empty shows the empty text, and the adapter is still handed
                            // that list.
                            if (dataBeans==null||dataBeans.size()==0){
                                mMeXuncheRv.setEmptyView("暂无数据");
                            }
                            mAdapter.setmList(dataBeans);
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Error and completion both end the refresh and load-more states and mark
                        // no more data.
                        mMeXuncheRv.complete();
                        mMeXuncheRv.stopLoadingMore();
                        mMeXuncheRv.onNoMore();
                    }

                    @Override
                    public void onComplete() {
                        mMeXuncheRv.complete();
                        mMeXuncheRv.stopLoadingMore();
                        mMeXuncheRv.onNoMore();
                    }
                });
    }
    private void recyclerView() {
        mMeXuncheRv.getRecyclerView().setHasFixedSize(false);
        mMeXuncheRv.getRecyclerView().setNestedScrollingEnabled(true);
        mMeXuncheRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()
                , LinearLayoutManager.VERTICAL, false));
        // A new adapter is created on each visible load, replacing the one from the previous load.
        mAdapter = new XunCheListAdapter22(getContext());
        mMeXuncheRv.setAdapter(mAdapter);
        mAdapter.setOnCancelClickListener(new XunCheListAdapter22.OnCancelClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping cancel only shows a toast; the entry is neither removed nor sent to the
                // server.
                Toast.makeText(getContext(),"点击了删除",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        mMeXuncheRv = findViewById(R.id.fragment4_me_xunche_crv2);
        // Refresh reloads into the current adapter; load-more does nothing since the full list
        // comes in one response.
        mMeXuncheRv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                sendMeXunCheRequest();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

}

/*
 * Loads the offers_over list for the stored sid from the server into a pull-to-refresh list that
 * has no row actions. Each time the fragment becomes visible, initData reads uid and sid from
 * shared preferences, installs a new adapter and fetches the list; pull-to-refresh fetches it
 * again. The request runs on the io scheduler and its result is handled on the main thread. A
 * status of 0 replaces dataBeans with the response's offers_over list and passes that list to the
 * adapter.
 */
package com.renmelor.dogal.renmelor.view.fragment.fragment4.me_baojia;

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
import com.renmelor.dogal.renmelor.bean.fragment4.MeBaoJiaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.MeBaoJiaListAdapter2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Fragment4BaoJia2 extends BaseFragment {

    private CustomRefreshView mMeBaojiaRv;
    private String uid;
    private String sid;
    /**
     * Rows from the last successful response; each response replaces the whole list, and nothing
     * is appended to it.
     */
    private List<MeBaoJiaBean.DataBean.OffersOverBean> dataBeans;
    private MeBaoJiaListAdapter2 mAdapter;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment4_baojia2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the refresh view here so that it exists before initData configures it when the
        // fragment becomes visible.
        mRootView = inflater.inflate(setLayoutResouceId(), container,false);
        initView();
        return mRootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            initData();
        }
    }

    /**
     * sid is read before the request because sendMeBaoJiaRequest sends it, and the adapter is
     * recreated on every call.
     */
    private void initData() {
        uid = SPUtil.GetShareString(getContext(), "uid");
        sid = SPUtil.GetShareString(getContext(), "sid");
        dataBeans = new ArrayList<>();
        recyclerView();
        sendMeBaoJiaRequest();
    }

    private void sendMeBaoJiaRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.carquote.example/system/");
        Observable<MeBaoJiaBean> meBaoJiaObservable = api.getMeBaoJiaListData(sid);
        meBaoJiaObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeBaoJiaBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MeBaoJiaBean dataBean) {
                        // A non-zero status leaves the current rows in place. A null or empty list
                        // shows the placeholder text and is still passed to the adapter.
                        if (dataBean.getStatus() == 0) {
                            dataBeans = dataBean.getData().getOffers_over();

                            if (dataBeans == null || dataBeans.size() == 0){
                                mMeBaojiaRv.setEmptyView("暂无数据");
                            }
                            mAdapter.setmList(dataBeans);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    // Both an error and normal completion end the refresh and load-more states and
                    // call onNoMore, so the indicator stops in either case.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        mMeBaojiaRv.complete();
                        mMeBaojiaRv.stopLoadingMore();
                        mMeBaojiaRv.onNoMore();
                    }

                    @Override
                    public void onComplete() {
                        mMeBaojiaRv.complete();
                        mMeBaojiaRv.stopLoadingMore();
                        mMeBaojiaRv.onNoMore();
                    }
                });

    }

    private void recyclerView() {
        mMeBaojiaRv.getRecyclerView().setHasFixedSize(false);
        mMeBaojiaRv.getRecyclerView().setNestedScrollingEnabled(true);
        mMeBaojiaRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MeBaoJiaListAdapter2(getContext());
        mMeBaojiaRv.setAdapter(mAdapter);
    }

    private void initView() {
        mMeBaojiaRv = findViewById(R.id.fragment4_baojia_crv2);
        // Only refresh triggers a request; the load-more callback does nothing.
        mMeBaojiaRv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                sendMeBaoJiaRequest();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }
}

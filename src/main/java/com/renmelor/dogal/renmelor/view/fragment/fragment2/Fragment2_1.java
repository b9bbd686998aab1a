/*
 * Shows a vertical list of Fragment2Car entries fetched from the API, filtered by location,
 * province, city and user type read from shared preferences. onCreateView runs initView and then
 * initData. initView finds the refresh view and binds pull-to-refresh to sendRequest. initData
 * builds the adapter and fires the first request. Each response with status 0 replaces the
 * adapter's list. The refresh view's indicators are stopped whether the request completes or
 * fails, and the latest subscription is kept so it can be cancelled.
 */
package com.renmelor.dogal.renmelor.view.fragment.fragment2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseFragment;
import com.renmelor.dogal.renmelor.bean.fragment2.Fragment2Car;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment2.Fragment2CarAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Fragment2_1 extends BaseFragment {


    private CustomRefreshView mFragment21Crv;
    /**
     * Replaced as a whole by each successful response rather than appended to, so it always holds
     * one fetch's results.
     */
    private List<Fragment2Car.DataBeanX> dataBeans;
    private Fragment2CarAdapter mAdapter;
    /**
     * Assigned in onSubscribe of every request, so it always refers to the most recently started
     * request.
     */
    private Disposable mDisposable;


    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment2_1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        // initView must come first: recyclerView() and every request callback dereference
        // mFragment21Crv, which stays null until initView assigns it.
        initView();
        initData();
        return mRootView;
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        // The adapter is created before the request is sent, so onNext always finds a non-null
        // mAdapter.
        recyclerView();
        sendRequest();
    }

    //加载数据
    private void sendRequest() {
        // These keys are reread on every call, so a pull-to-refresh sends whatever preferences
        // hold at that moment.
        String locationXY = SPUtil.GetShareString(getContext(), "locationXY");
        String userType = SPUtil.GetShareString(getContext(), "userType");
        String province = SPUtil.GetShareString(getContext(), "province");
        String city = SPUtil.GetShareString(getContext(), "city");

        Api api = HttpManager.getInstence().getApiService("http://api.carsite.example/system/");
        // The network call runs on the IO scheduler, and results are delivered on the main thread,
        // where touching the adapter and the refresh view is allowed.
        api.getFragment2CarListData(locationXY, province, city, userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Fragment2Car>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Fragment2Car dataBean) {
                        // Any other status leaves the current list on screen, and onComplete still
                        // stops the indicators.
                        if (dataBean.getStatus() == 0) {
                            dataBeans = dataBean.getData();
                            // The adapter gets the same userType value that was sent with this
                            // request.
                            mAdapter.setmList(dataBeans, userType);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure resets the view exactly as completion does: the refresh spinner
                        // ends, load-more stops and the no-more state is set, so the view never
                        // stays in a loading state.
                        mFragment21Crv.complete();
                        mFragment21Crv.stopLoadingMore();
                        mFragment21Crv.onNoMore();
                    }

                    @Override
                    public void onComplete() {
                        mFragment21Crv.complete();
                        mFragment21Crv.stopLoadingMore();
                        mFragment21Crv.onNoMore();
                    }
                });
    }

    //初始化列表
    private void recyclerView() {
        mFragment21Crv.setRefreshEnable(true);
        mFragment21Crv.getRecyclerView().setHasFixedSize(true);
        mFragment21Crv.getRecyclerView().setNestedScrollingEnabled(true);
        // Vertical orientation, not reversed, so the first item returned is drawn at the top.
        mFragment21Crv.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        mAdapter = new Fragment2CarAdapter(getContext());
        mFragment21Crv.setAdapter(mAdapter);
    }

    private void initView() {
        mFragment21Crv = mRootView.findViewById(R.id.fragment21_crv);
        mFragment21Crv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                sendRequest();
            }

            // Left empty because the whole list arrives in one request, and onNoMore is called
            // after every request anyway.
            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A list request still running is dropped with the fragment.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

}

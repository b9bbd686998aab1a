/*
 * Shows one merchant list in two refreshable lists, each with its own adapter (AllMerchantBAdapter
 * and AllMerchantCAdapter). onCreateView runs initView, which finds both refresh views and binds
 * their pull-to-refresh to sendMerchantRequest. It then runs initData, which reads region and user
 * type from preferences once, builds both adapters and sends the first request. One response feeds
 * both adapters, and both views have their indicators stopped when the request ends, whichever
 * view started it. Region and user type are cached in fields, while locationXY is reread for every
 * request.
 */
package com.renmelor.dogal.renmelor.view.fragment.fragment2;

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
import com.renmelor.dogal.renmelor.bean.fragment1.AllMerchantBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.AllMerchantBAdapter;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.AllMerchantCAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Fragment2_2 extends BaseFragment {


    private CustomRefreshView mHomeMerchantRvB;
    private CustomRefreshView mHomeMerchantRvC;

    private AllMerchantBAdapter mAdapterB;
    private AllMerchantCAdapter mAdapterC;
    /**
     * Holds the last successful response's list; the same list is given to both adapters.
     */
    private List<AllMerchantBean.DataBean> dataBeans;
    /**
     * Region and user type are read once in initData, so later refreshes reuse these values even
     * if preferences change.
     */
    private String user_type;
    private String province;
    private String city;
    private String county;


    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment2_2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        initView();
        initData();
        return mRootView;
    }


    private void initData() {
        dataBeans = new ArrayList<>();

        user_type = SPUtil.GetShareString(getContext(), "userType");
        province = SPUtil.GetShareString(getContext(), "province");
        city = SPUtil.GetShareString(getContext(), "city");
        county = SPUtil.GetShareString(getContext(), "county");

        // The setup order of the two lists does not matter, but both adapters must exist before
        // the request because onNext updates both.
        recyclerViewC();
        recyclerViewB();
        sendMerchantRequest();
    }

    //请求数据
    private void sendMerchantRequest() {
        // Unlike the cached region fields, the location is read fresh on each request.
        String locationXY = SPUtil.GetShareString(getContext(), "locationXY");

        Api api = HttpManager.getInstence().getApiService("http://api.carsite.example/system/");
        api.getAllMerchantData(province, city, county, user_type, locationXY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllMerchantBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AllMerchantBean dataBean) {
                        // Only status 0 updates the lists. Other statuses leave both as they were,
                        // while onComplete still resets both views.
                        if (dataBean.getStatus() == 0) {
                            dataBeans = dataBean.getData();
                            // Both adapters are handed the list from the same response, so the two
                            // lists always show the same fetch.
                            mAdapterB.setmList(dataBeans);
                            mAdapterC.setmList(dataBeans);
                            mAdapterB.notifyDataSetChanged();
                            mAdapterC.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Both views are reset, not just the one that was pulled, so neither is
                        // left showing a spinner after a single shared request.
                        mHomeMerchantRvB.complete();
                        mHomeMerchantRvB.stopLoadingMore();
                        mHomeMerchantRvB.onNoMore();
                        mHomeMerchantRvC.complete();
                        mHomeMerchantRvC.stopLoadingMore();
                        mHomeMerchantRvC.onNoMore();
                    }

                    @Override
                    public void onComplete() {
                        // Same reset as on error, for both views, once the response has been
                        // handled.
                        mHomeMerchantRvB.complete();
                        mHomeMerchantRvB.stopLoadingMore();
                        mHomeMerchantRvB.onNoMore();
                        mHomeMerchantRvC.complete();
                        mHomeMerchantRvC.stopLoadingMore();
                        mHomeMerchantRvC.onNoMore();
                    }
                });
    }

    /**
     * Set up like list C except that nested scrolling is also enabled here.
     */
    private void recyclerViewB() {
        mHomeMerchantRvB.setRefreshEnable(true);
        mHomeMerchantRvB.getRecyclerView().setHasFixedSize(true);
        mHomeMerchantRvB.getRecyclerView().setNestedScrollingEnabled(true);
        mHomeMerchantRvB.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapterB = new AllMerchantBAdapter(getContext());
        mHomeMerchantRvB.setAdapter(mAdapterB);
    }

    private void recyclerViewC() {
        mHomeMerchantRvC.setRefreshEnable(true);
        mHomeMerchantRvC.getRecyclerView().setHasFixedSize(true);
        mHomeMerchantRvC.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapterC = new AllMerchantCAdapter(getContext());
        mHomeMerchantRvC.setAdapter(mAdapterC);
    }

    private void initView() {
        mHomeMerchantRvB = findViewById(R.id.home_merchant_crv_b);
        mHomeMerchantRvC = findViewById(R.id.home_merchant_crv_c);

        // A refresh on either view reloads the data for both lists.
        mHomeMerchantRvB.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                sendMerchantRequest();
            }

            @Override
            public void onLoadMore() {

            }
        });

        mHomeMerchantRvC.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                sendMerchantRequest();
            }

            @Override
            public void onLoadMore() {

            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

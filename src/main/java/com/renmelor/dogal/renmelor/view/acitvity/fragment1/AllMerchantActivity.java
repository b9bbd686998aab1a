/*
 * Shows one merchant list from the server in two refreshable lists (B and C), each with its own
 * adapter over the same data. On creation the views and their refresh listeners are wired, then
 * the user type and region are read from shared preferences, both adapters are attached and the
 * request is sent. A pull-to-refresh on either list sends the same request again. A response with
 * status 0 replaces the list held by both adapters. When the request ends, whether it succeeds or
 * fails, both refresh views leave their refreshing and loading states and are marked as having no
 * more data.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment1.AllMerchantBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.AllMerchantBAdapter;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.AllMerchantCAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AllMerchantActivity extends BaseActivity {


    /**
     * Both refresh views show the same data and are reset together after every request ends.
     */
    private CustomRefreshView mHomeMerchantRvB;
    private CustomRefreshView mHomeMerchantRvC;
    private String user_type;
    AllMerchantBAdapter mAdapterB;
    AllMerchantCAdapter mAdapterC;
    /**
     * Replaced, not appended, by each status-0 response, so both adapters always receive the same
     * list reference.
     */
    List<AllMerchantBean.DataBean> dataBeans;
    private String province;
    private String city;
    private String county;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_merchant);
        setTitleName("附近车商");
        // initView must run first because initData dereferences both refresh views that it looks
        // up.
        initView();
        initData();
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        user_type = SPUtil.GetShareString(mContext,"userType");

        province = SPUtil.GetShareString(mContext, "province");
        city = SPUtil.GetShareString(mContext, "city");
        county = SPUtil.GetShareString(mContext, "county");
        // Both adapters must exist before sendMerchantRequest, because onNext calls setmList on
        // each of them.
        recyclerViewC();
        recyclerViewB();
        sendMerchantRequest();
    }

    private void sendMerchantRequest() {
        // The location is read again on every request, while province, city and county are read
        // only once in initData, so a refresh uses the latest stored location with the original
        // region.
        String locationXY = SPUtil.GetShareString(mContext, "locationXY");
        Api api = HttpManager.getInstence().getApiService("http://www.merchant-service.example/system/");
        Observable<AllMerchantBean> listObservable = api.getAllMerchantData(province,city,county,user_type, locationXY);
        // The call runs on the io scheduler and its callbacks run on the main thread, which is
        // where adapters and views may be changed.
        listObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AllMerchantBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull AllMerchantBean dataBean) {
                int status = dataBean.getStatus();
                // Any other status keeps the previously shown data, and onComplete still resets
                // both views afterwards.
                if(status == 0){
                    dataBeans = dataBean.getData();
                    mAdapterB.setmList(dataBeans);
                    mAdapterC.setmList(dataBeans);
                    mAdapterB.notifyDataSetChanged();
                    mAdapterC.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Mirrors onComplete so that a failed request also stops the refresh indicators;
                // onNoMore matches the empty onLoadMore, since everything arrives in one response.
                mHomeMerchantRvB.complete();
                mHomeMerchantRvB.stopLoadingMore();
                mHomeMerchantRvB.onNoMore();
                mHomeMerchantRvC.complete();
                mHomeMerchantRvC.stopLoadingMore();
                mHomeMerchantRvC.onNoMore();
            }

            @Override
            public void onComplete() {
                mHomeMerchantRvB.complete();
                mHomeMerchantRvB.stopLoadingMore();
                mHomeMerchantRvB.onNoMore();
                mHomeMerchantRvC.complete();
                mHomeMerchantRvC.stopLoadingMore();
                mHomeMerchantRvC.onNoMore();
            }
        });
    }

    private void recyclerViewB() {
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        mHomeMerchantRvB.getRecyclerView().setHasFixedSize(true);
        mHomeMerchantRvB.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapterB = new AllMerchantBAdapter(mContext);
        mHomeMerchantRvB.setAdapter(mAdapterB);
    }

    private void recyclerViewC() {
        mHomeMerchantRvC.getRecyclerView().setHasFixedSize(true);
        mHomeMerchantRvC.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapterC = new AllMerchantCAdapter(mContext);
        mHomeMerchantRvC.setAdapter(mAdapterC);
    }

    private void initView() {
        mHomeMerchantRvB = findViewById(R.id.home_merchant_crv_b);
        mHomeMerchantRvC = findViewById(R.id.home_merchant_crv_c);
        mHomeMerchantRvB.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A refresh on either list refetches data for both, because one response feeds
                // both adapters.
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
}

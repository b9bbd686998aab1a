/*
 * Shows the merchant's stock of cars as a paged, pull-to-refresh list read from the server, with
 * the stored merchant name and a round avatar in the header. initView binds the views and a first
 * refresh listener, then initData reads the stored merchant id and header data and requests page
 * 1. Each successful response replaces or extends dataBeans, swaps the empty-state layout and the
 * list, and reinstalls the load listener so load-more checks the newest page. The shared page
 * counter decides which page each request fetches, so every refresh path sets it to 1 before
 * calling the request method.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment4.MerchangCarListBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.utils.SetTopMargin;
import com.renmelor.dogal.renmelor.utils.StatusBarHeight;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.MerchangCarAddAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class KuCunGuanLiActivity extends BaseActivity implements View.OnClickListener {

    private TextView mKucunLijiQianwang;
    private CustomRefreshView mKucunCrv;
    private LinearLayout mKucunLl;
    private ImageView mKucunHead;
    private TextView mKucunTitle;
    private TextView mKucunCarNum;
    private TextView mKucunAdd;
    private TextView mKucunBack;
    /**
     * Next page number sent to the server; it starts at 1, goes back to 1 on every refresh, and is
     * incremented only in load-more just before a status 1 request.
     */
    private int page = 1;
    private MerchangCarAddAdapter mAdapter;
    /**
     * The list handed to the adapter; a status 0 response replaces it with the response's own
     * list, and a status 1 response appends to it.
     */
    private List<MerchangCarListBean.DataBean> dataBeans;
    /**
     * Merchant id read from shared preferences in initData; every list request sends it together
     * with page.
     */
    private String sid;
    private String businessImg;
    private String businessName;
    private LinearLayout mKucunLl2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ku_cun_gu_li);
        setNoTitleBar(mContext);
        // initView must run before initData, because initData writes to the views that initView
        // finds.
        initView();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when coming back from another screen, such as the add-car screen, so new or
        // edited cars appear, from the first page again.
        page = 1;
        sendMerchantCarListRequest(0);
    }

    private void initData() {
        sid = SPUtil.GetShareString(mContext, "sid");//商户的ID
        // Uses the status bar height as the top margin of the header container, so the header
        // starts below the status bar.
        SetTopMargin.setTopMargin(mKucunLl2, StatusBarHeight.getStatusBarHeight(mContext));
        dataBeans = new ArrayList<>();

        String businessName = SPUtil.GetShareString(mContext, "businessName");
        String businessImg = SPUtil.GetShareString(mContext, "businessImg");
        //设置了商家信息的时候
        if (!TextUtils.isEmpty(businessName)) {
            mKucunTitle.setText(businessName);
            //设置头像
            RequestOptions options = new RequestOptions()
                    .circleCrop();
            Glide.with(mContext)
                    .load(businessImg)
                    .apply(options)
                    .into(mKucunHead);

        }
        // The adapter has to exist before the first request, because onNext calls mAdapter.
        recyclerView();

        //获取商户已经添加的车辆
        sendMerchantCarListRequest(0);
    }

    //获取商户已经添加的车辆
    private void sendMerchantCarListRequest(final int status) {
        Api apiService = HttpManager.getInstence().getApiService("http://www.dealerhub.example/system/");
        apiService.getMerchangCarListData(sid, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchangCarListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(MerchangCarListBean dataBean) {

                        // Only a server status of 0 changes anything; any other status leaves the
                        // list as it was, and onComplete still ends the indicator.
                        if (dataBean.getStatus() == 0) {
                            if (status == 0) {
                                dataBeans.clear();
                                // The response's list itself becomes the current list, so later
                                // pages are appended to that list.
                                dataBeans = dataBean.getData();
                            } else {
                                dataBeans.addAll(dataBean.getData());
                            }

                            //当数据不足10条的时候，认定为没有更多数据了
                            if (dataBean.getData().size() < 10) {
                                mKucunCrv.stopLoadingMore();
                                mKucunCrv.onNoMore();
                            }

                            // Installs a new load listener holding this response, so its load-more
                            // check sees the size of the latest page.
                            loadMore(dataBean);

                            mAdapter.setmList(dataBeans);
                            mAdapter.notifyDataSetChanged();

                            // Zero items shows the empty-state layout, whose button also opens the
                            // add screen, and hides the list.
                            if (dataBeans.size() == 0) {
                                mKucunLl.setVisibility(View.VISIBLE);
                                mKucunCrv.setVisibility(View.GONE);
                            } else {
                                mKucunLl.setVisibility(View.GONE);
                                mKucunCrv.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        //在listview或者recyclerview数据加载完毕的时候必须调用
                        //必须 在主线程中调用
                        mKucunCrv.complete();
                    }

                    @Override
                    public void onComplete() {
                        // complete() ends the refresh or load-more indicator on success here, just
                        // as onError does on failure.
                        mKucunCrv.complete();
                    }
                });
    }

    /**
     * Replaces whichever listener is set. onLoadMore does nothing while a refresh is running;
     * otherwise a last page under 10 items stops loading and shows no-more, and a full page
     * increments page and appends it with status 1.
     */
    private void loadMore(final MerchangCarListBean dataBean) {
        //包括上啦加载更多和下拉刷新
        mKucunCrv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {

            @Override
            public void onRefresh() {
                page = 1;
                sendMerchantCarListRequest(0);
            }

            @Override
            public void onLoadMore() {
                if (!mKucunCrv.isRefreshing()) {
                    if (dataBean.getData().size() < 10) {
                        mKucunCrv.stopLoadingMore();
                        mKucunCrv.onNoMore();
                    } else {
                        page++;
                        sendMerchantCarListRequest(1);
                    }
                }
            }
        });
    }

    private void recyclerView() {
        // Vertical list, top to bottom, not reversed.
        mKucunCrv.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MerchangCarAddAdapter(mContext);
        mKucunCrv.setAdapter(mAdapter);
    }

    private void initView() {
        mKucunLijiQianwang = findViewById(R.id.kucun_liji_qianwang);
        mKucunLijiQianwang.setOnClickListener(this);
        mKucunCrv = findViewById(R.id.kucun_crv);
        mKucunLl = findViewById(R.id.kucun_ll);
        mKucunLl2 = findViewById(R.id.kucun_ll2);
        mKucunHead = findViewById(R.id.kucun_head);
        mKucunTitle = findViewById(R.id.kucun_title);
        mKucunCarNum = findViewById(R.id.kucun_car_num);
        mKucunAdd = findViewById(R.id.kucun_add);
        mKucunAdd.setOnClickListener(this);
        mKucunBack = findViewById(R.id.kucun_back);
        mKucunBack.setOnClickListener(this);

        //包括上啦加载更多和下拉刷新
        mKucunCrv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                page = 1;
                sendMerchantCarListRequest(0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kucun_back:
                finish();
                break;
            // The header add button and the empty-state button both lead to the same add screen.
            case R.id.kucun_add:
                inteAddNewCar();
                break;
            case R.id.kucun_liji_qianwang:
                inteAddNewCar();
                break;
            default:
                break;
        }
    }

    /**
     * Opens AddNewCarActivity without a carID, unlike the detail screen's edit button; coming back
     * here triggers onRestart's reload.
     */
    private void inteAddNewCar() {
        Intent intent = new Intent(KuCunGuanLiActivity.this, AddNewCarActivity.class);
        intent.putExtra("", "");
        startActivity(intent);
    }
}

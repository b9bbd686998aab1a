/*
 * Lists the cars of one dealer, identified by the sid extra, in a CustomRefreshView with
 * pull-to-refresh and paging. sendCarListRequest fetches the current page for sid and the userType
 * preference; its status argument is 0 for a first load or refresh, which replaces the list, and 1
 * for load-more, which appends. A page of fewer than 10 items marks the end. After each successful
 * response, loadMore installs a new load listener that judges the next load-more by that
 * response's size.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment1.MerchangCarListZaiShouBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.MerchantCarListAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/*
* 车商车辆
* */
public class MerchantCarListActivity extends BaseActivity {

    private CustomRefreshView mMerchantCarListCrv;
    /**
     * 1-based page number shared by every request; refresh sets it to 1 and load-more raises it
     * before asking.
     */
    private int page = 1;
    private MerchantCarListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; on refresh it is replaced by the list object from the
     * response rather than filled.
     */
    private List<MerchangCarListZaiShouBean.DataBeanX.DataBean> dataBeans;
    private String sid;
    private String userType;

    /**
     * 重写onCreate方法，加载布局
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_car_list);
        setTitleName("车商现车");
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        dataBeans = new ArrayList<>();
        sid = getIntent().getStringExtra("sid");
        // userType is sent with each request and also passed to the adapter with every list
        // update.
        userType = SPUtil.GetShareString(mContext, "userType");
        recyclerView();
        // The first load uses status 0, so it replaces the list and can show the empty view.
        sendCarListRequest(0);
    }

    /**
     * 车辆列表的recyclerview
     */
    private void recyclerView() {
        mMerchantCarListCrv.getRecyclerView().setNestedScrollingEnabled(true);
        mMerchantCarListCrv.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MerchantCarListAdapter(mContext);
        mMerchantCarListCrv.setAdapter(mAdapter);
    }

    /**
     * 请求车辆列表数据
     */
    private void sendCarListRequest(final int status) {
        Api api = HttpManager.getInstence().getApiService("http://www.backend.example/system/");
        api.getMerchangCarListZaiShouData(sid, page, userType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchangCarListZaiShouBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MerchangCarListZaiShouBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            if (status == 0) {
                                dataBeans.clear();
                                // clear empties the old list, then the field points at the
                                // response's own list, which the adapter receives below.
                                dataBeans = dataBean.getData().getData();
                            } else {
                                dataBeans.addAll(dataBean.getData().getData());
                            }
                            // Fewer than 10 items means this is the last page, e.g. a page of 7
                            // stops further loading; a full page of 10 keeps load-more open.
                            if (dataBean.getData().getData().size() < 10) {
                                mMerchantCarListCrv.stopLoadingMore();
                                mMerchantCarListCrv.onNoMore();
                            }
                            // Re-registers the load listener on every success so that onLoadMore
                            // checks the size of the page just received.
                            loadMore(dataBean);
                            mAdapter.setmList(dataBeans, userType);
                            mAdapter.notifyDataSetChanged();
                        } else if (status == 0) {
                            // A non-zero status on a refresh clears the list and shows the empty
                            // view.
                            dataBeans.clear();
                            mAdapter.setmList(dataBeans, userType);
                            mAdapter.notifyDataSetChanged();
                            mMerchantCarListCrv.setEmptyView("暂无数据");
                            mMerchantCarListCrv.complete();
                        } else {
                            // A refused load-more keeps the list and steps back to the page shown.
                            page--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more steps back to the page shown, so the next one asks
                        // for the same page again.
                        if (status == 1) {
                            page--;
                        }
                        // complete is called on error as well as on completion, so the refresh or
                        // loading indicator stops either way.
                        mMerchantCarListCrv.complete();
                    }

                    @Override
                    public void onComplete() {
                        mMerchantCarListCrv.complete();
                    }
                });
    }

    /**
     * 监听 上拉下拉刷新
     * @param dataBean
     */
    private void loadMore(final MerchangCarListZaiShouBean dataBean) {
        mMerchantCarListCrv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                sendCarListRequest(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more is ignored while a refresh is running, so the two never change page at
                // the same time.
                if (!mMerchantCarListCrv.isRefreshing()) {
                    // Example: page 1 returned 10 items, so the else branch raises page to 2 and
                    // appends; if page 2 returns 4, this check ends paging on the next pull.
                    if (dataBean.getData().getData().size() < 10) {
                        mMerchantCarListCrv.stopLoadingMore();
                        mMerchantCarListCrv.onNoMore();
                    } else {
                        // page is raised before the request; onRefresh sets it back to 1, and a
                        // failed or refused load-more steps it back.
                        page++;
                        sendCarListRequest(1);
                    }
                }
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        mMerchantCarListCrv = findViewById(R.id.merchant_car_list_crv);
        // This first listener only handles refresh; load-more does nothing until a successful
        // response lets loadMore replace it.
        mMerchantCarListCrv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                sendCarListRequest(0);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }
}

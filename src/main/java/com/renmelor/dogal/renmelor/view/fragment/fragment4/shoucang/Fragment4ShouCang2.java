/*
 * Shows the signed-in user's favourite merchants in a pull-to-refresh list and removes one on a
 * long press. Whenever the fragment becomes visible, initData reads uid from shared preferences,
 * builds a new adapter and requests the list, which fills dataBeans and the adapter. Each
 * successful response calls loadMore, which replaces the initial load listener with one bound to
 * that response, so later pulls are judged against the newest result. A long press stores the
 * merchant id from dataBeans at that position in sid and sends a delete request; the row goes only
 * when the server returns status 0. Errors and completion of the list request only call complete
 * on the refresh view.
 */
package com.renmelor.dogal.renmelor.view.fragment.fragment4.shoucang;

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
import com.renmelor.dogal.renmelor.bean.fragment4.ShouCangMerchantListBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.ShouCangMerchantListAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏 商家
 */

public class Fragment4ShouCang2 extends BaseFragment {
    /**
     * Assigned in initView from the inflated root; every later method relies on it, so initView
     * must run first.
     */
    private CustomRefreshView mFragment4ShoucangCrv2;
    private ShouCangMerchantListAdapter mAdapter;
    /**
     * Reset to 1 on each refresh and increased by one on every load-more that proceeds.
     */
    private int page = 1;
    /**
     * Long-press positions index into this list; a replacing fetch makes it refer to the
     * response's own list.
     */
    private List<ShouCangMerchantListBean.DataBean> dataBeans;
    private String uid;
    /**
     * The delete request reads this field rather than a parameter, so it is set from the pressed
     * row just before that request.
     */
    private String sid;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment4_shoucang2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container and wires the refresh view; the data is
        // requested only once the fragment is visible.
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        initView();
        return mRootView;
    }


    /**
     * Every switch to visible calls initData, so each showing starts with a new adapter and a
     * fresh list; hiding does nothing.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            initData();
        }
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        uid = SPUtil.GetShareString(getContext(), "uid");
        recyclerView();
        sendShouCangMerchantRequest(0);
    }

    private void recyclerView() {
        mFragment4ShoucangCrv2.getRecyclerView().setHasFixedSize(false);
        mFragment4ShoucangCrv2.getRecyclerView().setNestedScrollingEnabled(true);
        mFragment4ShoucangCrv2.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new ShouCangMerchantListAdapter(getContext());
        mFragment4ShoucangCrv2.setAdapter(mAdapter);
        mAdapter.setOnLongItemClickListener(new ShouCangMerchantListAdapter.OnRecyclerViewLongItemClickListener() {
            @Override
            public void onLongItemClick(View view, int position) {
                // The adapter's position indexes dataBeans, so both must list the same merchants
                // in the same order.
                sid = dataBeans.get(position).getId();
                sendDelShouCangMerchantRequest(position);
            }
        });
    }

    /**
     * 删除商家收藏
     */
    private void sendDelShouCangMerchantRequest(int position) {
        Api api = HttpManager.getInstence().getApiService("http://api.carapp.example/system/");
        Observable<YanZhengMaBean> observable = api.getDelShouCangMerchantData(uid, sid);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YanZhengMaBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull YanZhengMaBean dataBean) {
                // Only status 0 removes the row and shows the server's message; other statuses and
                // failures change nothing on screen.
                if (dataBean.getStatus() == 0) {
                    mAdapter.removeData(position);
                    Toast.makeText(getContext(), dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 商家收藏列表接口
     */
    private void sendShouCangMerchantRequest(int status) {
        // The saved location is read on each request, so the list reflects whatever location was
        // stored last.
        String locationXY = SPUtil.GetShareString(getContext(), "locationXY");
        Api api = HttpManager.getInstence().getApiService("http://api.carapp.example/system/");
        Observable<ShouCangMerchantListBean> observable = api.getShouCangMerchantListData(uid, locationXY);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShouCangMerchantListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ShouCangMerchantListBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            // A status argument of 0 empties the old list and then points the
                            // field at the response's data; any other value appends the response
                            // to the shown rows.
                            if (status == 0) {
                                dataBeans.clear();
                                dataBeans = dataBean.getData();
                            } else {
                                dataBeans.addAll(dataBean.getData());
                            }
                            // Ten rows are treated as a full page: 4 rows end load-more and set
                            // the empty text, while 10 keep load-more available.
                            if (dataBean.getData().size() < 10) {
                                //不够一页数据，则设置上拉禁用状态
                                mFragment4ShoucangCrv2.stopLoadingMore();
                                mFragment4ShoucangCrv2.onNoMore();
                                mFragment4ShoucangCrv2.setEmptyView("暂无数据");
                            }
                            // Rebinds the load listener to this response so the next pull-up
                            // checks its size.
                            loadMore(dataBean);
                            mAdapter.setmList(dataBeans);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A non-zero status shows an empty list with its text instead of the
                            // previous rows.
                            dataBeans.clear();
                            mAdapter.setmList(dataBeans);
                            mAdapter.notifyDataSetChanged();
                            mFragment4ShoucangCrv2.setEmptyView("暂无数据");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only complete is called here; an error leaves the shown rows as they
                        // were.
                        mFragment4ShoucangCrv2.complete();
                    }

                    @Override
                    public void onComplete() {
                        mFragment4ShoucangCrv2.complete();
                    }
                });
    }

    /**
     * The listener keeps this dataBean, so onLoadMore decides from the response that installed it
     * until the next success replaces the listener.
     */
    private void loadMore(final ShouCangMerchantListBean dataBean) {
        mFragment4ShoucangCrv2.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                sendShouCangMerchantRequest(0);
            }

            @Override
            public void onLoadMore() {
                // A pull-up during a running refresh is ignored, so no second request starts.
                if (!mFragment4ShoucangCrv2.isRefreshing()) {
                    // Fewer than 10 rows in the last response only ends loading; otherwise page
                    // grows by one and the list is requested again.
                    if (dataBean.getData().size() < 10) {
                        //不够一页数据，则设置上拉禁用状态
                        mFragment4ShoucangCrv2.stopLoadingMore();
                        mFragment4ShoucangCrv2.onNoMore();
                    } else {
                        page += 1;
                        // The favourites list has no pages: it comes whole and replaces the shown one.
                        sendShouCangMerchantRequest(0);
                    }
                }
            }
        });
    }

    private void initView() {
        mFragment4ShoucangCrv2 = mRootView.findViewById(R.id.fragment4_shoucang_crv2);
        // Until the first successful response swaps it out through loadMore, this listener handles
        // refresh alone and ignores pull-ups.
        mFragment4ShoucangCrv2.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                sendShouCangMerchantRequest(0);
            }

            @Override
            public void onLoadMore() {
            }
        });

    }
}

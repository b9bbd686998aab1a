/*
 * Shows the signed-in user's favourite cars in a pull-to-refresh list and removes one on a long
 * press. Each time the fragment turns visible, initData reads uid and userType from shared
 * preferences, builds a fresh adapter and fetches the list, which then fills dataBeans and the
 * adapter. After every successful fetch, loadMore installs a load listener bound to that response,
 * replacing the one initView set, so refresh and load-more act on the latest result. A long press
 * takes the car id from dataBeans at the pressed position and sends a delete request, and the row
 * is removed only when the server answers with status 0.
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
import com.renmelor.dogal.renmelor.bean.fragment4.ShouCangCarListBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.ShouCangCarListAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏 车辆
 */

public class Fragment4ShouCang1 extends BaseFragment {
    /**
     * Found in initView from the inflated root; recyclerView and every response handler use it, so
     * initView must run before any of them.
     */
    private CustomRefreshView mFragment4ShoucangCrv1;
    /**
     * Starts at 0, is reset to 1 on refresh and rises by one on each load-more that goes ahead.
     */
    private int page;
    private ShouCangCarListAdapter mAdapter;
    /**
     * Read from shared preferences in initData and sent with both the list request and the delete
     * request.
     */
    private String uid;
    /**
     * Handed to the adapter together with every list it shows.
     */
    private String userType;
    /**
     * Long-press positions index into this list; initData makes it empty, and a replacing fetch
     * points it at the response's own list.
     */
    private List<ShouCangCarListBean.DataBean> dataBeans;
    /**
     * The delete request reads this field rather than a parameter, so it must be set from the
     * pressed row before that request is built.
     */
    private String carID;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment4_shoucang1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container and wires the refresh view; the data only
        // loads once the fragment becomes visible.
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        initView();
        return mRootView;
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        uid = SPUtil.GetShareString(getContext(), "uid");
        userType = SPUtil.GetShareString(getContext(), "userType");
        recyclerView();
        sendCarShouCangRequest(0);
    }

    /**
     * Each change to visible runs initData again, rebuilding the adapter and refetching the list;
     * hiding the fragment does nothing.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            initData();
        }
    }

    private void recyclerView() {
        mFragment4ShoucangCrv1.getRecyclerView().setHasFixedSize(false);
        mFragment4ShoucangCrv1.getRecyclerView().setNestedScrollingEnabled(true);
        mFragment4ShoucangCrv1.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new ShouCangCarListAdapter(getContext());
        mFragment4ShoucangCrv1.setAdapter(mAdapter);
        mAdapter.setOnLongItemClickListener(new ShouCangCarListAdapter.OnRecyclerViewLongItemClickListener() {
            @Override
            public void onLongItemClick(View view, int position) {
                // position comes from the adapter but indexes dataBeans, so both must hold the
                // same rows in the same order.
                carID = dataBeans.get(position).getId();
                sendDelShouCangCarRequest(position);
            }
        });
    }

    /**
     * 删除车辆 收藏
     */
    private void sendDelShouCangCarRequest(int position) {
        Api api = HttpManager.getInstence().getApiService("http://api.carapp.example/system/");
        Observable<YanZhengMaBean> observable = api.getDelShouCangCarData(uid, carID);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YanZhengMaBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull YanZhengMaBean dataBean) {
                // Only status 0 removes the row and shows the server's message; any other status,
                // and any failure, leaves the list as it was and shows nothing.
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
     * 车辆收藏列表接口
     */
    private void sendCarShouCangRequest(int status) {
        // The stored location is read again on every request, so the list follows the last saved
        // location.
        String locationXY = SPUtil.GetShareString(getContext(), "locationXY");
        Api api = HttpManager.getInstence().getApiService("http://api.carapp.example/system/");
        Observable<ShouCangCarListBean> observable = api.getShouCangCarListData(uid, locationXY);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShouCangCarListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ShouCangCarListBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            // A status argument of 0 replaces the shown rows: the old list is
                            // emptied, then the field points at the response's list; any other
                            // value appends the response instead.
                            if (status == 0) {
                                dataBeans.clear();
                                dataBeans = dataBean.getData();
                            } else {
                                dataBeans.addAll(dataBean.getData());
                            }
                            // Ten rows count as a full page: a response of 7 ends load-more and
                            // sets the empty text, while 10 leaves load-more open.
                            if (dataBean.getData().size() < 10) {
                                //不够一页数据，则设置上拉禁用状态
                                mFragment4ShoucangCrv1.stopLoadingMore();
                                mFragment4ShoucangCrv1.onNoMore();
                                mFragment4ShoucangCrv1.setEmptyView("暂无数据");
                            }
                            // Rebinds the load listener to this response, so a later pull-up is
                            // judged by its size.
                            loadMore(dataBean);
                            mAdapter.setmList(dataBeans, userType);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A non-zero status empties the shown list instead of keeping old
                            // rows.
                            dataBeans.clear();
                            mAdapter.setmList(dataBeans, userType);
                            mAdapter.notifyDataSetChanged();
                            mFragment4ShoucangCrv1.setEmptyView("暂无数据");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Error and completion close the refresh and load-more states the same
                        // way; an error leaves the rows untouched.
                        mFragment4ShoucangCrv1.complete();
                        mFragment4ShoucangCrv1.stopLoadingMore();
                        mFragment4ShoucangCrv1.onNoMore();
                    }

                    @Override
                    public void onComplete() {
                        mFragment4ShoucangCrv1.complete();
                        mFragment4ShoucangCrv1.stopLoadingMore();
                        mFragment4ShoucangCrv1.onNoMore();
                    }
                });
    }

    /**
     * dataBean is captured by the listener, so onLoadMore checks the response that installed it,
     * and each new response installs a fresh listener.
     */
    private void loadMore(final ShouCangCarListBean dataBean) {
        mFragment4ShoucangCrv1.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                sendCarShouCangRequest(0);
            }

            @Override
            public void onLoadMore() {
                // A pull-up while a refresh is running starts no second request.
                if (!mFragment4ShoucangCrv1.isRefreshing()) {
                    // With fewer than 10 rows in the last response, pulling up only ends loading;
                    // with 10 or more, page rises and the list is fetched again.
                    if (dataBean.getData().size() < 10) {
                        //不够一页数据，则设置上拉禁用状态
                        mFragment4ShoucangCrv1.stopLoadingMore();
                        mFragment4ShoucangCrv1.onNoMore();
                    } else {
                        page += 1;
                        // The favourites list has no pages: it comes whole and replaces the shown one.
                        sendCarShouCangRequest(0);
                    }
                }
            }
        });
    }

    private void initView() {
        mFragment4ShoucangCrv1 = mRootView.findViewById(R.id.fragment4_shoucang_crv1);
        // This listener only refreshes, so pull-to-refresh works before the first response
        // arrives; the first successful fetch replaces it through loadMore.
        mFragment4ShoucangCrv1.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                sendCarShouCangRequest(0);
            }

            @Override
            public void onLoadMore() {
            }
        });
    }
}

/*
 * Shows the signed-in user's ongoing price inquiries in a pull-to-refresh list, and lets the user
 * cancel one after confirming in a dialog. onCreateView binds the refresh view, and each time the
 * fragment becomes visible, initData reads the stored uid, builds the adapter and loads the list.
 * The list is loaded again on every resume, on pull-to-refresh and after a successful cancel. The
 * inquiry rows and the id of the row being cancelled are kept in fields, so the click handler, the
 * dialog and the cancel request all read the same state.
 */
package com.renmelor.dogal.renmelor.view.fragment.fragment4.mexunprice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.refreshview.CustomRefreshView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseFragment;
import com.renmelor.dogal.renmelor.bean.fragment4.XunPriceList1Bean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.XunPriceListAdapter1;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 询价
 * 进行中的询价列表
 */

public class Fragment4MeXunPrice1 extends BaseFragment {

    private CustomRefreshView mMeXunPriceRv;
    private String uid;
    private String sid;
    /**
     * Holds the rows last handed to the adapter, so a click position from the adapter indexes the
     * same inquiry here.
     */
    private List<XunPriceList1Bean.DataBean.FindPricesBean> dataBeans;
    private XunPriceListAdapter1 mAdapter;
    /**
     * Inquiry id picked in the click handler and read later by sendCancelXunPriceRequest once the
     * dialog is confirmed.
     */
    private String xunJiaID;


    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment4_me_xunprice1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs here, before the fragment can become visible, because initData and the
        // request callbacks use mMeXunPriceRv.
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        initView();
        return mRootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // This runs on every change to visible, so each time the list is recreated, a new adapter
        // replaces the old one and the data is fetched again.
        if (isVisible) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume; the request uses uid and mAdapter, which initData assigns.
        sendMeXunPriceRequest();
    }

    private void initData() {
        uid = SPUtil.GetShareString(getContext(), "uid");
        sid = SPUtil.GetShareString(getContext(), "sid");
        dataBeans = new ArrayList<>();
        // The adapter has to exist before the request is sent, since onNext writes the result into
        // mAdapter.
        recyclerView();
        sendMeXunPriceRequest();
    }

    private void sendMeXunPriceRequest() {
        Api api = HttpManager.getInstence().getApiService("http://api.carquote.example/system/");
        api.getXunPriceData(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XunPriceList1Bean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull XunPriceList1Bean dataBean) {
                        // Only status 0 changes the list; any other status leaves the rows on
                        // screen as they were.
                        if (dataBean.getStatus() == 0) {
                            dataBeans = dataBean.getData().getFind_prices();
                            // A null or empty result shows the empty-view text but is still passed
                            // to the adapter, so old rows are replaced as well.
                            if (dataBeans == null || dataBeans.size() == 0) {
                                mMeXunPriceRv.setEmptyView("暂无数据");
                            }
                            mAdapter.setmList(dataBeans);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Error and completion both end the refresh and load-more indicators and
                        // mark that there is nothing more to load, so a failed request never
                        // leaves the spinner running.
                        mMeXunPriceRv.complete();
                        mMeXunPriceRv.stopLoadingMore();
                        mMeXunPriceRv.onNoMore();
                    }

                    @Override
                    public void onComplete() {
                        mMeXunPriceRv.complete();
                        mMeXunPriceRv.stopLoadingMore();
                        mMeXunPriceRv.onNoMore();
                    }
                });
    }

    private void recyclerView() {

        mMeXunPriceRv.getRecyclerView().setHasFixedSize(false);
        mMeXunPriceRv.getRecyclerView().setNestedScrollingEnabled(true);
        mMeXunPriceRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new XunPriceListAdapter1(getContext());
        mMeXunPriceRv.setAdapter(mAdapter);
        mAdapter.setOnCancelClickListener(new XunPriceListAdapter1.OnCancelClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the id before the dialog opens; if the list is replaced while the dialog
                // is open, the stored id still names the row the user tapped.
                xunJiaID = dataBeans.get(position).getFid();

                //点击条目，弹窗确认是否取消询价
                new XPopup.Builder(getContext())
                        .autoDismiss(true)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .asConfirm("提示", "是否取消此次询价", "否", "是", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Only the confirm button sends the cancel; the other button has
                                // no listener and just dismisses the dialog.
                                sendCancelXunPriceRequest();
                            }
                        }, null, false)
                        .show();

            }
        });

    }

    private void sendCancelXunPriceRequest() {
        Api api = HttpManager.getInstence().getApiService("http://api.carquote.example/system/");
        api.getCancelXunPriceData(xunJiaID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull YanZhengMaBean dataBean) {
                        // Any status other than 0 shows no message and does not reload, so the
                        // cancelled row stays until the next refresh.
                        if (dataBean.getStatus() == 0) {
                            Toast.makeText(getContext(), dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                            // Reloading from the server lets the cancelled inquiry drop out of the
                            // ongoing list.
                            sendMeXunPriceRequest();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mMeXunPriceRv.complete();
                        mMeXunPriceRv.stopLoadingMore();
                        mMeXunPriceRv.onNoMore();
                    }

                    @Override
                    public void onComplete() {
                        mMeXunPriceRv.complete();
                        mMeXunPriceRv.stopLoadingMore();
                        mMeXunPriceRv.onNoMore();
                    }
                });
    }

    private void initView() {
        mMeXunPriceRv = findViewById(R.id.fragment4_me_xunprice_crv1);
        mMeXunPriceRv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                sendMeXunPriceRequest();
            }

            @Override
            public void onLoadMore() {

            }
        });

    }
}

/*
 * Loads a paged list of messages for the stored user and shows it in a pull-to-refresh list.
 * sendRequest(0) fetches a page and replaces the shown data, while sendRequest(1) appends the next
 * page; page holds the current page number between calls. initView must run before initData,
 * because recyclerView() and the listeners all use mMessageCrv. A response with fewer than 10
 * items marks the list as having no more data. Each successful response also reinstalls the load
 * listener, so the load-more decision uses the latest page.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment3.MessageTongZhiBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment3.Fragment3MessageAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    /**
     * Backing list for the adapter: a refresh swaps in the response's own list, and a load-more
     * appends to it.
     */
    private List<MessageTongZhiBean.DataBean> dataBeans;
    private CustomRefreshView mMessageCrv;
    private Fragment3MessageAdapter mAdapter;
    /**
     * Page number sent to the server, starting at 1. It is reset to 1 before every full reload and
     * advanced only when load-more follows a full page.
     */
    private int page = 1;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        setTitleName("消息");
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 makes a return to this screen reload from the first page, and status
        // 0 makes the result replace the list.
        page = 1;
        sendRequest(0);
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        // The uid is read once from shared preferences under "uid", before the first request that
        // sends it.
        uid = SPUtil.GetShareString(mContext, "uid");
        recyclerView();
        sendRequest(0);
    }

    private void sendRequest(int status) {
        Api api = HttpManager.getInstence().getApiService("http://api.vehicle-hub.example/system/");
        api.getFragment3MessageData(uid, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageTongZhiBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageTongZhiBean dataBean) {
                        // Only status 0 changes the list; any other status leaves the current rows
                        // as they are.
                        if (dataBean.getStatus() == 0) {
                            if (status == 0) {
                                dataBeans.clear();
                                // In refresh mode the field now points at the response's list, so
                                // later appends go into that list.
                                dataBeans = dataBean.getData();
                            } else {
                                dataBeans.addAll(dataBean.getData());
                            }

                            // Fewer than 10 items counts as the last page. For example, a page of
                            // 7 ends loading, while a page of exactly 10 still allows another
                            // load-more.
                            if (dataBean.getData().size() < 10) {
                                mMessageCrv.stopLoadingMore();
                                mMessageCrv.onNoMore();
                            }
                            // Reinstalls the listener with this response, so onLoadMore checks the
                            // size of the latest page.
                            loadMore(dataBean);
                            mAdapter.setmList(dataBeans);
                            mAdapter.notifyDataSetChanged();
                            // The empty view is set only after the adapter has the final list, and
                            // it covers both a null and a zero-size data list.
                            if (dataBeans == null || dataBeans.size() == 0) {
                                mMessageCrv.setEmptyView("暂无数据");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both error and completion call complete() to end the view's refresh or
                        // loading state.
                        mMessageCrv.complete();
                    }

                    @Override
                    public void onComplete() {
                        mMessageCrv.complete();
                    }
                });
    }

    private void loadMore(final MessageTongZhiBean dataBean) {
        mMessageCrv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                sendRequest(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more is ignored while a refresh is running, so page is not advanced during
                // a reload of page 1.
                if (!mMessageCrv.isRefreshing()) {
                    if (dataBean.getData().size() < 10) {
                        mMessageCrv.stopLoadingMore();
                        mMessageCrv.onNoMore();
                    } else {
                        // The page is advanced before the call so the request asks for the next
                        // page (for example page 2 after the first 10 items), and status 1 appends
                        // the result.
                        page++;
                        sendRequest(1);
                    }
                }
            }
        });
    }

    private void recyclerView() {
        mMessageCrv.setRefreshEnable(true);
        mMessageCrv.getRecyclerView().setHasFixedSize(false);
        mMessageCrv.getRecyclerView().setNestedScrollingEnabled(true);
        mMessageCrv.getRecyclerView().setLayoutManager(
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new Fragment3MessageAdapter(mContext);
        mMessageCrv.setAdapter(mAdapter);
    }

    private void initView() {
        mMessageCrv = findViewById(R.id.message_crv);
         // This first listener handles pull-to-refresh only. Load-more does nothing until the
         // first successful response installs the listener built in loadMore.
         mMessageCrv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                sendRequest(0);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }
}

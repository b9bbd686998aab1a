/*
 * Shows the user's footprint list, loaded ten items per page for the stored uid and location, with
 * pull-to-refresh, load-more and long-press deletion. The shared page counter drives
 * sendZuJiRequest. A refresh resets it to 1 and replaces dataBeans, while load-more advances it
 * and appends. After each successful page, loadMore swaps in a new listener holding that response,
 * and load-more decides whether another page exists from that response's size. A long press sends
 * a delete request and removes the row from the adapter only when the server reports status 0.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment4.ZuJiBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.ZuJiAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ZuJiActivity extends BaseActivity {

    private CustomRefreshView mZujiRv;
    private List<ZuJiBean.DataBean> dataBeans;
    private ZuJiAdapter mAdapter;
    /**
     * 1-based page number sent with each request. It is reset by refresh, incremented by
     * load-more, and rolled back when a load-more fails.
     */
    private int page = 1;
    private String uid;
    private String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zu_ji);
        setTitleName("足迹");
        initView();
        initData();
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        uid = SPUtil.GetShareString(mContext, "uid");
        userType = SPUtil.GetShareString(mContext, "userType");
        recyclerView();
        // The first load uses status 0, so the list is replaced rather than appended.
        sendZuJiRequest(0);
    }

    // status 0 replaces the list, any other value appends the loaded page
    private void sendZuJiRequest(final int status) {
        // The location is re-read on every request, so a refresh uses the latest stored value.
        String locationXY = SPUtil.GetShareString(mContext, "locationXY");
        Api mApiService = HttpManager.getInstence().getApiService("http://www.host.example/system/");
        // The page size of 10 must match the size checks in onNext and onLoadMore, which treat a
        // shorter page as the last one.
        Observable zuJiObservable = mApiService.getZuJiData(uid, locationXY, page, 10);
        Observer<ZuJiBean> zuJiObserver = new Observer<ZuJiBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ZuJiBean dataBean) {
                if (dataBean.getStatus() == 0) {
                    // Null data is turned into an empty list so that the addAll and size checks
                    // below cannot hit a null.
                    if (dataBean.getData() == null) {
                        dataBean.setData(new ArrayList<ZuJiBean.DataBean>());
                    }
                    if (status == 0) {
                        // Empties the previous list object, then points dataBeans at the response
                        // list. For example, refreshing after three pages drops 30 rows and leaves
                        // only the new page's 10.
                        dataBeans.clear();
                        dataBeans = dataBean.getData();
                    } else {
                        dataBeans.addAll(dataBean.getData());
                    }
                    // A short page is the last one. For example, 7 items stops load-more and shows
                    // the no-more footer.
                    if (dataBean.getData().size() < 10) {
                        mZujiRv.stopLoadingMore();
                        mZujiRv.onNoMore();
                    }
                    // Replaces the load listener on every successful page, so onLoadMore always
                    // judges by the most recent response.
                    loadMore(dataBean);
                    if (dataBeans == null || dataBeans.size() == 0) {
                        mZujiRv.setEmptyView("暂无数据");
                    }
                    mAdapter.setmList(dataBeans, userType, uid);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero status empties the list whether it was a refresh or a load-more.
                    dataBeans.clear();
                    mAdapter.setmList(dataBeans, userType, uid);
                    mAdapter.notifyDataSetChanged();
                    mZujiRv.setEmptyView("暂无数据");
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Undoes the increment from onLoadMore so the next attempt asks for the same page
                // again. For example, if page 3 fails, page returns to 2 and the next load-more
                // requests 3 again.
                if (status != 0) {
                    page--;
                }
                mZujiRv.complete();
            }

            @Override
            public void onComplete() {
                mZujiRv.complete();
            }
        };
        zuJiObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(zuJiObserver);
    }

    private void loadMore(final ZuJiBean dataBean) {
        mZujiRv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                sendZuJiRequest(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more requests are ignored while a refresh is running, so the page counter
                // and list are not changed by both at once.
                if (!mZujiRv.isRefreshing()) {
                    // Uses the size of the last page captured in this listener. Ten items means
                    // another page may exist.
                    if (dataBean.getData().size() < 10) {
                        mZujiRv.stopLoadingMore();
                        mZujiRv.onNoMore();
                    } else {
                        page++;
                        sendZuJiRequest(1);
                    }
                }
            }
        });
    }

    private void recyclerView() {
        mZujiRv.getRecyclerView().setHasFixedSize(false);
        mZujiRv.getRecyclerView().setNestedScrollingEnabled(true);
        mZujiRv.getRecyclerView().setLayoutManager(
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ZuJiAdapter(mContext);
        mZujiRv.setAdapter(mAdapter);
        // A long press starts deletion at once, with no confirmation step.
        mAdapter.setOnLongItemClickListener(new ZuJiAdapter.OnRecyclerViewLongItemClickListener() {
            @Override
            public void onLongItemClick(View view, final int position) {
                // Looks up the footprint id by the adapter position in dataBeans. This relies on
                // dataBeans and the adapter rows staying in the same order.
                String id = dataBeans.get(position).getFootmark_id();
                sendDelZuJiRequest(id,position);
            }
        });
    }

    private void sendDelZuJiRequest(String id, final int position) {
        Api mApiService = HttpManager.getInstence().getApiService("http://www.host.example/system/");
        Observable dataObservable = mApiService.getDelZuJiData(id);
        Observer<YanZhengMaBean> delZuJiObserver = new Observer<YanZhengMaBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull YanZhengMaBean dataBean) {
                if (dataBean.getStatus() == 0) {
                    // The row is removed only after the server returns status 0. On a failure or
                    // any other status, the row stays and nothing is shown.
                    mAdapter.removeData(position);
                    Toast.makeText(mContext,dataBean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        dataObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delZuJiObserver);
    }

    private void initView() {
        mZujiRv = findViewById(R.id.zuji_rv);
        // This first listener only handles refresh. Load-more has no effect until the first
        // successful response installs the listener from loadMore.
        mZujiRv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                sendZuJiRequest(0);
            }

            @Override
            public void onLoadMore() {

            }
        });
    }
}

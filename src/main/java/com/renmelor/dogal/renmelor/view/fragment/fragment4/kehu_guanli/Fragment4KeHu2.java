/*
 * Shows a list of ShouCangCarListBean entries for the uid in preferences, and lets a long press
 * delete an entry through the API and then from the adapter. At creation only the refresh view is
 * found and pull-to-refresh is bound. Each visible change rereads uid and userType, builds a new
 * adapter with its long-press listener and loads the list. A long press records the entry's id in
 * carID and sends the delete request with that position. A status-0 reply removes the row at that
 * position and shows the server's message. The long-press handler looks ids up in dataBeans, which
 * each successful load replaces.
 */
package com.renmelor.dogal.renmelor.view.fragment.fragment4.kehu_guanli;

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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Fragment4KeHu2 extends BaseFragment {

    private CustomRefreshView mFragment4ShoucangCrv1;
    /**
     * The long-press handler indexes this list, so it must be the list last given to the adapter;
     * each status-0 load sets both together.
     */
    private List<ShouCangCarListBean.DataBean> dataBeans;
    private ShouCangCarListAdapter mAdapter;
    private String uid;
    /**
     * Read with uid on each visible change and passed to the adapter with every loaded list.
     */
    private String userType;

    /**
     * Written by the long-press handler just before the delete request reads it, so it holds the
     * id of the last entry pressed.
     */
    private String carID;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment4_kehu_guanli2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        initView();
        return mRootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only becoming visible triggers a reload and a rebuild of the adapter; becoming hidden
        // does nothing.
        if (isVisible) {
            initData();
        }
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        uid = SPUtil.GetShareString(getContext(), "uid");
        userType = SPUtil.GetShareString(getContext(), "userType");
        recyclerView();
        sendCarShouCangRequest();
    }

    private void recyclerView() {
        mFragment4ShoucangCrv1.getRecyclerView().setHasFixedSize(false);
        mFragment4ShoucangCrv1.getRecyclerView().setNestedScrollingEnabled(true);
        mFragment4ShoucangCrv1.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new ShouCangCarListAdapter(getContext());
        mFragment4ShoucangCrv1.setAdapter(mAdapter);

        // The listener is attached to each new adapter as it is created, so long-press keeps
        // working after every visible change.
        mAdapter.setOnLongItemClickListener(new ShouCangCarListAdapter.OnRecyclerViewLongItemClickListener() {
            @Override
            public void onLongItemClick(View view, int position) {
                // The position indexes dataBeans: pressing the third row gives position 2, and the
                // id comes from dataBeans.get(2).getId().
                carID = dataBeans.get(position).getId();
                sendDelShouCangCarRequest(position);
            }
        });
    }

    /**
     * position is final so the callback can use it later. The row is removed only after the server
     * answers, not when the press happens.
     */
    private void sendDelShouCangCarRequest(final int position) {
        Api api = HttpManager.getInstence().getApiService("http://api.carsite.example/system/");
        api.getDelShouCangCarData(uid, carID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull YanZhengMaBean dataBean) {
                        // On any other status, or on error, the row stays in the list and no
                        // message is shown.
                        if (dataBean.getStatus() == 0) {
                            mAdapter.removeData(position);
                            Toast.makeText(getContext(), dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Failure is ignored here: no toast is shown and the row stays in place.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void sendCarShouCangRequest() {
        // Location is reread on every load, while uid and userType are cached only when the
        // fragment becomes visible.
        String locationXY = SPUtil.GetShareString(getContext(), "locationXY");

        Api api = HttpManager.getInstence().getApiService("http://api.carsite.example/system/");
        api.getShouCangCarListData(uid, locationXY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShouCangCarListBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ShouCangCarListBean dataBean) {
                        // Only status 0 replaces the list. Other statuses keep the current rows,
                        // and onComplete still resets the view.
                        if (dataBean.getStatus() == 0) {
                            dataBeans = dataBean.getData();
                            mAdapter.setmList(dataBeans, userType);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Both failure and completion end the refresh spinner, stop load-more and
                        // set the no-more state.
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

    private void initView() {
        mFragment4ShoucangCrv1 = mRootView.findViewById(R.id.fragment4_kehu_guanli_crv2);
        mFragment4ShoucangCrv1.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                sendCarShouCangRequest();
            }

            // Left empty because the whole list comes back in a single request.
            @Override
            public void onLoadMore() {

            }
        });
    }
}

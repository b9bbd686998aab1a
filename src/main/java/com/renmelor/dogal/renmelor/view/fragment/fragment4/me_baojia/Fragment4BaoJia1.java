/*
 * Loads the offers list for the stored sid from the server into a pull-to-refresh list, and lets
 * each row be cancelled or edited. The list is fetched when the fragment becomes visible, again in
 * every onResume, and on pull-to-refresh. A response with status 0 replaces dataBeans with its
 * offers list and hands that list to the adapter. Row clicks look their row up in dataBeans by
 * position, so the field and the adapter must hold the same list. A cancel asks for confirmation,
 * sends the cancel request and, on success, rebuilds the list through initData; an edit opens
 * GeiTaBaoJiaActivity with the row's id and zhiDaoJia value.
 */
package com.renmelor.dogal.renmelor.view.fragment.fragment4.me_baojia;

import android.content.Intent;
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
import com.renmelor.dogal.renmelor.bean.fragment4.MeBaoJiaBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.GeiTaBaoJiaActivity;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.MeBaoJiaListAdapter1;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Fragment4BaoJia1 extends BaseFragment {

    /**
     * Bound in initView from onCreateView, so it exists before initData and the request callbacks
     * use it.
     */
    private CustomRefreshView mMeBaojiaRv;
    private String uid;
    private String sid;
    /**
     * Rows from the last successful response. Click handlers read a row's id here by adapter
     * position, so this must be the same list last passed to mAdapter.
     */
    private List<MeBaoJiaBean.DataBean.OffersBean> dataBeans;
    private MeBaoJiaListAdapter1 mAdapter;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment4_baojia1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setLayoutResouceId(), container,false);
        initView();
        return mRootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //当活动即将可见时调用，通知最新数据
        sendMeBaoJiaRequest();
    }

    /**
     * Reads uid and sid from shared preferences, resets dataBeans, installs a new adapter and
     * requests the list. sid has to be read before sendMeBaoJiaRequest, because that request sends
     * it.
     */
    private void initData() {
        uid = SPUtil.GetShareString(getContext(), "uid");
        sid = SPUtil.GetShareString(getContext(), "sid");
        dataBeans = new ArrayList<>();
        recyclerView();
        sendMeBaoJiaRequest();
    }

    /**
     * Runs the request on the io scheduler and handles its result on the main thread, where the
     * views and the adapter can be changed.
     */
    private void sendMeBaoJiaRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.carquote.example/system/");
        Observable<MeBaoJiaBean> meBaoJiaObservable = api.getMeBaoJiaListData(sid);
        meBaoJiaObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeBaoJiaBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MeBaoJiaBean dataBean) {
                        // Only status 0 updates the rows; any other status leaves them as they
                        // were, and onComplete still stops the refresh indicator.
                        if (dataBean.getStatus() == 0) {
                            // The shared list is swapped for the server's list. If that list is
                            // null or empty, the placeholder text is shown, but the adapter still
                            // receives the list.
                            dataBeans = dataBean.getData().getOffers();

                            if (dataBeans == null || dataBeans.size() == 0){
                                mMeBaojiaRv.setEmptyView("暂无数据");
                            }
                            mAdapter.setmList(dataBeans);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mMeBaojiaRv.complete();
                        mMeBaojiaRv.stopLoadingMore();
                        mMeBaojiaRv.onNoMore();
                    }

                    @Override
                    public void onComplete() {
                        mMeBaojiaRv.complete();
                        mMeBaojiaRv.stopLoadingMore();
                        mMeBaojiaRv.onNoMore();
                    }
                });

    }

    /**
     * Sets up a vertical list with a new adapter and registers the cancel and edit row callbacks.
     * Because initData calls this every time it runs, the previous adapter is replaced each time.
     */
    private void recyclerView() {
        mMeBaojiaRv.getRecyclerView().setHasFixedSize(false);
        mMeBaojiaRv.getRecyclerView().setNestedScrollingEnabled(true);
        mMeBaojiaRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MeBaoJiaListAdapter1(getContext());
        mMeBaojiaRv.setAdapter(mAdapter);
        mAdapter.setOnCancelClickListener(new MeBaoJiaListAdapter1.OnCancelClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The id is read before the dialog opens, so the request cancels the row that was
                // tapped even if dataBeans is replaced while the dialog is showing.
                final String baoJiaID = dataBeans.get(position).getId();
                // Confirmation dialog with no animation; only the 是 button has a listener, so 否
                // simply dismisses the dialog.
                new XPopup.Builder(getContext()).autoDismiss(true).popupAnimation(PopupAnimation.NoAnimation).asConfirm("提示", "您将取消此次报价,是否继续？", "否", "是", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //取消报价
                        sendCancelBaoJiaRequest(baoJiaID);
                    }
                }, null, false)
                        .show();
            }
        });
        mAdapter.setOnFixClickListener(new MeBaoJiaListAdapter1.OnFixClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Reads the tapped row's id and its P_changshangzhidaojia_yuan value to pass to
                // GeiTaBaoJiaActivity.
                final String meBaoJiaID = dataBeans.get(position).getId();
                final String zhiDaoJia = dataBeans.get(position).getP_changshangzhidaojia_yuan();
                Intent intent = new Intent(getContext(), GeiTaBaoJiaActivity.class);
                intent.putExtra("meBaoJiaID", meBaoJiaID);
                intent.putExtra("zhiDaoJia", zhiDaoJia);
                // This extra uses the same literal as both key and value, and it is sent together
                // with the id and the zhiDaoJia value.
                intent.putExtra("fixBaoJia", "fixBaoJia");
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the cancel request for one id. On status 0 it reloads the list and shows the server's
     * message; other statuses and errors produce no visible result.
     */
    private void sendCancelBaoJiaRequest(String baoJiaID) {
        Api api = HttpManager.getInstence().getApiService("http://www.carquote.example/system/");
        Observable<YanZhengMaBean> observable = api.getCancelBaoJiaData(baoJiaID);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(YanZhengMaBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            // initData rebuilds the adapter and fetches the list again, so the
                            // cancelled row disappears only when the new response arrives.
                            initData();
                            Toast.makeText(getContext(),dataBean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initView() {
        mMeBaojiaRv = findViewById(R.id.fragment4_baojia_crv1);
        // Pull-to-refresh repeats the list request. Load-more does nothing, and every completed
        // request calls onNoMore.
        mMeBaojiaRv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                sendMeBaoJiaRequest();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }
}

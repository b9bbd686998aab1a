/*
 * Shows a pull-to-refresh list of FindCarsBean entries fetched with the stored sid, and lets the
 * user cancel an entry after a confirm dialog. onCreateView inflates the layout and binds the
 * CustomRefreshView through initView. initData then runs on every onResume and whenever the
 * fragment turns visible: it rereads uid and sid from SPUtil, builds a fresh adapter in
 * recyclerView() and fetches the list. A confirmed cancel sends the entry's fid and, on status 0,
 * fetches the list again.
 */
package com.renmelor.dogal.renmelor.view.fragment.fragment4.mexunche;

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
import com.renmelor.dogal.renmelor.bean.fragment4.XunCheList1Bean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.XunCheListAdapter1;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Fragment4MeXunChe1 extends BaseFragment {


    /**
     * Set in initView and used by every other method here, so initView must run before initData,
     * recyclerView or any request callback.
     */
    private CustomRefreshView mMeXuncheRv;
    private String uid;
    private String sid;
    /**
     * Backs the adapter's rows; the cancel callback indexes it by adapter position, so it must
     * stay the same list the adapter was given.
     */
    private List<XunCheList1Bean.DataBean.FindCarsBean> dataBeans;
    private XunCheListAdapter1 mAdapter;
    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment4_me_xunche1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching and bound before returning, so mMeXuncheRv is set
        // before any later callback uses it.
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        initView();
        return mRootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Only becoming visible reloads; hiding the fragment does nothing.
        if (isVisible) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume too, so returning to the screen refetches even when the
        // visibility callback also fires.
        initData();
    }

    /**
     * Each call discards the old adapter and list, so rows vanish until the response arrives; sid
     * is reread so the request uses the currently stored value.
     */
    private void initData(){
        uid = SPUtil.GetShareString(getContext(),"uid");
        sid = SPUtil.GetShareString(getContext(),"sid");
        dataBeans = new ArrayList<>();
        recyclerView();
        sendMeXunCheRequest();
    }

    private void sendMeXunCheRequest() {
        Api api = HttpManager.getInstence().getApiService("http://backend.example/system/");
        // The request runs on the io scheduler and the callbacks on the main thread, because
        // onNext and the end callbacks touch views.
        api.getXunCheData(sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XunCheList1Bean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull XunCheList1Bean dataBean) {
                        // Only status 0 changes the rows; any other status keeps the current list,
                        // though onComplete still stops the refresh indicators.
                        if (dataBean.getStatus() == 0){
                            if (dataBeans != null) {
                                // Empties the previous list instance before the field is pointed
                                // at the response's own list.
                                dataBeans.clear();
                            }
                            dataBeans = dataBean.getData().getFind_cars();
                            // On a null or empty list the empty text is shown, and the adapter
                            // still receives that same possibly null list.
                            if (dataBeans==null||dataBeans.size()==0){
                                mMeXuncheRv.setEmptyView("暂无数据");
                            }
                            mAdapter.setmList(dataBeans);
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Error and completion both stop the refresh and load-more indicators and
                        // mark no more data, since the whole list arrives in one response.
                        mMeXuncheRv.complete();
                        mMeXuncheRv.stopLoadingMore();
                        mMeXuncheRv.onNoMore();
                    }

                    @Override
                    public void onComplete() {
                        mMeXuncheRv.complete();
                        mMeXuncheRv.stopLoadingMore();
                        mMeXuncheRv.onNoMore();
                    }
                });
    }
    private void recyclerView() {
        mMeXuncheRv.getRecyclerView().setHasFixedSize(false);
        mMeXuncheRv.getRecyclerView().setNestedScrollingEnabled(true);
        mMeXuncheRv.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()
                , LinearLayoutManager.VERTICAL, false));
        mAdapter = new XunCheListAdapter1(getContext());
        mMeXuncheRv.setAdapter(mAdapter);
        mAdapter.setOnCancelClickListener(new XunCheListAdapter1.OnCancelClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The fid is read at tap time and captured by the dialog, so a reload while the
                // dialog is open does not change which entry gets cancelled.
                String xunCheID = dataBeans.get(position).getFid();
                // Confirm dialog with a cancel and a confirm button; only confirm has a listener,
                // so the cancel button just closes it.
                new XPopup.Builder(getContext())
                        .autoDismiss(true)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                        .asConfirm("提示", "是否取消此次寻车",
                                "否", "是",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        sendCancelXunCheRequest(xunCheID);
                                    }
                                }, null, false)
                        .show();
            }
        });
    }

    /**
     * On status 0 the server's message is toasted and the list is refetched to show the change;
     * another status gives no feedback, and an error shows a network-failure toast.
     */
    private void sendCancelXunCheRequest(String xunCheID) {
        Api api = HttpManager.getInstence().getApiService("http://backend.example/system/");
        api.getCancelXunCheData(xunCheID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(YanZhengMaBean dataBean) {
                        if (dataBean.getStatus() == 0){
                            Toast.makeText(getContext(), dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                            sendMeXunCheRequest();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initView() {
        mMeXuncheRv = findViewById(R.id.fragment4_me_xunche_crv1);
        // Pull-to-refresh refetches into the existing adapter without rebuilding it; load-more is
        // a no-op because paging is not used.
        mMeXuncheRv.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                sendMeXunCheRequest();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

}

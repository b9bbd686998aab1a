/*
 * Shows the car models for one car ID from the launching intent, with a pinned bar above the list
 * that names the entry at the top. onCreate binds the views, then initData reads the intent
 * extras, sets up the list and sends the request. The response arrives on the main thread,
 * replaces the stored list and goes to the adapter along with the addNewCar extra. The scroll
 * listener is attached only after a non-empty list arrives; it keeps the bar's text tied to the
 * first visible row and pushes the bar up as the next row reaches it.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.CarModelBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.publicway.PublicWay;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.CarModelAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelCar2Activity extends BaseActivity{
    private RecyclerView mItemCarModelSelRv;
    private CarModelAdapter mAdapter;
    private TextView mItemCarModelSelAll;
    private String carID, carName,addNewCar;
    /**
     * Each response replaces this list; before that it is empty, so code that indexes into it must
     * wait for data.
     */
    private List<CarModelBean.CarlistBean> dataBeans;//原始数据集
    private AppBarLayout mItemCarModelSelAbl3;
    private TextView mItemCarModelSelName3;
    private RelativeLayout mItemCarModelSelRl3;
    /**
     * Pinned bar height in pixels, read on each scroll state change; it stays 0 until the first
     * such change, so until then the bar moves only once the next row touches the top.
     */
    private int mSuspensionHeight;
    /**
     * Adapter position of the row whose text the pinned bar shows; starts at 0, the first row.
     */
    private int mCurrentPosition = 0;//悬浮条位置
    private LinearLayoutManager linearLayoutManager;
    private List<String> oneLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_car2);
        PublicWay.activityList2.add(this);
        initView();
        // Views must be bound first because the list setup and the response handling use them.
        initData();
    }

    private void initData() {
        dataBeans=new ArrayList<>();
        carID = getIntent().getStringExtra("carID");
        carName = getIntent().getStringExtra("carName");
        addNewCar = getIntent().getStringExtra("addNewCar");
        if (!TextUtils.isEmpty(carName)) {
            setTitleName(carName);
        }
        // The adapter is attached before the request so that the response can fill it directly.
        recyclerView();
        sendCarModelSelRequest();
    }

    private void recyclerView() {
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mItemCarModelSelRv.setLayoutManager(linearLayoutManager);
        mAdapter = new CarModelAdapter(mContext);
        mItemCarModelSelRv.setAdapter(mAdapter);
    }

    private void sendCarModelSelRequest() {
        Api apiService = HttpManager.getInstence().getApiService("http://www.backend.example/system/");
        Observable<CarModelBean> observable = apiService.getCarModelData(carID);
        // The request runs on an IO thread and its results come back on the Android main thread,
        // so onNext may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarModelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarModelBean dataBean) {
                        dataBeans = dataBean.getCarlist();
                        mAdapter.setmList(dataBeans,addNewCar);
                        mAdapter.notifyDataSetChanged();
                        // The pinned bar needs a first row to name.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            setBarData();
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

    private void setBarData() {
        mItemCarModelSelRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mSuspensionHeight = mItemCarModelSelRl3.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The row after the current one is the one that pushes the bar away. For example,
                // with a bar height of 60 and that row's top at 40, setY(-20) shifts the bar up 20
                // pixels; with the top at 70 the bar rests at 0. If that row is off screen, the
                // bar stays where it is.
                View view = linearLayoutManager.findViewByPosition(mCurrentPosition + 1);

                if (null != view) {
                    if (view.getTop() <= mSuspensionHeight) {
                        mItemCarModelSelRl3.setY(-(mSuspensionHeight - view.getTop()));
                    } else {
                        mItemCarModelSelRl3.setY(0);
                    }
                }
                // When the first visible row changes, the bar takes the new row's text and snaps
                // back to its resting place.
                if (mCurrentPosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    updateSuspensionBar();
                    mItemCarModelSelRl3.setY(0);
                }
            }
        });

        // Fills in the first row's text at once, without waiting for a scroll.
        updateSuspensionBar();
    }

    private void updateSuspensionBar() {
        // Requires dataBeans to hold an element at mCurrentPosition; an empty list throws here.
        mItemCarModelSelAll.setText(dataBeans.get(mCurrentPosition).getP_changshang());
    }

    private void initView() {
        mItemCarModelSelAll = findViewById(R.id.item_car_model_sel_all);
        mItemCarModelSelRv = findViewById(R.id.item_car_model_sel_rv);
        mItemCarModelSelAbl3 = findViewById(R.id.item_car_model_sel_abl3);
        mItemCarModelSelName3 = findViewById(R.id.item_car_model_sel_name3);
        mItemCarModelSelRl3 = findViewById(R.id.item_car_model_sel_rl3);

    }


}

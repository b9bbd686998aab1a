/*
 * Lists car models for a brand whose name and ID arrive as the "carName" and "carID" intent
 * extras, and uses the name as the screen title. A RecyclerView shows the models, and a floating
 * bar above it shows the maker of the first visible item. setBarData installs a scroll listener:
 * it pushes the bar upward as the next item reaches it and changes the bar's text when the first
 * visible position changes. The activity also adds itself to the shared PublicWay.activityList1.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.CarModelBean;
import com.renmelor.dogal.renmelor.publicway.PublicWay;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.CarModelAdapter;
import com.renmelor.dogal.renmelor.xuanfu.CeilingBean;
import com.renmelor.dogal.renmelor.xuanfu.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class CarBrandActivity extends BaseActivity {

    private AppBarLayout mCarBrandTitle;
    private RecyclerView mCarBrandRv;
    private List<CarModelBean.CarlistBean> dataBeans;
    private CarModelAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout mSuspensionBar;
    /**
     * Stays 0 until the first scroll-state change, when the bar's laid-out height is read.
     */
    private int mSuspensionHeight;
    private TextView mTvNickname;
    /**
     * Adapter position of the first visible item, whose maker the bar shows; it starts at the top
     * item.
     */
    private int mCurrentPosition = 0;
    private String carName;
    private String carID;
    private List<CeilingBean.BaseBean> beanList;
    private List<DataUtil> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand);
        // Other code holding the shared list can reach this activity through it.
        PublicWay.activityList1.add(this);
        initView();
        initData();
    }

    private void initData() {
        beanList = new ArrayList<>();

        carName = getIntent().getStringExtra("carName");
        carID = getIntent().getStringExtra("carID");
        setTitleName(carName);
        //初始化数据
        recyclerView();
        sendCarModelRequest();

    }

    private void recyclerView() {
        dataBeans = new ArrayList<>();
        mCarBrandRv.setHasFixedSize(true); //设置固定大小
        mAdapter = new CarModelAdapter(mContext);
        linearLayoutManager = new LinearLayoutManager(this);
        mCarBrandRv.setLayoutManager(linearLayoutManager);
        mCarBrandRv.setAdapter(mAdapter);
    }

    /**
     * 当更新条目时，更新悬停条目
     */
    private void updateSuspensionBar() {
        // Requires dataBeans to contain an entry at mCurrentPosition.
        mTvNickname.setText(dataBeans.get(mCurrentPosition).getP_changshang());
    }

    private void sendCarModelRequest() {
    }

    private void setBarData() {
        mCarBrandRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Read here rather than during setup, since the bar has been laid out by the time
                // scrolling starts.
                mSuspensionHeight = mSuspensionBar.getHeight();
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 下一条目顶到悬停条时，将悬停条向上推出
                View stickyInfoView = linearLayoutManager.findViewByPosition(mCurrentPosition + 1);
                if (stickyInfoView != null) {
                    if (stickyInfoView.getTop() <= mSuspensionHeight) {
                        // For example, with a bar height of 100 and the next item's top at 40, Y
                        // becomes -60, so the bar's bottom edge meets that item's top.
                        mSuspensionBar.setY(-(mSuspensionHeight - stickyInfoView.getTop()));
                    } else {
                        mSuspensionBar.setY(0);
                    }
                }
                // Once the first visible item changes, the bar takes the new maker and snaps back
                // to 0 so it again covers the top of the list.
                if (mCurrentPosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    updateSuspensionBar();
                    mSuspensionBar.setY(0);
                }
            }
        });
        // Fills the bar for the starting position before any scroll happens.
        updateSuspensionBar();
    }

    private void initView() {
        mCarBrandTitle = findViewById(R.id.car_brand_title);
        mCarBrandRv = findViewById(R.id.car_brand_rv);
        mTvNickname = findViewById(R.id.tv_nickname);
        mSuspensionBar = findViewById(R.id.suspension_bar);
    }
}

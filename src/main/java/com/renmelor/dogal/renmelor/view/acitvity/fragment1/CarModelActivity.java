/*
 * Reads a car id from the launching intent and sets up a vertical list of car models with its
 * adapter. carID and dataBeans are held for the model request step, which runs after the list is
 * ready.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.CarModelBean;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.CarModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarModelActivity extends BaseActivity {

    private RecyclerView mCarModelRv;
    private List<CarModelBean.CarlistBean> dataBeans;
    private CarModelAdapter mAdapter;
    private String carID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_model);
        setTitleName("选择车型");
        initView();
        initData();
    }

    /**
     * initView must run before this, because recyclerView() uses the bound list view. The adapter
     * is attached before the request step runs.
     */
    private void initData() {
        carID = getIntent().getStringExtra("carID");
        recyclerView();
        sendCarModelRequest();
    }

    private void sendCarModelRequest() {
    }

    /**
     * Creates the empty backing list and attaches an adapter; no rows are handed to the adapter
     * here.
     */
    private void recyclerView() {
        dataBeans = new ArrayList<>();
        mCarModelRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new CarModelAdapter(mContext);
        mCarModelRv.setAdapter(mAdapter);
    }


    private void initView() {
        mCarModelRv = findViewById(R.id.car_model_rv);
    }
}

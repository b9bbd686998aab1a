/*
 * Shows a car model's name and guide price from intent extras and loads that model's configuration
 * parameters into a vertical list. initView looks up the views, then initData sets the header
 * texts, creates the adapter and sends the request in that order. The order matters because the
 * response handler, running on the main thread, passes a status-0 result straight to the adapter.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.CarModelPeiZhiBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.CanShuPeiZhiAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GuiGePeiZhiActivity extends BaseActivity {

    private TextView mCanshuName;
    private TextView mCanshuTitle;
    private TextView mCanshuPrice;

    private String carName;
    private String zhiDaoPrice;
    private String cheXingID;
    private RecyclerView mCanshuRv;
    private List<CarModelPeiZhiBean.DataBeanX> dataBeans;
    private CanShuPeiZhiAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gui_ge_pei_zhi);
        setTitleName("参数配置");
        initView();
        initData();
    }

    private void initData() {
        dataBeans = new ArrayList<>();

        cheXingID = getIntent().getStringExtra("cheXingID");
        carName = getIntent().getStringExtra("carName");
        zhiDaoPrice = getIntent().getStringExtra("zhiDaoPrice");

        // Each header text is set only when its extra is non-empty, so a missing value leaves the
        // layout's own text in place.
        if (!TextUtils.isEmpty(carName)) {
            mCanshuTitle.setText(carName);
        }
        if (!TextUtils.isEmpty(zhiDaoPrice)) {
            // The price is prefixed with a label. For example, zhiDaoPrice "15.98" is displayed as
            // "指导价：15.98".
            mCanshuPrice.setText("指导价：" + zhiDaoPrice);
        }
        recyclerView();

        sendRequest();

    }

    private void recyclerView() {
        // Keeps the list from taking focus when the screen opens.
        mCanshuRv.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mCanshuRv.setLayoutManager(layoutManager);
        mAdapter = new CanShuPeiZhiAdapter(mContext);
        mCanshuRv.setAdapter(mAdapter);

    }

    private void sendRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.carhub.example/system/");
        // The parameter request is keyed by the model id from the "cheXingID" extra.
        Observable<CarModelPeiZhiBean> carModelPeiZhiBeanObservable = api.getCarModelPeiZhiDetailData(cheXingID);
        carModelPeiZhiBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CarModelPeiZhiBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CarModelPeiZhiBean dataBean) {
                // Only status 0 updates the list. Other statuses and failures (onError is empty)
                // leave it empty.
                if (dataBean.getStatus() == 0) {
                    dataBeans = dataBean.getData();
                    mAdapter.setmList(dataBeans);
                    mAdapter.notifyDataSetChanged();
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
        mCanshuName = findViewById(R.id.canshu_name);
        mCanshuRv = findViewById(R.id.canshu_rv);
        mCanshuTitle = findViewById(R.id.canshu_title);
        mCanshuPrice = findViewById(R.id.canshu_price);
    }
}

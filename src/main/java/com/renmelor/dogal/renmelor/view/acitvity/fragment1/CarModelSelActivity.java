/*
 * Shows one car series' logo, name and guide price taken from intent extras, loads that series'
 * car models from the remote service into a list, and forwards the tapped model's name and ids to
 * a next screen. onCreate runs initView before initData, so the views exist before initData fills
 * them. initData then builds the adapter before sending the request, because the response handler
 * writes into that adapter. The dataBeans field is replaced by each successful response and is
 * what the click handler indexes by position. The "addNewCar" extra chooses the destination
 * screen, and the shared PublicWay.activityList2 lets a selection close every screen registered in
 * it.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.CarModelDeatilBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.publicway.PublicWay;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.AddNewCarActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.ReleaseXunCheActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.ReleaseXunJiaActivity;
import com.renmelor.dogal.renmelor.view.adapter.shaixuan.SelCarModelAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CarModelSelActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mSelCarModelImg;
    private TextView mSelCarModelTitle;
    private TextView mSelCarModelZhidaoPrice;
    private RecyclerView mSelCarModelRv;
    private SelCarModelAdapter mAdapter;
    private String carID;
    private String carLogo;
    private String carName;
    private String carPrice;
    /**
     * Starts as an empty list and is replaced by the response list that is also given to the
     * adapter, so an adapter position is a valid index here.
     */
    private List<CarModelDeatilBean.DataBean> dataBeans;
    /**
     * Mode from the intent. Null or empty takes the default merchant-list path. Any other value
     * first finishes the registered screens and then opens a screen only if it exactly equals one
     * of the strings tested in the click handler.
     */
    private String addNewCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_model_sel);
        // Registering here lets a model selection made in a selection flow finish this screen
        // together with the other screens held in the same list.
        PublicWay.activityList2.add(this);
        setTitleName("车型");
        // Must run before initData, which writes into the views looked up here.
        initView();
        initData();
    }

    private void initData() {
        dataBeans = new ArrayList<>();
        carID = getIntent().getStringExtra("carID");
        addNewCar = getIntent().getStringExtra("addNewCar");
        carName = getIntent().getStringExtra("carName");
        carLogo = getIntent().getStringExtra("carLogo");
        carPrice = getIntent().getStringExtra("carPrice");

        // Glide loads the logo asynchronously into the header. carLogo is also the single url that
        // getImageUrls hands to the full-screen viewer.
        Glide.with(mContext).load(carLogo).into(mSelCarModelImg);
        mSelCarModelTitle.setText(carName);
        mSelCarModelZhidaoPrice.setText(carPrice);

        // The adapter has to exist before the request is sent, because onNext calls
        // mAdapter.setmList.
        recyclerView();
        sendSelCarModelRequest();
    }

    private void sendSelCarModelRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.carhub.example/system/");
        // The request is keyed by the series id from the intent. It runs on the io scheduler and
        // its result is delivered on the main thread, so onNext may touch views.
        Observable<CarModelDeatilBean> modelDeatilBeanObservable = api.getCarModelDetailData(carID);
        modelDeatilBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CarModelDeatilBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CarModelDeatilBean dataBean) {
                // Only status 0 replaces the list. Any other status, or a failure (onError is
                // empty), leaves the previous list, which is the empty one on first load.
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

    private void recyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mSelCarModelRv.setLayoutManager(layoutManager);
        mAdapter = new SelCarModelAdapter(mContext);
        mSelCarModelRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new SelCarModelAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // TextUtils.isEmpty treats both null and "" as empty, so a missing extra leads to
                // the default branch at the end.
                if (!TextUtils.isEmpty(addNewCar)) {
                    //关闭 activity
                    for (int i = 0; i < PublicWay.activityList2.size(); i++) {
                        if (null != PublicWay.activityList2.get(i)) {
                            PublicWay.activityList2.get(i).finish();
                        }
                    }
                    // The comparison is exact and case-sensitive. For example, "addNewCar1" opens
                    // the finance detail screen, not the add-car screen.
                    if (addNewCar.equals("addNewCar")) {
                        Intent intent = new Intent(mContext, AddNewCarActivity.class);
                        intent.putExtra("carNameQuan", dataBeans.get(position).getP_chexingmingcheng());
                        intent.putExtra("pinPaiID", dataBeans.get(position).getP_pinpai_id());
                        intent.putExtra("changShangID", dataBeans.get(position).getP_changshang_id());
                        intent.putExtra("cheXiID", dataBeans.get(position).getP_chexi_id());
                        intent.putExtra("cheXingID", dataBeans.get(position).getP_chexing_id());
                        intent.putExtra("zhiDaoPrice", dataBeans.get(position).getP_changshangzhidaojia_yuan());
                        startActivity(intent);
                    } else if (addNewCar.equals("addNewCar1")) {
                        Intent intent = new Intent(mContext, JinRongCDetailActivity.class);
                        intent.putExtra("carNameQuan", dataBeans.get(position).getP_chexingmingcheng());
                        intent.putExtra("pinPaiID", dataBeans.get(position).getP_pinpai_id());
                        intent.putExtra("changShangID", dataBeans.get(position).getP_changshang_id());
                        intent.putExtra("cheXiID", dataBeans.get(position).getP_chexi_id());
                        intent.putExtra("cheXingID", dataBeans.get(position).getP_chexing_id());
                        intent.putExtra("zhiDaoPrice", dataBeans.get(position).getP_changshangzhidaojia_yuan());
                        startActivity(intent);
                    } else if (addNewCar.equals("addNewCar2")) {
                        Intent intent = new Intent(mContext, ReleaseXunCheActivity.class);
                        intent.putExtra("carNameQuan", dataBeans.get(position).getP_chexingmingcheng());
                        intent.putExtra("pinPaiID", dataBeans.get(position).getP_pinpai_id());
                        intent.putExtra("changShangID", dataBeans.get(position).getP_changshang_id());
                        intent.putExtra("cheXiID", dataBeans.get(position).getP_chexi_id());
                        intent.putExtra("cheXingID", dataBeans.get(position).getP_chexing_id());
                        intent.putExtra("zhiDaoPrice", dataBeans.get(position).getP_changshangzhidaojia_yuan());
                        startActivity(intent);
                    } else if (addNewCar.equals("addNewCar5")) {
                        Intent intent = new Intent(mContext, JinRongBDetailActivity.class);
                        intent.putExtra("carNameQuan", dataBeans.get(position).getP_chexingmingcheng());
                        intent.putExtra("pinPaiID", dataBeans.get(position).getP_pinpai_id());
                        intent.putExtra("changShangID", dataBeans.get(position).getP_changshang_id());
                        intent.putExtra("cheXiID", dataBeans.get(position).getP_chexi_id());
                        intent.putExtra("cheXingID", dataBeans.get(position).getP_chexing_id());
                        intent.putExtra("zhiDaoPrice", dataBeans.get(position).getP_changshangzhidaojia_yuan());
                        startActivity(intent);
                    } else if (addNewCar.equals("xunJia")) {
                        Intent intent = new Intent(mContext, ReleaseXunJiaActivity.class);
                        intent.putExtra("carNameQuan", dataBeans.get(position).getP_chexingmingcheng());
                        intent.putExtra("pinPaiID", dataBeans.get(position).getP_pinpai_id());
                        intent.putExtra("changShangID", dataBeans.get(position).getP_changshang_id());
                        intent.putExtra("cheXiID", dataBeans.get(position).getP_chexi_id());
                        intent.putExtra("cheXingID", dataBeans.get(position).getP_chexing_id());
                        startActivity(intent);

                    } else if (addNewCar.equals("xunJiaB")) {
                        Intent intent = new Intent(mContext, ReleaseXunCheActivity.class);
                        intent.putExtra("carNameQuan", dataBeans.get(position).getP_chexingmingcheng());
                        intent.putExtra("cheXingID", dataBeans.get(position).getP_chexing_id());
                        startActivity(intent);
                    }
                } else {
                    // The default path opens the merchant list for this model and does not finish
                    // any registered screen.
                    Intent intent = new Intent(mContext, CarMerchantListActivity.class);
                    intent.putExtra("carNameQuan", dataBeans.get(position).getP_chexingmingcheng());
                    intent.putExtra("pinPaiID", dataBeans.get(position).getP_pinpai_id());
                    intent.putExtra("changShangID", dataBeans.get(position).getP_changshang_id());
                    intent.putExtra("cheXiID", dataBeans.get(position).getP_chexi_id());
                    intent.putExtra("cheXingID", dataBeans.get(position).getP_chexing_id());

                    startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        mSelCarModelImg = findViewById(R.id.sel_car_model_img);
        mSelCarModelImg.setOnClickListener(this);
        mSelCarModelTitle = findViewById(R.id.sel_car_model_title);
        mSelCarModelZhidaoPrice = findViewById(R.id.sel_car_model_zhidao_price);
        mSelCarModelRv = findViewById(R.id.sel_car_model_rv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sel_car_model_img:
                // The viewer is configured with a one-element url list and start position 0, so
                // the only page it can show is the logo.
                PhotoPagerConfig.Builder photo = new PhotoPagerConfig.Builder(this)

                        .setBigImageUrls(getImageUrls())
                        .setSavaImage(false)
                        .setPosition(0);
                PhotoPagerConfig build = photo.build();
                break;
        }
    }

    /**
     * Returns a new list holding only carLogo. That entry is null if the intent carried no
     * "carLogo" extra.
     */
    private ArrayList<String> getImageUrls() {
        ArrayList<String> list = new ArrayList<>();
        list.add(carLogo);
        return list;
    }

}

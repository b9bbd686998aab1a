/*
 * Shows the detail of one quote: the merchant's avatar, name and main business, plus the offered
 * price, location, expiry time and remarks. The quote id and an optional guide price arrive as
 * intent extras. initData shows the guide price at once and then requests the detail by id. The
 * response is written to the views on the main thread in onNext, so initView must have bound every
 * view before initData runs.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment4.BaoJiaDeatilBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BaoJiaDeatailActivity extends BaseActivity {

    private ImageView mBaojiaDetailHead;
    private TextView mBaojiaDetailName;
    private TextView mBaojiaDetailZhuying;
    private TextView mItemBaojiaListName;
    private TextView mItemBaojiaListPrice;
    private TextView mItemBaojiaListJuli;
    private TextView mItemBaojiaListDaoqiTime;
    private TextView mItemBaojiaListBeizhu;
    /**
     * Read from the "baoJiaID" extra and sent as the only request argument; it is null if the
     * extra is absent.
     */
    private String baoJiaID;
    private TextView mItemBaojiaListZhidaoPrice;
    private String zhiDaoPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_jia_deatail);
        setTitleName("报价详情");
        initView();
        initData();
    }

    private void initData() {
        baoJiaID = getIntent().getStringExtra("baoJiaID");
        zhiDaoPrice = getIntent().getStringExtra("zhiDaoPrice");
        // The guide-price line is filled only when the extra is non-empty; otherwise the layout's
        // own text stays.
        if (!TextUtils.isEmpty(zhiDaoPrice)) {
            mItemBaojiaListZhidaoPrice.setText("指导价：" + zhiDaoPrice);
        }

        sendBaoJiaDetailRequest();
    }

    private void sendBaoJiaDetailRequest() {
        Api api = HttpManager.getInstence().getApiService("http://api.vehicle-hub.example/system/");
        api.getBaoJiaDetailListData(baoJiaID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaoJiaDeatilBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaoJiaDeatilBean dataBean) {
                        // Views are filled only for status 0. Any other status, or a failed
                        // request, leaves them as laid out.
                        if (dataBean.getStatus() == 0) {
                            // circleCrop makes Glide crop the portrait into a circle before it is
                            // placed in the head view.
                            RequestOptions options = new RequestOptions().circleCrop();
                            Glide.with(mContext).load(dataBean.getData().getPic_portrait()).apply(options).into(mBaojiaDetailHead);
                            mBaojiaDetailName.setText(dataBean.getData().getBusiness_name());
                            mBaojiaDetailZhuying.setText("主营：" + dataBean.getData().getBusiness_introduce());

                            // The offered price gets a 万元 suffix, so a value of 12.5 is shown as
                            // 12.5万元.
                            mItemBaojiaListPrice.setText(dataBean.getData().getPrice_offer()+"万元");
                            // Province and city are joined with no separator to form the location
                            // line.
                            mItemBaojiaListJuli.setText(dataBean.getData().getCar_province()+dataBean.getData().getCar_city());
                            mItemBaojiaListDaoqiTime.setText("到期时间："+dataBean.getData().getOverdue_time());
                            mItemBaojiaListBeizhu.setText(dataBean.getData().getRemarks());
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
        mBaojiaDetailHead = findViewById(R.id.baojia_detail_head);
        mBaojiaDetailName = findViewById(R.id.baojia_detail_name);
        mBaojiaDetailZhuying = findViewById(R.id.baojia_detail_zhuying);

        mItemBaojiaListName = findViewById(R.id.item_baojia_list_name);
        // The name row of the list-item layout is hidden here, because the merchant name is shown
        // in its own header view.
        mItemBaojiaListName.setVisibility(View.GONE);
        mItemBaojiaListPrice = findViewById(R.id.item_baojia_list_price);
        mItemBaojiaListZhidaoPrice = findViewById(R.id.item_baojia_list_zhidao_price);
        mItemBaojiaListJuli = findViewById(R.id.item_baojia_list_juli);
        mItemBaojiaListDaoqiTime = findViewById(R.id.item_baojia_list_daoqi_time);
        mItemBaojiaListBeizhu = findViewById(R.id.item_baojia_list_beizhu);
    }


}

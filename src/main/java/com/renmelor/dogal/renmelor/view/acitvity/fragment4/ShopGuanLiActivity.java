/*
 * Shows the current merchant's shop details and lets the merchant resubmit a name, phone and
 * introduction. The stored "sid" identifies the shop. The shop request fills the header, the form
 * fields and four images via Glide, and it fills a three-column grid from pic_xianche_array. Its
 * Disposable is kept so that onDestroy can cancel it. The submit button runs checkData, which
 * copies the trimmed inputs into name, phone and jianjie, and only then does sendShenQingRequest
 * post them. A scroll listener switches the status bar icon style with scroll depth.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment4.ShopGuanLiBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.utils.SetTopMargin;
import com.renmelor.dogal.renmelor.utils.StatusBarHeight;
import com.renmelor.dogal.renmelor.view.adapter.fragment4.KeHuGuanLiAdapter1;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShopGuanLiActivity extends BaseActivity implements View.OnClickListener {
    private TextView mRenzhengMerchantTitleEt;
    private EditText mRenzhengMerchantNameEt;
    private EditText mRenzhengMerchantPhoneEt;
    private TextView mRenzhengMerchantAddress;
    private TextView mRenzhengMerchantDetailAddressEt;
    private ImageView mRenzhengMerchantMentouImg;
    private ImageView mRenzhengMerchantYingyeZhizhaoImg;
    private ImageView mRenzhengMerchantIdcardZhengImg;
    private ImageView mRenzhengMerchantIdcardFanImg;
    private SuperButton mRenzhengMerchantBtn;
    private LinearLayout mRenzhengMerchantLl;
    private TextView mRenzhengMerchantBack;
    private NestedScrollView mRenzhengMerchantScrollview;
    private EditText mRenzhengMerchantDetailJianjieEt;
    private ImageView mMendianGuanliHead;
    private TextView mMendianGuanliTitle;
    private TextView mMendianGuanliCarNum;
    private String name;
    private String phone;
    private String jianjie;
    /**
     * Identifies the shop for both the load request and the submit request. It is read from
     * preferences once, in initData.
     */
    private String sid;
    private RecyclerView recyclerView;
    private KeHuGuanLiAdapter1 mAdapter;
    /**
     * Set in onSubscribe for the shop-data request only. The submit request's subscription is not
     * tracked.
     */
    private Disposable mShopDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_guan_li);
        setNoTitleBar(mContext);
        initView();
        initData();
    }


    private void initData() {
        sid = SPUtil.GetShareString(mContext, "sid");
        // This stored phone is overwritten by checkData before any submit, so the value sent
        // always comes from the phone field.
        phone = SPUtil.GetShareString(mContext, "userPhone");
        // Adds a top margin equal to the status bar height to the header container, keeping it
        // clear of the status bar.
        SetTopMargin.setTopMargin(mRenzhengMerchantLl, StatusBarHeight.getStatusBarHeight(mContext));

        recyclerView.setHasFixedSize(true);
        // Lays out the shop's pictures in a grid three columns wide.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new KeHuGuanLiAdapter1(mContext);
        recyclerView.setAdapter(mAdapter);
        // Runs after the adapter is attached, because onNext feeds the picture list to mAdapter.
        sendShopMessageRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shop data answer must not reach the views of a closed screen.
        if (mShopDisposable != null) {
            mShopDisposable.dispose();
        }
    }

    private void sendShopMessageRequest() {
        HttpManager instence = HttpManager.getInstence();
        Api api = instence.getApiService("http://www.app-server.example/system/");
        Observable<ShopGuanLiBean> observable = api.getShopMessageData(sid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ShopGuanLiBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can dispose of the subscription before the
                        // response arrives.
                        mShopDisposable = d;
                    }

                    @Override
                    public void onNext(ShopGuanLiBean dataBean) {
                        int status = dataBean.getStatus();
                        if (status == 0) {
                            // A status of 0 with null data changes nothing on screen.
                            if (dataBean.getData() != null) {
                                // The circle crop applies only to the small header avatar. The
                                // same pic_head image is loaded uncropped into the storefront
                                // image below.
                                RequestOptions options = new RequestOptions().circleCrop();
                                Glide.with(mContext).load(dataBean.getData().getPic_head()).apply(options).into(mMendianGuanliHead);
                                mMendianGuanliTitle.setText(dataBean.getData().getBusiness_name());
                                mRenzhengMerchantTitleEt.setText(dataBean.getData().getBusiness_name());
                                mRenzhengMerchantNameEt.setText(dataBean.getData().getUsername());
                                mRenzhengMerchantPhoneEt.setText(dataBean.getData().getPhone());
                                // Province, city and county are joined with no separator between
                                // them.
                                mRenzhengMerchantAddress.setText(dataBean.getData().getProvince() + dataBean.getData().getCity() + dataBean.getData().getCounty());
                                mRenzhengMerchantDetailAddressEt.setText(dataBean.getData().getAddress());
                                mRenzhengMerchantDetailJianjieEt.setText(dataBean.getData().getIntroduce());
                                Glide.with(mContext).load(dataBean.getData().getPic_head()).into(mRenzhengMerchantMentouImg);
                                Glide.with(mContext).load(dataBean.getData().getPic_zhizhao()).into(mRenzhengMerchantYingyeZhizhaoImg);
                                Glide.with(mContext).load(dataBean.getData().getPic_shenfenzheng()).into(mRenzhengMerchantIdcardZhengImg);
                                Glide.with(mContext).load(dataBean.getData().getPic_shenfenzheng2()).into(mRenzhengMerchantIdcardFanImg);
                                // The list is handed to the adapter as received, including a null
                                // list.
                                List<String> miaoshuDatas = dataBean.getData().getPic_xianche_array();
                                mAdapter.setmList(miaoshuDatas);
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the shop-load request reports failures with a toast here. Server
                        // statuses other than 0 are silent.
                        Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Only the back and submit ids are handled. Clicks on the other views that register this
        // listener match no case and do nothing.
        switch (v.getId()) {
            case R.id.mendian_guanli_back:
                finish();
                break;
            case R.id.mendian_guanli_btn:
                // Validation fills name, phone and jianjie, which sendShenQingRequest reads.
                boolean isOk = checkData();
                if (isOk) {
                    sendShenQingRequest();
                }
                break;
        }
    }

    /**
     * Both outcomes toast the server message, but only a status of 0 closes the screen. The
     * listener is not kept, so closing the screen does not cancel this request.
     */
    private void sendShenQingRequest() {
        HttpManager instence = HttpManager.getInstence();
        Api api = instence.getApiService("http://www.app-server.example/system/");
        Observable<YanZhengMaBean> observable = api.getMerchantRenZhengSubmitData(sid, name, phone, jianjie);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(YanZhengMaBean dataBean) {
                        int status = dataBean.getStatus();
                        if (status == 0) {
                            Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. All three
     * inputs are trimmed first, so input made only of spaces counts as empty.
     */
    private boolean checkData() {
        boolean checkOk = false;
        name = mRenzhengMerchantNameEt.getText().toString().trim();
        phone = mRenzhengMerchantPhoneEt.getText().toString().trim();
        jianjie = mRenzhengMerchantDetailJianjieEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mContext, "请输入商户姓名", Toast.LENGTH_SHORT).show();
            return checkOk;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
            return checkOk;
        }
        // Only the length is checked, not the characters. For example, "12345678901" passes, while
        // a 10-character entry or one with inner spaces making 13 characters is rejected.
        if (phone.trim().length() != 11) {
            Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return checkOk;
        }
        if (TextUtils.isEmpty(jianjie)) {
            Toast.makeText(mContext, "请输入简介", Toast.LENGTH_SHORT).show();
            return checkOk;
        }
        checkOk = true;
        return checkOk;
    }

    private void initView() {
        mRenzhengMerchantTitleEt = findViewById(R.id.mendian_guanli_title_et);
        mRenzhengMerchantNameEt = findViewById(R.id.mendian_guanli_name_et);
        mRenzhengMerchantPhoneEt = findViewById(R.id.mendian_guanli_phone_et);
        mRenzhengMerchantAddress = findViewById(R.id.mendian_guanli_address);
        mRenzhengMerchantAddress.setOnClickListener(this);
        mRenzhengMerchantDetailAddressEt = findViewById(R.id.mendian_guanli_detail_address);
        mRenzhengMerchantMentouImg = findViewById(R.id.mendian_guanli_mentou_img);
        mRenzhengMerchantMentouImg.setOnClickListener(this);
        mRenzhengMerchantYingyeZhizhaoImg = findViewById(R.id.mendian_guanli_yingye_zhizhao_img);
        mRenzhengMerchantYingyeZhizhaoImg.setOnClickListener(this);
        mRenzhengMerchantIdcardZhengImg = findViewById(R.id.mendian_guanli_idcard_zheng_img);
        mRenzhengMerchantIdcardZhengImg.setOnClickListener(this);
        mRenzhengMerchantIdcardFanImg = findViewById(R.id.mendian_guanli_idcard_fan_img);
        mRenzhengMerchantIdcardFanImg.setOnClickListener(this);
        mRenzhengMerchantBtn = findViewById(R.id.mendian_guanli_btn);
        mRenzhengMerchantBtn.setOnClickListener(this);
        recyclerView = findViewById(R.id.mendian_guanli_rv);
        mRenzhengMerchantLl = findViewById(R.id.mendian_guanli_ll);
        mRenzhengMerchantDetailJianjieEt = findViewById(R.id.mendian_guanli_detail_jianjie_et);
        mRenzhengMerchantScrollview = findViewById(R.id.mendian_guanli_scrollview);
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no icon
        // switching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRenzhengMerchantScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //滚动的Y轴高度
                    int i = scrollY;
                    //参考的最大滚动高度
                    int maxh = 1000;
                    //当前滚动的百分比
                    float f = i * 1.0f / maxh;
                    if (f > 0.5) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }

                    }
                }
            });
        }
        mRenzhengMerchantBack = findViewById(R.id.mendian_guanli_back);
        mRenzhengMerchantBack.setOnClickListener(this);
        mMendianGuanliHead = findViewById(R.id.mendian_guanli_head);
        mMendianGuanliTitle = findViewById(R.id.mendian_guanli_title);
        mMendianGuanliCarNum = findViewById(R.id.mendian_guanli_car_num);
    }
}

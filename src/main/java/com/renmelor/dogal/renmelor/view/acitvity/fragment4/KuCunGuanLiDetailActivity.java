/*
 * Shows one stock car's details, fetched by the carID extra, and lets the merchant delete it, list
 * or unlist it, or open it for editing. initData reads the screen height and the id, then
 * sendCarDetailRequest fills the text views and the image banner. The delete and list/unlist
 * buttons first set the shared status code and prompt text, xPopup asks for confirmation, and
 * sendUpDownRequest sends that status; on success a delete closes the screen and other codes
 * reload the details. Banner auto-play starts in onStart and stops in onStop.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment4.KuCunGuanLiDetailBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.GlideImageLoader;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class KuCunGuanLiDetailActivity extends BaseActivity implements View.OnClickListener, OnBannerListener {


    private Banner mKucunGuanliDetailBanner;
    private LinearLayout mKucunGuanliBottomLl;
    private ArrayList<String> bannerList;
    private TextView mKucunGuanliDetailTitle;
    private TextView mKucunGuanliDetailZhidaoPrice;
    private TextView mKucunGuanliDetailColor;
    private TextView mKucunGuanliDetailDate;
    private TextView mKucunGuanliBrandDetailBeizhu;
    private TextView mKucunGuanliDetailDel;
    private TextView mKucunGuanliDetailShangjia;
    private TextView mKucunGuanliDetailFix;
    /**
     * Screen height in pixels; the banner is set to a quarter of it.
     */
    private int high;
    private String carID;
    /**
     * Listing state from the last detail response; "0", also the value before any response, makes
     * the list/unlist button offer to unlist.
     */
    private String state1 = "0";
    /**
     * Code sent by sendUpDownRequest: "2" deletes, "1" unlists, "0" lists. onClick sets it just
     * before the dialog opens, and onNext reads it again to choose what to do.
     */
    private String status;
    /**
     * Prompt text shown in the confirm dialog; onClick sets it together with status.
     */
    private String tiShiContent;
    private String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ku_cun_guan_li_detail);
        setTitleName("编辑");
        initView();

        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches on return, for example from the edit screen, so changes show up; initData also
        // creates a fresh empty bannerList.
        initData();
    }

    private void initData() {
        userType = SPUtil.GetShareString(mContext, "userType");
        bannerList = new ArrayList<>();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        high = dm.heightPixels;
        // Car id from the opening screen; it is sent with both requests and passed on to the edit
        // screen.
        carID = getIntent().getStringExtra("carID");

        //获取车辆的详情
        sendCarDetailRequest();
    }

    //获取车辆的详情
    private void sendCarDetailRequest() {
        Api apiService = HttpManager.getInstence().getApiService("http://www.dealerhub.example/system/");
        apiService.getFixCarDetailData(carID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<KuCunGuanLiDetailBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull KuCunGuanLiDetailBean dataBean) {
                        // A non-zero status or a failure leaves the views as they were and shows
                        // no message.
                        if (dataBean.getStatus() == 0) {
                            //存放车辆基本信息
                            setData(dataBean);
                            //走马灯图片
                            bannerData(dataBean);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //存放车辆基本信息
    private void setData(KuCunGuanLiDetailBean dataBean) {
        //车辆名字
        mKucunGuanliDetailTitle.setText(dataBean.getData().getCar_name());
        //厂商指导价
        mKucunGuanliDetailZhidaoPrice.setText("厂商指导价："+dataBean.getData().getP_changshangzhidaojia_yuan());
        //颜色
        mKucunGuanliDetailColor.setText("颜色："+dataBean.getData().getColor());
        //备注
        mKucunGuanliBrandDetailBeizhu.setText(dataBean.getData().getIntroduce());
        // An empty or null wholesale price shows 暂无 in its place; both prices get the 万 unit
        // appended.
        if(!TextUtils.isEmpty(dataBean.getData().getPrice_delivery())){
            //零售价
            mKucunGuanliDetailDate.setText("零售价："+dataBean.getData().getPrice_customer() + "万"+"   批发价："+dataBean.getData().getPrice_delivery() + "万");
        }else{
            mKucunGuanliDetailDate.setText("零售价："+dataBean.getData().getPrice_customer() + "万"+"   批发价："+"暂无");
        }

        // state1 sets both the label and the next action: "0" shows 下架 with its icon and a click
        // asks to unlist, while any other value shows 上架 and a click asks to list.
        state1 = dataBean.getData().getState1();
        if (state1.equals("0")) {
            mKucunGuanliDetailShangjia.setText("下架");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.xiajia_icon);
            // setCompoundDrawables draws nothing without bounds, so the bounds are first set to
            // the drawable's minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mKucunGuanliDetailShangjia.setCompoundDrawables(drawable, null, null, null);
            //0代表上架,1 代表下架
        } else {
            mKucunGuanliDetailShangjia.setText("上架");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shangjia_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mKucunGuanliDetailShangjia.setCompoundDrawables(drawable, null, null, null);
        }
    }

    //走马灯图片
    private void bannerData(KuCunGuanLiDetailBean dataBean) {
        // Cleared first so a reload after onRestart or after a status change does not repeat
        // images; the same list goes to the banner and to the photo pager.
        bannerList.clear();
        for (int i = 0; i < dataBean.getData().getPic_car_array().size(); i++) {
            bannerList.add(dataBean.getData().getPic_car_array().get(i));
        }
        //设置Banner的高度
        mKucunGuanliDetailBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, high / 4));
        //传入集合数据开启banner
        mKucunGuanliDetailBanner.setImages(bannerList)
                .setImageLoader(new GlideImageLoader(mContext))
                .start();
    }

    private void initView() {
        mKucunGuanliDetailBanner = findViewById(R.id.kucun_guanli_detail_banner);
        mKucunGuanliDetailBanner.setOnBannerListener(this);
        mKucunGuanliDetailTitle = findViewById(R.id.kucun_guanli_detail_title);
        mKucunGuanliDetailZhidaoPrice = findViewById(R.id.kucun_guanli_detail_zhidao_price);
        mKucunGuanliDetailColor = findViewById(R.id.kucun_guanli_detail_color);
        mKucunGuanliDetailDate = findViewById(R.id.kucun_guanli_detail_date);
        mKucunGuanliBrandDetailBeizhu = findViewById(R.id.kucun_guanli_brand_detail_beizhu);
        mKucunGuanliDetailDel = findViewById(R.id.kucun_guanli_detail_del);
        mKucunGuanliDetailDel.setOnClickListener(this);
        mKucunGuanliDetailShangjia = findViewById(R.id.kucun_guanli_detail_shangjia);
        mKucunGuanliDetailShangjia.setOnClickListener(this);
        mKucunGuanliDetailFix = findViewById(R.id.kucun_guanli_detail_fix);
        mKucunGuanliDetailFix.setOnClickListener(this);
        mKucunGuanliBottomLl = findViewById(R.id.kucun_guanli_bottom_ll);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kucun_guanli_detail_del:
                tiShiContent = "您将删除该现车产品，删除后不可再次编辑，是否删除？";
                status = "2";
                xPopup();
                break;
            case R.id.kucun_guanli_detail_shangjia:
                // The status sent is the opposite of the current state: a listed car ("0") is sent
                // "1", any other state is sent "0".
                if (state1.equals("0")) {
                    status = "1";
                    tiShiContent = "是否下架该现车产品，下架后用户将不能查看该车";
                } else {
                    status = "0";
                    tiShiContent = "是否上架该现车？";
                }
                xPopup();
                break;
            case R.id.kucun_guanli_detail_fix:
                // Passes carID plus a fixCar marker, while the stock list's add button passes
                // neither.
                Intent intent = new Intent(this, AddNewCarActivity.class);
                intent.putExtra("carID", carID);
                intent.putExtra("fixCar", "fixCar");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Confirming runs sendUpDownRequest with the status and text onClick just set; the 否 button
     * has a null listener, so it only closes the dialog, as autoDismiss closes it after either
     * button.
     */
    private void xPopup() {
        XPopup.Builder builder = new XPopup.Builder(mContext);
        builder.autoDismiss(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("提示", tiShiContent, "否", "是", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        sendUpDownRequest();
                    }
                }, null, false)
                .show();
    }

    private void sendUpDownRequest() {
        Api apiService = HttpManager.getInstence().getApiService("http://www.dealerhub.example/system/");
        apiService.getFixStatusData(carID, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull YanZhengMaBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            // A delete closes this screen; listing or unlisting refetches the
                            // details so the button label flips. The server's message is shown as
                            // a toast in both cases.
                            if (status.equals("2")) {
                                finish();
                            } else {
                                sendCarDetailRequest();
                            }
                            Toast.makeText(KuCunGuanLiDetailActivity.this.mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        mKucunGuanliDetailBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止轮播
        mKucunGuanliDetailBanner.stopAutoPlay();
    }

    @Override
    public void OnBannerClick(int position) {
        // Opens the big-image pager at the tapped position, over the same URL list the banner
        // shows.
        new PhotoPagerConfig.Builder(KuCunGuanLiDetailActivity.this)
                .setBigImageUrls(bannerList)
                .setPosition(position)
                .build();
    }
}

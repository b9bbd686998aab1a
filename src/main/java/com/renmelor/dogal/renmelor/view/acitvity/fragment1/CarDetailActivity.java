/*
 * Shows the detail screen for one car. On creation it reads the stored login fields and the
 * intent's car id, sets up an empty recommendation grid, then fetches the car detail through an
 * RxJava call. The reply fills the text views, the collect icon, the banner and the recommendation
 * list, and it records the business and car ids that later actions send. Each click handler checks
 * uid first: when it is empty the handler opens LoginActivity; otherwise it toggles the collect
 * state, opens a share or price-inquiry bottom popup, starts a chat after a server call, or dials
 * the stored phone. Fields such as carBean, sidNew, xianCheID and bannerList stay null until the
 * detail reply arrives, so actions taken earlier see unset values.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.awen.photo.photopick.controller.PhotoPagerConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wx.goodview.GoodView;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.bean.fragment1.CarDetailBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.DrawableTextView;
import com.renmelor.dogal.renmelor.utils.GlideImageLoader;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.utils.ToastUtil;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.CarDetailTuiJianAdapter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every view registered in initView, and as the banner listener so
 * that banner taps reach OnBannerClick.
 */
public class CarDetailActivity extends BaseActivity implements View.OnClickListener, OnBannerListener {
    private Banner mCarDetailBanner;
    private ArrayList<String> bannerList;
    private String uid;
    private String sidNew;
    /**
     * carID comes from the launching intent and is sent with the detail and collect requests.
     * cheXingID comes from the intent or, failing that, from the reply. xianCheID is the reply's
     * car_id; it is used by the visit request and appended to the share link.
     */
    private String carID,cheXingID,xianCheID;
    private TextView mCarDetailShoucang;
    private DrawableTextView mCarDetailContactShangjia;
    private TextView mCarDetailWeixin;
    private TextView mCarDetailShare;
    private TextView mCarDetailLijiBuy;
    private TextView mCarDetailTitle;
    private TextView mCarDetailZhidaoPrice;
    private TextView mCarDetailYikouPrice;
    private ImageView mItemCarBrandDetailHead;
    private TextView mItemCarBrandDetailPrice;
    private TextView mItemCarBrandDetailJuli;
    private TextView mItemCarBrandDetailName;
    private TextView mItemCarBrandDetailZhuying;
    private LinearLayout mBottomLl;
    /**
     * Mirrors getCollect_car from the detail reply. 0 selects the un-collected icon, and a tap
     * then sends the add request; any other value sends the cancel request. It changes again only
     * after a status 0 reply to one of those requests.
     */
    private int shouCang;
    private GoodView mGoodView;
    private TextView mItemCarBrandDetailBeizhu;
    private LinearLayout mCarDetailMerchantLl;
    private CarDetailBean.DataBean.CarBean carBean;
    private ImageView mCarDetailCanshuPeizhi;
    private String carName;
    private CarDetailTuiJianAdapter mAdapter;
    private RecyclerView mCarDetailTuijianRv;
    private String userType;
    private String sid;
    private TextView mCarDetailSb;
    /**
     * Prefix of the shared web link; the share buttons append xianCheID to it.
     */
    private String URL = "http://www.app-host.example/home/car/index/?carid=";
    private TextView mItemCarBrandDetailBeizhu1;
    private String zhiDaoPrice;
    private String lingShouPrice;
    private String phone;
    private int high;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_deatil);
        setTitleName("汽车详情");

        initView();
        initData();
    }

    private void initData() {
        // All three values come from SPUtil. Throughout this class an empty uid is treated as not
        // logged in. A userType of "1" selects the delivery price in setData. sid is compared with
        // the car's business id to tell whether the car belongs to the viewer's own business.
        uid = SPUtil.GetShareString(mContext, "uid");
        sid = SPUtil.GetShareString(mContext, "sid");
        userType = SPUtil.GetShareString(mContext, "userType");

        carID = getIntent().getStringExtra("carID");
        cheXingID = getIntent().getStringExtra("cheXingID");
        // recyclerView() must run before sendCarDetailRequest(), because setData hands the
        // recommendation list to mAdapter, which is created there.
        recyclerView();
        sendCarDetailRequest();
    }

    private void sendCarZuJiRequest() {
        // Sends uid, xianCheID and sidNew. All three must already be set, which is why it is
        // called only from the detail reply, after xianCheID and sidNew are assigned.
        Api api = HttpManager.getInstence().getApiService("http://www.app-host.example/system/");
        api.getCarDetailZuJiData(uid, xianCheID, sidNew)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull YanZhengMaBean dataBean) {
                        if (dataBean.getStatus() == 0) {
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

    private void sendCarDetailRequest() {
        // The stored locationXY is sent with the car id and uid. The reply's dis value is then
        // shown with a "km" suffix in setData.
        String locationXY = SPUtil.GetShareString(mContext, "locationXY");
        Api api = HttpManager.getInstence().getApiService("http://www.app-host.example/system/");
        // The request runs on the io scheduler and its result arrives on the main thread, so
        // onNext can update views directly.
        api.getCarDetailData(carID, locationXY, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarDetailBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull CarDetailBean dataBean) {
                        // Only a status 0 reply changes anything. Any other status, or an error,
                        // leaves the screen as initView laid it out, and carBean, sidNew and
                        // xianCheID stay null.
                        if (dataBean.getStatus() == 0) {
                            // carBean is kept because liaotian() later reads the business user
                            // id and name from it.
                            carBean = dataBean.getData().getCar();
                            // Puts the business user's id, name and head picture into the RongIM
                            // user cache, so the chat started later by liaotian can show that
                            // user.
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(carBean.getBusiness_user_id(),carBean.getBusiness_username(),Uri.parse(carBean.getPic_head())));
                            setData(dataBean);
                            bannerData(dataBean);

                            // setData and bannerData run before these two fields are set; neither
                            // of them reads xianCheID or sidNew.
                            xianCheID = dataBean.getData().getCar().getCar_id();
                            sidNew = dataBean.getData().getCar().getBusiness_id();
                            // Callers that pass no cheXingID get the model id of the reply, so the
                            // parameters screen has a model to show.
                            if (TextUtils.isEmpty(cheXingID)) cheXingID = carBean.getP_chexing_id();
                            // When the car's business id equals the viewer's own sid, the bottom
                            // action bar is hidden, so a business cannot collect, chat about or
                            // inquire on its own car.
                            if (sidNew.equals(sid)) {
                                mBottomLl.setVisibility(View.GONE);
                            }
                            // The visit request is sent only for logged-in users. For a user with
                            // a sid it is sent only when the car belongs to another business. For
                            // example, with sid empty it is sent; with sid "5" and sidNew "5" it
                            // is skipped; with sid "5" and sidNew "7" it is sent.
                            if (!TextUtils.isEmpty(uid)) {
                                if (!TextUtils.isEmpty(sid)) {
                                    if (!sid.equals(sidNew)) {
                                        sendCarZuJiRequest();
                                    }
                                } else {
                                    sendCarZuJiRequest();
                                }

                            }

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

    /**
     * Fills the header, merchant block, collect icon and recommendation list from one reply.
     * carName, zhiDaoPrice, lingShouPrice and phone are kept in fields because the parameters
     * screen, the share text and contact() read them later.
     */
    private void setData(CarDetailBean dataBean) {
        carName = dataBean.getData().getCar().getCar_name();
        zhiDaoPrice = dataBean.getData().getCar().getP_changshangzhidaojia_yuan();
        mCarDetailTitle.setText(carName);
        mCarDetailZhidaoPrice.setText("指导价：" + zhiDaoPrice);
        lingShouPrice = dataBean.getData().getCar().getPrice_customer();
        // userType "1" shows the delivery price, and every other value, including empty, shows the
        // customer price. lingShouPrice holds the customer price in both cases, so the share text
        // always uses it.
        if (!TextUtils.isEmpty(userType) && userType.equals("1")) {
            mCarDetailYikouPrice.setText(dataBean.getData().getCar().getPrice_delivery());
        } else {
            mCarDetailYikouPrice.setText(lingShouPrice);
        }
        phone = dataBean.getData().getCar().getPhone();
        // Loads the business head picture with 10-pixel rounded corners.
        Glide.with(mContext).load(dataBean.getData().getCar().getPic_head())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(mItemCarBrandDetailHead);
        mItemCarBrandDetailJuli.setText(dataBean.getData().getCar().getDis() + "km");
        mItemCarBrandDetailZhuying.setText(dataBean.getData().getCar().getBusiness_introduce());
        mItemCarBrandDetailPrice.setText(dataBean.getData().getCar().getAddress());
        String beizhu = dataBean.getData().getCar().getCar_introduce();
        // When the car introduction is empty, both of the introduction views are hidden instead of
        // leaving an empty block.
        if (!TextUtils.isEmpty(beizhu)) {
            mItemCarBrandDetailBeizhu.setText(beizhu);
        } else {
            mItemCarBrandDetailBeizhu.setVisibility(View.GONE);
            mItemCarBrandDetailBeizhu1.setVisibility(View.GONE);
        }
        mItemCarBrandDetailName.setText(dataBean.getData().getCar().getBusiness_name());

        shouCang = dataBean.getData().getCar().getCollect_car();
        // shouCang 0 shows the un-collected icon; any other value shows the collected icon.
        // setBounds is required because setCompoundDrawables draws with the drawable's current
        // bounds, and without them the icon would not appear.
        if (shouCang == 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shoucang_un_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCarDetailShoucang.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shoucang_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCarDetailShoucang.setCompoundDrawables(null, drawable, null, null);
        }

        // When the same-car list is null or empty, both the recommendation grid and mCarDetailSb
        // are hidden. Otherwise the list and userType go to the adapter, which initData created
        // beforehand.
        if (dataBean.getData().getCars_same() != null && dataBean.getData().getCars_same().size() > 0) {
            mAdapter.setmList(dataBean.getData().getCars_same(), userType);
            mCarDetailSb.setVisibility(View.VISIBLE);
            mCarDetailTuijianRv.setVisibility(View.VISIBLE);
        } else {
            mCarDetailSb.setVisibility(View.GONE);
            mCarDetailTuijianRv.setVisibility(View.GONE);
        }
    }

    private void bannerData(CarDetailBean dataBean) {
        // Builds a new list on each reply by copying pic_car_array. When the reply has no
        // pictures, the banner still gets an empty list, and shareWeb then shares without a
        // thumbnail.
        bannerList = new ArrayList<>();
        bannerList.clear();
        if (dataBean.getData().getCar().getPic_car_array() != null
                && dataBean.getData().getCar().getPic_car_array().size() > 0) {
            for (int i = 0; i < dataBean.getData().getCar().getPic_car_array().size(); i++) {
                bannerList.add(dataBean.getData().getCar().getPic_car_array().get(i));
            }
        }
        banner();
    }

    /**
     * Images and the loader must be set before start(). The listener is set to this, so taps reach
     * OnBannerClick with an index into bannerList.
     */
    private void banner() {
        //设置图片、图片加载器和点击监听
        mCarDetailBanner.setImages(bannerList)
                .setImageLoader(new GlideImageLoader(mContext))
                .setOnBannerListener(this)
                .start();
    }

    /**
     * A two-column grid whose adapter starts empty; setData fills it once the detail reply
     * arrives.
     */
    private void recyclerView() {
        mCarDetailTuijianRv.setHasFixedSize(false);
        mCarDetailTuijianRv.setNestedScrollingEnabled(true);
        mCarDetailTuijianRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new CarDetailTuiJianAdapter(mContext);
        mCarDetailTuijianRv.setAdapter(mAdapter);
    }

    /**
     * Must run after setContentView, because it looks up the views of that layout. Every view
     * given this as its click listener is handled by the switch in onClick.
     */
    private void initView() {
        mCarDetailShoucang = findViewById(R.id.car_detail_shoucang);
        mCarDetailShoucang.setOnClickListener(this);
        mCarDetailContactShangjia = findViewById(R.id.car_detail_contact_shangjia);
        mCarDetailContactShangjia.setOnClickListener(this);
        mCarDetailWeixin = findViewById(R.id.car_detail_weixin);
        mCarDetailWeixin.setOnClickListener(this);
        mCarDetailShare = findViewById(R.id.car_detail_share);
        mCarDetailShare.setOnClickListener(this);
        mCarDetailLijiBuy = findViewById(R.id.car_detail_liji_buy);
        mCarDetailLijiBuy.setOnClickListener(this);
        mCarDetailCanshuPeizhi = findViewById(R.id.car_detail_canshu_peizhi);
        mCarDetailCanshuPeizhi.setOnClickListener(this);


        mCarDetailTitle = findViewById(R.id.car_detail_title);
        mCarDetailZhidaoPrice = findViewById(R.id.car_detail_zhidao_price);
        mCarDetailYikouPrice = findViewById(R.id.car_detail_yikou_price);
        mItemCarBrandDetailHead = findViewById(R.id.item_car_brand_detail_head);
        mItemCarBrandDetailPrice = findViewById(R.id.item_car_brand_detail_price);
        mItemCarBrandDetailJuli = findViewById(R.id.item_car_brand_detail_juli);
        mItemCarBrandDetailName = findViewById(R.id.item_car_brand_detail_name);
        mItemCarBrandDetailZhuying = findViewById(R.id.item_car_brand_detail_zhuying);
        mBottomLl = findViewById(R.id.bottom_ll);
        mCarDetailBanner = findViewById(R.id.car_detail_banner);
        mCarDetailBanner.setOnBannerListener(this);
        mItemCarBrandDetailBeizhu = findViewById(R.id.item_car_brand_detail_beizhu);
        mCarDetailMerchantLl = findViewById(R.id.car_detail_merchant_ll);
        mCarDetailMerchantLl.setOnClickListener(this);
        mCarDetailTuijianRv = findViewById(R.id.car_detail_tuijian_rv);
        mCarDetailSb = findViewById(R.id.car_detail_sb);
        mItemCarBrandDetailBeizhu1 = findViewById(R.id.item_car_brand_detail_beizhu1);
    }

    @Override
    public void onClick(View v) {
        // Each action except the parameters and merchant entries requires a non-empty uid; without
        // it the user is sent to LoginActivity instead.
        switch (v.getId()) {
            //参数配置
            case R.id.car_detail_canshu_peizhi:
                // The parameters screen receives cheXingID, zhiDaoPrice and carName. Before the
                // detail reply arrives, the last two are null and cheXingID is whatever the intent
                // carried.
                Intent pz = new Intent(this, GuiGePeiZhiActivity.class);
                pz.putExtra("cheXingID", cheXingID);
                pz.putExtra("zhiDaoPrice", zhiDaoPrice);
                pz.putExtra("carName", carName);
                startActivity(pz);
                break;

            //商家信息
            case R.id.car_detail_merchant_ll:
                // The merchant page opens only when the car's business differs from the viewer's
                // own sid. It receives sidNew, the business id taken from the detail response, and
                // stays shut until that response has arrived.
                if (sidNew != null && !sidNew.equals(sid)) {
                    Intent intent = new Intent(this, CarMerchantDetailActivity.class);
                    intent.putExtra("sidNew", sidNew);
                    startActivity(intent);
                }
                break;
            // The tap is routed by the current shouCang value. The icon and shouCang change only
            // after the server answers with status 0, so repeated taps before that answer send the
            // same request again.
            case R.id.car_detail_shoucang:
                if (!TextUtils.isEmpty(uid)) {
                    if (shouCang == 0) {
                        sendShouCangRequest();
                    } else {
                        sendCancleShouCangRequest();
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }
                break;

            // Opens the share popup anchored at the tapped view; the popup's buttons call
            // shareWeb.
            case R.id.car_detail_share:
                if (!TextUtils.isEmpty(uid)) {
                    new XPopup.Builder(mContext)
                            .atView(v)
                            .asCustom(new SharePopup(mContext))
                            .show();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }
                break;

            // Asks the server first through sendLianXiRequest; the chat opens only on a status 0
            // reply.
            case R.id.car_detail_weixin:

                if (!TextUtils.isEmpty(uid)) {
                    sendLianXiRequest();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }

                break;
            // Dials the phone stored by setData, or shows a toast when there is none.
            case R.id.car_detail_contact_shangjia:

                if (!TextUtils.isEmpty(uid)) {
                    contact();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }
                break;
            // Opens the price-inquiry bottom popup anchored at the tapped view.
            case R.id.car_detail_liji_buy:

                if (!TextUtils.isEmpty(uid)) {
                    new XPopup.Builder(mContext)
                            .atView(v)
                            .asCustom(new XunPricePopup(mContext))
                            .show();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
    //询底价Popup
    class XunPricePopup extends BottomPopupView {
        public XunPricePopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.xun_price_bottom_popup;
        }

        /**
         * Wires the popup's own views: close dismisses it, and submit validates the two fields in
         * order. For example, with both fields empty only the name prompt appears; with a name but
         * no contact the contact prompt appears; with both filled the success toast shows and the
         * popup closes.
         */
        @Override
        protected void initPopupContent() {
            super.initPopupContent();
            TextView mDialogXunPriceClose = findViewById(R.id.dialog_xun_price_close);//关闭
            mDialogXunPriceClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            EditText mDialogXunPriceNameEt = findViewById(R.id.dialog_xun_price_name_et);//姓名
            EditText mDialogXunPriceContactEt = findViewById(R.id.dialog_xun_price_contact_et);//联系方式
            TextView mDialogXunPriceSubmit = findViewById(R.id.dialog_xun_price_submit);//提交
            mDialogXunPriceSubmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = mDialogXunPriceNameEt.getText().toString();
                    String contact = mDialogXunPriceContactEt.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(mContext, "请输入您的姓名", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(contact)) {
                        Toast.makeText(mContext, "请输入您的联系方式", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "提交成功，等待商家联系", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();

        }

        @Override
        protected void onDismiss() {

        }

        /**
         * Caps the popup at 85% of the window height; for a 2000-pixel window that is (int)(2000 *
         * 0.85) = 1700 pixels.
         */
        @Override
        protected int getMaxHeight() {
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
        }

    }

    //分享Popup
    class SharePopup extends BottomPopupView {
        public SharePopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.share_bottom_popup;
        }

        /**
         * The two share buttons differ only in the platform passed to shareWeb. Each first
         * requests READ_EXTERNAL_STORAGE through AndPermission. When granted, it shares and closes
         * the popup; when denied, it opens this app's system settings page with a toast and leaves
         * the popup open.
         */
        @Override
        protected void initPopupContent() {
            super.initPopupContent();
            TextView mDialogShareWeixin = findViewById(R.id.dialog_share_weixin);//微信
            mDialogShareWeixin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AndPermission.with(mActivity)
                            .permission("android.permission.READ_EXTERNAL_STORAGE")
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // Link is URL plus xianCheID, title is carName, and the
                                    // description joins the two prices with a tab. For example,
                                    // lingShouPrice "18.5" makes the description end in
                                    // "现车价：18.5万".
                                    shareWeb(mActivity, URL + xianCheID, carName, "指导价：" + zhiDaoPrice + "\t现车价：" + lingShouPrice + "万", SHARE_MEDIA.WEIXIN);
                                    dismiss();
                                }
                            }).onDenied(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI);
                            // Adds FLAG_ACTIVITY_NEW_TASK to the settings intent, which targets
                            // another app's screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            Toast.makeText(mContext, "您尚未开启权限", Toast.LENGTH_LONG).show();
                        }
                    }).start();
                }
            });

            TextView mDialogShareFriendCircle = findViewById(R.id.dialog_share_friend_circle);//微信朋友圈
            mDialogShareFriendCircle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AndPermission.with(mActivity)
                            .permission("android.permission.READ_EXTERNAL_STORAGE")
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // Same share as the WEIXIN button, but sent to the
                                    // WEIXIN_CIRCLE platform.
                                    shareWeb(mActivity, URL + xianCheID, carName, "指导价：" + zhiDaoPrice + "\t现车价：" + lingShouPrice + "万", SHARE_MEDIA.WEIXIN_CIRCLE);
                                    dismiss();
                                }
                            }).onDenied(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            Toast.makeText(mContext, "您尚未开启权限", Toast.LENGTH_LONG).show();
                        }
                    }).start();
                }
            });

            // Cancel only closes the popup; nothing is shared.
            TextView mDialogShareCancel = findViewById(R.id.dialog_share_cancel);//取消
            mDialogShareCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();

        }

        @Override
        protected void onDismiss() {

        }

        @Override
        protected int getMaxHeight() {
            return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
        }

    }

    /**
     * Sends uid and sidNew; sidNew is null until the detail reply arrives. Only a status 0 reply
     * leads to liaotian. Any other status, or an error, produces no visible result.
     */
    private void sendLianXiRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.app-host.example/system/");
        api.getCarDetailLianXiData(uid, sidNew)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull YanZhengMaBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            liaotian();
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

    /**
     * Reads carBean, which the detail reply sets, to start a private chat with the business user
     * cached in sendCarDetailRequest.
     */
    private void liaotian() {
        if(RongIM.getInstance() != null){
            RongIM.getInstance().startPrivateChat(mContext,carBean.getBusiness_user_id(),carBean.getBusiness_username());
        }
    }

    /**
     * Sends uid and carID. On a status 0 reply it sets shouCang to 0, shows the floating "取消收藏"
     * text over the collect view and switches to the un-collected icon, so the next tap sends the
     * add request.
     */
    private void sendCancleShouCangRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.app-host.example/system/");
        api.getDelShouCangCarData(uid, carID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull YanZhengMaBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            shouCang = 0;
                            // A new GoodView is made for each reply and shown over the collect
                            // view.
                            mGoodView = new GoodView(mContext);
                            mGoodView.setTextInfo("取消收藏", Color.parseColor("#FF7E70"), 12);
                            mGoodView.show(mCarDetailShoucang);

                            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shoucang_un_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCarDetailShoucang.setCompoundDrawables(null, drawable, null, null);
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

    /**
     * Mirror of the cancel request: on status 0 it sets shouCang to 1 and shows the collected icon
     * with "收藏成功", so the next tap sends the cancel request.
     */
    private void sendShouCangRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.app-host.example/system/");
        api.getShouCangCarData(uid, carID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YanZhengMaBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull YanZhengMaBean dataBean) {
                        if (dataBean.getStatus() == 0) {
                            shouCang = 1;
                            mGoodView = new GoodView(mContext);
                            mGoodView.setTextInfo("收藏成功", Color.parseColor("#FF7E70"), 12);
                            mGoodView.show(mCarDetailShoucang);

                            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shoucang_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCarDetailShoucang.setCompoundDrawables(null, drawable, null, null);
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

    /**
     * Opens the dialer with the number filled in through the DIAL action, which does not place the
     * call itself. An empty or null phone, including before the detail reply, shows a toast
     * instead.
     */
    private void contact() {

        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showToast(mContext, "无法查询该商家联系方式");
        }
    }


    /**
     * Gives the PhotoPagerConfig builder the whole bannerList and the tapped index, so the viewer
     * opens at the image that was tapped.
     */
    @Override
    public void OnBannerClick(int position) {
        PhotoPagerConfig.Builder builder = new PhotoPagerConfig.Builder(this)
                .setBigImageUrls(bannerList)
                .setPosition(position);
        builder.build();
    }

    /**
     * Passes every activity result on to UMShareAPI as well, so the share SDK receives the results
     * of screens it opened during a share.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The thumbnail is the first banner image, when there is one. The share callbacks post their
     * toasts through runOnUiThread, so the toasts run on the main thread whichever thread the
     * callback arrives on.
     */
    public void shareWeb(Activity activity, String WebUrl, String title, String content, SHARE_MEDIA platform) {
        // Nothing is shared before the detail response has arrived (bannerList is still null).
        if (bannerList == null) {
            return;
        }
        UMWeb web = new UMWeb(WebUrl);
        web.setTitle(title);//标题
        web.setDescription(content);//描述
        // A non-empty bannerList supplies its first URL as the thumbnail; an empty list shares the
        // link without one.
        if (bannerList.size() > 0) {
            web.setThumb(new UMImage(activity, bannerList.get(0))); //缩略图
        }


        // Sends the link to the chosen platform. onStart does nothing; the result, error and
        // cancel callbacks each show a short toast, and the error toast includes the platform
        // name.
        new ShareAction(activity).setPlatform(platform).withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享成功 ", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, String.valueOf(share_media) + " 分享失败", Toast.LENGTH_SHORT).show();

                            }
                        });
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享取消 ", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).share();
    }


}

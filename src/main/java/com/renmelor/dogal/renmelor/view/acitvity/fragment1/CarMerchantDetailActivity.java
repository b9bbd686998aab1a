/*
 * Shows one merchant's page, chosen by the "sidNew" intent extra, with a header, a two-column grid
 * of that merchant's cars and a row of actions. onCreate binds the views first and then runs
 * initData. initData reads the stored uid, sid and userType and starts two RxJava requests at the
 * same time. Each request runs on the io scheduler and delivers its result on the main thread. The
 * detail response fills the header and caches merchant values in fields; the list response fills
 * the grid. Chat, share, call and the shouCang toggle read those cached fields later, so they get
 * null until the detail response has arrived.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.renmelor.dogal.renmelor.bean.fragment1.MerchangCarListZaiShouBean;
import com.renmelor.dogal.renmelor.bean.fragment1.MerchantHotCarModelBean;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.utils.SetTopMargin;
import com.renmelor.dogal.renmelor.utils.StatusBarHeight;
import com.renmelor.dogal.renmelor.utils.ToastUtil;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.MerchantHotCarModelAdapter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：商家详情
 */
public class CarMerchantDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView mCarMerchantDetailBack;
    private ImageView mCarMerchantDetailImg;
    private TextView mCarMerchantDetailShopName;
    private TextView mCarMerchantDetailZhuying;
    private ImageView mCarMerchantDetailRenzhengImg;
    private TextView mCarMerchantDetailAddress;
    private TextView mCarMerchantDetailShaixuan;
    private TextView mCarMerchantDetailShoucang;
    private TextView mCarMerchantDetailShare;
    private TextView mCarMerchantDetailLianxi;
    private TextView mCarMerchantDetailPhone;
    private TextView mCarMerchantDetailZaishouChexing;
    private TextView mCarMerchantDetailGongsiJianjie;
    private RecyclerView mCarMerchantDetailCrv;
    private MerchantHotCarModelAdapter mAdapter;
    /**
     * Merchant id taken from the intent. It is sent with the detail, list and shouCang requests
     * and passed on to the car list screen.
     */
    private String sidNew;
    private String uid;
    private TextView mCarMerchantDetailZaikuNum;
    /**
     * Stored id, compared with the merchant id in the detail response to decide whether the bottom
     * bar is hidden.
     */
    private String sid;
    private TextView mCarMerchantDetailNocar;
    /**
     * Replaced wholesale by each successful list response. The zaishou click checks its size
     * before it navigates.
     */
    private List<MerchangCarListZaiShouBean.DataBeanX.DataBean> dataBeans;
    /**
     * Never changed here, so only the first page of cars is requested.
     */
    private int page = 1;
    private LinearLayout mRenzhengMerchantLl;
    private LinearLayout mCarMerchantDetailBottomLl;
    private String userType;
    /**
     * Prefix of the shared link; currentSid is appended to it when sharing.
     */
    private String URL = "http://www.carshop.example/home/car/shop?businessid=";
    /**
     * Set from the detail response, then set to 0 or 1 by the toggle requests. Zero selects the
     * shoucang_un_icon drawable and makes the next click send the add request; any other value
     * selects the other icon and the cancel request.
     */
    private int shouCang;
    private GoodView mGoodView;
    /**
     * currentName, currentUid and currentSid are filled only by a successful detail response and
     * are used by chat and share.
     */
    private String currentName;
    private String currentUid;
    private String currentSid;
    private String gongSiPic;
    private String businessName;
    private String gongSiZhiZhao;
    private String gongSiContent;
    /**
     * Merchant phone from the detail response; contact() checks it for emptiness before dialing.
     */
    private String phone;

    /**
     * initView must run before initData, because initData and the request callbacks use the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_merchant_detail);
        setNoTitleBar(mContext);
        initView();
        initData();
    }

    /**
     * Creates the list, reads stored values and starts both requests without waiting; either
     * response can arrive first.
     */
    private void initData() {
        dataBeans = new ArrayList<>();
        // Pushes the header layout down by the status bar height, so it is not drawn under the
        // status bar.
        SetTopMargin.setTopMargin(mRenzhengMerchantLl, StatusBarHeight.getStatusBarHeight(mContext));
        uid = SPUtil.GetShareString(mContext, "uid");
        sid = SPUtil.GetShareString(mContext, "sid");
        userType = SPUtil.GetShareString(mContext, "userType");
        sidNew = getIntent().getStringExtra("sidNew");
        // The adapter must be attached before the list request is sent, because the list callback
        // calls mAdapter directly.
        recyclerView();
        sendMerchantDeatailRequest();
        sendMerchantCarListRequest();
    }

    /**
     * Two columns per row. setHasFixedSize(false) lets the grid resize when the item count
     * changes.
     */
    private void recyclerView() {
        mCarMerchantDetailCrv.setHasFixedSize(false);
        mCarMerchantDetailCrv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new MerchantHotCarModelAdapter(mContext);
        mCarMerchantDetailCrv.setAdapter(mAdapter);
    }

    /**
     * Fetches the merchant profile for the stored uid and sidNew. On success it fills the header
     * and caches the values that the click actions need.
     */
    private void sendMerchantDeatailRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.carshop.example/system/");
        api.getMerchantDetailData(uid, sidNew)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantHotCarModelBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MerchantHotCarModelBean dataBean) {
                        // Status 0 counts as success. Any other status leaves the header as laid
                        // out and shows no message.
                        if (dataBean.getStatus() == 0) {
                            //设置用户属性，当前操作的用户
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(dataBean.getData().getUser_id(), dataBean.getData().getUsername(), Uri.parse(dataBean.getData().getPic_head())));
                            // Cached for the chat, share and company-intro actions, which run
                            // after this response.
                            currentUid = dataBean.getData().getUser_id();
                            currentName = dataBean.getData().getUsername();
                            currentSid = dataBean.getData().getId();
                            gongSiPic = dataBean.getData().getPic_head();
                            gongSiContent = dataBean.getData().getIntroduce();
                            gongSiZhiZhao = dataBean.getData().getPic_zhizhao();
                            // Glide loads the head picture with corners rounded at a radius of 10
                            // pixels.
                            Glide.with(mContext)
                                    .load(dataBean.getData().getPic_head())
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                    .into(mCarMerchantDetailImg);
                            businessName = dataBean.getData().getBusiness_name();
                            mCarMerchantDetailShopName.setText(businessName);
                            mCarMerchantDetailZhuying.setText(dataBean.getData().getIntroduce());
                            // The four parts are joined with no separator. For example, "P", "C",
                            // "D" and "12 Road" become "PCD12 Road".
                            mCarMerchantDetailAddress.setText(dataBean.getData().getProvince() + dataBean.getData().getCity() + dataBean.getData().getCounty() + dataBean.getData().getAddress());
                            shouCang = dataBean.getData().getCollect_business();
                            phone = dataBean.getData().getPhone();
                            // When the stored sid equals this merchant's id, the bottom action bar
                            // is hidden.
                            if (sid.equals(dataBean.getData().getId())) {
                                mCarMerchantDetailBottomLl.setVisibility(View.GONE);
                            }
                            // setBounds is needed because setCompoundDrawables does not size the
                            // drawable itself. Without bounds the icon would not be drawn at its
                            // minimum size.
                            if (shouCang == 0) {
                                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shoucang_un_icon);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mCarMerchantDetailShoucang.setCompoundDrawables(null, drawable, null, null);
                            } else {
                                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shoucang_icon);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mCarMerchantDetailShoucang.setCompoundDrawables(null, drawable, null, null);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network failure only shows a toast. The cached fields stay null, so
                        // later share or chat actions use null values.
                        Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

        /**
         * Requests page 1 of this merchant's cars, filtered by the stored userType.
         */
        private void sendMerchantCarListRequest() {
            Api api = HttpManager.getInstence().getApiService("http://www.carshop.example/system/");
            api.getMerchangCarListZaiShouData(sidNew, page, userType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MerchangCarListZaiShouBean>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(MerchangCarListZaiShouBean dataBean) {
                            if (dataBean.getStatus() == 0) {
                                // The old list is cleared, and then the field is pointed at the
                                // list from the response, so the adapter and the click checks
                                // share that new list.
                                dataBeans.clear();
                                dataBeans = dataBean.getData().getData();
                                // An empty list hides the grid and the shaixuan entry and shows
                                // the no-car text. A null list takes the else branch and keeps the
                                // grid visible.
                                if (dataBeans != null && dataBeans.size() == 0) {
                                    mCarMerchantDetailCrv.setVisibility(View.GONE);
                                    mCarMerchantDetailNocar.setVisibility(View.VISIBLE);
                                    mCarMerchantDetailShaixuan.setVisibility(View.GONE);
                                } else {
                                    mCarMerchantDetailCrv.setVisibility(View.VISIBLE);
                                    mCarMerchantDetailShaixuan.setVisibility(View.VISIBLE);
                                    mCarMerchantDetailNocar.setVisibility(View.GONE);
                                }
                                // The count comes from the response's num field, not from the size
                                // of the returned page.
                                mCarMerchantDetailZaikuNum.setText("在库现车：(" + dataBean.getData().getNum() + ")台");
                                // userType is passed along with the list, so the adapter can vary
                                // its items by user type.
                                mAdapter.setmList(dataBeans, userType);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        // List errors are ignored, so the views keep their layout defaults.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }

    /**
     * Binds every view by id and registers this activity as the click listener on each tappable
     * one. onClick tells them apart by id.
     */
    private void initView() {
        mCarMerchantDetailBack = findViewById(R.id.car_merchant_detail_back);
        mCarMerchantDetailBack.setOnClickListener(this);
        mCarMerchantDetailImg = findViewById(R.id.car_merchant_detail_img);
        mCarMerchantDetailImg.setOnClickListener(this);
        mCarMerchantDetailShopName = findViewById(R.id.car_merchant_detail_shop_name);
        mCarMerchantDetailZhuying = findViewById(R.id.car_merchant_detail_zhuying);
        mCarMerchantDetailRenzhengImg = findViewById(R.id.car_merchant_detail_renzheng_img);
        mCarMerchantDetailRenzhengImg.setOnClickListener(this);
        mCarMerchantDetailAddress = findViewById(R.id.car_merchant_detail_address);
        mCarMerchantDetailShaixuan = findViewById(R.id.car_merchant_detail_shaixuan);
        mCarMerchantDetailShaixuan.setOnClickListener(this);
        mCarMerchantDetailShoucang = findViewById(R.id.car_merchant_detail_shoucang);
        mCarMerchantDetailShoucang.setOnClickListener(this);
        mCarMerchantDetailShare = findViewById(R.id.car_merchant_detail_share);
        mCarMerchantDetailShare.setOnClickListener(this);
        mCarMerchantDetailLianxi = findViewById(R.id.car_merchant_detail_lianxi);
        mCarMerchantDetailLianxi.setOnClickListener(this);
        mCarMerchantDetailPhone = findViewById(R.id.car_merchant_detail_phone);
        mCarMerchantDetailPhone.setOnClickListener(this);
        mCarMerchantDetailZaishouChexing = findViewById(R.id.car_merchant_detail_zaishou_chexing);
        mCarMerchantDetailZaishouChexing.setOnClickListener(this);
        mCarMerchantDetailGongsiJianjie = findViewById(R.id.car_merchant_detail_gongsi_jianjie);
        mCarMerchantDetailGongsiJianjie.setOnClickListener(this);
        mCarMerchantDetailCrv = findViewById(R.id.car_merchant_detail_crv);
        mCarMerchantDetailZaikuNum = findViewById(R.id.car_merchant_detail_zaiku_num);
        mRenzhengMerchantLl = findViewById(R.id.renzheng_merchant_ll);
        mCarMerchantDetailBottomLl = findViewById(R.id.car_merchant_detail_bottom_ll);
        mCarMerchantDetailNocar = findViewById(R.id.car_merchant_detail_nocar);
    }

    /**
     * Most actions need a non-empty uid. Without one they open LoginActivity instead of acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_merchant_detail_back:
                finish();
                break;
            case R.id.car_merchant_detail_zaishou_chexing:
                // Navigation needs both a uid and a non-empty list from the last list response.
                // Before that response arrives, the click shows the no-car toast.
                if (!TextUtils.isEmpty(uid)) {
                    if (dataBeans != null && dataBeans.size() > 0) {
                        tiaoZhuan();
                    } else {
                        Toast.makeText(mContext, "该商家暂未发布现车", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(CarMerchantDetailActivity.this, LoginActivity.class);
                    // Puts an extra with an empty key and an empty value; the login screen
                    // receives nothing else from here.
                    intent.putExtra("", "");
                    startActivity(intent);
                }
                break;
            // No uid check here. This entry is made visible only by a list response with a
            // non-empty list.
            case R.id.car_merchant_detail_shaixuan:
                tiaoZhuan();
                break;
            case R.id.car_merchant_detail_gongsi_jianjie:
                // Passes the cached picture, licence picture and introduction; they are null if
                // the detail response has not arrived.
                Intent jianJieIntent = new Intent(this, GongSiJianJieActivity.class);
                jianJieIntent.putExtra("gongSiPic", gongSiPic);
                jianJieIntent.putExtra("gongSiZhiZhao", gongSiZhiZhao);
                jianJieIntent.putExtra("gongSiContent", gongSiContent);
                startActivity(jianJieIntent);
                break;
            case R.id.car_merchant_detail_shoucang:
                // The flag changes only after a successful response. Repeated taps before that
                // send the same request again.
                if (!TextUtils.isEmpty(uid)) {
                    if (shouCang == 0) {
                        sendShouCangRequest();
                    } else {
                        sendCancleShouCangRequest();
                    }
                } else {
                    Intent intent = new Intent(CarMerchantDetailActivity.this, LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }
                break;

            case R.id.car_merchant_detail_share:
                if (!TextUtils.isEmpty(uid)) {
                    // Shows the share sheet anchored at the tapped view.
                    new XPopup.Builder(mContext)
                            .atView(v)
                            .asCustom(new SharePopup(mContext))
                            .show();
                } else {
                    Intent intent = new Intent(CarMerchantDetailActivity.this, LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }
                break;

            case R.id.car_merchant_detail_lianxi:
                if (!TextUtils.isEmpty(uid)) {
                    // Starts a private chat with the merchant's user id and name from the detail
                    // response.
                    if (RongIM.getInstance() != null)
                        RongIM.getInstance().startPrivateChat(mContext, currentUid, currentName);
                } else {
                    Intent intent = new Intent(CarMerchantDetailActivity.this, LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }
                break;
            case R.id.car_merchant_detail_phone:
                if (!TextUtils.isEmpty(uid)) {
                    contact();
                } else {
                    Intent intent = new Intent(CarMerchantDetailActivity.this, LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Forwards activity results to the share SDK so it can deliver its result callbacks for shares
     * started from this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a web-link share with a title, a description and a thumbnail made from gongSiPic,
     * then sends it to the given platform. Each callback shows its toast through runOnUiThread, so
     * the toast is shown on the main thread whichever thread invokes it.
     */
    public void shareWeb(final Activity activity, String url, String title, String description, SHARE_MEDIA platform) {
        UMImage thumb = new UMImage(activity, gongSiPic);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(thumb);  //缩略图
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    /**
                     * @param share_media
                     * 分享成功的回调
                     */
                    @Override
                    public void onResult(final SHARE_MEDIA share_media) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享成功 ", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    /**
                     * 分享失败的回调
                     */
                    @Override
                    public void onError(final SHARE_MEDIA share_media, Throwable throwable) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The failure toast starts with the platform's name, which comes
                                // from String.valueOf on the enum value.
                                Toast.makeText(activity, String.valueOf(share_media) + " 分享失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    /**
                     * 取消分享
                     */
                    @Override
                    public void onCancel(final SHARE_MEDIA share_media) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, " 分享取消 ", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                })
                .share();
    }

    /**
     * Opens the full car list screen, passing sidNew under the key "sid".
     */
    private void tiaoZhuan() {
        Intent intent = new Intent(CarMerchantDetailActivity.this, MerchantCarListActivity.class);
        intent.putExtra("sid", sidNew);
        startActivity(intent);
    }

    /**
     * Sends the cancel request. On status 0 it sets shouCang to 0, floats a text label over the
     * button and switches to the unselected icon.
     */
    private void sendCancleShouCangRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.carshop.example/system/");
        api.getDelShouCangMerchantData(uid, sidNew)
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
                            mGoodView = new GoodView(mContext);
                            // The floating label uses the given hex color and text size 12, and a
                            // new GoodView is created for each response.
                            mGoodView.setTextInfo("取消收藏", Color.parseColor("#FF7E70"), 12);
                            mGoodView.show(mCarMerchantDetailShoucang);
                            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shoucang_un_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCarMerchantDetailShoucang.setCompoundDrawables(null, drawable, null, null);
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
     * Mirror of the cancel request. On status 0 it sets shouCang to 1 and switches to the selected
     * icon.
     */
    private void sendShouCangRequest() {
        Api api = HttpManager.getInstence().getApiService("http://www.carshop.example/system/");
        api.getShouCangMerchantData(uid, sidNew)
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
                            mGoodView.show(mCarMerchantDetailShoucang);
                            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.shoucang_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mCarMerchantDetailShoucang.setCompoundDrawables(null, drawable, null, null);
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
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. An empty
     * or null phone shows a toast instead.
     */
    private void contact() {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showToast(mContext, "无法查询该商家联系方式");
        }
    }

    /**
     * Bottom sheet with WeChat, Moments and cancel buttons. It reads the outer activity's cached
     * fields when sharing.
     */
    class SharePopup extends BottomPopupView {

        public SharePopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getMaxHeight() {
            // Caps the sheet at 85% of the window height; for example, a 2000 px window gives at
            // most 1700 px.
            return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.85f);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.share_bottom_popup;
        }

        @Override
        protected void onDismiss() {

        }

        @Override
        protected void onShow() {
            super.onShow();

        }

        /**
         * Runs after the sheet's layout is inflated, so findViewById here finds the buttons in
         * share_bottom_popup.
         */
        @Override
        protected void initPopupContent() {
            super.initPopupContent();

            TextView shareWeixin = findViewById(R.id.dialog_share_weixin);
            shareWeixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for storage read permission before sharing. If it is granted, the link
                    // is shared to WEIXIN and the sheet is dismissed. If it is denied, this app's
                    // system settings page opens along with a toast, and the sheet stays open.
                    AndPermission
                            .with(mActivity)
                            .permission(Permission.READ_EXTERNAL_STORAGE)
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // The link is URL plus currentSid; the title is businessName,
                                    // and the description is the introduction behind a fixed
                                    // prefix.
                                    shareWeb(mActivity, URL + currentSid, businessName, "主营：" + gongSiContent, SHARE_MEDIA.WEIXIN);
                                    SharePopup.this.dismiss();
                                }
                            })
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    // Builds a "package:" URI for this app, so the settings screen
                                    // opens on its details page.
                                    Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    Toast.makeText(mContext, "您尚未开启权限", Toast.LENGTH_LONG).show();
                                }
                            }).start();
                }
            });

            TextView shareFriendCircle = findViewById(R.id.dialog_share_friend_circle);
            shareFriendCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same permission flow as the button above, but it shares to WEIXIN_CIRCLE.
                    AndPermission
                            .with(mActivity)
                            .permission(Permission.READ_EXTERNAL_STORAGE)
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    shareWeb(mActivity, URL + currentSid, businessName, "主营：" + gongSiContent, SHARE_MEDIA.WEIXIN_CIRCLE);
                                    SharePopup.this.dismiss();
                                }
                            })
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    Toast.makeText(mContext, "您尚未开启权限", Toast.LENGTH_LONG).show();
                                }
                            }).start();
                }
            });

            TextView shareCancel = findViewById(R.id.dialog_share_cancel);
            shareCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only dismisses the sheet; nothing is shared.
                    SharePopup.this.dismiss();
                }
            });
        }
    }

}

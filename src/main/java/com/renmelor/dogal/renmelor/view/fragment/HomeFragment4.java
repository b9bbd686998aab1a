/*
 * Profile screen fragment that loads the logged-in user's data and routes taps to other
 * activities. Each time it becomes visible or resumes, initData reads the stored uid and, if it is
 * non-empty, sendMeRequest fetches the profile on the io scheduler and handles the answer on the
 * main thread. A successful answer fills the name and head image, shows one of two button panels,
 * saves several values through SPUtil, and keeps some of them in fields. onClick later reads those
 * fields to pick a target or build extras, so a tap before the first answer sees null values. The
 * request handle lives in mMeDisposable: each new request replaces it, and onDestroy disposes it.
 */
package com.renmelor.dogal.renmelor.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseFragment;
import com.renmelor.dogal.renmelor.bean.fragment4.MeBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.utils.SetTopMargin;
import com.renmelor.dogal.renmelor.utils.StatusBarHeight;
import com.renmelor.dogal.renmelor.view.acitvity.SettingActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.BaoJiaActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.KeHuGuanLiActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.KuCunGuanLiActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.MeOrderActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.MeXunCheActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.MeXunPriceActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.MerchantRenZhengActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.MerchantRenZhengTwoActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.PersonActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.ShopGuanLiActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.ShouCangActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.YongHuXunJiaActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.ZuJiActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * The fragment is its own click listener, so one switch in onClick serves every view that initView
 * registers.
 */
public class HomeFragment4 extends BaseFragment implements View.OnClickListener {
    private ImageView mFragment4Set;
    private ImageView mFragment4Head;
    private TextView mFragment4Name;
    private LinearLayout mFragmentLl;
    private TextView mFragment4Shoucang;
    private TextView mFragment4Zuji;
    private ImageView mFragment4Renzheng;
    private TextView mFragment4Order;
    private ImageView mFragment4Iv;
    private TextView mFragment4Kucun;
    private TextView mFragment4Xunche;
    private TextView mFragment4Mendian;
    private TextView mFragment4KehuGuanli;
    private TextView mFragment4MeXunjia;
    private LinearLayout mFragment4Ll;
    private LinearLayout mFragment4Ll1;
    private TextView mFragment4Order2;
    private TextView mFragment4Zuji2;
    private TextView mFragment4Shoucang2;
    private TextView mFragment4Baojia;
    private TextView mFragment4MeXunche2;
    private LinearLayout mFragment4Ll2;
    /**
     * These strings hold values from the latest successful profile answer (uid comes from storage
     * instead); they stay null until one arrives and keep their old values when an answer lacks
     * them.
     */
    private String businessName;
    private String businessImg;
    private String uid;
    private String authentication;
    private String business_id;
    private String phone;
    private String nickName;
    private String userHead;
    private String userType;
    private String state1;
    /**
     * Handle of the profile request in flight; sendMeRequest swaps it and onDestroy disposes it.
     */
    private Disposable mMeDisposable;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_home4;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before any request can finish, because onNext writes straight into the
        // views it binds.
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        initView();
        return mRootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Together with onResume this can call initData twice in a row; onSubscribe then cancels
        // the first request, so only the second answer is applied.
        if (isVisible) {
            initData();
        }
    }

    protected void initData() {
        // The uid is read again on every call, so a login or logout done elsewhere takes effect
        // here. When it is empty, no request is sent and the screen keeps whatever it showed
        // before.
        uid = SPUtil.GetShareString(getContext(), "uid");
        if(!TextUtils.isEmpty(uid)){
            sendMeRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this reloads on every resume, coming back from any activity started in onClick
        // refreshes the profile.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A profile answer that comes after the fragment is gone must not reach it.
        if (mMeDisposable != null) {
            mMeDisposable.dispose();
        }
    }

    /**
     * 获取个人中心信息
     */
    private void sendMeRequest() {
        // The service is fetched on each call. Work runs on Schedulers.io() and callbacks on the
        // main thread, which is what lets onNext touch views directly.
        Api api = HttpManager.getInstence().getApiService("http://www.service.example/system/");
        api.getMeData(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MeBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Only the latest request is kept: an earlier one still running is cancelled.
                if (mMeDisposable != null) {
                    mMeDisposable.dispose();
                }
                mMeDisposable = disposable;
            }

            @Override
            public void onNext(MeBean dataBean) {
                // Only status 0 is treated as success; any other status is dropped with no change
                // to the views or fields.
                if(dataBean.getStatus()==0){
                    state1 = dataBean.getData().getState1();
                    userType = dataBean.getData().getType1();
                    // For type "1", fragment4_iv and the ll2 panel are shown while renzheng and
                    // ll1 are hidden. Any other non-empty type shows renzheng and ll1 and hides
                    // ll2, but leaves fragment4_iv as it was. An empty type changes no visibility.
                    if (!TextUtils.isEmpty(userType)) {
                        if (!TextUtils.isEmpty(userType) && userType.equals("1")) {
                            mFragment4Iv.setVisibility(View.VISIBLE);
                            mFragment4Renzheng.setVisibility(View.GONE);
                            mFragment4Ll1.setVisibility(View.GONE);
                            mFragment4Ll2.setVisibility(View.VISIBLE);
                        } else {
                            mFragment4Renzheng.setVisibility(View.VISIBLE);
                            mFragment4Ll1.setVisibility(View.VISIBLE);
                            mFragment4Ll2.setVisibility(View.GONE);
                        }
                    }
                    // The field is overwritten even with an empty value, which onClick then treats
                    // as no known state. Storage under "renZhengStatus" is only updated for a
                    // non-empty value, so the saved value can differ from the field.
                    authentication = dataBean.getData().getAuthentication();
                    if (!TextUtils.isEmpty(authentication)) {
                        SPUtil.SetShareString(getContext(), "renZhengStatus", authentication);
                    }
                    business_id = dataBean.getData().getBusiness_id();
                    // userType and sid are each saved only when non-empty, so an empty answer
                    // keeps the earlier stored value.
                    if (!TextUtils.isEmpty(userType)) {
                        SPUtil.SetShareString(getContext(), "userType", userType);
                    }
                    if (!TextUtils.isEmpty(business_id)) {
                        SPUtil.SetShareString(getContext(), "sid", business_id);
                    }
                    nickName = dataBean.getData().getUsername();

                    // Set without a check, so a missing username clears the name shown.
                    mFragment4Name.setText(nickName);
                    userHead = dataBean.getData().getPic_portrait();
                    businessName = dataBean.getData().getBusiness_name();
                    businessImg = dataBean.getData().getBusiness_pic_head();

                    // Name and image are saved only as a pair; if either is empty, neither key is
                    // written.
                    if (!TextUtils.isEmpty(businessName) && !TextUtils.isEmpty(businessImg)) {
                        SPUtil.SetShareString(getContext(), "businessName", businessName);
                        SPUtil.SetShareString(getContext(), "businessImg", businessImg);
                    }
                    // The chat user cache is refreshed only when both name and portrait are
                    // present, keyed by the id from the same answer.
                    if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(userHead)) {

                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(dataBean.getData().getId(), nickName, Uri.parse(userHead)));
                    }

                    // The portrait is loaded into the head view as a circle crop, even when
                    // userHead is empty.
                    RequestOptions options = new RequestOptions()
                            .circleCrop();
                    Glide.with(getContext())
                            .load(userHead)
                            .apply(options)
                            .into(mFragment4Head);
                }
            }

            // A failed request changes nothing: views and fields keep their previous values.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Binds the views and registers this fragment as listener. fragment4_head, fragment4_name,
     * fragment4_iv, ll1 and ll2 get no listener, so taps on them reach no case in onClick.
     */
    protected void initView() {
        mFragment4Set = mRootView.findViewById(R.id.fragment4_set);
        mFragment4Set.setOnClickListener(this);
        mFragment4Head = mRootView.findViewById(R.id.fragment4_head);
        mFragment4Name = mRootView.findViewById(R.id.fragment4_name);
        // mFragmentLl and mFragment4Ll below are looked up from the same fragment4_ll id; only
        // mFragment4Ll gets a listener.
        mFragmentLl = mRootView.findViewById(R.id.fragment4_ll);
        mFragment4Shoucang = mRootView.findViewById(R.id.fragment4_shoucang);
        mFragment4Shoucang.setOnClickListener(this);
        mFragment4Zuji = mRootView.findViewById(R.id.fragment4_zuji);
        mFragment4Zuji.setOnClickListener(this);
        mFragment4Renzheng = mRootView.findViewById(R.id.fragment4_renzheng);
        mFragment4Renzheng.setOnClickListener(this);
        mFragment4Order = mRootView.findViewById(R.id.fragment4_order);
        mFragment4Order.setOnClickListener(this);
        mFragment4Iv = mRootView.findViewById(R.id.fragment4_iv);
        mFragment4Kucun = mRootView.findViewById(R.id.fragment4_kucun);
        mFragment4Kucun.setOnClickListener(this);
        //给statusbar设置margin上间距
        SetTopMargin.setTopMargin(mFragment4Set, StatusBarHeight.getStatusBarHeight(getContext()));
        mFragment4Xunche = mRootView.findViewById(R.id.fragment4_xunche);
        mFragment4Xunche.setOnClickListener(this);
        mFragment4Mendian = mRootView.findViewById(R.id.fragment4_mendian);
        mFragment4Mendian.setOnClickListener(this);
        mFragment4KehuGuanli = mRootView.findViewById(R.id.fragment4_kehu_guanli);
        mFragment4KehuGuanli.setOnClickListener(this);
        mFragment4MeXunjia = mRootView.findViewById(R.id.fragment4_me_xunjia);
        mFragment4MeXunjia.setOnClickListener(this);
        mFragment4Ll = mRootView.findViewById(R.id.fragment4_ll);
        mFragment4Ll.setOnClickListener(this);

        mFragment4Ll1 = mRootView.findViewById(R.id.fragment4_ll1);
        mFragment4Order2 = mRootView.findViewById(R.id.fragment4_order2);
        mFragment4Order2.setOnClickListener(this);
        mFragment4Zuji2 = mRootView.findViewById(R.id.fragment4_zuji2);
        mFragment4Zuji2.setOnClickListener(this);
        mFragment4Shoucang2 = mRootView.findViewById(R.id.fragment4_shoucang2);
        mFragment4Shoucang2.setOnClickListener(this);
        mFragment4Baojia = mRootView.findViewById(R.id.fragment4_baojia);
        mFragment4Baojia.setOnClickListener(this);
        mFragment4MeXunche2 = mRootView.findViewById(R.id.fragment4_me_xunche2);
        mFragment4MeXunche2.setOnClickListener(this);
        mFragment4Ll2 = mRootView.findViewById(R.id.fragment4_ll2);

    }

    @Override
    public void onClick(View v) {
        // Cases fragment4_ll, order, zuji, shoucang, me_xunjia and renzheng first check uid and
        // open LoginActivity when it is empty. The other cases start their activity without that
        // check.
        switch (v.getId()) {
            case R.id.fragment4_ll://点击顶部个人中心
                if (!TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(getContext(), PersonActivity.class);
                    // Head and nickName come from the last successful answer, so they are null if
                    // the profile has not loaded yet.
                    intent.putExtra("head", userHead);
                    intent.putExtra("nickName", nickName);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }
                break;
            case R.id.fragment4_order:
                if (!TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(getContext(), MeOrderActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }

                break;
            case R.id.fragment4_zuji:
                if (!TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(getContext(), ZuJiActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }

                break;
            case R.id.fragment4_shoucang:
                if (!TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(getContext(), ShouCangActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }

                break;
            case R.id.fragment4_me_xunjia:
                if (!TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(getContext(), MeXunPriceActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }

                break;
            // The order2, zuji2, shoucang2, baojia and me_xunche2 entries belong to the ll2 panel
            // shown for type "1", and open their pages without a uid check.
            case R.id.fragment4_order2:
                Intent orderIntent = new Intent(getContext(), MeOrderActivity.class);
                orderIntent.putExtra("", "");
                startActivity(orderIntent);
                break;
            case R.id.fragment4_zuji2:
                Intent zuJiIntent = new Intent(getContext(), ZuJiActivity.class);
                zuJiIntent.putExtra("", "");
                startActivity(zuJiIntent);
                break;
            case R.id.fragment4_shoucang2:
                Intent shouCangIntent = new Intent(getContext(), ShouCangActivity.class);
                shouCangIntent.putExtra("", "");
                startActivity(shouCangIntent);
                break;
            case R.id.fragment4_baojia:
                Intent baoJiaIntent = new Intent(getContext(), BaoJiaActivity.class);
                baoJiaIntent.putExtra("", "");
                startActivity(baoJiaIntent);
                break;
            case R.id.fragment4_me_xunche2:
                Intent meXunCheIntent = new Intent(getContext(), MeXunCheActivity.class);
                meXunCheIntent.putExtra("", "");
                startActivity(meXunCheIntent);
                break;
            // authentication picks the step. "0" opens MerchantRenZhengActivity, "1" only shows a
            // toast, and "2" opens MerchantRenZhengTwoActivity with a biaoTi title. Any other
            // value, including null before the first answer, does nothing; the returns act the
            // same as the final break.
            case R.id.fragment4_renzheng://商家认证
                if (!TextUtils.isEmpty(uid)) {
                    if ("0".equals(authentication)) {
                        Intent intent = new Intent(getContext(), MerchantRenZhengActivity.class);
                        startActivity(intent);
                        return;
                    }
                    if ("1".equals(authentication)) {
                        Toast.makeText(getContext(), "认证审核中，我们会在24小时内通知您审核结果", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("2".equals(authentication)) {
                        Intent intent = new Intent(getContext(), MerchantRenZhengTwoActivity.class);
                        intent.putExtra("biaoTi", "车商认证");
                        startActivity(intent);
                        return;
                    }
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }
                break;
            case R.id.fragment4_xunche:
                Intent yongHuXunJiaIntent = new Intent(getContext(), YongHuXunJiaActivity.class);
                yongHuXunJiaIntent.putExtra("", "");
                startActivity(yongHuXunJiaIntent);
                break;
            // Passes the business name and image from the latest answer; both extras are null if
            // the profile has not loaded.
            case R.id.fragment4_kucun:
                Intent kuCunIntent = new Intent(getContext(), KuCunGuanLiActivity.class);
                kuCunIntent.putExtra("businessImg", businessImg);
                kuCunIntent.putExtra("businessName", businessName);
                startActivity(kuCunIntent);
                break;
            case R.id.fragment4_mendian:
                Intent shopIntent = new Intent(getContext(), ShopGuanLiActivity.class);
                shopIntent.putExtra("", "");
                startActivity(shopIntent);
                break;
            case R.id.fragment4_kehu_guanli:
                Intent keHuIntent = new Intent(getContext(), KeHuGuanLiActivity.class);
                keHuIntent.putExtra("", "");
                startActivity(keHuIntent);
                break;
            // Settings opens with no login check, whether or not a uid is stored.
            case R.id.fragment4_set:
                Intent settingIntent = new Intent(getContext(), SettingActivity.class);
                settingIntent.putExtra("", "");
                startActivity(settingIntent);
                break;
            default:
                break;
        }
    }


}

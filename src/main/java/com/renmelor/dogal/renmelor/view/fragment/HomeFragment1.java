/*
 * Shows the home screen: a banner, a grid of hot car models, five brand shortcuts, merchant lists
 * and a find-car list, all filled from one home-data request. onCreateView binds the views, sets
 * up the location client and the lists, then asks for location permission. A one-shot location
 * fix, or a fixed fallback region when the user declines, is saved to shared preferences and to
 * the province, city and county fields. sendHomeRequest then fetches the data and hands each part
 * to its adapter or view. The "userType" preference picks which merchant list and entry image are
 * shown and which finance detail screen a tap opens. Pull-to-refresh and a set "loginType" flag
 * run the request again.
 */
package com.renmelor.dogal.renmelor.view.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseFragment;
import com.renmelor.dogal.renmelor.bean.fragment1.MainBean;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.GlideImageLoader;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.utils.SetTopMargin;
import com.renmelor.dogal.renmelor.utils.StatusBarHeight;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;
import com.renmelor.dogal.renmelor.view.acitvity.SearchCarActivity;
import com.renmelor.dogal.renmelor.view.acitvity.SearchListActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.AllMerchantActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.HotCarModelActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.JinRongBDetailActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.JinRongCDetailActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.SelCar2Activity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.SelCarActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.XunCheActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.HotCarModelAdapter;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.MainMerchantBAdapter;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.MainMerchantCAdapter;
import com.renmelor.dogal.renmelor.view.adapter.fragment1.MainXunCheAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the views registered in initView, the listener for results from
 * mlocationClient, and the tap listener for the banner set up in bannerData.
 */
public class HomeFragment1 extends BaseFragment implements View.OnClickListener, AMapLocationListener, OnBannerListener {
    private LinearLayout mHomeSearchLl;
    private TextView mHomeStv1;
    private TextView mHomeStv2;
    private TextView mHomeStv3;
    private TextView mHomeStv4;
    private RecyclerView mHomeRv;
    private ImageView mHomeFujinCar;
    private ImageView mHomeYikouPrice;
    private View mFragment1View;
    private NestedScrollView mHomeScrollview;
    private LinearLayout mFragment1MoreBrand;
    private HotCarModelAdapter mAdapter;
    private TextView mHomeAddress;
    private SmartRefreshLayout mHomeRefreshlayout;
    private RecyclerView mHomeMerchantRvB;
    private MainMerchantBAdapter mAdapterB;
    private RecyclerView mHomeMerchantRvC;
    private MainMerchantCAdapter mAdapterC;
    /**
     * Created and configured in initData, so quanXian and initLocation can only run after
     * initData.
     */
    public AMapLocationClientOption mLocationOption = null;   //声明AMapLocationClientOption对象
    /**
     * Created in initData, started by initLocation and destroyed in onDestroy; its results arrive
     * in onLocationChanged.
     */
    public AMapLocationClient mlocationClient; // 声明AMapLocationClient类对象
    private TextView mFragment1HotCarMore;
    private TextView mFragment1HotCarMerchantMore;
    private TextView mFragment1XuncheMore;
    private RecyclerView mHomeXuncheRv;
    private MainXunCheAdapter mAdapterXunChe;
    private ImageView mLayoutCarBrandImg1;
    private TextView mLayoutCarBrandName1;
    private LinearLayout mLayoutCarBrandLl1;
    private ImageView mLayoutCarBrandImg2;
    private TextView mLayoutCarBrandName2;
    private LinearLayout mLayoutCarBrandLl2;
    private ImageView mLayoutCarBrandImg3;
    private TextView mLayoutCarBrandName3;
    private LinearLayout mLayoutCarBrandLl3;
    private ImageView mLayoutCarBrandImg4;
    private TextView mLayoutCarBrandName4;
    private LinearLayout mLayoutCarBrandLl4;
    private ImageView mLayoutCarBrandImg5;
    private TextView mLayoutCarBrandName5;
    private LinearLayout mLayoutCarBrandLl5;
    /**
     * The five data lists start empty in initData and are replaced by the server's lists in
     * onNext, so they hold whatever the latest successful response returned.
     */
    private List<MainBean.DataBean.HotSeriesBean> dataBeansHotCar;
    /**
     * Read by inteTiaoZhuan to map a tapped brand slot to a brand; its size is the bound for those
     * taps.
     */
    private List<MainBean.DataBean.IndexBrandBean> dataBeansH;
    private List<MainBean.DataBean.HotBusinessBean> dataBeansMerchantBC;
    /**
     * Indexed by OnBannerClick with the banner position, so it must be the same list whose
     * pictures bannerData loaded.
     */
    private List<MainBean.DataBean.AdvertPicBean> mBannerDatas;
    private List<MainBean.DataBean.FindCarsBean> dataBeansXunChe;
    private RelativeLayout mFragment1Ll;
    private ImageView mHomeMoreCarImg;
    private LinearLayout mFragment1XuncheLl;
    private Banner mFragment1Banner;
    /**
     * Screen height in pixels, read once in initData; the banner's height is a quarter of it.
     */
    private int high;
    /**
     * The value "1" selects the B merchant list and the B finance screen; any other value, or an
     * empty one, selects the C variants.
     */
    private String user_type;
    private List<String> bannerList;
    private String bankingID;
    private ImageView mHomeMeirongBaoyangImg;
    /**
     * A non-empty uid is treated as logged in by onClick and OnBannerClick; an empty one sends the
     * user to the login screen instead.
     */
    private String uid;
    private ImageView mHomeTejiaImg;
    /**
     * province, city and county are sent with the home request and are set by a successful fix,
     * the declined-permission fallback, or the stored values after a failed fix.
     */
    private String province;
    private String city;
    private String county;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_home1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initView must bind the views before initData shows, hides and attaches
        // adapters to them, and quanXian must come last because initLocation starts the client
        // that initData creates.
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        initView();
        initData();
        quanXian();
        return mRootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    /**
     * Reloads when the fragment becomes visible and the "loginType" preference is true; the flag
     * is cleared afterwards, so each time it is set causes a single reload.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            boolean loginType = SPUtil.GetShareBoolean(getContext(), "loginType");
            if (loginType) {
                // The user type is read again before the request, so the request sends the current
                // type and the B/C lists switch to match it.
                initUserType();
                sendHomeRequest();
                SPUtil.SetShareBoolean(getContext(), "loginType", false);
            }
        }
    }

    /**
     * On API 23 and above the location permission is checked at runtime. If it is missing, it is
     * requested with code 1, the code onRequestPermissionsResult looks for. If it is granted,
     * location starts at once.
     */
    private void quanXian() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //校验是否已具有定位权限
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                initLocation();
            }
        } else {
            //低版本安装时已授予权限
            initLocation();
        }
    }

    /**
     * Reads uid and userType from preferences and sets visibility from the type. For example, "1"
     * shows merchant list B and the meirong image, while "2" or an empty value shows list C and
     * hides the image.
     */
    protected void initUserType() {
        //获取用户类型
        uid = SPUtil.GetShareString(getContext(), "uid");
        user_type = SPUtil.GetShareString(getContext(), "userType");
        if (!TextUtils.isEmpty(user_type)) {
            if (user_type.equals("1")) {
                mHomeMerchantRvB.setVisibility(View.VISIBLE);
                mHomeMerchantRvC.setVisibility(View.GONE);
                mHomeMeirongBaoyangImg.setVisibility(View.VISIBLE);
            } else {
                mHomeMerchantRvB.setVisibility(View.GONE);
                mHomeMerchantRvC.setVisibility(View.VISIBLE);
                mHomeMeirongBaoyangImg.setVisibility(View.GONE);
            }
        } else {
            mHomeMerchantRvB.setVisibility(View.GONE);
            mHomeMerchantRvC.setVisibility(View.VISIBLE);
            mHomeMeirongBaoyangImg.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up location in one-shot, high-accuracy mode, so each startLocation call yields a single
     * onLocationChanged callback; it then prepares empty lists and empty adapters that onNext
     * fills later.
     */
    protected void initData() {
        initUserType();
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        // The screen height is read here because bannerData needs it each time the banner is
        // rebuilt.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        high = dm.heightPixels;
        dataBeansHotCar = new ArrayList<>();
        dataBeansH = new ArrayList<>();
        dataBeansMerchantBC = new ArrayList<>();
        mBannerDatas = new ArrayList<>();
        dataBeansXunChe = new ArrayList<>();
        bannerList = new ArrayList<>();
        // The adapters are attached empty, so the lists show nothing until the first successful
        // response calls setmList.
        recyclerView();
        recyclerViewH();
        recyclerViewB();
        recyclerViewC();
        recyclerViewXunChe();
        // Pushes the top bar down by the status bar height so it sits below the status bar.
        SetTopMargin.setTopMargin(mFragment1Ll, StatusBarHeight.getStatusBarHeight(getContext()));
    }

    /**
     * Acts only on request code 1 with at least one result: a grant starts location, and a denial
     * opens a dialog that cannot be cancelled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length > 0 && requestCode == 1) {
            //获得运行时权限，执行相关操作
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("提示");
                builder.setMessage("为您提供精准的周边汽车报价信息，是否允许定位？");
                builder.setCancelable(false);
                builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Agreeing runs the permission check again, which can ask the user for the
                        // permission once more.
                        HomeFragment1.this.quanXian();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining stores a fixed fallback position and region in both
                        // preferences and the fields, so the home request still has a location to
                        // send.
                        double longitude = 116.404269;
                        double latitude = 39.913828;
                        // locationXY is longitude, a comma, then latitude; here it becomes
                        // "116.404269,39.913828", and sendHomeRequest sends it as is.
                        SPUtil.SetShareString(getContext(), "locationXY", String.valueOf(longitude) + "," + String.valueOf(latitude));
                        SPUtil.SetShareString(getContext(), "province", "北京市");
                        SPUtil.SetShareString(getContext(), "city", "北京市");
                        SPUtil.SetShareString(getContext(), "county", "朝阳区");
                        province = "北京市";
                        city = "北京市";
                        county = "朝阳区";
                        sendHomeRequest();
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    private void initLocation() {
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * A null result is ignored. An error code of 0 means success. Any other code falls back to the
     * values stored by an earlier run.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                //定位信息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLongitude();//获取经度
                amapLocation.getLatitude();//获取纬度
                amapLocation.getAccuracy();//获取精度信息

                // The coordinates are stored in the same "longitude,latitude" form the fallback
                // uses, and the region is kept in preferences for later failed fixes.
                double longitude = amapLocation.getLongitude();
                double latitude = amapLocation.getLatitude();

                SPUtil.SetShareString(getContext(), "locationXY", String.valueOf(longitude) + "," + String.valueOf(latitude));
                SPUtil.SetShareString(getContext(), "province", amapLocation.getProvince());
                SPUtil.SetShareString(getContext(), "city", amapLocation.getCity());
                SPUtil.SetShareString(getContext(), "county", amapLocation.getDistrict());
                province = amapLocation.getProvince();
                city = amapLocation.getCity();
                county = amapLocation.getDistrict();
                sendHomeRequest();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // After a failed fix, the request is sent only if an earlier run stored a
                // position. Otherwise nothing loads until a refresh or another location result.
                String locationXY = SPUtil.GetShareString(getContext(), "locationXY");
                //获取省市区
                province = SPUtil.GetShareString(getContext(), "province");
                city = SPUtil.GetShareString(getContext(), "city");
                county = SPUtil.GetShareString(getContext(), "county");
                if (!TextUtils.isEmpty(locationXY)) {
                    sendHomeRequest();
                }
            }
        }
    }

    /**
     * Rebuilds the list of picture URLs and restarts the banner. The list is cleared first so a
     * refresh does not append to the old pictures. The height is high / 4, so a 1920-pixel screen
     * gives a 480-pixel banner.
     */
    private void bannerData(List<MainBean.DataBean.AdvertPicBean> mBannerList) {
        bannerList.clear();
        for (int i = 0; i < mBannerList.size(); i++) {
            bannerList.add(mBannerList.get(i).getPic());
        }
        mFragment1Banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, high / 4));
        //设置图片加载器
        mFragment1Banner.setImages(bannerList)
                .setImageLoader(new GlideImageLoader(getContext()))
                .setOnBannerListener(this)
                .start();
    }

    private void recyclerViewH() {

    }

    /**
     * A two-column grid of hot models. Nested scrolling is turned off so the grid scrolls with the
     * outer NestedScrollView and not by itself.
     */
    private void recyclerView() {
        mHomeRv.setHasFixedSize(true);
        mHomeRv.setNestedScrollingEnabled(false);
        mHomeRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new HotCarModelAdapter(getActivity());
        mHomeRv.setAdapter(mAdapter);
    }

    /**
     * A vertical list for find-car entries; its section is hidden in onNext when the server
     * returns none.
     */
    private void recyclerViewXunChe() {
        mHomeXuncheRv.setHasFixedSize(true);
        mHomeXuncheRv.setNestedScrollingEnabled(false);
        mHomeXuncheRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapterXunChe = new MainXunCheAdapter(getContext());
        mHomeXuncheRv.setAdapter(mAdapterXunChe);
    }

    /**
     * Merchant list C is shown to users whose type is not "1"; it gets the same hot-business data
     * as list B.
     */
    private void recyclerViewC() {
        mHomeMerchantRvC.setHasFixedSize(true);
        mHomeMerchantRvC.setNestedScrollingEnabled(false);
        mHomeMerchantRvC.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapterC = new MainMerchantCAdapter(getContext());
        mHomeMerchantRvC.setAdapter(mAdapterC);
    }

    /**
     * Merchant list B is shown only when the user type is "1"; initUserType switches between B and
     * C.
     */
    private void recyclerViewB() {
        mHomeMerchantRvB.setHasFixedSize(true);
        mHomeMerchantRvB.setNestedScrollingEnabled(false);
        mHomeMerchantRvB.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapterB = new MainMerchantBAdapter(getContext());
        mHomeMerchantRvB.setAdapter(mAdapterB);
    }

    /**
     * Called by location results, the declined-permission dialog, pull-to-refresh and the
     * login-flag reload. The position comes from preferences and the region from the fields. The
     * work runs on an IO thread and the results are handled on the main thread.
     */
    private void sendHomeRequest() {
        String locationXY = SPUtil.GetShareString(getContext(), "locationXY");
        //retrofit请求
        Api api = HttpManager.getInstence().getApiService("http://www.api-host.example/system/");
        api.getMainData(province, city, county, user_type, locationXY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MainBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MainBean dataBean) {
                        // Only status 0 updates the screen; any other status leaves every section
                        // as it was, and onComplete still ends the refresh.
                        if (dataBean.getStatus() == 0) {
                            //是否展示金融
                            if (dataBean.getData().getShow_jinrong() == 0) {
                                mHomeYikouPrice.setVisibility(View.GONE);
                                mHomeTejiaImg.setVisibility(View.VISIBLE);
                            } else {
                                mHomeYikouPrice.setVisibility(View.VISIBLE);
                                mHomeTejiaImg.setVisibility(View.GONE);
                            }
                            // mBannerDatas is replaced before the banner is rebuilt so that banner
                            // taps index the new data.
                            mBannerDatas = dataBean.getData().getAdvert_pic();
                            bannerData(mBannerDatas);
                            dataBeansHotCar = dataBean.getData().getHot_series();
                            mAdapter.setmList(dataBeansHotCar);
                            mAdapter.notifyDataSetChanged();
                            // dataBeansH is updated together with the brand slots so that taps in
                            // inteTiaoZhuan match the names shown.
                            dataBeansH = dataBean.getData().getIndex_brand();
                            pinPaiSel(dataBean);
                            // Both merchant adapters get the same list; only the one initUserType
                            // made visible is seen.
                            dataBeansMerchantBC = dataBean.getData().getHot_business();
                            mAdapterB.setmList(dataBeansMerchantBC);
                            mAdapterB.notifyDataSetChanged();
                            mAdapterC.setmList(dataBeansMerchantBC);
                            mAdapterC.notifyDataSetChanged();
                            dataBeansXunChe = dataBean.getData().getFind_cars();
                            mAdapterXunChe.setmList(dataBeansXunChe);
                            mAdapterXunChe.notifyDataSetChanged();
                            // Hides the whole find-car section for a null or empty list and shows
                            // it otherwise.
                            if (dataBeansXunChe == null || dataBeansXunChe.size() == 0) {
                                mFragment1XuncheLl.setVisibility(View.GONE);
                            } else {
                                mFragment1XuncheLl.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // The refresh indicator is finished on both error and completion so a
                    // pull-to-refresh never stays spinning.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        mHomeRefreshlayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        mHomeRefreshlayout.finishRefresh();
                    }
                });
    }

    /**
     * Fills the five fixed brand slots from the first five index brands; with seven brands, brands
     * 0 to 4 are shown and the rest are ignored.
     */
    private void pinPaiSel(MainBean dataBean) {
        //展示首页前五个品牌
        if (dataBean.getData().getIndex_brand().size() < 5) {
            return;
        }
        // Each slot gets its logo through Glide with all variants disk-cached, and its name from
        // the same list entry.
        Glide.with(getContext())
                .load(dataBean.getData().getIndex_brand().get(0).getP_pinpai_logo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mLayoutCarBrandImg1);
        mLayoutCarBrandName1.setText(dataBean.getData().getIndex_brand().get(0).getP_pinpai());
        Glide.with(getContext())
                .load(dataBean.getData().getIndex_brand().get(1).getP_pinpai_logo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mLayoutCarBrandImg2);
        mLayoutCarBrandName2.setText(dataBean.getData().getIndex_brand().get(1).getP_pinpai());
        Glide.with(getContext())
                .load(dataBean.getData().getIndex_brand().get(2).getP_pinpai_logo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mLayoutCarBrandImg3);
        mLayoutCarBrandName3.setText(dataBean.getData().getIndex_brand().get(2).getP_pinpai());
        Glide.with(getContext())
                .load(dataBean.getData().getIndex_brand().get(3).getP_pinpai_logo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mLayoutCarBrandImg4);
        mLayoutCarBrandName4.setText(dataBean.getData().getIndex_brand().get(3).getP_pinpai());
        Glide.with(getContext())
                .load(dataBean.getData().getIndex_brand().get(4).getP_pinpai_logo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mLayoutCarBrandImg5);
        mLayoutCarBrandName5.setText(dataBean.getData().getIndex_brand().get(4).getP_pinpai());
    }

    /**
     * Cancels pending version-checker tasks and releases the location client. The null check
     * covers a fragment destroyed before initData created the client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AllenVersionChecker.getInstance().cancelAllMission();
        if (mlocationClient != null) {
            //销毁定位客户端
            mlocationClient.onDestroy();
        }
    }

    /**
     * Dispatches on the id of each view registered in initView; ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment1_ll:
                Intent intent = new Intent(getContext(), SearchListActivity.class);
                intent.putExtra("", "");
                startActivity(intent);
                break;
            case R.id.home_more_car_ll:
                Intent selCarIntent = new Intent(getContext(), SelCarActivity.class);
                selCarIntent.putExtra("", "");
                startActivity(selCarIntent);
                break;
            case R.id.home_stv1:
                // The price shortcuts send their ranges as strings: stv1 sends 0 to 5, stv2 5 to
                // 10, stv3 10 to 20 and stv4 20 to 50.
                inteTiaoZhuanPrice("0", "5");
                break;
            case R.id.home_stv2:
                inteTiaoZhuanPrice("5", "10");
                break;
            case R.id.home_stv3:
                inteTiaoZhuanPrice("10", "20");
                break;
            case R.id.home_stv4:
                inteTiaoZhuanPrice("20", "50");
                break;
            case R.id.home_fujin_car_img:
                // This cast requires the host activity to be MainActivity, or it throws. The
                // callback switches MainActivity's ViewPager to page 1, and forSkip is called
                // after registering it.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.setFragment2Fragment(new MainActivity.Fragment2Fragment() {
                    @Override
                    public void gotoFragment(ViewPager vp) {
                        vp.setCurrentItem(1);
                    }
                }, 1);
                mainActivity.forSkip();
                break;
            case R.id.home_tejia_img:
                // The tejia image opens the same car search with the wider range 0 to 100.
                inteTiaoZhuanPrice("0", "100");
                break;
            case R.id.home_yikou_price_img:
                // The finance entry needs a logged-in user; with an empty uid the login screen
                // opens instead.
                if (!TextUtils.isEmpty(uid)) {
                    tiaoZhuanJinRong();
                } else {
                    Intent loginIntent = new Intent(getContext(), LoginActivity.class);
                    loginIntent.putExtra("", "");
                    startActivity(loginIntent);
                }
                break;
            case R.id.home_meirong_baoyang_img:
                Intent xunCheIntent = new Intent(getContext(), XunCheActivity.class);
                xunCheIntent.putExtra("", "");
                startActivity(xunCheIntent);
                break;
            case R.id.fragment1_hot_car_more:
                Intent hotCarIntent = new Intent(getContext(), HotCarModelActivity.class);
                hotCarIntent.putExtra("", "");
                startActivity(hotCarIntent);
                break;
            case R.id.fragment1_hot_car_merchant_more:
                Intent merchantIntent = new Intent(getContext(), AllMerchantActivity.class);
                merchantIntent.putExtra("", "");
                startActivity(merchantIntent);
                break;
            case R.id.fragment1_xunche_more:
                Intent xunCheMoreIntent = new Intent(getContext(), XunCheActivity.class);
                xunCheMoreIntent.putExtra("", "");
                startActivity(xunCheMoreIntent);
                break;
            case R.id.layout_car_brand_ll1:
                // Brand slots 1 to 5 map to list indexes 0 to 4, matching the order pinPaiSel
                // fills them.
                inteTiaoZhuan(0);
                break;
            case R.id.layout_car_brand_ll2:
                inteTiaoZhuan(1);
                break;
            case R.id.layout_car_brand_ll3:
                inteTiaoZhuan(2);
                break;
            case R.id.layout_car_brand_ll4:
                inteTiaoZhuan(3);
                break;
            case R.id.layout_car_brand_ll5:
                inteTiaoZhuan(4);
                break;
        }
    }

    /**
     * Picks the B finance detail screen for user type "1" and the C screen otherwise, always with
     * bankingID "1".
     */
    private void tiaoZhuanJinRong() {
        if (!TextUtils.isEmpty(user_type)) {
            if (user_type.equals("1")) {
                Intent intent = new Intent(getContext(), JinRongBDetailActivity.class);
                intent.putExtra("bankingID", "1");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), JinRongCDetailActivity.class);
                intent.putExtra("bankingID", "1");
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getContext(), JinRongCDetailActivity.class);
            intent.putExtra("bankingID", "1");
            startActivity(intent);
        }
    }

    /**
     * Opens the car search with lower and upper price bounds passed as strings under price_d and
     * price_u.
     */
    private void inteTiaoZhuanPrice(String down, String up) {
        Intent intent = new Intent(getContext(), SearchCarActivity.class);
        intent.putExtra("price_d", down);
        intent.putExtra("price_u", up);
        startActivity(intent);
    }

    /**
     * Indexes at or past the end of dataBeansH are ignored, so taps before the first response,
     * when the list is empty, do nothing. The brand id is sent as a string together with the brand
     * name.
     */
    private void inteTiaoZhuan(int i) {
        if (i >= dataBeansH.size()) {
            return;
        }
        Intent intent = new Intent(getContext(), SelCar2Activity.class);
        intent.putExtra("carID", String.valueOf(dataBeansH.get(i).getP_pinpai_id()));
        intent.putExtra("carName", dataBeansH.get(i).getP_pinpai());
        startActivity(intent);
    }

    /**
     * Binds every view from mRootView and registers this fragment as the click listener. It must
     * run before any method that touches these fields.
     */
    private void initView() {
        // Writes fixed values under the keys locationX and locationY; these keys are separate from
        // locationXY, which the home request reads.
        SPUtil.SetShareString(getContext(), "locationX", "116.403731");
        SPUtil.SetShareString(getContext(), "locationY", "39.915374");
        mHomeSearchLl = mRootView.findViewById(R.id.home_search_ll);
        mHomeSearchLl.setOnClickListener(this);
        mHomeStv1 = mRootView.findViewById(R.id.home_stv1);
        mHomeStv1.setOnClickListener(this);
        mHomeStv2 = mRootView.findViewById(R.id.home_stv2);
        mHomeStv2.setOnClickListener(this);
        mHomeStv3 = mRootView.findViewById(R.id.home_stv3);
        mHomeStv3.setOnClickListener(this);
        mHomeStv4 = mRootView.findViewById(R.id.home_stv4);
        mHomeStv4.setOnClickListener(this);
        mHomeRv = mRootView.findViewById(R.id.home_rv);
        mHomeFujinCar = mRootView.findViewById(R.id.home_fujin_car_img);
        mHomeFujinCar.setOnClickListener(this);
        mHomeYikouPrice = mRootView.findViewById(R.id.home_yikou_price_img);
        mHomeYikouPrice.setOnClickListener(this);
        mFragment1Banner = mRootView.findViewById(R.id.fragment1_banner);
        mFragment1Ll = mRootView.findViewById(R.id.fragment1_ll);
        mFragment1Ll.setOnClickListener(this);
        mFragment1View = mRootView.findViewById(R.id.fragment1_view);
        // The header overlay starts fully transparent and fades in as the page scrolls.
        mFragment1View.setAlpha(0);
        mHomeScrollview = mRootView.findViewById(R.id.home_scrollview);
        // The scroll listener exists only on API 23 and above. Alpha is scrollY / 1000, so a
        // scroll of 450 gives 0.45, and past 450 pixels the address text switches to text_color_0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mHomeScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //阿尔法
                    float alpha = (float) (1.0 * (scrollY) / 1000.0f);
                    if (scrollY > 450) {
                        mHomeAddress.setTextColor(getResources().getColor(R.color.text_color_0));
                    } else {
                        mHomeAddress.setTextColor(getResources().getColor(R.color.text_color_f));
                    }
                    mFragment1View.setAlpha(alpha);
                }
            });
        }
        //品牌对应车型
        mFragment1MoreBrand = mRootView.findViewById(R.id.home_more_car_ll);
        mFragment1MoreBrand.setOnClickListener(this);
        //定位地址
        mHomeAddress = mRootView.findViewById(R.id.home_address);
        mHomeAddress.setOnClickListener(this);
        mHomeRefreshlayout = mRootView.findViewById(R.id.home_refreshlayout);
        //下拉刷新
        mHomeRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                sendHomeRequest();
            }
        });
        //经销商
        mHomeMerchantRvB = mRootView.findViewById(R.id.home_merchant_rv_b);
        mHomeMerchantRvC = mRootView.findViewById(R.id.home_merchant_rv_c);
        mFragment1HotCarMore = mRootView.findViewById(R.id.fragment1_hot_car_more);
        mFragment1HotCarMore.setOnClickListener(this);
        mFragment1HotCarMerchantMore = mRootView.findViewById(R.id.fragment1_hot_car_merchant_more);
        mFragment1HotCarMerchantMore.setOnClickListener(this);
        mFragment1XuncheMore = mRootView.findViewById(R.id.fragment1_xunche_more);
        mFragment1XuncheMore.setOnClickListener(this);
        mHomeXuncheRv = mRootView.findViewById(R.id.home_xunche_rv);
        mLayoutCarBrandImg1 = mRootView.findViewById(R.id.layout_car_brand_img1);
        mLayoutCarBrandName1 = mRootView.findViewById(R.id.layout_car_brand_name1);
        mLayoutCarBrandLl1 = mRootView.findViewById(R.id.layout_car_brand_ll1);
        mLayoutCarBrandLl1.setOnClickListener(this);
        mLayoutCarBrandImg2 = mRootView.findViewById(R.id.layout_car_brand_img2);
        mLayoutCarBrandName2 = mRootView.findViewById(R.id.layout_car_brand_name2);
        mLayoutCarBrandLl2 = mRootView.findViewById(R.id.layout_car_brand_ll2);
        mLayoutCarBrandLl2.setOnClickListener(this);
        mLayoutCarBrandImg3 = mRootView.findViewById(R.id.layout_car_brand_img3);
        mLayoutCarBrandName3 = mRootView.findViewById(R.id.layout_car_brand_name3);
        mLayoutCarBrandLl3 = mRootView.findViewById(R.id.layout_car_brand_ll3);
        mLayoutCarBrandLl3.setOnClickListener(this);
        mLayoutCarBrandImg4 = mRootView.findViewById(R.id.layout_car_brand_img4);
        mLayoutCarBrandName4 = mRootView.findViewById(R.id.layout_car_brand_name4);
        mLayoutCarBrandLl4 = mRootView.findViewById(R.id.layout_car_brand_ll4);
        mLayoutCarBrandLl4.setOnClickListener(this);
        mLayoutCarBrandImg5 = mRootView.findViewById(R.id.layout_car_brand_img5);
        mLayoutCarBrandName5 = mRootView.findViewById(R.id.layout_car_brand_name5);
        mLayoutCarBrandLl5 = mRootView.findViewById(R.id.layout_car_brand_ll5);
        mLayoutCarBrandLl5.setOnClickListener(this);
        mHomeMoreCarImg = mRootView.findViewById(R.id.home_more_car_img);
        mFragment1XuncheLl = mRootView.findViewById(R.id.fragment1_xunche_ll);
        mHomeMeirongBaoyangImg = mRootView.findViewById(R.id.home_meirong_baoyang_img);
        mHomeMeirongBaoyangImg.setOnClickListener(this);
        mHomeTejiaImg = mRootView.findViewById(R.id.home_tejia_img);
        mHomeTejiaImg.setOnClickListener(this);
    }

    /**
     * Only banners whose type is "1" respond to a tap; an empty or other type does nothing.
     */
    @Override
    public void OnBannerClick(int position) {
        if (!TextUtils.isEmpty(mBannerDatas.get(position).getType())) {
            if (mBannerDatas.get(position).getType().equals("1")) {
                // A logged-in user opens the B or C finance detail screen, chosen by user type,
                // with that banner's banking id. Otherwise the login screen opens.
                if (!TextUtils.isEmpty(uid)) {
                    if (!TextUtils.isEmpty(user_type)) {
                        if (user_type.equals("1")) {
                            Intent intent = new Intent(getContext(), JinRongBDetailActivity.class);
                            intent.putExtra("bankingID", mBannerDatas.get(position).getBanking_id());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), JinRongCDetailActivity.class);
                            intent.putExtra("bankingID", mBannerDatas.get(position).getBanking_id());
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getContext(), JinRongCDetailActivity.class);
                        intent.putExtra("bankingID", mBannerDatas.get(position).getBanking_id());
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("", "");
                    startActivity(intent);
                }
            }
        }
    }
}

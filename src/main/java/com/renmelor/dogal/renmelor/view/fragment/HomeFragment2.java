/*
 * Builds a home page with an image banner, a search entry and a two-tab pager of child pages.
 * onCreateView inflates the layout and wires the views and tab styling. Each time the page becomes
 * visible, initData sets a new pager adapter, binds the tabs and asks the server for banner
 * pictures. The reply arrives on the main thread, where the picture addresses go into bannerList
 * and the banner starts at a quarter of the screen height.
 */
package com.renmelor.dogal.renmelor.view.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseFragment;
import com.renmelor.dogal.renmelor.bean.fragment2.Fragment2Banner;
import com.renmelor.dogal.renmelor.http.Api;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.GlideImageLoader;
import com.renmelor.dogal.renmelor.utils.SetTopMargin;
import com.renmelor.dogal.renmelor.utils.StatusBarHeight;
import com.renmelor.dogal.renmelor.view.acitvity.SearchListActivity;
import com.renmelor.dogal.renmelor.view.fragment.fragment2.Fragment2_1;
import com.renmelor.dogal.renmelor.view.fragment.fragment2.Fragment2_2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends BaseFragment implements View.OnClickListener, OnBannerListener {
    /**
     * Screen height in pixels, read in initData; banner() uses it to size the banner.
     */
    private int high;

    /**
     * The length of this array is the adapter's page count, and each index gives that page's tab
     * title.
     */
    private String[] mTabTitles = {"附近现车", "附近车商"};
    /**
     * Recreated in each initData call; onNext refills it before banner() reads it.
     */
    private List<String> bannerList;
    private TabLayout mTablayout;
    private ViewPager mViewpager;
    private Banner mHomeBanner;
    private TextView mFragment2Search;

    @Override
    protected int setLayoutResouceId() {
        return R.layout.fragment_home2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView must be set before initView, because every lookup there goes through it.
        mRootView = inflater.inflate(setLayoutResouceId(), container, false);
        initView();
        return mRootView;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // This runs on every change to visible, so the adapter is replaced and the banner request
        // is sent again each time the page is shown.
        if (isVisible) {
            initData();

        }
    }

    protected void initData() {
        bannerList = new ArrayList<>();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        high = dm.heightPixels;

        SetTopMargin.setTopMargin(mFragment2Search, StatusBarHeight.getStatusBarHeight(getContext()));
        // With only two pages, a limit of 2 keeps both child fragments alive while the user
        // switches tabs.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                BaseFragment fragment;
                // Index 0 gives Fragment2_1; any other index gives Fragment2_2, which with a count
                // of 2 can only be index 1.
                switch (i) {
                    case 0:
                        fragment = new Fragment2_1();
                        break;

                    default:
                        fragment = new Fragment2_2();
                        break;
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles[position];
            }

            @Override
            public int getCount() {
                return mTabTitles.length;
            }
        });
        // This builds the tabs from getPageTitle; the listener added in initView then restyles the
        // selected tab.
        mTablayout.setupWithViewPager(mViewpager);
        sendBannerRequest();
    }

    private void sendBannerRequest() {
        Api api = HttpManager.getInstence().getApiService("https://api.carmarket.example/system/");
        Observable<Fragment2Banner> fragment2BannerData = api.getFragment2BannerData();
        // The request runs on an IO thread and its callbacks run on the main thread, so onNext can
        // touch views directly.
        fragment2BannerData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Fragment2Banner>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Fragment2Banner dataBean) {
                // Only status 0 updates the banner; any other status, or an error, leaves the
                // banner as it was.
                if (dataBean.getStatus() == 0) {
                    bannerList.clear();
                    for (int i = 0; i < dataBean.getData().size(); i++) {
                        bannerList.add(dataBean.getData().get(i).getPic());
                    }
                    // Called only after bannerList holds the pic of every returned item.
                    banner();
                }
            }

            // Failures are dropped silently, and no banner is shown.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void initView() {
        mHomeBanner = mRootView.findViewById(R.id.fragment2_banner);
        mTablayout = mRootView.findViewById(R.id.fragment2_tab);
        mViewpager = mRootView.findViewById(R.id.fragment2_viewpager);
        mFragment2Search = mRootView.findViewById(R.id.fragment2_search);
        mFragment2Search.setOnClickListener(this);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = new TextView(getActivity());
                // applyDimension with COMPLEX_UNIT_PX returns 16 unchanged, and setTextSize then
                // reads that 16 as sp, so the selected tab shows 16sp bold text.
                float mSelectSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16f, getResources().getDisplayMetrics());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectSize);
                textView.setTextColor(getResources().getColor(R.color.text_color_0));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view restores the tab's default look once another tab is
                // chosen.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void banner() {
        // For example, a screen 1920 px high gives a banner 480 px tall that fills the parent's
        // width.
        mHomeBanner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, high / 4));
        //设置图片加载器
        mHomeBanner.setImages(bannerList).setImageLoader(new GlideImageLoader(getContext()))
                //设置点击事件
                .setOnBannerListener(this).start();
    }

    @Override
    public void onClick(View v) {
        // Only the search text is registered with this listener, so only its id is handled.
        switch (v.getId()) {
            case R.id.fragment2_search:
                Intent intent=new Intent(getContext(), SearchListActivity.class);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
    }
}

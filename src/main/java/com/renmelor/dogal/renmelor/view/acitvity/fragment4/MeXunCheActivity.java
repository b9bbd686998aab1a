/*
 * Shows the user's car-search requests in two tabs, 寻车中 and 已完成, each a fragment in a ViewPager
 * that is linked to a TabLayout. The title bar's right-hand text is turned into a 发布寻车 button that
 * opens ReleaseXunCheActivity. initView must run before initData, which uses the views it finds.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.base.BaseFragment;
import com.renmelor.dogal.renmelor.view.fragment.fragment4.mexunche.Fragment4MeXunChe1;
import com.renmelor.dogal.renmelor.view.fragment.fragment4.mexunche.Fragment4MeXunChe2;

public class MeXunCheActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout mTablayout;
    private ViewPager mViewpager;
    /**
     * Tab titles; the array length sets the page count, and its index order matches the fragments
     * returned by getItem.
     */
    private String[] mTabTitles = new String[]{"寻车中", "已完成"};
    private TextView mTitleBarClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_xun_che);
        setTitleName("我的寻车");
        initView();
        initData();
    }

    private void initData() {
        //设置缓存页面个数
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                BaseFragment fragment;
                // Index 0 gets Fragment4MeXunChe1 and any other index gets Fragment4MeXunChe2;
                // with a count of 2 that other index is only 1.
                switch (i) {
                    case 0:
                        fragment = new Fragment4MeXunChe1();
                        break;
                    default:
                        fragment = new Fragment4MeXunChe2();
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
        // setupWithViewPager builds the tabs from getPageTitle, so the tab labels come from
        // mTabTitles.
        mTablayout.setupWithViewPager(mViewpager);
    }

    private void initView() {
        // Reuses the shared title bar's close view as the publish action: it is made visible,
        // relabelled and recoloured.
        mTitleBarClose = findViewById(R.id.title_bar_close);
        mTitleBarClose.setOnClickListener(this);
        mTitleBarClose.setVisibility(View.VISIBLE);
        mTitleBarClose.setText("发布寻车");
        mTitleBarClose.setTextColor(getResources().getColor(R.color.text_color_r));
        mTablayout = findViewById(R.id.me_xunche_tab);
        mViewpager = findViewById(R.id.me_xunche_viewpager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_close:
                Intent intent = new Intent(MeXunCheActivity.this, ReleaseXunCheActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}

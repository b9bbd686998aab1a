/*
 * Hosts the user's quotes in two tabbed pages, one for quotes in progress and one for completed
 * quotes, using a ViewPager linked to a TabLayout. initView looks up both views. initData then
 * gives the pager an adapter whose page count and titles come from mTabTitles, and calls
 * setupWithViewPager so the tabs follow the pages.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.base.BaseFragment;
import com.renmelor.dogal.renmelor.view.fragment.fragment4.me_baojia.Fragment4BaoJia1;
import com.renmelor.dogal.renmelor.view.fragment.fragment4.me_baojia.Fragment4BaoJia2;

public class BaoJiaActivity extends BaseActivity {

    private TabLayout mTablayout;
    private ViewPager mViewpager;
    /**
     * Its length sets the number of pages, and each entry is the tab title for the page at that
     * index.
     */
    private String[] mTabTitles = {"报价中", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_jia);
        setTitleName("我的报价");
        initView();
        initData();
    }

    protected void initData() {
        // With only two pages, this limit keeps each created page attached while the other one is
        // shown.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment;
                switch (position) {
                    case 0:
                        fragment = new Fragment4BaoJia1();
                        break;
                    // Any position other than 0 gets the completed-quotes fragment; since getCount
                    // returns 2, that is only position 1.
                    default:
                        fragment = new Fragment4BaoJia2();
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
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        mTablayout.setupWithViewPager(mViewpager);
    }

    private void initView() {
        mTablayout = findViewById(R.id.me_baojia_tab);
        mViewpager = findViewById(R.id.me_baojia_viewpager);
    }

}

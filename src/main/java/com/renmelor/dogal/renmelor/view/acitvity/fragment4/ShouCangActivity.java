/*
 * Shows the favorites screen as two tabs, for cars in stock and for shops, each backed by its own
 * fragment. The fragments are supplied through a ViewPager that is linked to a TabLayout.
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
import com.renmelor.dogal.renmelor.view.fragment.fragment4.shoucang.Fragment4ShouCang1;
import com.renmelor.dogal.renmelor.view.fragment.fragment4.shoucang.Fragment4ShouCang2;

public class ShouCangActivity extends BaseActivity {
    private TabLayout mTablayout;
    private ViewPager mViewpager;
    /**
     * The length of this array sets the page count, and its entries label the tabs. Every position
     * after 0 maps to Fragment4ShouCang2.
     */
    private String[] mTabTitles = {"现车", "店铺"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_cang);
        setTitleName("收藏");
        initView();
        initData();

    }

    protected void initData() {
        // A limit of 2 covers every other page, so both fragments stay alive while switching tabs.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment;

                switch (position) {
                    case 0:
                        fragment = new Fragment4ShouCang1();
                        break;
                    default:
                        fragment = new Fragment4ShouCang2();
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
        // Called after setAdapter so that the tabs take their labels from getPageTitle.
        mTablayout.setupWithViewPager(mViewpager);
    }

    private void initView() {
        mTablayout = findViewById(R.id.shoucang_tab);
        mViewpager = findViewById(R.id.shoucang_viewpager);
    }

}

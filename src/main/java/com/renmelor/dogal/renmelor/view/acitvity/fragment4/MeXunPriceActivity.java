/*
 * Shows the user's price inquiries as two swipeable tabs and turns the title-bar view into a
 * button that opens ReleaseXunJiaActivity. onCreate inflates the layout, then runs initView before
 * initData, because initData uses the ViewPager and TabLayout that initView looks up. The pager
 * adapter builds one fragment per entry in mTabTitles, and the TabLayout takes its labels from the
 * adapter's page titles.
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
import com.renmelor.dogal.renmelor.view.fragment.fragment4.mexunprice.Fragment4MeXunPrice1;
import com.renmelor.dogal.renmelor.view.fragment.fragment4.mexunprice.Fragment4MeXunPrice2;

public class MeXunPriceActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitleBarClose;
    private TabLayout mTablayout;
    private ViewPager mViewpager;

    /**
     * The page count and the tab labels both come from this array, so adding a title adds a page.
     */
    private String[] mTabTitles = new String[]{"询价中", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_xun_price);

        setTitleName("我的询价");

        initView();
        initData();
    }

    private void initData() {

        // With only two pages, a limit of 2 keeps both fragments alive once created, so switching
        // tabs does not rebuild either one.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BaseFragment fm;
                // Position 0 gives the in-progress list. Any other position gets the second
                // fragment, which with two titles means only position 1.
                switch (position) {
                    case 0:
                        fm = new Fragment4MeXunPrice1();
                        break;
                    default:
                        fm = new Fragment4MeXunPrice2();
                        break;
                }
                return fm;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles[position];
            }

            //计数
            @Override
            public int getCount() {
                return mTabTitles.length;
            }
        });
        // setupWithViewPager builds the tabs from getCount and getPageTitle, so it has to run
        // after setAdapter.
        mTablayout.setupWithViewPager(mViewpager);
    }

    private void initView() {
        // The shared title-bar view is made visible and relabeled "发布询价" so that it acts as this
        // screen's release action.
        mTitleBarClose = findViewById(R.id.title_bar_close);
        mTitleBarClose.setOnClickListener(this);
        mTitleBarClose.setVisibility(View.VISIBLE);
        mTitleBarClose.setText("发布询价");
        mTitleBarClose.setTextColor(getResources().getColor(R.color.text_color_r));

        mTablayout = findViewById(R.id.me_xun_price_tab);
        mViewpager = findViewById(R.id.me_xun_price_viewpager);
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar view registers this listener, so it has the only case.
        switch (v.getId()) {
            case R.id.title_bar_close:
                Intent intent = new Intent(this, ReleaseXunJiaActivity.class);
                startActivity(intent);
                break;
        }
    }
}

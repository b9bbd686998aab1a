/*
 * Hosts four tab fragments in a ViewPager and keeps the bottom RadioGroup in step with it. Swiping
 * to a page checks the radio button at the same position, and checking a button moves the pager to
 * that button's index. Both directions assume the RadioGroup's children are RadioButtons in the
 * same order as the fragments list. A tab can register a Fragment2Fragment callback with a target
 * index; forSkip then runs that callback on the pager and checks the button at that index.
 * Permission results that reach the activity are passed on to every tab fragment.
 */
package com.renmelor.dogal.renmelor.view.acitvity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.base.BaseActivity;
import com.renmelor.dogal.renmelor.base.BaseFragment;
import com.renmelor.dogal.renmelor.publicway.PublicWay;
import com.renmelor.dogal.renmelor.view.fragment.HomeFragment1;
import com.renmelor.dogal.renmelor.view.fragment.HomeFragment2;
import com.renmelor.dogal.renmelor.view.fragment.HomeFragment3;
import com.renmelor.dogal.renmelor.view.fragment.HomeFragment4;

import java.util.ArrayList;
import java.util.List;

/**
 * The four tabs: home, nearby, messages and me, in a ViewPager with a bottom tab bar.
 */
public class MainActivity extends BaseActivity {

    private ViewPager mMainVp;
    private RadioGroup mMainRg;
    /**
     * Page order here is the tab order, so positions 0 to 3 must match the RadioGroup's child
     * indexes.
     */
    private List<BaseFragment> fragments;
    /**
     * Only one callback and index are held at a time; a later setFragment2Fragment call replaces
     * the earlier pair.
     */
    private Fragment2Fragment fragment2Fragment;
    private int index;

    /** Lets a tab move the pager, e.g. the home tab's "nearby cars" entry. */
    public interface Fragment2Fragment {
        /**
         * Receives the activity's pager so the implementer can change pages itself.
         */
        void gotoFragment(ViewPager vp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setNoTitleBar(mContext);
        // Logging out finishes the pages recorded in list 1, this one among them.
        PublicWay.addActivity1(this);
        initView();
    }

    private void initView() {
        mMainVp = findViewById(R.id.main_vp);
        mMainRg = findViewById(R.id.main_rg);
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment1());
        fragments.add(new HomeFragment2());
        fragments.add(new HomeFragment3());
        fragments.add(new HomeFragment4());
        // A limit of 3 pages beside the current one keeps all four fragments alive, so switching
        // tabs does not rebuild them.
        mMainVp.setOffscreenPageLimit(3);
        mMainVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands out the instances built above rather than creating new fragments.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mMainVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Checking the button fires the RadioGroup listener below, which asks for the page
            // already shown, so the two listeners do not keep triggering each other.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mMainRg.getChildAt(position)).setChecked(true);
            }
        });
        mMainRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is a view id, so it is first turned into a child position; for
                // example, checking the third button moves to page 2. Passing false switches pages
                // without the scroll animation.
                mMainVp.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
            }
        });
    }

    /**
     * index is the tab position that forSkip checks, so it must be a valid child position of the
     * RadioGroup.
     */
    public void setFragment2Fragment(Fragment2Fragment fragment2Fragment, int index) {
        this.fragment2Fragment = fragment2Fragment;
        this.index = index;
    }

    /**
     * Does nothing until a callback is registered. The callback acts on the pager first, and
     * checking the button at index then also moves the pager to that index through the RadioGroup
     * listener.
     */
    public void forSkip() {
        if (fragment2Fragment != null) {
            fragment2Fragment.gotoFragment(mMainVp);
            ((RadioButton) mMainRg.getChildAt(index)).setChecked(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The home tab asks through the activity, so its answer is handed on to the tabs here.
        for (BaseFragment fragment : fragments) {
            // Every tab receives every result, whichever tab asked, so a tab has to check
            // requestCode to pick out its own.
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

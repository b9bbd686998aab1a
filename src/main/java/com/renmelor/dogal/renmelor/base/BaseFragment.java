package com.renmelor.dogal.renmelor.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the pager fragments. Subclasses inflate setLayoutResouceId() into mRootView in their own
 * onCreateView. Visibility callbacks follow setUserVisibleHint (ViewPager + FragmentPagerAdapter)
 * and are only delivered once the view exists: a hint that arrives earlier is delivered from
 * onViewCreated.
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;

    private boolean mViewCreated;
    private boolean mVisibleDispatched;
    private boolean mFirstVisible = true;

    protected abstract int setLayoutResouceId();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mViewCreated) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mVisibleDispatched = false;
    }

    private void dispatchVisible(boolean isVisible) {
        if (isVisible == mVisibleDispatched) {
            return;
        }
        mVisibleDispatched = isVisible;
        if (isVisible && mFirstVisible) {
            mFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(isVisible);
    }

    /**
     * Called when the fragment becomes the visible page (true) or stops being it (false).
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Called once, the first time the fragment becomes visible, before onFragmentVisibleChange(true).
     */
    protected void onFragmentFirstVisible() {

    }

    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }
}

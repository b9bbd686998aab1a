/*
 * Runs the app's start sequence from WelComeActivity. The first launch leads to GuideActivity,
 * whose enter button opens MainActivity; a second launch goes straight to MainActivity. A splash
 * screen destroyed before its countdown ends must start nothing. The tabs must show data seeded in
 * the backend store. Fine location is granted before each test.
 */
package com.renmelor.dogal.renmelor.view.acitvity;

import android.Manifest;
import android.app.Activity;
import android.widget.RadioGroup;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, from the launcher through the first-run guide to the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class WelComeActivityTest extends BackendHarness {

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void firstLaunchShowsTheGuideAndASecondLaunchGoesStraightToTheTabs() {
        // The first launch, plus the click on the guide's enter button, is what makes the second
        // launch skip the guide.
        launch(WelComeActivity.class);
        Activity guide = nextScreen();
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.guide_enter_btn).performClick();
        assertTrue(nextScreen() instanceof MainActivity);

        launch(WelComeActivity.class);
        assertTrue(nextScreen() instanceof MainActivity);

        // Left before its countdown has run out, the splash opens nothing afterwards.
        Robolectric.buildActivity(WelComeActivity.class).setup().pause().stop().destroy();
        settle();
        assertTrue(nothingStarted());
    }

    @Test
    public void theTabsShowWhatTheStandInHolds() {
        MainActivity main = launch(MainActivity.class);
        // Home: the seeded shops near the (stand-in) location and the hot series.
        waitUntil(() -> shows(main, "京通达汽车贸易") && shows(main, "奥迪A4L"));

        RadioGroup tabs = main.findViewById(R.id.main_rg);
        // The second tab shows a series and a price line. The fourth tab, the me tab, shows "未登录"
        // without waiting, since no account is signed in.
        tabs.getChildAt(1).performClick();
        waitUntil(() -> shows(main, SAGITAR) && shows(main, "现车价：12.58万"));

        tabs.getChildAt(3).performClick();
        assertTrue(shows(main, "未登录"));
    }
}

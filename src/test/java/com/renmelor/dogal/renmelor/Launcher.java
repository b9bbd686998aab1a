package com.renmelor.dogal.renmelor;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renmelor.dogal.renmelor.view.acitvity.GuideActivity;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;
import com.renmelor.dogal.renmelor.view.acitvity.WelComeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

/**
 * The start: runs the app in its host, Robolectric, from its launcher against the backend stand-in,
 * and prints what the screens show. Not a test; run it with
 * mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher extends BackendHarness {

    @Test
    public void start() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.out.println("backend stand-in at " + backend.url());

        Robolectric.buildActivity(WelComeActivity.class).setup();
        Activity screen = nextScreen();
        print(screen);
        if (screen instanceof GuideActivity) {
            // The first run lands on the guide; its one button enters the app.
            screen.findViewById(R.id.guide_enter_btn).performClick();
            screen = nextScreen();
            print(screen);
        }
        if (screen instanceof MainActivity) {
            // Each tab as a user taps it in the bottom bar.
            RadioGroup tabs = screen.findViewById(R.id.main_rg);
            List<Fragment> pages = ((MainActivity) screen).getSupportFragmentManager().getFragments();
            for (int i = 0; i < tabs.getChildCount(); i++) {
                tabs.getChildAt(i).performClick();
                long end = System.currentTimeMillis() + 2000;
                waitUntil(() -> System.currentTimeMillis() > end);
                System.out.println("== tab " + ((RadioButton) tabs.getChildAt(i)).getText());
                System.out.println(String.join(" | ", texts(pages.get(i).getView())));
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.println(String.join(" | ", texts(screen.getWindow().getDecorView())));
    }
}

package com.renmelor.dogal.renmelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taps as a user does: the shown text (in a list row, a popup or a plain view) is found on the
 * screen's window, and the nearest thing that reacts to it is tapped (a list's item, or the first
 * clickable view up from the text).
 */
public final class ScreenTaps {

    private ScreenTaps() {
    }

    /** Runs the main looper until the text is shown (lists lay out their rows first), then taps it. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The same, within one part of the screen. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        long end = System.currentTimeMillis() + 5000;
        while (v == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            v = find(root, text);
        }
        if (v == null) {
            fail("not shown: " + text + " in " + BackendHarness.texts(root));
        }
        tapView(v);
    }

    /** Runs the main looper until the app has started a screen, and takes its Intent. */
    public static Intent started() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        BackendHarness.waitUntil(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** The last shown view with exactly this text (popups are added last, over the screen). */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        View found = null;
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            found = root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    found = f;
                }
            }
        }
        return found;
    }

    private static void tapView(View v) {
        View child = v;
        ViewParent p = v.getParent();
        while (true) {
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(child);
                list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (child.hasOnClickListeners()) {
                child.performClick();
                return;
            }
            if (!(p instanceof View)) {
                fail("nothing reacts to a tap on " + v);
            }
            child = (View) p;
            p = child.getParent();
        }
    }
}

package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.BackendHarness;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the find-car and quote screens' tests (J29-J33). */
abstract class XunCheHarness extends BackendHarness {

    static final String COROLLA = "卡罗拉 2023款 1.2T S-CVT 精英版";

    /** Like nextScreen(), keeping the screen's controller to bring it back to the front later. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> nextController() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen below comes back to the front (its onResume runs again). */
    static void back(ActivityController<?> below) {
        below.pause().resume();
    }

    /** Taps the shown text (a view, a list row or a popup entry): the nearest clickable holder. */
    static void tap(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text + " in " + texts(activity.getWindow().getDecorView()), v);
        while (!v.hasOnClickListeners() && !v.isClickable()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Runs the main looper for a while: long enough for a request that changes nothing to be answered. */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static long lastSubmit;

    /** Taps a submit button the way a user does, never twice within the app's 1 s click guard. */
    static void submit(Activity activity, String text) {
        try {
            Thread.sleep(Math.max(0, lastSubmit + 1100 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        lastSubmit = System.currentTimeMillis();
        tap(activity, text);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the region picker (over province.json, parsed on a worker thread) until it holds the
     * provinces, picks province and city, and confirms.
     */
    static void pickRegion(View opener, int province, int city) {
        ListView[] lists = new ListView[2];
        waitUntil(() -> {
            opener.performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            lists[0] = null;
            collectLists(d.getWindow().getDecorView(), lists);
            if (lists[0].getAdapter().getCount() > 0) {
                return true;
            }
            d.dismiss();
            return false;
        });
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        lists[0].performItemClick(null, province, province);
        lists[1].performItemClick(null, city, city);
        find(root, "确定").performClick();
    }

    private static void collectLists(View v, ListView[] out) {
        if (v instanceof ListView) {
            out[out[0] == null ? 0 : 1] = (ListView) v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectLists(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

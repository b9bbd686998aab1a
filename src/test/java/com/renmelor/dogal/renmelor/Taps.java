package com.renmelor.dogal.renmelor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taps by shown text, and the car picker's round trip to a singleTask form: the picker's last
 * Intent is delivered to the form's onNewIntent, as the system does for a singleTask activity.
 */
public final class Taps {

    private Taps() {
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = find(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Waits for a shown view with this text and taps it (or the row or clickable parent holding it). */
    public static void tap(Activity a, String text) {
        BackendHarness.waitUntil(() -> find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        while (v != null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        throw new AssertionError("nothing to tap: " + text);
    }

    /**
     * Lets the forms' submit guard (OnClickUtils.isFastClick: one allowed submit a second, on the
     * wall clock, shared by every screen) pass the next submit.
     */
    public static void pastSubmitGuard() {
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the screen the app started last, keeping its controller (for onNewIntent). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> nextController(Class<T> cls) {
        Intent intent = nextIntent();
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(cls, intent).setup();
    }

    public static Intent nextIntent() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        BackendHarness.waitUntil(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /**
     * From the form's car button through SelCarActivity, SelCar2Activity and CarModelSelActivity
     * (brand, series, model tapped by name); the Intent the picker sends back goes to the form's
     * onNewIntent.
     */
    public static void pickCar(ActivityController<? extends Activity> form, int carButton,
                               String brand, String series, String model) {
        form.get().findViewById(carButton).performClick();
        tap(BackendHarness.nextScreen(), brand);
        tap(BackendHarness.nextScreen(), series);
        tap(BackendHarness.nextScreen(), model);
        Intent picked = nextIntent();
        if (!form.get().getClass().getName().equals(picked.getComponent().getClassName())) {
            throw new AssertionError("the picker went to " + picked.getComponent().getClassName());
        }
        form.newIntent(picked);
    }
}

package com.renmelor.dogal.renmelor;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The steps the account screens share: the "me" tab, typing, field errors, asking for a code. */
public abstract class AccountHarness extends BackendHarness {

    /** The app from its tab bar (located), switched to the "me" tab. */
    protected static MainActivity meTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        located();
        MainActivity main = launch(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.main_rg)).getChildAt(3).performClick();
        return main;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The error a TextInputLayout shows, or null. */
    protected static String error(Activity a, int id) {
        CharSequence e = ((TextInputLayout) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** Taps "get code" and waits for the countdown that starts when the stand-in has answered. */
    protected static void askCode(Activity a, int button) {
        a.findViewById(button).performClick();
        waitUntil(() -> "60s".equals(text(a, button)));
    }

    /** Brings a screen back to the front, as when the screen above it closes (pause, resume). */
    protected static void comeBack(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code the stand-in sent to the phone (what the user reads in the SMS). */
    protected String sms(String phone) {
        return backend.store().smsCodes.get(phone);
    }
}

package com.renmelor.dogal.renmelor;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;

/** The steps only the account screens have: their fields' errors and asking for an SMS code. */
public abstract class AccountHarness extends BackendHarness {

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

    /** The code the stand-in sent to the phone (what the user reads in the SMS). */
    protected String sms(String phone) {
        return backend.store().smsCodes.get(phone);
    }
}

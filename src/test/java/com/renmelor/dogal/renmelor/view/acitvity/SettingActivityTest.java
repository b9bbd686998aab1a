/*
 * Tests SettingActivity through AccountHarness: the cache size and clearing it, the version check
 * against the edition held in the backend store, the notification switch and its dialog, logging
 * out, and the logged-out layout. Dialogs are read through ShadowAlertDialog.getLatestDialog.
 * press runs the main looper after a button click so the button handler's effects are in place
 * before the next assertion.
 */
package com.renmelor.dogal.renmelor.view.acitvity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.renmelor.dogal.renmelor.AccountHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: cache, update check, notification switch, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AccountHarness {

    /**
     * Returns the second text inside a settings row, which is the value on its right, such as
     * "2.00K" in the cache row.
     */
    private static String right(SettingActivity s, int id) {
        return texts(s.findViewById(id)).get(1);
    }

    /**
     * Returns null when no dialog has been shown during the test.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Taps a button of the dialog shown last (its handler runs on the main looper). */
    private static void press(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearsTheCacheAndOffersTheVersionTheStandInHolds() throws IOException {
        // Writes 2048 zero bytes into a subdirectory of the cache dir. 2048 / 1024 = 2 is shown as
        // "2.00K". Clearing shows "0K" and leaves the cache dir with no entries, so the
        // subdirectory is removed as well.
        File junk = new File(context().getCacheDir(), "img/junk.bin");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        meTab().findViewById(R.id.fragment4_set).performClick();
        SettingActivity s = (SettingActivity) nextScreen();
        assertEquals("2.00K", right(s, R.id.home_me_huancun));
        s.findViewById(R.id.home_me_huancun).performClick();
        assertEquals("0K", right(s, R.id.home_me_huancun));
        assertEquals("清理成功", toast());
        assertEquals(0, context().getCacheDir().list().length);

        assertEquals("V1.0.7", right(s, R.id.home_me_banben));
        // While the store's edition is not newer than "V1.0.7", the check only gives a toast and
        // shows no dialog.
        clickForToast(s, R.id.home_me_banben, "当前已是最新版本");
        assertNull(ShadowAlertDialog.getLatestDialog());

        // A newer edition makes the check show a dialog whose message is the edition's content.
        // Declining it leaves the screen open.
        backend.store().edition.edition = "1.0.8";
        backend.store().edition.content = "新增金融分期";
        s.findViewById(R.id.home_me_banben).performClick();
        waitUntil(() -> dialog() != null && dialog().isShowing());
        assertEquals("新增金融分期", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(s.isFinishing());

        // A forced update: declining it closes the screen.
        backend.store().edition.type = "1";
        s.findViewById(R.id.home_me_banben).performClick();
        // The wait also requires the dialog to be non-cancelable, so it cannot be dismissed except
        // through its buttons.
        waitUntil(() -> dialog().isShowing() && !shadowOf(dialog()).isCancelable());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(s.isFinishing());
    }

    @Test
    public void theNotificationSwitchLeadsToTheSystemSettings() {
        SettingActivity s = launch(SettingActivity.class);
        // The Switch is the third child of the notification row.
        Switch sw = (Switch) ((ViewGroup) s.findViewById(R.id.home_me_tongzhi)).getChildAt(2);
        assertTrue(sw.isChecked());
        // With notifications enabled, tapping the switch asks first. The negative button keeps it
        // checked and starts nothing; the positive button opens the app details settings.
        sw.performClick();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(sw.isChecked());
        assertTrue(nothingStarted());
        sw.performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started().getAction());

        // Once notifications are disabled, a fresh screen shows the switch unchecked, and a tap
        // opens the settings with no button pressed.
        shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        s = launch(SettingActivity.class);
        sw = (Switch) ((ViewGroup) s.findViewById(R.id.home_me_tongzhi)).getChildAt(2);
        assertFalse(sw.isChecked());
        sw.performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started().getAction());
    }

    @Test
    public void loggingOutDropsTheIdsAndTheMeTabShowsNobody() {
        signIn("13800000001");
        MainActivity main = meTab();
        // Waiting for "李经理" ensures the signed-in profile has loaded before logging out.
        waitUntil(() -> shows(main, "李经理"));
        main.findViewById(R.id.fragment4_set).performClick();
        SettingActivity s = (SettingActivity) nextScreen();
        s.findViewById(R.id.home_me_exit_login).performClick();
        press(AlertDialog.BUTTON_POSITIVE);

        // Logging out empties uid, userType and sid in the shared preferences. It also finishes
        // both MainActivity and SettingActivity, and opens LoginActivity with the phone number
        // already filled in.
        assertEquals("", SPUtil.GetShareString(context(), "uid"));
        assertEquals("", SPUtil.GetShareString(context(), "userType"));
        assertEquals("", SPUtil.GetShareString(context(), "sid"));
        assertTrue(main.isFinishing() && s.isFinishing());
        LoginActivity login = (LoginActivity) nextScreen();
        assertEquals("13800000001", text(login, R.id.login_phone));

        // A fresh me tab then shows "未登录" in the logged-out block, with fragment4_ll1 visible and
        // fragment4_ll2 hidden.
        MainActivity again = meTab();
        assertTrue(shows(again, "未登录"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.fragment4_ll1).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.fragment4_ll2).getVisibility());
    }

    @Test
    public void loggedOutThereIsNoLogoutAndAccountEntriesOpenTheLogin() {
        // While logged out, the logout entry is hidden, and the password-change and feedback
        // entries each start LoginActivity.
        SettingActivity s = launch(SettingActivity.class);
        assertEquals(View.GONE, s.findViewById(R.id.home_me_exit_login).getVisibility());
        s.findViewById(R.id.home_me_mima_fix).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        s.findViewById(R.id.home_me_fankui).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }
}

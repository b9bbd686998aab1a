package com.renmelor.dogal.renmelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.publicway.PublicWay;
import com.renmelor.dogal.renmelor.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the backend stand-in on a free port with the app pointed at it
 * (renmelor.server), screens launched as the system does, and waits that run the main looper
 * until the stand-in's answer has been handled. Robolectric gives each test fresh preferences.
 */
public abstract class BackendHarness {

    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(0);
        System.setProperty("renmelor.server", backend.url());
        PublicWay.activityList1.clear();
        PublicWay.activityList2.clear();
        PublicWay.activityList5.clear();
    }

    @After
    public void stopBackend() {
        System.clearProperty("renmelor.server");
        backend.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(context(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Signs the app in as a seeded account, keeping in the preferences what the login screens and
     * the "me" tab keep (uid, userType, userPhone and the shop id sid).
     */
    protected void signIn(String phone) {
        Store.User user = backend.store().userByPhone(phone);
        SPUtil.SetShareString(context(), "uid", user.id);
        SPUtil.SetShareString(context(), "userType", user.type1);
        SPUtil.SetShareString(context(), "userPhone", phone);
        SPUtil.SetShareString(context(), "sid", user.business_id);
    }

    /** Keeps the position the home tab keeps after its location fix (the location stand-in's default). */
    protected static void located() {
        SPUtil.SetShareString(context(), "locationXY", "116.4434,39.9213");
        SPUtil.SetShareString(context(), "province", "北京市");
        SPUtil.SetShareString(context(), "city", "北京市");
        SPUtil.SetShareString(context(), "county", "朝阳区");
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the views under root that are shown, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Runs the looper until the app has started its next screen, and builds that screen. */
    @SuppressWarnings("unchecked")
    protected static Activity nextScreen() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        try {
            return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }
}

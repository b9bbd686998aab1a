package com.renmelor.dogal.renmelor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.publicway.PublicWay;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Store;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the backend stand-in on a free port with the app pointed at it
 * (renmelor.server), screens launched as the system does, and waits that run the main looper
 * until the stand-in's answer has been handled, and the steps the screen tests share (taps by shown
 * text, fields, toasts, the pickers' round trips). Robolectric gives each test fresh preferences.
 */
public abstract class BackendHarness {

    /** Seeded models the tests look for. */
    protected static final String SAGITAR = "速腾 2023款 200TSI DSG超越版";
    protected static final String COROLLA = "卡罗拉 2023款 1.2T S-CVT 精英版";
    protected static final String CAMRY = "凯美瑞 2023款 2.0G 豪华版";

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

    /** Points the app at a port of this machine where nothing answers, as when the network is down. */
    protected static void networkDown() {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("renmelor.server", "http://127.0.0.1:" + closed.getLocalPort());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Points the app at the stand-in again. */
    protected void networkUp() {
        System.setProperty("renmelor.server", backend.url());
    }

    /**
     * Runs close, which builds a screen and closes it, while the stand-in holds its answers back,
     * and returns what RxJava reported once those answers had come to the closed screen.
     */
    protected List<Throwable> errorsOnceAnswered(Runnable close) {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        synchronized (backend.store()) {
            close.run();
        }
        settle();
        RxJavaPlugins.reset();
        return errors;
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

    protected static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Runs the main looper until the app has started a screen, and takes its Intent. */
    protected static Intent started() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    /** Whether nothing has started a screen, once the main looper has run what was posted. */
    protected static boolean nothingStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null;
    }

    /** Runs the looper until the app has started its next screen, and builds that screen. */
    protected static Activity nextScreen() {
        return nextController(null).get();
    }

    /**
     * Builds the screen the app started last (of class cls, unless null), keeping its controller
     * (for onNewIntent).
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> nextController(Class<T> cls) {
        Intent intent = started();
        String name = intent.getComponent().getClassName();
        if (cls != null) {
            assertEquals(cls.getName(), name);
        }
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings a screen back to the front, as when the screen above it closes (pause, resume). */
    protected static void comeBack(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app from its tab bar (location allowed, located), switched to the "me" tab; signed in,
     * once its auth/myInfo answer has named the user.
     */
    protected static MainActivity meTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        located();
        MainActivity main = launch(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.main_rg)).getChildAt(3).performClick();
        if (!SPUtil.GetShareString(context(), "uid").isEmpty()) {
            waitUntil(() -> !"未登录".equals(text(main, R.id.fragment4_name)));
        }
        return main;
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last shown view under root with exactly this text (popups are added last, over the screen). */
    protected static View find(View root, String text) {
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

    /** The list (RecyclerView) row under root that shows the text, or null. */
    protected static View row(View root, String text) {
        View v = find(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /**
     * Runs the main looper until the text is shown (a popup shows on the looper's next turn, lists
     * lay out their rows) and taps it as a user does: the first view from the text up that reacts
     * to a click, or the list item holding it.
     */
    protected static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** The same within the part of the screen with this id (e.g. one of a popup's lists), once it is shown. */
    protected static void tap(Activity a, int part, String text) {
        tap(shown(a, part), text);
    }

    /** Runs the main looper until the screen holds a view with this id (e.g. in a popup), and gives it. */
    protected static View shown(Activity a, int id) {
        waitUntil(() -> a.findViewById(id) != null);
        return a.findViewById(id);
    }

    /** The same within root (e.g. a dialog's window). */
    protected static void tap(View root, String text) {
        try {
            waitUntil(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("not shown: " + text + " in " + texts(root));
        }
        View v = find(root, text);
        while (!v.hasOnClickListeners() && !v.isClickable()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (!(v.getParent() instanceof View)) {
                fail("nothing reacts to a tap on " + text);
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Lets the forms' submit guard (OnClickUtils.isFastClick: one allowed submit a second, on the
     * wall clock, shared by every screen) pass the next submit.
     */
    protected static void pastSubmitGuard() {
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a submit button past the submit guard. */
    protected static void submit(Activity a, String text) {
        pastSubmitGuard();
        tap(a, text);
    }

    /** Clicks a button and runs the main looper until the toast it leads to is shown. */
    protected static void clickForToast(Activity a, int button, String toast) {
        a.findViewById(button).performClick();
        waitUntil(() -> toast.equals(toast()));
    }

    /** Runs the main looper for a while: long enough for a request that changes nothing to be answered. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** A small picture file of the photo library, as the system picker hands it back. */
    protected static Uri photo(String name, int size) {
        File f = new File(context().getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(f)) {
            byte[] b = new byte[size];
            for (int i = 0; i < size; i++) {
                b[i] = (byte) (i * 7 + name.length());
            }
            out.write(b);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return Uri.fromFile(f);
    }

    /** Answers the image picker the screen opened last with the given pictures. */
    protected static void pick(Activity activity, Uri... uris) {
        ShadowActivity sa = shadowOf(activity);
        ShadowActivity.IntentForResult req = sa.getNextStartedActivityForResult();
        assertNotNull("no picker was opened", req);
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        Intent data = new Intent();
        if (uris.length == 1) {
            data.setData(uris[0]);
        } else {
            ClipData clip = ClipData.newRawUri("", uris[0]);
            for (int i = 1; i < uris.length; i++) {
                clip.addItem(new ClipData.Item(uris[i]));
            }
            data.setClipData(clip);
        }
        sa.receiveResult(req.intent, Activity.RESULT_OK, data);
    }

    /**
     * From the form's car button through SelCarActivity, SelCar2Activity and CarModelSelActivity
     * (brand, series, model tapped by name); the Intent the picker sends back goes to the form's
     * onNewIntent, as the system does for the singleTask form.
     */
    protected static void pickCar(ActivityController<? extends Activity> form, int carButton,
                                  String brand, String series, String model) {
        form.get().findViewById(carButton).performClick();
        tap(nextScreen(), brand);
        tap(nextScreen(), series);
        tap(nextScreen(), model);
        Intent picked = started();
        assertEquals(form.get().getClass().getName(), picked.getComponent().getClassName());
        form.newIntent(picked);
    }

    /**
     * Opens the region picker (over province.json, parsed on a worker thread) until it holds the
     * provinces, picks province and city, and confirms.
     */
    protected static void pickRegion(View opener, int province, int city) {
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

    /** A call another screen makes on the stand-in (e.g. the car page's footprint), as a form POST. */
    protected String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/system/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

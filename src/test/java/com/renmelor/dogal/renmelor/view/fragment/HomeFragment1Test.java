/*
 * Drives MainActivity's home tab end to end against the harness backend. Each test grants or
 * withholds the fine-location permission, launches the activity and waits for dealer text to
 * appear. It then checks the shared preferences written from the location fix, which
 * role-dependent entries are visible, and the intents that taps start. The backend store is edited
 * before a launch or a pull-to-refresh so the same screen shows other data, and signIn switches
 * between the guest, merchant and consumer views. One test overrides the location through a system
 * property and clears it in a finally block, so later tests get the default fix.
 */
package com.renmelor.dogal.renmelor.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;
import com.renmelor.dogal.renmelor.view.acitvity.SearchCarActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.AllMerchantActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarModelSelActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.HotCarModelActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.JinRongBDetailActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.JinRongCDetailActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.SelCar2Activity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.XunCheActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.XunCheDeatilActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, from the location fix through api/getIndexData to the entries it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class HomeFragment1Test extends BackendHarness {

    /**
     * Granting ACCESS_FINE_LOCATION on the Robolectric application before launch means the
     * activity has no permission to ask for. The refused-location test launches without this grant
     * to reach the request and the fallback.
     */
    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void theHomeShowsWhatIsAroundTheFixAndItsEntriesOpenTheOtherScreens() {
        grantLocation();
        MainActivity main = launch(MainActivity.class);
        // The assertions below run only after a dealer name is on screen, so they do not depend on
        // how long the location and home-data answers take.
        waitUntil(() -> shows(main, "京通达汽车贸易"));
        // The stored pair is longitude first, then latitude. The Tianjin system property further
        // down is written the other way round, as 39.1180,117.2009.
        assertEquals("116.4434,39.9213", SPUtil.GetShareString(context(), "locationXY"));
        assertEquals("朝阳区", SPUtil.GetShareString(context(), "county"));
        // Each expected string also serves as the assertion message, so a failure names the text
        // that is missing.
        for (String t : new String[]{"大众", "丰田", "本田", "奥迪", "宝马", "奥迪A4L", "16.98-25.98万", "海淀恒信车行", "13.86km",
                COROLLA, "已有1家参与报价"}) {
            assertTrue(t, shows(main, t));
        }
        // A guest gets the consumers' dealer list (no address line) and no 美容保养 entry.
        assertFalse(shows(main, "地址：北京市北京市朝阳区"));
        assertEquals(View.GONE, main.findViewById(R.id.home_meirong_baoyang_img).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_yikou_price_img).getVisibility());

        // 5-10万 lists the cars whose (retail) price lies in it.
        main.findViewById(R.id.home_stv2).performClick();
        Activity cheap = nextScreen();
        assertTrue(cheap instanceof SearchCarActivity);
        waitUntil(() -> shows(cheap, "朗逸 2023款 1.5L 自动满逸版"));
        assertFalse(shows(cheap, SAGITAR));

        // Tapping a brand opens SelCar2Activity as a real screen, which then has to list that
        // brand's models. Tapping a hot model is only checked through the intent it starts, which
        // carries carID 31.
        tap(main, "本田");
        Activity honda = nextScreen();
        assertTrue(honda instanceof SelCar2Activity);
        waitUntil(() -> shows(honda, "雅阁") && shows(honda, "思域"));

        tap(main, "雅阁");
        Intent hot = started();
        assertEquals(CarModelSelActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("31", hot.getStringExtra("carID"));

        // sidNew carries the id of the tapped dealer, which is 2 for 海淀恒信车行.
        tap(main, "海淀恒信车行");
        assertEquals("2", started().getStringExtra("sidNew"));
        tap(main, "已有1家参与报价");
        Intent findCar = started();
        assertEquals(XunCheDeatilActivity.class.getName(), findCar.getComponent().getClassName());
        assertEquals("1", findCar.getStringExtra("xunCheID"));

        // entries and opens are parallel arrays: clicking entries[i] must start opens[i]. For a
        // guest, home_yikou_price_img leads to LoginActivity, whereas for a merchant it opens
        // JinRongBDetailActivity.
        int[] entries = {R.id.fragment1_hot_car_more, R.id.fragment1_hot_car_merchant_more, R.id.fragment1_xunche_more,
                R.id.home_yikou_price_img};
        Class<?>[] opens = {HotCarModelActivity.class, AllMerchantActivity.class, XunCheActivity.class, LoginActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(opens[i].getName(), started().getComponent().getClassName());
        }

        // home_fujin_car_img starts no activity. Instead it switches MainActivity to its second
        // tab, which shows up as child 1 of main_rg being checked.
        main.findViewById(R.id.home_fujin_car_img).performClick();
        assertTrue(((RadioButton) ((ViewGroup) main.findViewById(R.id.main_rg)).getChildAt(1)).isChecked());
    }

    @Test
    public void eachSideGetsItsDealerListAndFinanceForm() {
        grantLocation();
        // The first phone number gives a merchant session. The dealer address line and the visible
        // home_meirong_baoyang_img below both depend on it.
        signIn("13800000001");
        MainActivity merchant = launch(MainActivity.class);
        waitUntil(() -> shows(merchant, "地址：北京市北京市朝阳区"));
        assertEquals(View.VISIBLE, merchant.findViewById(R.id.home_meirong_baoyang_img).getVisibility());
        merchant.findViewById(R.id.home_meirong_baoyang_img).performClick();
        assertEquals(XunCheActivity.class.getName(), started().getComponent().getClassName());
        merchant.findViewById(R.id.home_yikou_price_img).performClick();
        Intent b = started();
        assertEquals(JinRongBDetailActivity.class.getName(), b.getComponent().getClassName());
        assertEquals("1", b.getStringExtra("bankingID"));
        // The merchant's me tab keeps its auth/myInfo answer (userType among it) once it arrives:
        // let it arrive before the consumer signs in.
        waitUntil(() -> "3".equals(SPUtil.GetShareString(context(), "renZhengStatus")));

        // The second phone number is a consumer. A new MainActivity is launched so the home is
        // rebuilt for that session.
        signIn("13800000002");
        MainActivity consumer = launch(MainActivity.class);
        waitUntil(() -> shows(consumer, "京通达汽车贸易"));
        assertFalse(shows(consumer, "地址：北京市北京市朝阳区"));
        // The first banner is a finance one (type 1, banking_id 1).
        firstBannerPage(consumer).performClick();
        // For a consumer the same finance banner opens JinRongCDetailActivity, where the
        // merchant's entry opened JinRongBDetailActivity. Both screens receive bankingID 1.
        Intent c = started();
        assertEquals(JinRongCDetailActivity.class.getName(), c.getComponent().getClassName());
        assertEquals("1", c.getStringExtra("bankingID"));
    }

    @Test
    public void aRefusedLocationFallsBackToBeijingAndAPullReloads() throws Exception {
        // No permission has been granted, so starting the activity makes it request one.
        MainActivity main = launch(MainActivity.class);
        // It asks for the precise location it checks for, so a grant is seen on the next start.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The result is delivered by hand, with request code 1 and a denied coarse permission.
        // Pressing the negative button of the dialog that follows leads to the Beijing fallback
        // asserted below.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> shows(main, "京通达汽车贸易"));
        assertEquals("116.404269,39.913828", SPUtil.GetShareString(context(), "locationXY"));

        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment1_xunche_ll).getVisibility());
        // Store changes made after the first load only show after a reload. Setting show_jinrong
        // to 0 hides home_yikou_price_img and shows home_tejia_img. Setting state1 to "1" on the
        // first find-car request leaves no live request.
        backend.store().show_jinrong = 0;
        backend.store().findCars.get(0).state1 = "1";
        SwipeRefreshLayout pull = main.findViewById(R.id.home_refreshlayout);
        // SwipeRefreshLayout keeps its listener in the private field mListener and has no getter
        // for it. The test therefore reads it by reflection and calls onRefresh directly, as a
        // pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitUntil(() -> main.findViewById(R.id.home_tejia_img).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.home_yikou_price_img).getVisibility());
        // No live find-car request left: the section hides.
        assertEquals(View.GONE, main.findViewById(R.id.fragment1_xunche_ll).getVisibility());
        main.findViewById(R.id.home_tejia_img).performClick();
        // price_u is the extra that the home_tejia_img entry passes; here it is 100.
        assertEquals("100", started().getStringExtra("price_u"));

        // A fix in Tianjin lists the dealers of that province.
        grantLocation();
        // The property gives the fix as latitude, longitude and then three place names. Clearing
        // it in finally keeps the Tianjin fix from leaking into later tests, even when an
        // assertion fails.
        System.setProperty("renmelor.location", "39.1180,117.2009,天津市,天津市,和平区");
        try {
            MainActivity tianjin = launch(MainActivity.class);
            waitUntil(() -> shows(tianjin, "津门名车汇"));
            assertFalse(shows(tianjin, "京通达汽车贸易"));
        } finally {
            System.clearProperty("renmelor.location");
        }
    }

    @Test
    public void fewerThanFiveBrandsStillLoadTheHome() {
        grantLocation();
        // subList(4, size).clear() keeps only indices 0 to 3, so four brands remain and the fifth
        // slot, layout_car_brand_ll5, has no brand behind it. The home must still load, and
        // clicking that slot must start nothing.
        backend.store().brands.subList(4, backend.store().brands.size()).clear();
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shows(main, "京通达汽车贸易"));
        main.findViewById(R.id.layout_car_brand_ll5).performClick();
        assertTrue(nothingStarted());
    }

    /**
     * Breadth-first search below fragment1_banner for the first descendant that has a click
     * listener, taken as the first banner page. The banner view itself is skipped even if it has a
     * listener. Throws AssertionError when nothing below it is clickable.
     */
    private static View firstBannerPage(Activity main) {
        View banner = main.findViewById(R.id.fragment1_banner);
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(banner);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v != banner && v.hasOnClickListeners()) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no banner page");
    }
}

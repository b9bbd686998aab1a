/*
 * Seeds find-car requests straight into the backend store, then signs in a merchant and opens the
 * market from the main screen's "more" entry. It checks which requests are listed and that rows
 * and the publish button lead on. The seeded requests must be in the store before MainActivity
 * launches, because the market reads them when it loads. The COROLLA request with its one quote,
 * from another region, is already in the store before the test adds any.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.Manifest;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A merchant browses the dealers' find-car requests (the market). */
@RunWith(RobolectricTestRunner.class)
public class XunCheActivityTest extends BackendHarness {

    /**
     * Appends a request with a fresh store id, fixed brand, model and region, and add_time of now;
     * only state1 and overdue_at vary, and those two decide whether the market lists it.
     */
    private Store.FindCar request(String shop, String name, String state1, long overdueAt) {
        Store.FindCar f = new Store.FindCar();
        f.id = backend.store().newId();
        f.publish_business_id = shop;
        f.car_name = name;
        f.p_pinpai_id = "5";
        f.p_chexing_id = "5101";
        f.color = "黑色";
        f.province = "四川省";
        f.city = "成都市";
        f.state1 = state1;
        f.add_time = System.currentTimeMillis();
        f.overdue_at = overdueAt;
        backend.store().findCars.add(f);
        return f;
    }

    @Test
    public void theMarketListsActiveRequestsAndOpensOne() {
        // One day in milliseconds, 24 × 3600 × 1000 = 86,400,000, used to push deadlines into the
        // future.
        long day = 24 * 3600 * 1000L;
        // Of the three, only this one is expected in the market: state1 "1" marks the next as
        // cancelled, and the third is still "0" but its deadline passed one millisecond ago.
        request("3", "凯美瑞 无人报价", "0", System.currentTimeMillis() + day);
        request("3", "凯美瑞 已取消", "1", System.currentTimeMillis() + day);
        request("3", "凯美瑞 已过期", "0", System.currentTimeMillis() - 1);
        // Location permission is granted before MainActivity starts, so the app can read the
        // location it asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shows(main, COROLLA));
        main.findViewById(R.id.fragment1_xunche_more).performClick();
        XunCheActivity market = (XunCheActivity) nextScreen();
        waitUntil(() -> shows(market, "凯美瑞 无人报价"));
        assertTrue(shows(market, "正在等待商家报价") && shows(market, "四川省成都市"));
        assertTrue(shows(market, COROLLA) && shows(market, "已有1家参与报价") && shows(market, "北京市北京市"));
        assertFalse(shows(market, "凯美瑞 已取消") || shows(market, "凯美瑞 已过期"));

        tap(market, COROLLA);
        XunCheDeatilActivity detail = (XunCheDeatilActivity) nextScreen();
        waitUntil(() -> shows(detail, "寻 " + COROLLA));
        // The market screen is still live under the detail, so its publish button can be tapped
        // without going back.
        tap(market, "发布寻车");
        assertEquals(ReleaseXunCheActivity.class, nextScreen().getClass());
    }
}

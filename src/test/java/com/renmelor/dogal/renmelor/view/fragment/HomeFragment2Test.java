/*
 * Opens MainActivity, waits for the home to load and switches to the nearby tab. It then checks
 * the tab's two-page banner, its stock rows grouped by model with consumer or merchant prices, and
 * the intents that its rows and search entry start. Location is granted before every test, so each
 * one gets the same default fix as the home tab.
 */
package com.renmelor.dogal.renmelor.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;
import com.renmelor.dogal.renmelor.view.acitvity.SearchListActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarDetailActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment1.CarMerchantListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby tab's banner and its stock grouped by model, one row per shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class HomeFragment2Test extends BackendHarness {

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static MainActivity nearbyTab() {
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shows(main, "京通达汽车贸易"));
        ((RadioGroup) main.findViewById(R.id.main_rg)).getChildAt(1).performClick();
        waitUntil(() -> shows(main, "相关店铺2家"));
        return main;
    }

    @Test
    public void theNearbyStockIsGroupedByModelAndOpensTheModelsStockOrTheCar() {
        MainActivity main = nearbyTab();
        ViewPager banner = find(main.findViewById(R.id.fragment2_banner), ViewPager.class);
        // The ViewPager sits somewhere inside fragment2_banner, so find walks the tree to reach
        // it. Its adapter is only there once the banner data has been bound, hence the wait for a
        // count of 2.
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // Consumers see the retail price; the Tianjin shop lies in another province.
        assertTrue(shows(main, SAGITAR) && shows(main, "指导价：13.79万")
                && shows(main, "现车价：12.58万") && shows(main, "(在库现车1台)") && shows(main, "3.22km"));
        assertFalse(shows(main, "津门名车汇"));

        tap(main, "相关店铺2家");
        Intent model = started();
        assertEquals(CarMerchantListActivity.class.getName(), model.getComponent().getClassName());
        // 4101 is the model id of the grouped row. The same cheXingID is passed, together with
        // carID 5, when one car's price row is tapped.
        assertEquals("4101", model.getStringExtra("cheXingID"));

        tap(main, "现车价：12.68万");
        Intent car = started();
        assertEquals(CarDetailActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("5", car.getStringExtra("carID"));
        assertEquals("4101", car.getStringExtra("cheXingID"));

        main.findViewById(R.id.fragment2_search).performClick();
        assertEquals(SearchListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aMerchantSeesTheWholesalePrice() {
        // The third phone number is a merchant. For the same car, 12.18万 replaces the consumer
        // price 12.58万 that the first test sees.
        signIn("13800000003");
        MainActivity main = nearbyTab();
        assertTrue(shows(main, "现车价：12.18万") && !shows(main, "现车价：12.58万"));
    }

    /**
     * Depth-first, pre-order search that returns the first view, the root included, that is an
     * instance of type. Returns null when no view matches.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}

/*
 * Checks the dealer lists near the user: the nearby page inside the second tab, and
 * AllMerchantActivity opened from the home page's more-dealers link. Both show the same seeded
 * shops, nearest first. The test compares each list's full text, distances and end-of-list line
 * included, so any change to a row's texts or their order fails it.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.Manifest;
import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RadioGroup;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dealers near the user, on the nearby tab and from the home page's "more dealers". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AllMerchantActivityTest extends BackendHarness {

    @Test
    public void nearbyDealersListTheOpenShopsOfTheProvinceAndOpenTheShop() {
        located();
        // Both located and the fine-location grant happen before MainActivity launches, so the
        // nearby list is loaded with a position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = launch(MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.main_rg);
        tabs.getChildAt(1).performClick();
        TabLayout pages = main.findViewById(R.id.fragment2_tab);
        // Page index 1 of fragment2_tab holds the nearby list home_merchant_crv_b. row returns
        // null until the shop's row has loaded.
        pages.getTabAt(1).select();
        View nearby = main.findViewById(R.id.home_merchant_crv_b);
        waitUntil(() -> row(nearby, "海淀恒信车行") != null);
        // The open shops of the user's province (not Tianjin's), nearest first.
        assertEquals(Arrays.asList("京通达汽车贸易", "3.22km", "主营大众、丰田、本田，现车充足，手续齐全", "地址：北京市北京市朝阳区",
                "海淀恒信车行", "13.86km", "主营奥迪、大众，支持金融分期", "地址：北京市北京市海淀区", "没有更多了"), texts(nearby));

        // Tapping a row opens the shop and passes its id as sidNew, here "1".
        row(nearby, "京通达汽车贸易").performClick();
        Activity shop = nextScreen();
        assertEquals("1", shop.getIntent().getStringExtra("sidNew"));
        waitUntil(() -> shows(shop, "京通达汽车贸易"));

        // The home page's "more dealers": the same shops, in both of its lists.
        main.findViewById(R.id.fragment1_hot_car_merchant_more).performClick();
        Activity all = nextScreen();
        assertTrue(all instanceof AllMerchantActivity);
        View shortList = all.findViewById(R.id.home_merchant_crv_c);
        waitUntil(() -> texts(shortList).contains("海淀恒信车行"));
        // The short list home_merchant_crv_c has the same shops as the nearby tab but without the
        // address lines. The full list on the same screen starts with the same nearest shop.
        assertEquals(Arrays.asList("京通达汽车贸易", "3.22km", "主营大众、丰田、本田，现车充足，手续齐全",
                "海淀恒信车行", "13.86km", "主营奥迪、大众，支持金融分期", "没有更多了"), texts(shortList));
        assertEquals("京通达汽车贸易", texts(all.findViewById(R.id.home_merchant_crv_b)).get(0));
    }
}

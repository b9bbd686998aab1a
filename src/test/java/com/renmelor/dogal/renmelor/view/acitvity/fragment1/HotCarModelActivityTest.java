/*
 * Opens MainActivity with fine location granted, follows the home page's hot-models "more" link,
 * and from that list opens one series in CarModelSelActivity. The list is checked whole: the
 * title, then each series with its price range, then the end marker. The order of the series is
 * therefore part of what is tested.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.Manifest;
import android.app.Activity;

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

/** The hot models list and the models of a hot series. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HotCarModelActivityTest extends BackendHarness {

    @Test
    public void theHotSeriesListOpensTheModelsOfASeries() {
        // Location is granted before launch, and the dealer name appearing is the sign that the
        // home page's data has arrived.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shows(main, "京通达汽车贸易"));
        main.findViewById(R.id.fragment1_hot_car_more).performClick();
        Activity hot = nextScreen();
        waitUntil(() -> shows(hot, "没有更多了"));
        assertEquals(Arrays.asList("热销车型", "奥迪A4L", "30.18-39.68万", "雅阁", "16.98-25.98万", "速腾", "12.79-17.99万",
                "朗逸", "9.99-15.89万", "卡罗拉", "11.98-15.98万", "没有更多了"), texts(hot.getWindow().getDecorView()));

        // Tapping a series by name opens its models, which show the series price range and a model
        // price.
        tap(hot, "卡罗拉");
        Activity models = nextScreen();
        assertTrue(models instanceof CarModelSelActivity);
        waitUntil(() -> shows(models, COROLLA));
        assertTrue(shows(models, "11.98-15.98万") && shows(models, "12.98万"));
    }
}

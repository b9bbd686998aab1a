package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.content.Intent;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.renmelor.dogal.renmelor.ScreenTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens nothing starts open from their Intent and do what their code does: RecommendCarActivity
 * guards its model and configuration menus, ShaiXuanActivity's brands open a dealer stock list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RecommendCarActivityTest extends BackendHarness {

    @Test
    public void theUnstartedScreensOpenFromTheirIntent() {
        RecommendCarActivity recommend = launch(RecommendCarActivity.class);
        recommend.findViewById(R.id.recommend_car_tag2).performClick();
        assertEquals("请选择汽车品牌", ShadowToast.getTextOfLatestToast());
        recommend.findViewById(R.id.recommend_car_tag3).performClick();
        assertEquals("请先选择车型", ShadowToast.getTextOfLatestToast());
        launch(CarAllBrandActivity.class);
        launch(CarBrandActivity.class, new Intent(context(), CarBrandActivity.class).putExtra("carName", "大众").putExtra("carID", "4"));
        launch(CarModelActivity.class, new Intent(context(), CarModelActivity.class).putExtra("carID", "4"));
        launch(SelCarBrandActivity.class);
        ShaiXuanActivity filter = launch(ShaiXuanActivity.class);
        tap(filter, "大众");
        Intent stock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MerchantCarListActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals("大众", stock.getStringExtra("searchContent"));
    }
}

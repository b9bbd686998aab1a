package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.content.Intent;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** RecommendCarActivity (推荐现车, opened from its Intent): its brand, series and colour menus and the filter drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RecommendCarActivityTest extends BackendHarness {

    @Test
    public void theMenusPickBrandMakerAndColourAndASeriesOpensItsModels() {
        RecommendCarActivity r = launch(RecommendCarActivity.class);
        r.findViewById(R.id.recommend_car_tag2).performClick();
        assertEquals("请选择汽车品牌", toast());

        // The brand menu fills from api/getbrand, by initial.
        r.findViewById(R.id.recommend_car_tag1).performClick();
        waitUntil(() -> shows(r, "丰田"));
        assertEquals(Arrays.asList("A", "奥迪", "B", "本田", "宝马", "D", "大众", "F", "丰田"), texts(r.findViewById(R.id.car_brand_lv)));
        tap(r, "大众");
        assertEquals("大众", text(r, R.id.recommend_car_tag1));
        assertFalse(shows(r, "丰田"));
        r.findViewById(R.id.recommend_car_tag3).performClick();
        assertEquals("请先选择车型", toast());

        // The series menu: the brand's makers, each with its series; 全部车型 takes the maker.
        r.findViewById(R.id.recommend_car_tag2).performClick();
        tap(r, "上汽大众");
        waitUntil(() -> texts(r.findViewById(R.id.item_car_model_sel_rv)).equals(Arrays.asList("朗逸", "9.99-15.89万")));
        tap(r, "全部车型");
        assertEquals("上汽大众", text(r, R.id.recommend_car_tag2));
        r.findViewById(R.id.recommend_car_tag2).performClick();
        tap(r, "朗逸");
        Intent models = started();
        assertEquals(CarModelSelActivity.class.getName(), models.getComponent().getClassName());
        assertEquals(Arrays.asList("43", "朗逸"), Arrays.asList(models.getStringExtra("carID"), models.getStringExtra("carName")));

        r.findViewById(R.id.recommend_car_tag4).performClick();
        tap(r, "黑色");
        assertEquals("黑色", text(r, R.id.recommend_car_tag4));

        // The drawer's 确定 only toasts and closes (no request).
        r.findViewById(R.id.recommend_car_tag5).performClick();
        tap(r, "距离最近");
        type(r, R.id.item_car_model_sel31_et1, "10");
        tap(r, R.id.item_car_model_sel5_ok, "确定");
        assertEquals("4444444", toast());
        assertFalse(shows(r, "距离最近"));
        assertTrue(nothingStarted());
        // A whole maker names no model, so 配置 asks for one first.
        r.findViewById(R.id.recommend_car_tag3).performClick();
        assertEquals("请先选择车型", toast());

        // A brand without makers opens no series menu.
        backend.store().series.removeIf(x -> x.p_pinpai_id.equals("2"));
        RecommendCarActivity bmw = launch(RecommendCarActivity.class);
        bmw.findViewById(R.id.recommend_car_tag1).performClick();
        waitUntil(() -> shows(bmw, "宝马"));
        tap(bmw, "宝马");
        bmw.findViewById(R.id.recommend_car_tag2).performClick();
        settle();
        assertFalse(shows(bmw, "全部车型"));
    }
}

/*
 * Tests that the specification screen opens from two places. The first is the stock header of
 * CarMerchantListActivity, given a full model name and model id. The second is the 参数配置 entry of a
 * car page opened with only a car id. The first test compares every text on screen in order, so
 * groups and rows must keep that sequence. The second checks only a few values, because the model
 * id has to come from the car's loaded detail.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.app.Activity;
import android.content.Intent;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A model's specification, from the model's stock and from a car's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GuiGePeiZhiActivityTest extends BackendHarness {

    @Test
    public void theStockHeaderOpensTheModelsSpecificationInGroups() {
        located();
        CarMerchantListActivity stock = launch(CarMerchantListActivity.class, new Intent(context(), CarMerchantListActivity.class)
                .putExtra("carNameQuan", "速腾 2023款 300TSI DSG超越版").putExtra("cheXingID", "4102"));
        // The price appearing marks the stock list as loaded before the header is tapped.
        waitUntil(() -> shows(stock, "16.39万"));
        stock.findViewById(R.id.sel_car_merchant_list_param).performClick();
        Activity spec = nextScreen();
        waitUntil(() -> shows(spec, "发动机"));
        // texts lists every visible text in layout order, so any added or reordered label changes
        // this list.
        assertEquals(Arrays.asList("参数配置", "速腾 2023款 300TSI DSG超越版", "指导价：16.39万", "基本参数", "厂商", "一汽-大众",
                "级别", "紧凑型车", "变速箱", "7挡双离合", "发动机", "排量(L)", "1.4", "最大功率(kW)", "110"),
                texts(spec.getWindow().getDecorView()));
    }

    @Test
    public void aCarOpenedWithoutItsModelIdStillShowsItsSpecification() {
        located();
        // The model's stock list opens a car with its carID alone.
        CarDetailActivity car = launch(CarDetailActivity.class, new Intent(context(), CarDetailActivity.class).putExtra("carID", "6"));
        waitUntil(() -> shows(car, "奥迪A4L 2023款 40 TFSI 时尚动感型"));
        car.findViewById(R.id.car_detail_canshu_peizhi).performClick();
        Activity spec = nextScreen();
        waitUntil(() -> shows(spec, "7挡湿式双离合"));
        assertTrue(shows(spec, "指导价：32.18万") && shows(spec, "150"));
    }
}

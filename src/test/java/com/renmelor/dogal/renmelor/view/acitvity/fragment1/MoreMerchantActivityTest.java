/*
 * Launches MoreMerchantActivity with no extras and checks that it shows its title. It also checks
 * that tapping its head view starts CarDetailActivity without any "carID" extra.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.content.Intent;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** MoreMerchantActivity: nothing starts it; from its Intent it shows its title and its head opens a car page. */
@RunWith(RobolectricTestRunner.class)
public class MoreMerchantActivityTest extends BackendHarness {

    @Test
    public void opensUnderItsTitleAndItsHeadOpensTheCarPageWithoutACar() {
        MoreMerchantActivity more = launch(MoreMerchantActivity.class);
        assertTrue(shows(more, "优质商家"));
        // The head's click passes no car id, so the started Intent's "carID" reads as null.
        more.findViewById(R.id.item_car_brand_detail_head).performClick();
        Intent car = started();
        assertEquals(CarDetailActivity.class.getName(), car.getComponent().getClassName());
        assertNull(car.getStringExtra("carID"));
    }
}

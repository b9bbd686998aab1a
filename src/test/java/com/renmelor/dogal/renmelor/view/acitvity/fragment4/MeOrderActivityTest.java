/*
 * Checks that a signed-in user's orders entry on the me tab opens MeOrderActivity, and that the
 * only text in its window is the title.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My orders, from the me tab, opens as its layout is (it loads nothing). */
@RunWith(RobolectricTestRunner.class)
public class MeOrderActivityTest extends BackendHarness {

    @Test
    public void theOrdersEntryOpensTheEmptyOrdersScreen() {
        signIn("13800000002");
        meTab().findViewById(R.id.fragment4_order).performClick();
        Activity orders = nextScreen();
        assertTrue(orders instanceof MeOrderActivity);
        // The whole list is compared as one string, so any other text on the screen, such as a row
        // or an empty-state message, fails the check.
        assertEquals("[我的订单]", texts(orders.getWindow().getDecorView()).toString());
    }
}

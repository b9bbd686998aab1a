package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.Manifest;
import android.app.Activity;
import android.widget.RadioGroup;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39: my orders, from the me tab, opens as its layout is (it loads nothing). */
@RunWith(RobolectricTestRunner.class)
public class MeOrderActivityTest extends BackendHarness {

    @Test
    public void theOrdersEntryOpensTheEmptyOrdersScreen() {
        signIn("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = launch(MainActivity.class);
        main.<RadioGroup>findViewById(R.id.main_rg).getChildAt(3).performClick();
        main.findViewById(R.id.fragment4_order).performClick();
        Activity orders = nextScreen();
        assertTrue(orders instanceof MeOrderActivity);
        assertEquals("[我的订单]", texts(orders.getWindow().getDecorView()).toString());
    }
}

package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.widget.EditText;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class FanKuiActivityTest {

    @Test
    public void opensWithItsLayoutUnderTheTitleBar() {
        FanKuiActivity activity = Robolectric.buildActivity(FanKuiActivity.class).setup().get();

        assertNotNull(activity.<EditText>findViewById(R.id.fankui_content_et));
        assertEquals("反馈", activity.<TextView>findViewById(R.id.base_title_name).getText().toString());
    }
}

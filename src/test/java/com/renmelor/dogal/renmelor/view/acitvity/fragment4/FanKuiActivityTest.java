/*
 * Tests sending feedback from Settings: text made only of spaces is refused on the screen, and
 * sent text is stored in backend.store().feedbacks with the sender's user id.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import com.renmelor.dogal.renmelor.AccountHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Send feedback (Settings → 意见反馈); the stand-in keeps it. */
@RunWith(RobolectricTestRunner.class)
public class FanKuiActivityTest extends AccountHarness {

    @Test
    public void feedbackIsKeptForTheUserAndEmptyFeedbackIsNotSent() {
        signIn("13800000002");
        meTab().findViewById(R.id.fragment4_set).performClick();
        ((SettingActivity) nextScreen()).findViewById(R.id.home_me_fankui).performClick();
        FanKuiActivity f = (FanKuiActivity) nextScreen();
        assertEquals("反馈", text(f, R.id.base_title_name));

        // Three spaces count as empty, so the toast appears, the screen stays open and nothing
        // reaches the store.
        type(f, R.id.fankui_content_et, "   ");
        f.findViewById(R.id.fankui_btn).performClick();
        assertEquals("请填写您的反馈内容", toast());
        assertFalse(f.isFinishing());
        assertTrue(backend.store().feedbacks.isEmpty());

        type(f, R.id.fankui_content_et, " 希望增加二手车 ");
        f.findViewById(R.id.fankui_btn).performClick();
        waitUntil(f::isFinishing);
        assertEquals("感谢您的反馈", toast());
        Store.Feedback kept = backend.store().feedbacks.get(0);
        assertEquals("2", kept.user_id);
        // The stored idea is trimmed: the spaces typed around 希望增加二手车 are gone.
        assertEquals("希望增加二手车", kept.idea);
    }
}

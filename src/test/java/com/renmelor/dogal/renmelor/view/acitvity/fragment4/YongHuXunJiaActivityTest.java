/*
 * Follows a merchant from the me tab to the list of price inquiries sent to its shop, into one
 * inquiry's detail, and out to the dialler and a chat. The list fills from the backend, and the
 * detail shows the inquired model's guide price read from the store's model "4101". Stopping the
 * backend at the end checks the detail's failure toast while the already loaded list still works.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.content.Intent;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.ConversationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The price inquiries sent to a merchant's shop, one inquiry's detail, and answering it. */
@RunWith(RobolectricTestRunner.class)
public class YongHuXunJiaActivityTest extends BackendHarness {

    @Test
    public void aMerchantSeesAnInquiryToItsShopAndCallsOrMessagesTheConsumer() {
        signIn("13800000003");
        MainActivity main = meTab();
        // The entry appears only once the me tab has loaded the merchant's info, so the test waits
        // for it before clicking.
        waitUntil(() -> main.findViewById(R.id.fragment4_xunche).isShown());
        main.findViewById(R.id.fragment4_xunche).performClick();
        Activity list = nextScreen();
        waitUntil(() -> shows(list, "张先生"));
        assertTrue(shows(list, SAGITAR) && shows(list, "13800000002"));

        tap(list, "张先生");
        XunPriceDetailBActivity detail = (XunPriceDetailBActivity) nextScreen();
        waitUntil(() -> shows(detail, SAGITAR));
        assertTrue(shows(detail, "张先生") && shows(detail, "13800000002"));
        // The expected guide price is read from the store, not hard-coded, so it follows the
        // fixture model.
        assertTrue(shows(detail, "指导价：" + backend.store().model("4101").p_changshangzhidaojia_yuan));

        tap(detail, "打电话");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        tap(detail, "发消息");
        Intent chat = started();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat targets the consumer's user id "2", not its phone.
        assertEquals("2", chat.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));

        // A detail that cannot be fetched says so.
        backend.stop();
        tap(list, "张先生");
        nextScreen();
        waitUntil(() -> "网络异常，请稍后重试".equals(toast()));
    }
}

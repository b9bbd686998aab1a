package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.ConversationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The users who viewed the shop's cars and those who contacted it from a car page. */
@RunWith(RobolectricTestRunner.class)
public class KeHuGuanLiActivityTest extends BackendHarness {

    @Test
    public void theShopSeesItsVisitorsAndCustomersAndChatsWithOne() {
        // 赵经理 (user 4) opens a car of shop 1 and contacts the shop, as the car page does;
        // 张先生 (user 2) did both before (seed).
        assertTrue(post("user/addFootmark", "user_id=4&car_id=2&business_id=1").contains("\"status\":0"));
        assertTrue(post("user/chatWithShop", "user_id=4&business_id=1").contains("\"status\":0"));

        signIn("13800000001");
        MainActivity main = meTab();
        waitUntil(() -> main.findViewById(R.id.fragment4_ll2).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.fragment4_kehu_guanli).performClick();
        Activity kehu = nextController(KeHuGuanLiActivity.class).get();
        waitUntil(() -> shows(kehu, "历史浏览量：2人") && shows(kehu, "赵经理") && shows(kehu, "张先生"));
        assertEquals(2, ((ViewGroup) kehu.findViewById(R.id.pile_layout)).getChildCount());
        assertTrue(shows(kehu, "咨询过"));

        tap(kehu, "赵经理");
        Activity chat = nextScreen();
        assertTrue(chat instanceof ConversationActivity);
        assertEquals("4", chat.getIntent().getStringExtra(ConversationActivity.EXTRA_TARGET_ID));

        // Another shop sees none of them.
        signIn("13800000003");
        Activity other = launch(KeHuGuanLiActivity.class);
        waitUntil(() -> shows(other, "历史浏览量：0人"));
        assertFalse(shows(other, "张先生"));
        assertFalse(shows(other, "赵经理"));
    }
}

/*
 * Tests the merchant's shop profile screen. It is reached from the me tab once the merchant
 * entries show, with its fields prefilled from shop 1 in the store. Further cases cover saving a
 * changed contact name, phone and introduction, and the client checks in order. The rest cover the
 * backend refusing an eleven-character value that is not a number, a stopped backend, and a screen
 * destroyed before its data returns.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.view.View;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The merchant's shop profile: contact name, phone and introduction. */
@RunWith(RobolectricTestRunner.class)
public class ShopGuanLiActivityTest extends BackendHarness {

    @Test
    public void theMeTabOpensTheShopProfileAndSavesItsContactAndIntroduction() {
        signIn("13800000001");
        MainActivity main = meTab();
        // The shop entry sits in fragment4_ll2, which becomes visible only for a merchant, so the
        // test waits for it.
        waitUntil(() -> main.findViewById(R.id.fragment4_ll2).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.fragment4_mendian).performClick();
        Activity shop = nextController(ShopGuanLiActivity.class).get();
        // The contact name arriving marks the load as done; the other fields are read after it.
        waitUntil(() -> "李经理".equals(text(shop, R.id.mendian_guanli_name_et)));
        assertEquals("京通达汽车贸易", text(shop, R.id.mendian_guanli_title));
        assertEquals("京通达汽车贸易", text(shop, R.id.mendian_guanli_title_et));
        assertEquals("13800000001", text(shop, R.id.mendian_guanli_phone_et));
        // The address shows province, city and district run together with no separator.
        assertEquals("北京市北京市朝阳区", text(shop, R.id.mendian_guanli_address));
        assertEquals("东四环中路88号", text(shop, R.id.mendian_guanli_detail_address));
        assertEquals("主营大众、丰田、本田，现车充足，手续齐全", text(shop, R.id.mendian_guanli_detail_jianjie_et));

        type(shop, R.id.mendian_guanli_name_et, "李总");
        type(shop, R.id.mendian_guanli_phone_et, "13900000009");
        type(shop, R.id.mendian_guanli_detail_jianjie_et, "主营大众、丰田，支持置换");
        tap(shop, "提交");
        waitUntil(shop::isFinishing);
        assertEquals("保存成功", toast());
        Store.Shop s = backend.store().shop("1");
        assertEquals("李总", s.username);
        assertEquals("13900000009", s.phone);
        assertEquals("主营大众、丰田，支持置换", s.introduce);
        // The shop name is not part of the save and keeps its value.
        assertEquals("京通达汽车贸易", s.business_name);
    }

    @Test
    public void theProfileNeedsANameAnElevenDigitPhoneAndAnIntroduction() {
        signIn("13800000001");
        Activity shop = launch(ShopGuanLiActivity.class);
        waitUntil(() -> "李经理".equals(text(shop, R.id.mendian_guanli_name_et)));
        // A lone space counts as no name, so the name is trimmed before the check.
        type(shop, R.id.mendian_guanli_name_et, " ");
        tap(shop, "提交");
        assertEquals("请输入商户姓名", toast());
        type(shop, R.id.mendian_guanli_name_et, "李总");
        // Ten digits fail the phone check; eleven are needed.
        type(shop, R.id.mendian_guanli_phone_et, "1390000000");
        tap(shop, "提交");
        assertEquals("请输入正确的手机号", toast());
        type(shop, R.id.mendian_guanli_phone_et, "13900000009");
        type(shop, R.id.mendian_guanli_detail_jianjie_et, "");
        tap(shop, "提交");
        assertEquals("请输入简介", toast());

        // Eleven characters that are no phone number: the stand-in refuses and nothing changes.
        type(shop, R.id.mendian_guanli_phone_et, "1390000000x");
        type(shop, R.id.mendian_guanli_detail_jianjie_et, "支持置换");
        tap(shop, "提交");
        settle();
        assertFalse(shop.isFinishing());
        assertEquals("13800000001", backend.store().shop("1").phone);
        assertEquals("请输入正确的手机号", toast());

        // With the backend stopped the save fails with the network error toast, and the screen
        // stays open for another try.
        backend.stop();
        type(shop, R.id.mendian_guanli_phone_et, "13900000009");
        tap(shop, "提交");
        waitUntil(() -> "网络异常，请稍后重试".equals(toast()));
        assertFalse(shop.isFinishing());
    }

    @Test
    public void theShopsDataDoesNotReachAScreenClosedBeforeItArrives() {
        signIn("13800000001");
        // The activity is set up and torn down at once; the empty list means no error arose when
        // the shop request was answered afterwards.
        assertEquals(Collections.emptyList(), errorsOnceAnswered(
                () -> Robolectric.buildActivity(ShopGuanLiActivity.class).setup().pause().stop().destroy()));
    }
}

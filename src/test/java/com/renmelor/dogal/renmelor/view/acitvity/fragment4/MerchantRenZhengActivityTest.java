/*
 * Drives the merchant certification screens against the backend store. A consumer submits text, a
 * region, four required pictures and two extras. That leaves the user's authentication and the
 * shop's audit at "1", and the shop is not returned by the store's shop lookup until the store
 * approves it; after approval the me tab switches to merchant entries. A rejection seeded straight
 * into the store sends the next tap to the prefilled MerchantRenZhengTwoActivity, whose
 * resubmission keeps the stored ID picture. A third test walks the form's validation order and the
 * refusal given to an already certified merchant.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.view.View;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A consumer applies to become a merchant, is approved by the backend, or re-applies after a rejection. */
@RunWith(RobolectricTestRunner.class)
public class MerchantRenZhengActivityTest extends BackendHarness {

    /** Fills the application form's text and region. */
    private static void fill(Activity form, String shopName) {
        type(form, R.id.renzheng_merchant_title_et, shopName);
        type(form, R.id.renzheng_merchant_name_et, "张先生");
        // Indices 0,0 take the picker's first province and city; the release tests show this gives
        // 北京市/北京市.
        pickRegion(form.findViewById(R.id.renzheng_merchant_address), 0, 0);
        type(form, R.id.renzheng_merchant_detail_address_et, "朝阳路1号");
        type(form, R.id.renzheng_merchant_detail_jianjie_et, "二手车置换");
    }

    /** Picks the shop front, licence and ID card pictures. */
    private static void pictures(Activity form) {
        // The four required image slots, in the order that gives them picture sizes 100 to 103.
        int[] images = {R.id.renzheng_merchant_mentou_img, R.id.renzheng_merchant_yingye_zhizhao_img,
                R.id.renzheng_merchant_idcard_zheng_img, R.id.renzheng_merchant_idcard_fan_img};
        for (int i = 0; i < images.length; i++) {
            form.findViewById(images[i]).performClick();
            // Each click opens the picker for the slot just clicked, and pick answers it at once.
            // Slot i gets a photo of size 100 + i, so the ID card front (i = 2) gets 102, which
            // the first test finds in the upload.
            pick(form, photo("cert" + i + ".png", 100 + i));
        }
    }

    @Test
    public void aConsumerAppliesStaysPendingAndBecomesAMerchantOnceApproved() {
        signIn("13800000002");
        MainActivity main = meTab();
        main.findViewById(R.id.fragment4_renzheng).performClick();
        Activity form = nextController(MerchantRenZhengActivity.class).get();
        assertEquals("车商认证", text(form, R.id.base_title_name));
        // The phone field is prefilled with the signed-in account's number.
        assertEquals("13800000002", text(form, R.id.renzheng_merchant_phone_et));
        fill(form, "张记车行");
        pictures(form);
        tap(form, "+");
        // The + tile takes two extra pictures in one pick; the stored shop below holds three
        // entries in pic_xianche_array.
        pick(form, photo("more1.png", 50), photo("more2.png", 60));
        submit(form, "提交");
        waitUntil(form::isFinishing);
        assertEquals("提交成功，请等待审核", toast());

        Store s = backend.store();
        Store.User u = s.user("2");
        // shopAny is used because shop returns null for this application while it is pending, as
        // the last check of this block shows.
        Store.Shop shop = s.shopAny(u.business_id);
        assertEquals("1", u.authentication);
        assertEquals("1", shop.audit);
        assertEquals("张记车行", shop.business_name);
        // The upload key is the stored path without its upload/ prefix; 102 bytes identifies the
        // ID card front picked as 100 + 2.
        assertEquals(102, s.uploads.get(shop.pic_shenfenzheng.substring("upload/".length())).bytes.length);
        assertEquals(3, shop.pic_xianche_array.size());
        assertEquals(null, s.shop(shop.id));

        comeBack(main);
        // Coming back to the main screen refetches the status, which lands in shared preferences
        // as renZhengStatus "1" while the review is pending.
        waitUntil(() -> "1".equals(SPUtil.GetShareString(context(), "renZhengStatus")));
        main.findViewById(R.id.fragment4_renzheng).performClick();
        assertEquals("认证审核中，我们会在24小时内通知您审核结果", toast());
        // fragment4_ll2 stays hidden while the application is pending and becomes visible only
        // after approval.
        assertEquals(View.GONE, main.findViewById(R.id.fragment4_ll2).getVisibility());

        // The approval is made in the store; the next resume must pick it up without a new
        // sign-in.
        assertTrue(s.approveBusiness("2"));
        comeBack(main);
        waitUntil(() -> main.findViewById(R.id.fragment4_ll2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.fragment4_renzheng).getVisibility());
        // After approval the shop's id is stored as sid, and userType becomes "1".
        assertEquals(shop.id, SPUtil.GetShareString(context(), "sid"));
        assertEquals("1", SPUtil.GetShareString(context(), "userType"));
        assertTrue(shows(main, "库存管理"));
    }

    @Test
    public void aRejectedApplicantReappliesFromThePrefilledForm() {
        Store s = backend.store();
        // The rejected state is built straight in the store: a shop with audit "1" linked to user
        // 2 and then rejected with a reason.
        Store.Shop shop = new Store.Shop();
        shop.id = s.newId();
        shop.user_id = "2";
        shop.business_name = "张记车行";
        shop.username = "张先生";
        shop.phone = "13800000002";
        shop.province = "北京市";
        shop.city = "北京市";
        shop.county = "";
        shop.address = "朝阳路1号";
        shop.introduce = "二手车置换";
        shop.pic_shenfenzheng = "static/id9a.png";
        shop.audit = "1";
        s.shops.add(shop);
        s.user("2").business_id = shop.id;
        s.user("2").authentication = "1";
        assertTrue(s.rejectBusiness("2", "营业执照不清晰"));

        signIn("13800000002");
        MainActivity main = meTab();
        // renZhengStatus "2" is the rejected state that routes the entry to the second form.
        waitUntil(() -> "2".equals(SPUtil.GetShareString(context(), "renZhengStatus")));
        main.findViewById(R.id.fragment4_renzheng).performClick();
        // A rejected user gets MerchantRenZhengTwoActivity, not the first form.
        Activity form = nextController(MerchantRenZhengTwoActivity.class).get();
        assertEquals("车商认证", text(form, R.id.base_title_name));
        // The form fills itself from the stored shop, so the wait ends when the shop name arrives.
        waitUntil(() -> "张记车行".equals(text(form, R.id.renzheng_merchant_title_et)));
        assertEquals("朝阳路1号", text(form, R.id.renzheng_merchant_detail_address_et));
        type(form, R.id.renzheng_merchant_detail_jianjie_et, "二手车置换，营业执照已更新");
        tap(form, "提交");
        waitUntil(form::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        assertEquals("1", s.user("2").authentication);
        assertEquals("1", shop.audit);
        assertEquals("二手车置换，营业执照已更新", shop.introduce);
        // No picture is picked again, so the resubmission keeps the stored ID path while the
        // edited introduction replaces the old one.
        assertEquals("static/id9a.png", shop.pic_shenfenzheng);
    }

    @Test
    public void theFormNeedsALoginItsFieldsAndPicturesAndShowsTheStandInsRefusal() {
        meTab().findViewById(R.id.fragment4_renzheng).performClick();
        // A signed-out tap on the entry opens LoginActivity.
        assertTrue(nextScreen() instanceof LoginActivity);

        // A merchant reaching the form (e.g. through a stale notification state) is refused.
        signIn("13800000001");
        // The form is launched directly because for an approved merchant the entry is hidden, as
        // the first test shows.
        Activity form = launch(MerchantRenZhengActivity.class);
        tap(form, "提交");
        // Checks run in field order (shop name, phone, pictures), and each tap stops at the first
        // failure.
        assertEquals("请输入店铺名称", toast());
        fill(form, "京通达二店");
        // Ten digits fail the phone check; the eleven-digit number below passes it.
        type(form, R.id.renzheng_merchant_phone_et, "1380000000");
        tap(form, "提交");
        assertEquals("请输入正确的手机号", toast());
        type(form, R.id.renzheng_merchant_phone_et, "13800000001");
        tap(form, "提交");
        assertEquals("请上传门头照片", toast());
        pictures(form);
        submit(form, "提交");
        // Every client check passes here, so the refusal is the backend's reply. The form stays
        // open and the store still holds its three shops.
        waitUntil(() -> "您已是认证车商".equals(toast()));
        assertFalse(form.isFinishing());
        assertEquals(3, backend.store().shops.size());
    }
}

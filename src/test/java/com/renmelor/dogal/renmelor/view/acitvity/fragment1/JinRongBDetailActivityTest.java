/*
 * Tests the merchant-side finance form JinRongBDetailActivity. It is reached either through the
 * home page's image while signed in as merchant user 1, or built directly with a "bankingID"
 * extra. fill picks a car and types the name and phone, and photo taps a slot and answers the
 * picker with a generated image. After a confirmed submit, the store holds a Finance whose side,
 * fields and picture keys are checked. The validation test walks the required inputs in the order
 * the form checks them.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.app.Activity;
import android.content.Intent;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A merchant's finance application with photos, from the home page's 一口价 image. */
@RunWith(RobolectricTestRunner.class)
public class JinRongBDetailActivityTest extends BackendHarness {

    /** Taps a photo slot and answers the system picker it opens with a small image file. */
    private static void photo(Activity form, int slot, String name) {
        // The click must come first, because pick answers the picker that the click opened.
        form.findViewById(slot).performClick();
        pick(form, photo(name + ".png", 11));
    }

    private static void fill(ActivityController<JinRongBDetailActivity> c) {
        // pickCar takes the controller rather than the activity, and chooses the car by brand,
        // series and full model name.
        pickCar(c, R.id.jinrong_b_car_model, "丰田", "凯美瑞", CAMRY);
        type(c.get(), R.id.jinrong_b_name, "李经理");
        type(c.get(), R.id.jinrong_b_phone, "13800000001");
    }

    @Test
    public void aMerchantAppliesWithIdCardFormAndLicencePhotos() {
        signIn("13800000001");
        // Uses the consumer test's helper. For the merchant account, the same image leads to the B
        // form rather than the C form.
        JinRongCDetailActivityTest.tapFinanceOnHome();
        ActivityController<JinRongBDetailActivity> c = nextController(JinRongBDetailActivity.class);
        JinRongBDetailActivity form = c.get();
        // The form shows the banking entry's content_b, so the wait ends only once banking 1 has
        // loaded.
        waitUntil(() -> shows(form, "一口价金融分期") && shows(form, backend.store().banking("1").content_b));
        fill(c);
        photo(form, R.id.jinrong_b_id_card1, "front");
        photo(form, R.id.jinrong_b_id_card2, "back");
        photo(form, R.id.jinrong_b_shenqing, "form");
        photo(form, R.id.jinrong_b_jiashi_zheng, "licence");
        // pastSubmitGuard is called before every real submit in these tests.
        pastSubmitGuard();
        form.findViewById(R.id.jinrong_b_btn).performClick();
        // Submitting asks for confirmation, and only 确定 sends the application and finishes the
        // form.
        tap(form, "确定");
        assertTrue(form.isFinishing());

        Store.Finance f = backend.store().finances.get(0);
        assertEquals("B", f.side);
        Map<String, String> sent = f.fields;
        assertEquals("1", sent.get("user_id"));
        assertEquals("5201", sent.get("p_chexing_id"));
        assertEquals("李经理", sent.get("username"));
        // The four photos arrive under these keys, and TreeSet compares them regardless of order.
        assertEquals(new TreeSet<>(Arrays.asList("pic_apply_form", "pic_drive_card", "pic_shenfenzheng", "pic_shenfenzheng2")),
                new TreeSet<>(f.pics.keySet()));
    }

    @Test
    public void theFormAsksForCarAndTheThreeRequiredPhotosButNotTheLicence() {
        signIn("13800000001");
        Intent start = new Intent(context(), JinRongBDetailActivity.class).putExtra("bankingID", "1");
        ActivityController<JinRongBDetailActivity> c = Robolectric.buildActivity(JinRongBDetailActivity.class, start).setup();
        JinRongBDetailActivity form = c.get();
        // Each click stops at the first missing input: the car, the front and back of the ID card,
        // then the application form. The licence is never demanded.
        clickForToast(form, R.id.jinrong_b_btn, "请选择品牌车型");
        fill(c);
        clickForToast(form, R.id.jinrong_b_btn, "请上传身份证正面照片");
        photo(form, R.id.jinrong_b_id_card1, "front");
        clickForToast(form, R.id.jinrong_b_btn, "请上传身份证反面照片");
        photo(form, R.id.jinrong_b_id_card2, "back");
        clickForToast(form, R.id.jinrong_b_btn, "请上传申请表照片");
        assertTrue(backend.store().finances.isEmpty());

        photo(form, R.id.jinrong_b_shenqing, "form");
        // With the network down the form says so and stays.
        networkDown();
        pastSubmitGuard();
        // With the network down, the submit shows the network-error toast and the store stays
        // empty.
        clickForToast(form, R.id.jinrong_b_btn, "网络异常，请稍后重试");
        networkUp();
        pastSubmitGuard();
        form.findViewById(R.id.jinrong_b_btn).performClick();
        tap(form, "确定");
        // Only three pictures are sent: without a licence photo there is no pic_drive_card.
        assertEquals(3, backend.store().finances.get(0).pics.size());
        assertTrue(!backend.store().finances.get(0).pics.containsKey("pic_drive_card"));
    }
}

/*
 * Tests the consumer-side finance form JinRongCDetailActivity. tapFinanceOnHome opens MainActivity
 * with location granted and taps the home page's finance image once it is shown; the merchant
 * form's test uses it too. Which screen follows that tap depends on who is signed in. One test
 * fills and submits a full application and checks the stored Finance fields. The other walks the
 * validation toasts in the order the form checks its inputs.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment1;

import android.Manifest;
import android.content.Intent;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A consumer's car-loan application, from the home page's 一口价 image. */
@RunWith(RobolectricTestRunner.class)
public class JinRongCDetailActivityTest extends BackendHarness {

    static MainActivity tapFinanceOnHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = launch(MainActivity.class);
        // The image is clicked only once it is shown, which waitUntil polls for.
        waitUntil(() -> main.findViewById(R.id.home_yikou_price_img).isShown());
        main.findViewById(R.id.home_yikou_price_img).performClick();
        return main;
    }

    @Test
    public void aConsumerAppliesForALoanOnAPickedCar() {
        tapFinanceOnHome();
        // Signed out, the image leads to login instead of the form.
        assertTrue(nextScreen() instanceof LoginActivity);

        signIn("13800000002");
        tapFinanceOnHome();
        ActivityController<JinRongCDetailActivity> c = nextController(JinRongCDetailActivity.class);
        JinRongCDetailActivity form = c.get();
        waitUntil(() -> shows(form, "一口价金融分期"));
        pickCar(c, R.id.jinrong_c_car_model, "丰田", "凯美瑞", CAMRY);
        // The guide price is read from the store's model 5201, the one the CAMRY pick maps to, so
        // the check does not hard-code it. The form shows it with 元 appended.
        String guide = backend.store().model("5201").p_changshangzhidaojia_yuan;
        assertTrue(shows(form, CAMRY) && shows(form, guide + "元"));
        type(form, R.id.jinrong_c_name, "刘女士");
        type(form, R.id.jinrong_c_phone, "13900000009");
        form.findViewById(R.id.jinrong_c_shoufu).performClick();
        // Down payment and term are chosen from menus by their labels, which are sent unchanged as
        // ratio and period.
        tap(form, "30%");
        form.findViewById(R.id.jinrong_c_fenqi).performClick();
        tap(form, "36个月");
        pastSubmitGuard();
        form.findViewById(R.id.jinrong_c_btn).performClick();
        tap(form, "确定");
        assertTrue(form.isFinishing());

        Store.Finance f = backend.store().finances.get(0);
        Map<String, String> sent = f.fields;
        assertEquals("C", f.side);
        assertEquals("2", sent.get("user_id"));
        // banking_id 1 comes from the home image, and the consumer's user id is 2.
        assertEquals("1", sent.get("banking_id"));
        assertEquals("5201", sent.get("p_chexing_id"));
        assertEquals("30%", sent.get("ratio"));
        assertEquals("36个月", sent.get("period"));
        // The picked model's name and guide price are sent as p_pinpai_name and
        // p_pinpai_zhidaojia.
        assertEquals(CAMRY, sent.get("p_pinpai_name"));
        assertEquals(guide, sent.get("p_pinpai_zhidaojia"));
    }

    @Test
    public void theFormStopsAnApplicationWithoutCarNamePhoneTermOrDownPayment() {
        signIn("13800000002");
        Intent start = new Intent(context(), JinRongCDetailActivity.class).putExtra("bankingID", "1");
        ActivityController<JinRongCDetailActivity> c = Robolectric.buildActivity(JinRongCDetailActivity.class, start).setup();
        JinRongCDetailActivity form = c.get();
        clickForToast(form, R.id.jinrong_c_btn, "请选择品牌车型");
        pickCar(c, R.id.jinrong_c_car_model, "丰田", "凯美瑞", CAMRY);
        clickForToast(form, R.id.jinrong_c_btn, "请输入商户姓名");
        type(form, R.id.jinrong_c_name, "刘女士");
        clickForToast(form, R.id.jinrong_c_btn, "请输入手机号");
        // A ten-digit number gives the wrong-number toast, while the eleven-digit one that follows
        // passes.
        type(form, R.id.jinrong_c_phone, "1390000000");
        clickForToast(form, R.id.jinrong_c_btn, "请输入正确的手机号");
        type(form, R.id.jinrong_c_phone, "13900000009");
        // The term is checked before the down payment, so after choosing 24 months only the down
        // payment is still missing.
        clickForToast(form, R.id.jinrong_c_btn, "请选择分期周期");
        form.findViewById(R.id.jinrong_c_fenqi).performClick();
        tap(form, "24个月");
        clickForToast(form, R.id.jinrong_c_btn, "请选择首付比例");
        // While any check fails, nothing is stored and the form stays open.
        assertTrue(backend.store().finances.isEmpty());
        assertTrue(!form.isFinishing());
    }
}

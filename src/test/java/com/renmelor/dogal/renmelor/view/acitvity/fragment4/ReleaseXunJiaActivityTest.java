/*
 * Covers the price inquiry form: the consumer picks a model, gives a name, ticks dealers from the
 * list the form loads, and submits. The first test checks that the stored inquiry carries only the
 * ticked shop's id and that only that shop's merchant sees it. The second adds four Beijing shops
 * so the list grows to seven rows. It then walks the messages for a missing model, a missing name,
 * no dealer and more than five dealers before a five-shop inquiry is stored.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A consumer asks chosen dealers for a price; the shops' list of price inquiries shows it to those shops only. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseXunJiaActivityTest extends BackendHarness {

    /** Ticks the dealer row showing this shop name. */
    private static void tick(Activity form, String shop) {
        // Only child views attached to the RecyclerView are searched; a shop without a laid-out
        // row raises an AssertionError instead of being skipped.
        RecyclerView rv = form.findViewById(R.id.contact_list_rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (shop.equals(((TextView) row.findViewById(R.id.item_xunjia_title)).getText().toString())) {
                // performClick toggles the checkbox, so ticking a shop a second time unticks it;
                // the second test uses this to go from six ticks to five.
                row.findViewById(R.id.item_xunjia_cb).performClick();
                return;
            }
        }
        throw new AssertionError("no row for " + shop);
    }

    /**
     * Opens the signed-in merchant's inquiry list from the me tab once its entry is shown.
     */
    private static Activity inquiriesToMyShop() {
        MainActivity main = meTab();
        waitUntil(() -> main.findViewById(R.id.fragment4_xunche).isShown());
        main.findViewById(R.id.fragment4_xunche).performClick();
        return nextScreen();
    }

    @Test
    public void theInquiryGoesToTheTickedDealerAndOnlyThatShopSeesIt() {
        signIn("13800000002");
        meTab().findViewById(R.id.fragment4_me_xunjia).performClick();
        // The title bar's close button on the inquiries screen starts the release form, whose
        // controller is taken next.
        nextScreen().findViewById(R.id.title_bar_close).performClick();
        ActivityController<ReleaseXunJiaActivity> c = nextController(ReleaseXunJiaActivity.class);
        pickCar(c, R.id.xun_price_title, "丰田", "凯美瑞", CAMRY);
        ReleaseXunJiaActivity form = c.get();
        // The Tianjin shop stocks the model and comes first; the two Beijing shops follow.
        waitUntil(() -> shows(form, "海淀恒信车行"));
        // The signed-in account's phone is prefilled in the form.
        assertTrue(shows(form, CAMRY) && shows(form, "津门名车汇") && shows(form, "13800000002"));
        type(form, R.id.xun_price_name_et, "刘女士");
        tick(form, "京通达汽车贸易");
        pastSubmitGuard();
        clickForToast(form, R.id.xun_price_submit_btn, "询价发布成功");
        assertTrue(form.isFinishing());

        Store.FindPrice sent = backend.store().findPrices.get(backend.store().findPrices.size() - 1);
        // Only the ticked shop's id "1" is stored, and model id 5201 comes from the Camry picked
        // above.
        assertEquals(Arrays.asList("1"), sent.business_ids);
        assertEquals("5201", sent.p_chexing_id);
        assertEquals("13800000002", sent.phone);

        signIn("13800000001");
        Activity shop1 = inquiriesToMyShop();
        waitUntil(() -> shows(shop1, "刘女士"));
        assertTrue(shows(shop1, CAMRY));
        signIn("13800000004");
        Activity shop3 = inquiriesToMyShop();
        // Merchant 13800000004's shop was not ticked, so its list shows only the placeholder.
        waitUntil(() -> shows(shop3, "暂无数据"));
        assertFalse(shows(shop3, "刘女士"));
    }

    @Test
    public void theFormStopsAnInquiryWithoutModelNameOrDealersAndWithMoreThanFive() {
        signIn("13800000002");
        located();
        for (int i = 0; i < 4; i++) {
            Store.Shop sh = new Store.Shop();
            // Ids 90 to 93 are Beijing shops of user 1, spaced 0.01 apart in longitude; with the
            // three seeded shops the list has seven rows.
            sh.id = "9" + i;
            sh.user_id = "1";
            sh.business_name = "北京车行" + i;
            sh.province = "北京市";
            sh.print_x = 116.40 + i / 100.0;
            sh.print_y = 39.90;
            backend.store().shops.add(sh);
        }
        ActivityController<ReleaseXunJiaActivity> c = Robolectric.buildActivity(ReleaseXunJiaActivity.class).setup();
        ReleaseXunJiaActivity form = c.get();
        // With no model picked, the model check fails before any other.
        clickForToast(form, R.id.xun_price_submit_btn, "请选择车型");

        pickCar(c, R.id.xun_price_title, "丰田", "凯美瑞", CAMRY);
        waitUntil(() -> shows(form, "北京车行3"));
        clickForToast(form, R.id.xun_price_submit_btn, "请输入您的姓名");
        type(form, R.id.xun_price_name_et, "刘女士");
        clickForToast(form, R.id.xun_price_submit_btn, "至少勾选1家车商");
        for (String shop : new String[]{"津门名车汇", "京通达汽车贸易", "海淀恒信车行", "北京车行0", "北京车行1", "北京车行3"}) {
            tick(form, shop);
        }
        // Six ticks exceed the limit of five, and the store still holds only its one earlier
        // inquiry.
        clickForToast(form, R.id.xun_price_submit_btn, "最多只可选择5家");
        assertEquals(1, backend.store().findPrices.size());

        // Seven rows, more than the screen holds: the five ticks still name the right shops.
        tick(form, "津门名车汇");
        pastSubmitGuard();
        clickForToast(form, R.id.xun_price_submit_btn, "询价发布成功");
        Store.FindPrice sent = backend.store().findPrices.get(1);
        // With 津门名车汇 unticked, the five left are shops 1, 2, 90, 91 and 93; sorting keeps the
        // check free of the stored order.
        assertEquals(Arrays.asList("1", "2", "90", "91", "93"), sorted(sent.business_ids));
    }

    private static List<String> sorted(List<String> l) {
        // Sorts a copy so the stored list is left as it is.
        List<String> s = new ArrayList<>(l);
        Collections.sort(s);
        return s;
    }
}

/*
 * Drives the find-car detail screen for four users: a merchant quoting on another dealer's
 * request, the dealer whose quote is already there, the request's owner, and a user without a
 * shop. Quoting goes through GeiTaBaoJiaActivity, which checks price, validity and region in that
 * order before posting. Each test then reads the backend store to confirm what changed: offers,
 * their state1, notices and the request's own state. The store's fixture request "1" starts with
 * exactly one quote, offer "1", which changeQuote relies on and which YongHu-free tests elsewhere
 * may reuse through that static helper.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One find-car request, its quotes, quoting on it, changing and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class XunCheDeatilActivityTest extends BackendHarness {

    /** The detail as the list rows open it. */
    private static XunCheDeatilActivity open(String fid) {
        // The "xunCheID" extra is the only input the detail needs; with the backend stopped it
        // opens but never fills.
        return launch(XunCheDeatilActivity.class, new Intent(context(), XunCheDeatilActivity.class).putExtra("xunCheID", fid));
    }

    /**
     * 修改报价 on a screen showing quote 1 (11.5万, 3天, 天津市): the form comes filled with it, and
     * 11.2 replaces its price in the stand-in.
     */
    static Store.Offer changeQuote(Activity from, Store store) {
        // Requires the shown screen to belong to offer 1's owner and the store to hold only that
        // offer; the returned Offer is the store's own object, so later changes to it can be
        // asserted through it.
        tap(from, "修改报价");
        GeiTaBaoJiaActivity form = (GeiTaBaoJiaActivity) nextScreen();
        waitUntil(() -> shows(form, "11.5") && shows(form, "现车，可随时提车"));
        assertTrue(shows(form, "修改报价") && shows(form, "3天") && shows(form, "天津市-天津市"));
        type(form, R.id.baojia_price_et, "11.2");
        tap(form, "提交");
        waitUntil(form::isFinishing);
        assertEquals("修改成功", toast());
        Store.Offer o = store.offer("1");
        // Still one offer after submitting, which shows the form edited offer 1 rather than adding
        // a new one.
        assertEquals(1, store.offers.size());
        assertEquals("11.2|3|天津市", o.price_offer + "|" + o.offer_youxiaoqi + "|" + o.car_province);
        return o;
    }

    @Test
    public void aDealerQuotesOnAnotherDealersRequestAndItsOwnerIsNotified() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        signIn("13800000001");
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shows(main, COROLLA));
        tap(main, COROLLA);
        XunCheDeatilActivity detail = (XunCheDeatilActivity) nextScreen();
        waitUntil(() -> shows(detail, "赵**(已参与此次报价)"));
        // The fixture request already carries one quote, so "1家" shows before this merchant
        // quotes.
        assertTrue(shows(detail, "已有1家车商参与报价") && shows(detail, "急需，证票随车") && shows(detail, "要求现车"));

        tap(detail, "给他报价");
        GeiTaBaoJiaActivity form = (GeiTaBaoJiaActivity) nextScreen();
        // Each submit stops at the first unmet field, in this order: no price, an unparsable or
        // zero price ("0" and "."), no validity period, no region.
        tap(form, "提交");
        assertEquals("请输入您的报价价格", toast());
        EditText price = form.findViewById(R.id.baojia_price_et);
        price.setText("0");
        tap(form, "提交");
        assertEquals("您输入的价格有误", toast());
        price.setText(".");
        tap(form, "提交");
        assertEquals("您输入的价格有误", toast());
        price.setText("12.3");
        tap(form, "提交");
        assertEquals("请选择报价有效期", toast());
        form.findViewById(R.id.baojia_youxiao_qi).performClick();
        tap(form, "3天");
        tap(form, "提交");
        assertEquals("请选择车辆所在地", toast());
        // Picks province index 2 and city index 1 in the region picker, which the form shows as
        // "广东省-深圳市".
        pickRegion(form.findViewById(R.id.baojia_address), 2, 1);
        assertTrue(shows(form, "广东省-深圳市"));
        type(form, R.id.baojia_beizhu, "可开票");
        tap(form, "提交");
        waitUntil(form::isFinishing);
        assertEquals("报价成功", toast());

        Store s = backend.store();
        // The new offer is the last appended to the store's list.
        Store.Offer o = s.offers.get(s.offers.size() - 1);
        // All stored fields are joined with "|" so one assertion compares them at once: request 1,
        // shop 1, price 12.3, validity 3, the chosen region and remark.
        assertEquals("1|1|12.3|3|广东省|深圳市|可开票", o.find_car_id + "|" + o.offer_business_id + "|"
                + o.price_offer + "|" + o.offer_youxiaoqi + "|" + o.car_province + "|" + o.car_city + "|" + o.remarks);
        Store.Notice n = s.notices.get(s.notices.size() - 1);
        // The notice goes to user "3", the request's owner, and names the quoting shop and its
        // price.
        assertEquals("3", n.user_id);
        assertTrue(n.reason.contains("京通达汽车贸易") && n.reason.contains("12.3万"));

        comeBack(detail);
        // Returning to the detail refetches it, so the count rises to 2 and the new quote row
        // appears.
        waitUntil(() -> shows(detail, "12.3万元") && shows(detail, "已有2家车商参与报价") && shows(detail, "李经理"));
        assertTrue(shows(detail, "备注：可开票"));
        tap(detail, "电话联系");
        assertEquals("tel:13800000003", started().getData().toString());
    }

    @Test
    public void aDealerSeesChangesAndCancelsHisQuote() {
        signIn("13800000004");
        // This user owns quote 1, so the detail shows the change and cancel buttons instead of the
        // quote button.
        XunCheDeatilActivity detail = open("1");
        waitUntil(() -> shows(detail, "11.5万元") && shows(detail, "赵经理"));
        assertTrue(shows(detail, "备注：现车，可随时提车") && shows(detail, "天津市天津市"));

        // Tapping one's own quote opens the form read-only: it shows the details but has no submit
        // button.
        detail.findViewById(R.id.xunche_detail_ll).performClick();
        GeiTaBaoJiaActivity view = (GeiTaBaoJiaActivity) nextScreen();
        waitUntil(() -> shows(view, "天津市-天津市"));
        assertTrue(shows(view, "报价详情") && shows(view, "3天") && !shows(view, "提交"));

        Store.Offer o = changeQuote(detail, backend.store());

        // 京通达 quotes and takes it back; the list shows it first, as (已撤销).
        String quote = "find_car_id=1&offer_business_id=1&price_offer=12&offer_youxiaoqi=1&car_province=x";
        post("offer/add", quote);
        // offers.get(1) is the quote just posted, since the store held only offer 1 before.
        post("offer/offerCancel", "offer_id=" + backend.store().offers.get(1).id);
        comeBack(detail);
        RecyclerView quotes = detail.findViewById(R.id.xunche_detail_baojia_rv);
        // Two rows: this user's changed quote at 11.2 and the other shop's cancelled one.
        waitUntil(() -> shows(detail, "11.2万元") && quotes.getChildCount() == 2);
        // A second live quote from the same shop is posted, then this user cancels his own;
        // waiting for three rows shows the list reloaded after the cancel.
        post("offer/add", quote);
        tap(detail, "取消报价");
        tap(detail, "确定");
        waitUntil(() -> quotes.getChildCount() == 3);
        // 京通达's new quote, now first, is live: its row shows no status; the cancelled one, last, does.
        assertFalse(quotes.getChildAt(0).findViewById(R.id.canshu_peizhi_status).isShown());
        assertTrue(quotes.getChildAt(2).findViewById(R.id.canshu_peizhi_status).isShown());
        // The cancel set state1 to "1" on the same object changeQuote returned.
        assertEquals("1", o.state1);
    }

    @Test
    public void theOwnerReadsEachQuoteWithItsRemarksAndCancelsTheRequest() {
        signIn("13800000003");
        XunCheDeatilActivity detail = open("1");
        waitUntil(() -> shows(detail, "赵经理"));
        assertTrue(shows(detail, "11.5万") && shows(detail, "天津市天津市") && shows(detail, "现车，可随时提车"));
        // The quoting shop's business description is kept for the quote detail, not shown on the
        // request screen.
        assertFalse(shows(detail, "主营丰田、大众，批发零售"));

        tap(detail, "赵经理");
        BaoJiaDeatailActivity quote = (BaoJiaDeatailActivity) nextScreen();
        waitUntil(() -> shows(quote, "津门名车汇"));
        assertTrue(shows(quote, "主营：主营丰田、大众，批发零售") && shows(quote, "11.5万元")
                && shows(quote, "现车，可随时提车") && shows(quote, "指导价：12.98万"));

        // The detail is still live under the quote screen, so its cancel button can be tapped
        // directly; "是" confirms the dialog.
        tap(detail, "取消寻车");
        tap(detail, "是");
        waitUntil(detail::isFinishing);
        assertEquals("取消成功", toast());
        // Cancelling the request also marks its existing quote cancelled.
        assertEquals("1", backend.store().findCar("1").state1);
        assertEquals("1", backend.store().offer("1").state1);
    }

    @Test
    public void withoutAShopAQuoteIsRefusedAndTheFormStaysOpen() {
        // User "13800000002" has no shop, so the backend refuses the quote: the form stays open
        // and the store still holds only offer 1.
        signIn("13800000002");
        XunCheDeatilActivity detail = open("1");
        waitUntil(() -> shows(detail, "给他报价"));
        tap(detail, "给他报价");
        GeiTaBaoJiaActivity form = (GeiTaBaoJiaActivity) nextScreen();
        type(form, R.id.baojia_price_et, "12");
        form.findViewById(R.id.baojia_youxiao_qi).performClick();
        tap(form, "1天");
        pickRegion(form.findViewById(R.id.baojia_address), 0, 0);
        tap(form, "提交");
        // settle lets the refused request finish before the form's state is checked.
        settle();
        assertFalse(form.isFinishing());
        assertEquals(1, backend.store().offers.size());

        // Before the detail has come (here it never does), the bottom button does nothing.
        backend.stop();
        open("1").findViewById(R.id.xunche_detail_baojia_btn).performClick();
        assertTrue(nothingStarted());
    }
}

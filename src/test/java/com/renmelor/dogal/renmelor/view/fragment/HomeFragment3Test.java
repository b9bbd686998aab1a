/*
 * Checks the messages tab of MainActivity and MessageListActivity against the harness store.
 * Notices are created either through the app's own API service or directly in the store. The tests
 * then wait for the unread dot, the order of the list and the store's unread count as rows are
 * tapped. A signed-out user sees only the empty texts. For a user whose merchant application is
 * approved, tapping the notice only shows a toast. One test checks that coming back to the list
 * reloads it from its first page.
 */
package com.renmelor.dogal.renmelor.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.example.refreshview.CustomRefreshView;
import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.bean.login.YanZhengMaBean;
import com.renmelor.dogal.renmelor.http.HttpManager;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment3.MessageListActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.KuCunGuanLiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab, the notifications list and the chat stand-in's conversation list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeFragment3Test extends BackendHarness {

    private static final ShadowApplication APP = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Grants location, builds MainActivity through setup() and clicks child 2 of main_rg, the
     * messages tab. The controller is returned so a test can later drive the lifecycle itself.
     */
    private static ActivityController<MainActivity> messagesTab() {
        APP.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().<RadioGroup>findViewById(R.id.main_rg).getChildAt(2).performClick();
        return c;
    }

    /**
     * True while the unread indicator fragment3_red is visible.
     */
    private static boolean dot(Activity main) {
        return main.findViewById(R.id.fragment3_red).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theNoticesOfTheShopAreListedNewestFirstAndReadOneByOne() {
        // A user's price inquiry to shop 2 (what the inquiry form sends) makes the newest notice.
        String audi = backend.store().car("6").p_chexing_id;
        // The inquiry goes out through the app's API service, and blockingFirst waits for the
        // answer. The notice therefore already exists in the store before user 3 signs in. A
        // status of 0 is the value the test requires.
        YanZhengMaBean sent = HttpManager.getInstence().getApiService("http://api.example/system/")
                .getReleaseXunPriceData("2", "奥迪A4L 2023款 40 TFSI 时尚动感型", null, null, null, audi,
                        "张先生", "13800000002", "2").blockingFirst();
        assertEquals(0, sent.getStatus());
        signIn("13800000003");
        ActivityController<MainActivity> c = messagesTab();
        MainActivity main = c.get();
        waitUntil(() -> dot(main) && shows(main, "张先生 询价「奥迪A4L 2023款 40 TFSI 时尚动感型」"));
        assertTrue(shows(main, "收到新的用户询价"));

        main.findViewById(R.id.fragment3_ll2).performClick();
        Activity list = nextScreen();
        assertTrue(list instanceof MessageListActivity);
        View rows = list.findViewById(R.id.message_crv);
        // Waiting for the oldest notice means the first page has been bound. The two index
        // comparisons then require newest first: the new 奥迪A4L inquiry, then the 津门名车汇 quote, then
        // the 速腾 inquiry.
        waitUntil(() -> row(rows, "张先生 询价「速腾 2023款 200TSI DSG超越版」") != null);
        List<String> shown = texts(rows);
        assertTrue(shown.indexOf("张先生 询价「奥迪A4L 2023款 40 TFSI 时尚动感型」")
                < shown.indexOf("津门名车汇 对「卡罗拉 2023款 1.2T S-CVT 精英版」报价 11.5万"));
        assertTrue(shown.indexOf("津门名车汇 对「卡罗拉 2023款 1.2T S-CVT 精英版」报价 11.5万")
                < shown.indexOf("张先生 询价「速腾 2023款 200TSI DSG超越版」"));

        // Reading a shop notice opens the shop's stock, one unread fewer.
        row(rows, "张先生 询价「奥迪A4L 2023款 40 TFSI 时尚动感型」").performClick();
        Intent stock = started();
        assertEquals(KuCunGuanLiActivity.class.getName(), stock.getComponent().getClassName());
        // After the tap on a shop notice, the shop id 2 must be stored under sid.
        assertEquals("2", SPUtil.GetShareString(context(), "sid"));
        // User 3 has three unread notices at this point. Reading one leaves 2, and the two further
        // taps bring the count to 0.
        waitUntil(() -> backend.store().unread("3") == 2);
        row(rows, "津门名车汇 对「卡罗拉 2023款 1.2T S-CVT 精英版」报价 11.5万").performClick();
        row(rows, "张先生 询价「速腾 2023款 200TSI DSG超越版」").performClick();
        waitUntil(() -> backend.store().unread("3") == 0);

        // Back on the tab: no more unread, and still one conversation list.
        c.pause().stop().restart().start().resume();
        waitUntil(() -> !dot(main));
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.subconversationlist)).getChildCount());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void backOnTheNoticesTheListStartsAgainFromItsFirstPage() {
        // With these ten notices the list totals 12. The first page shows 10, and scrolling to the
        // end loads the remaining 2.
        for (int i = 0; i < 10; i++) {
            backend.store().notify("3", "1", "2", "收到新的用户询价", "张先生 询价 " + i);
        }
        signIn("13800000003");
        Activity list = launch(MessageListActivity.class);
        RecyclerView rows = list.<CustomRefreshView>findViewById(R.id.message_crv).getRecyclerView();
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollBy(0, 100000);
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        comeBack(list);
        // Falling back from 12 to 10 after comeBack shows the list was reloaded from page one
        // rather than keeping the rows it had already loaded.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void signedOutThereAreNoNoticesAndTheApplicationsResultOnlyToasts() {
        MainActivity out = messagesTab().get();
        assertTrue(shows(out, "暂无通知") && shows(out, "暂无会话"));

        // User 2's merchant application, approved by the stand-in's back office.
        Store s = backend.store();
        // The shop is added with audit "1" and linked to user 2 before approveBusiness runs. The
        // assertion requires the approval to succeed for that user.
        Store.Shop shop = new Store.Shop();
        shop.id = s.newId();
        shop.user_id = "2";
        shop.business_name = "朝阳鑫达车行";
        shop.audit = "1";
        s.shops.add(shop);
        s.user("2").business_id = shop.id;
        s.user("2").authentication = "1";
        assertTrue(s.approveBusiness("2"));
        signIn("13800000002");
        MainActivity main = messagesTab().get();
        // The wait also covers renZhengStatus becoming "3", so the stored status has been updated
        // before the notices list is opened.
        waitUntil(() -> dot(main) && shows(main, "车商认证审核通过")
                && "3".equals(SPUtil.GetShareString(context(), "renZhengStatus")));
        main.findViewById(R.id.fragment3_ll2).performClick();
        View rows = nextScreen().findViewById(R.id.message_crv);
        waitUntil(() -> row(rows, "车商认证审核通过") != null);
        row(rows, "车商认证审核通过").performClick();
        // This notice only shows a toast. uid must still be "2" afterwards, and user 2's unread
        // count must drop to 0.
        assertEquals("您的车商认证已通过", toast());
        assertEquals("2", SPUtil.GetShareString(context(), "uid"));
        waitUntil(() -> s.unread("2") == 0);
    }
}

/*
 * Tests the list of a user's quotes. A live quote is changed through the helper shared with
 * XunCheDeatilActivityTest and then cancelled. After that it shows among the finished quotes as
 * cancelled and opens the request it answered. A second test checks that the quote detail screen
 * shows only its title text.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import com.renmelor.dogal.renmelor.BackendHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My quotes, live and finished; changing and cancelling one from the list. */
@RunWith(RobolectricTestRunner.class)
public class BaoJiaActivityTest extends BackendHarness {

    @Test
    public void myQuotesAreChangedAndCancelledFromTheListAndMoveToFinished() {
        signIn("13800000004");
        tap(meTab(), "我的报价");
        BaoJiaActivity list = (BaoJiaActivity) nextScreen();
        waitUntil(() -> shows(list, "我的报价：11.5万"));
        assertTrue(shows(list, COROLLA) && shows(list, "报价中") && shows(list, "指导价：12.98万"));

        // changeQuote edits the quote from the list and returns the stored Offer, whose state1 is
        // checked after cancelling.
        Store.Offer o = XunCheDeatilActivityTest.changeQuote(list, backend.store());

        // Coming back to the list reloads it, showing the changed price of 11.2万.
        comeBack(list);
        waitUntil(() -> shows(list, "我的报价：11.2万"));
        tap(list, "取消报价");
        tap(list, "是");
        waitUntil(() -> "取消成功".equals(toast()));
        assertEquals("1", o.state1);
        waitUntil(() -> !shows(list, "我的报价：11.2万"));

        tap(list, "已完成");
        waitUntil(() -> shows(list, "已取消"));
        tap(list, COROLLA);
        XunCheDeatilActivity detail = (XunCheDeatilActivity) nextScreen();
        waitUntil(() -> shows(detail, "寻 " + COROLLA));
    }

    @Test
    public void theQuoteDetailScreenIsItsLayoutUnderItsTitle() {
        MeBaoJiaDetailActivity screen = launch(MeBaoJiaDetailActivity.class);
        assertEquals(Collections.singletonList("报价详情"), texts(screen.getWindow().getDecorView()));
    }
}

/*
 * Takes a signed-in user's find-car request through a cancel. The active list shows it first.
 * Confirming the cancel sets the stored request's state1 to "1" and removes it from that list. The
 * finished tab then lists it, and its detail screen opens without a cancel action.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import com.renmelor.dogal.renmelor.BackendHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My find-car requests, active and finished, with cancel. */
@RunWith(RobolectricTestRunner.class)
public class MeXunCheActivityTest extends BackendHarness {

    @Test
    public void aCancelledRequestMovesToFinishedAndOpensWithoutActions() {
        signIn("13800000003");
        tap(meTab(), "我的寻车");
        MeXunCheActivity mine = (MeXunCheActivity) nextScreen();
        waitUntil(() -> shows(mine, COROLLA));
        assertTrue(shows(mine, "寻车中") && shows(mine, "白色/黑色") && shows(mine, "已有1家参与报价"));

        tap(mine, "取消寻车");
        tap(mine, "是");
        waitUntil(() -> "取消成功".equals(toast()));
        // The store is read directly, so this holds whatever the screen shows.
        assertEquals("1", backend.store().findCar("1").state1);
        waitUntil(() -> !shows(mine, COROLLA));

        // The finished tab must load the cancelled request on its own; the wait covers that fetch.
        tap(mine, "已完成");
        waitUntil(() -> shows(mine, COROLLA));
        tap(mine, COROLLA);
        XunCheDeatilActivity detail = (XunCheDeatilActivity) nextScreen();
        waitUntil(() -> shows(detail, "赵经理"));
        // A finished request's detail must not offer 取消寻车 again.
        assertFalse(shows(detail, "取消寻车"));
    }
}

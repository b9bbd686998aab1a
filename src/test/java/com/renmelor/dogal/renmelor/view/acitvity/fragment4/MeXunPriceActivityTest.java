/*
 * Follows one price inquiry from the consumer's side to a shop's. The entry first asks for a
 * login. The open tab then lists the inquiry, and cancelling it empties that tab and stores state1
 * "1". The finished tab shows it without a cancel button, and a merchant's inquiry list no longer
 * holds it.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.renmelor.dogal.renmelor.BackendHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My price inquiries, open and finished, and cancelling one. */
@RunWith(RobolectricTestRunner.class)
public class MeXunPriceActivityTest extends BackendHarness {

    /**
     * Returns the texts of the list with the given view id, so checks look at one tab's list (crv1
     * open, crv2 finished) rather than the whole screen.
     */
    private static List<String> tab(Activity a, int list) {
        return texts(a.findViewById(list));
    }

    private static void openMyInquiries() {
        meTab().findViewById(R.id.fragment4_me_xunjia).performClick();
    }

    @Test
    public void anOpenInquiryIsCancelledAndMovesToTheFinishedTab() {
        openMyInquiries();
        // Without a signed-in user the entry leads to LoginActivity instead of the list.
        assertTrue(nextScreen() instanceof LoginActivity);

        signIn("13800000002");
        openMyInquiries();
        Activity mine = nextScreen();
        waitUntil(() -> tab(mine, R.id.fragment4_me_xunprice_crv1).contains(SAGITAR));
        assertTrue(tab(mine, R.id.fragment4_me_xunprice_crv1).contains("询价中"));

        tap(mine, "取消询价");
        tap(mine, "是");
        waitUntil(() -> "取消成功".equals(toast()));
        // With its only inquiry gone, the open tab falls back to its 暂无数据 placeholder.
        waitUntil(() -> tab(mine, R.id.fragment4_me_xunprice_crv1).contains("暂无数据"));
        assertEquals("1", backend.store().findPrice("1").state1);

        ((TabLayout) mine.findViewById(R.id.me_xun_price_tab)).getTabAt(1).select();
        waitUntil(() -> tab(mine, R.id.fragment4_me_xunprice_crv2).contains(SAGITAR));
        assertTrue(tab(mine, R.id.fragment4_me_xunprice_crv2).contains("已完成"));
        // A finished inquiry keeps its row but loses the cancel action.
        assertFalse(tab(mine, R.id.fragment4_me_xunprice_crv2).contains("取消询价"));

        // A cancelled inquiry leaves the lists of the shops it was sent to.
        signIn("13800000001");
        MainActivity main = meTab();
        // The merchant entry is clicked only after it is shown, because right after the sign-in
        // the me tab may not display it yet.
        waitUntil(() -> main.findViewById(R.id.fragment4_xunche).isShown());
        main.findViewById(R.id.fragment4_xunche).performClick();
        Activity shop = nextScreen();
        waitUntil(() -> shows(shop, "暂无数据"));
        assertFalse(shows(shop, SAGITAR));
    }
}

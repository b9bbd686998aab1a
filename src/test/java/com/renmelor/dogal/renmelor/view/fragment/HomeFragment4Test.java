/*
 * Checks MainActivity's me tab in three states: logged out, as a consumer and as a merchant.
 * Sessions are set up by writing uid and userType into shared preferences before the tab opens.
 * panels compares four views against the visibility expected for the merchant and consumer panels.
 * The tests also check what the tab writes back to preferences: sid, renZhengStatus, and the shop
 * name and image. The last test hosts HomeFragment4 in a bare FragmentActivity and destroys it
 * straight away, expecting no errors once the profile answer arrives.
 */
package com.renmelor.dogal.renmelor.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.renmelor.dogal.renmelor.AccountHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;
import com.renmelor.dogal.renmelor.view.acitvity.fragment4.PersonActivity;
import com.renmelor.dogal.renmelor.view.acitvity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "me" tab, logged out, as a consumer and as a merchant. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragment4Test extends AccountHarness {

    /**
     * merchant and consumer are View visibility constants. Passing GONE, VISIBLE expects the
     * consumer layout; passing VISIBLE, GONE expects the merchant one.
     */
    private static void panels(Activity a, int merchant, int consumer) {
        assertEquals(merchant, a.findViewById(R.id.fragment4_iv).getVisibility());
        assertEquals(merchant, a.findViewById(R.id.fragment4_ll2).getVisibility());
        assertEquals(consumer, a.findViewById(R.id.fragment4_renzheng).getVisibility());
        assertEquals(consumer, a.findViewById(R.id.fragment4_ll1).getVisibility());
    }

    /** As the login screens leave it: uid and userType, no shop id yet. */
    private static void loggedIn(String uid, String type) {
        // In these tests userType "0" is a consumer and "1" a merchant.
        SPUtil.SetShareString(context(), "uid", uid);
        SPUtil.SetShareString(context(), "userType", type);
    }

    @Test
    public void loggedOutTheTabShowsNobodyAndItsEntriesOpenTheLogin() {
        MainActivity main = meTab();
        assertTrue(shows(main, "未登录"));
        panels(main, View.GONE, View.VISIBLE);
        // With no uid stored, each of these six entries must start LoginActivity.
        for (int id : new int[]{R.id.fragment4_ll, R.id.fragment4_order, R.id.fragment4_shoucang,
                R.id.fragment4_zuji, R.id.fragment4_me_xunjia, R.id.fragment4_renzheng}) {
            main.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void aConsumerSeesItsNameAndTheConsumerPanel() {
        backend.store().userByPhone("13800000002").username = "张小明";
        loggedIn("2", "0");
        MainActivity main = meTab();
        waitUntil(() -> shows(main, "张小明"));
        panels(main, View.GONE, View.VISIBLE);
        // A consumer's tab stores renZhengStatus "0" and an empty sid. The merchant below gets "3"
        // and its shop id "1".
        assertEquals("0", SPUtil.GetShareString(context(), "renZhengStatus"));
        assertEquals("", SPUtil.GetShareString(context(), "sid"));
    }

    @Test
    public void aMerchantSeesItsNameAndPanelAndTheTabKeepsItsShop() {
        loggedIn("1", "1");
        MainActivity main = meTab();
        waitUntil(() -> shows(main, "李经理"));
        panels(main, View.VISIBLE, View.GONE);
        assertEquals("1", SPUtil.GetShareString(context(), "sid"));
        assertEquals("3", SPUtil.GetShareString(context(), "renZhengStatus"));
        assertEquals("京通达汽车贸易", SPUtil.GetShareString(context(), "businessName"));
        // Only the prefix is checked: the stored image must be an address on the test backend.
        assertTrue(SPUtil.GetShareString(context(), "businessImg").startsWith(backend.url()));

        main.findViewById(R.id.fragment4_ll).performClick();
        Intent person = started();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("李经理", person.getStringExtra("nickName"));
        assertTrue(person.getStringExtra("head").startsWith(backend.url()));
    }

    @Test
    public void theProfileAnswerDoesNotReachATabWhoseScreenIsGone() {
        loggedIn("1", "1");
        // The block creates, shows and destroys the fragment before any profile answer can be
        // handled. The list that errorsOnceAnswered returns must be empty.
        assertEquals(Collections.emptyList(), errorsOnceAnswered(() -> {
            ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
            c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment4()).commitNow();
            c.pause().stop().destroy();
        }));
    }
}

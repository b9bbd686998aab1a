/*
 * Tests changing the nickname from personal info. The edit screen starts with the current name,
 * and a blank one leaves the stored user unchanged. A new name is stored and shown again by
 * PersonActivity and the me tab once each returns to the foreground.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import com.renmelor.dogal.renmelor.AccountHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Personal info → nickname; auth/myInfo and the "me" tab then show the new one. */
@RunWith(RobolectricTestRunner.class)
public class FixPersonActivityTest extends AccountHarness {

    @Test
    public void theNewNicknameShowsInPersonalInfoAndOnTheMeTab() {
        signIn("13800000002");
        MainActivity main = meTab();
        waitUntil(() -> shows(main, "张先生"));
        main.findViewById(R.id.fragment4_ll).performClick();
        PersonActivity person = (PersonActivity) nextScreen();
        assertEquals("张先生", text(person, R.id.person_nickname));
        person.findViewById(R.id.person_nickname_ll).performClick();
        FixPersonActivity fix = (FixPersonActivity) nextScreen();
        assertEquals("张先生", text(fix, R.id.fix_nickname));

        // An empty nickname is refused by the stand-in: nothing changes, the screen stays.
        type(fix, R.id.fix_nickname, "  ");
        fix.findViewById(R.id.fix_btn).performClick();
        // settle() lets the refused request finish before the screen and the stored name are
        // checked.
        settle();
        assertFalse(fix.isFinishing());
        assertEquals("张先生", backend.store().user("2").username);

        type(fix, R.id.fix_nickname, "张三丰");
        fix.findViewById(R.id.fix_btn).performClick();
        waitUntil(fix::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("张三丰", backend.store().user("2").username);

        // comeBack returns the personal info screen to the foreground, where it reloads the
        // nickname; person is then finished so that the me tab comes back next.
        comeBack(person);
        waitUntil(() -> "张三丰".equals(text(person, R.id.person_nickname)));
        person.finish();
        comeBack(main);
        waitUntil(() -> shows(main, "张三丰"));
    }
}

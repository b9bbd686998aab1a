/*
 * Logs in with an SMS code on LoginActivity and checks what it saves under "uid", "userType" and
 * "userPhone" in shared preferences. askCode requests a code and sms reads what the backend sent
 * for that phone. The second test walks the refusals in the order the screen checks them: phone
 * format first, then code format, then a code never requested, a wrong code, a code sent to
 * another phone, and an unregistered phone.
 */
package com.renmelor.dogal.renmelor.view.acitvity.login;

import android.app.Activity;
import android.widget.RadioGroup;

import com.renmelor.dogal.renmelor.AccountHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Log in with the SMS code the stand-in sends back. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountHarness {

    @Test
    public void theMeTabLeadsToTheLoginAndTheCodeLogsIn() {
        MainActivity main = meTab();
        // With no user saved, the me tab's header opens the login screen.
        main.findViewById(R.id.fragment4_ll).performClick();
        LoginActivity login = (LoginActivity) nextScreen();
        type(login, R.id.login_phone, "13800000002");
        askCode(login, R.id.login_get_verify);
        type(login, R.id.login_pwd, sms("13800000002"));
        login.findViewById(R.id.login_login_btn).performClick();

        Activity next = nextScreen();
        assertTrue(next instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertEquals("2", SPUtil.GetShareString(context(), "uid"));
        // This user logs in as type "0", where a merchant is "1".
        assertEquals("0", SPUtil.GetShareString(context(), "userType"));
        assertEquals("13800000002", SPUtil.GetShareString(context(), "userPhone"));
        ((RadioGroup) next.findViewById(R.id.main_rg)).getChildAt(3).performClick();
        waitUntil(() -> shows(next, "张先生"));
    }

    @Test
    public void aMissingWrongOrForeignCodeAndAnUnknownPhoneAreRefused() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.login_get_verify).performClick();
        assertEquals("手机号不能为空", error(login, R.id.login_phone_til));
        type(login, R.id.login_phone, "12345678901");
        login.findViewById(R.id.login_get_verify).performClick();
        // An eleven-digit number is still rejected when its format is not a mobile number's.
        assertEquals("请输入正确的手机号", error(login, R.id.login_phone_til));

        type(login, R.id.login_phone, "13800000002");
        type(login, R.id.login_pwd, "123");
        login.findViewById(R.id.login_login_btn).performClick();
        // A three-digit code fails the format check before any request is made.
        assertEquals("验证码格式有误", error(login, R.id.login_pwd_til));
        type(login, R.id.login_pwd, "123456");
        login.findViewById(R.id.login_login_btn).performClick();
        // A well-formed code is refused until one has been requested for this screen.
        assertEquals("尚未获取验证码", toast());

        askCode(login, R.id.login_get_verify);
        String code = sms("13800000002");
        // A code that surely differs from the one sent, whichever it was.
        type(login, R.id.login_pwd, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_login_btn).performClick();
        assertEquals("验证码输入有误", toast());

        // The code sent to one phone does not log in another.
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_pwd, code);
        login.findViewById(R.id.login_login_btn).performClick();
        settle();
        assertEquals("验证码输入有误", toast());

        LoginActivity other = launch(LoginActivity.class);
        type(other, R.id.login_phone, "13900000009");
        askCode(other, R.id.login_get_verify);
        type(other, R.id.login_pwd, sms("13900000009"));
        clickForToast(other, R.id.login_login_btn, "该手机号未注册，请先注册");
        // No user id was saved by any of the refused attempts.
        assertEquals("", SPUtil.GetShareString(context(), "uid"));
    }
}

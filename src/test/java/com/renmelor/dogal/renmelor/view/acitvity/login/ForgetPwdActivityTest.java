/*
 * Resets a password through ForgetPwdActivity and checks the store and a later password login. The
 * phone saved under "userPhone" fills the phone field, and sms reads the code the backend sent
 * after askCode. The second test checks that a mismatched second password, a wrong code, a code
 * sent to another phone and an unregistered phone all leave the stored passwords unchanged.
 */
package com.renmelor.dogal.renmelor.view.acitvity.login;

import com.renmelor.dogal.renmelor.AccountHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reset a forgotten password; then the new one logs in and the old one does not. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest extends AccountHarness {

    /**
     * Types code, new password and repeat, then submits; every call in this file goes through the
     * confirm button.
     */
    private static void fill(ForgetPwdActivity f, String code, String pwd, String again) {
        type(f, R.id.forget_verify, code);
        type(f, R.id.forget_new_pwd, pwd);
        type(f, R.id.forget_again_pwd, again);
        f.findViewById(R.id.forget_ok_btn).performClick();
    }

    /**
     * A fresh password login screen for the phone saved under "userPhone"; only the password is
     * typed.
     */
    private static void login(String password) {
        PwdLoginActivity pwd = launch(PwdLoginActivity.class);
        type(pwd, R.id.pwd_login_pwd, password);
        pwd.findViewById(R.id.pwd_login_login_btn).performClick();
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() {
        SPUtil.SetShareString(context(), "userPhone", "13800000002");
        launch(LoginActivity.class).findViewById(R.id.login_pwd_login).performClick();
        PwdLoginActivity pwd = (PwdLoginActivity) nextScreen();
        pwd.findViewById(R.id.pwd_login_forget_pwd).performClick();
        ForgetPwdActivity f = (ForgetPwdActivity) nextScreen();
        assertEquals("13800000002", text(f, R.id.forget_phone));
        askCode(f, R.id.forget_get_verify);
        fill(f, sms("13800000002"), "newpass1", "newpass1");
        waitUntil(f::isFinishing);
        assertEquals("密码修改成功", toast());
        // The password login screen that led here is finished too once the reset succeeds.
        assertTrue(pwd.isFinishing());

        login("123456");
        // The login answer arrives asynchronously, so the toast is waited for.
        waitUntil(() -> "密码错误".equals(toast()));
        login("newpass1");
        assertTrue(nextScreen() instanceof MainActivity);
        assertEquals("2", SPUtil.GetShareString(context(), "uid"));
    }

    @Test
    public void wrongCodesForeignCodesAndUnknownPhonesChangeNothing() {
        ForgetPwdActivity f = launch(ForgetPwdActivity.class);
        type(f, R.id.forget_phone, "13800000002");
        askCode(f, R.id.forget_get_verify);
        String code = sms("13800000002");
        fill(f, code, "newpass1", "newpass2");
        assertEquals("两次密码输入不一致", error(f, R.id.forget_again_pwd_til));
        // A code that surely differs from the one sent: "000000", or "111111" if the sent code
        // happens to be "000000".
        fill(f, code.equals("000000") ? "111111" : "000000", "newpass1", "newpass1");
        assertEquals("验证码输入有误", toast());

        // The code sent to 13800000002 does not reset the password of 13800000001.
        type(f, R.id.forget_phone, "13800000001");
        fill(f, code, "newpass1", "newpass1");
        settle();
        assertEquals("验证码输入有误", toast());
        assertEquals("123456", backend.store().userByPhone("13800000001").password);

        // An unregistered phone still gets a code, but the reset itself is refused and neither
        // screen closes.
        ForgetPwdActivity other = launch(ForgetPwdActivity.class);
        type(other, R.id.forget_phone, "13900000009");
        askCode(other, R.id.forget_get_verify);
        fill(other, sms("13900000009"), "newpass1", "newpass1");
        waitUntil(() -> "该手机号未注册".equals(toast()));
        assertTrue(!f.isFinishing() && !other.isFinishing());
        assertEquals("123456", backend.store().userByPhone("13800000002").password);
    }
}

/*
 * Logs in by password on PwdLoginActivity, reached from LoginActivity, and checks the ids and type
 * it saves in shared preferences. The second test walks the refusals: empty, too short, wrong
 * password, unregistered phone and a network failure, none of which save a uid or close the
 * screen.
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

/** Log in with a password. */
@RunWith(RobolectricTestRunner.class)
public class PwdLoginActivityTest extends AccountHarness {

    @Test
    public void aMerchantLogsInWithItsPassword() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.login_pwd_login).performClick();
        PwdLoginActivity pwd = (PwdLoginActivity) nextScreen();
        // Switching to the password login closes the SMS login screen.
        assertTrue(login.isFinishing());
        type(pwd, R.id.pwd_login_phone, "13800000001");
        type(pwd, R.id.pwd_login_pwd, "123456");
        pwd.findViewById(R.id.pwd_login_login_btn).performClick();

        assertTrue(nextScreen() instanceof MainActivity);
        assertTrue(pwd.isFinishing());
        // The tabs start with the app; the "me" tab's auth/myInfo keeps the shop id at once.
        waitUntil(() -> "1".equals(SPUtil.GetShareString(context(), "sid")));
        // Merchant "13800000001" is user "1" with shop "1", and type "1".
        assertEquals("1", SPUtil.GetShareString(context(), "uid"));
        assertEquals("1", SPUtil.GetShareString(context(), "userType"));
        assertEquals("13800000001", SPUtil.GetShareString(context(), "userPhone"));
    }

    @Test
    public void emptyShortOrWrongPasswordsAndUnknownPhonesAreRefused() {
        SPUtil.SetShareString(context(), "userPhone", "13800000002");
        PwdLoginActivity pwd = launch(PwdLoginActivity.class);
        // The phone saved under "userPhone" fills the phone field when the screen opens.
        assertEquals("13800000002", text(pwd, R.id.pwd_login_phone));
        pwd.findViewById(R.id.pwd_login_login_btn).performClick();
        assertEquals("密码不能为空", error(pwd, R.id.pwd_login_pwd_til));
        type(pwd, R.id.pwd_login_pwd, "12345");
        pwd.findViewById(R.id.pwd_login_login_btn).performClick();
        // Five characters are rejected; six is the minimum length.
        assertEquals("请输入6位以上密码", error(pwd, R.id.pwd_login_pwd_til));

        type(pwd, R.id.pwd_login_pwd, "654321");
        clickForToast(pwd, R.id.pwd_login_login_btn, "密码错误");
        type(pwd, R.id.pwd_login_phone, "13900000009");
        clickForToast(pwd, R.id.pwd_login_login_btn, "该手机号未注册");
        // With the network down the same attempt ends in the network error toast.
        networkDown();
        clickForToast(pwd, R.id.pwd_login_login_btn, "网络异常，请稍后重试");
        assertEquals("", SPUtil.GetShareString(context(), "uid"));
        assertTrue(!pwd.isFinishing());
    }
}

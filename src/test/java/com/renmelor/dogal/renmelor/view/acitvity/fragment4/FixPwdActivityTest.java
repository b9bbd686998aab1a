/*
 * Tests changing the signed-in user's password with an SMS code. The code must be non-empty, must
 * have been sent to the phone typed in the form, and must match before the stored password
 * changes.
 */
package com.renmelor.dogal.renmelor.view.acitvity.fragment4;

import com.renmelor.dogal.renmelor.AccountHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;
import com.renmelor.dogal.renmelor.view.acitvity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Change the password while logged in (Settings → 修改密码). */
@RunWith(RobolectricTestRunner.class)
public class FixPwdActivityTest extends AccountHarness {

    /**
     * The same password goes into both password fields, so a mismatch between them is never why a
     * submit fails here.
     */
    private static void fill(FixPwdActivity f, String code, String pwd) {
        type(f, R.id.forget_verify1, code);
        type(f, R.id.forget_new_pwd1, pwd);
        type(f, R.id.forget_again_pwd1, pwd);
        f.findViewById(R.id.forget_ok_btn1).performClick();
    }

    @Test
    public void theLoggedInUserSetsANewPasswordWithACode() {
        signIn("13800000002");
        MainActivity main = meTab();
        main.findViewById(R.id.fragment4_set).performClick();
        SettingActivity setting = (SettingActivity) nextScreen();
        setting.findViewById(R.id.home_me_mima_fix).performClick();
        FixPwdActivity f = (FixPwdActivity) nextScreen();
        assertEquals("修改密码", text(f, R.id.base_title_name));
        assertEquals("13800000002", text(f, R.id.forget_phone1));

        f.findViewById(R.id.forget_ok_btn1).performClick();
        // With no code typed, the error is set on the code field's TextInputLayout rather than
        // shown as a toast.
        assertEquals("验证码不能为空", error(f, R.id.forget_verify_til1));
        askCode(f, R.id.forget_get_verify1);
        String code = sms("13800000002");
        // The code sent to one phone does not change another's password.
        type(f, R.id.forget_phone1, "13800000001");
        fill(f, code, "secret9");
        settle();
        assertEquals("验证码输入有误", toast());
        // The other phone's password stays at 123456.
        assertEquals("123456", backend.store().userByPhone("13800000001").password);
        type(f, R.id.forget_phone1, "13800000002");
        // The wrong code can never equal the real one: it is 000000, unless the real code is
        // 000000, in which case it is 111111.
        fill(f, code.equals("000000") ? "111111" : "000000", "secret9");
        assertEquals("验证码输入有误", toast());
        assertFalse(f.isFinishing());

        fill(f, code, "secret9");
        waitUntil(f::isFinishing);
        assertEquals("密码修改成功", toast());
        // Only the right code with the right phone stores secret9.
        assertEquals("secret9", backend.store().userByPhone("13800000002").password);
    }
}

/*
 * Registers a new phone through RegisterActivity and checks the stored user and saved preferences,
 * then the refusals and the two agreement pages. fill only types the code and passwords; each test
 * clicks the confirm button itself, so a check can be made between typing and submitting. The
 * agreement test loads each page's URL again over HTTP to confirm the backend serves it.
 */
package com.renmelor.dogal.renmelor.view.acitvity.login;

import android.webkit.WebView;
import android.widget.RadioGroup;

import com.renmelor.dogal.renmelor.AccountHarness;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.utils.SPUtil;
import com.renmelor.dogal.renmelor.view.acitvity.MainActivity;
import com.renmelor.dogal.renmelor.view.acitvity.other.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AccountHarness {

    /**
     * Unlike the reset form's helper, this one does not submit.
     */
    private void fill(RegisterActivity r, String code, String pwd, String again) {
        type(r, R.id.register_verify, code);
        type(r, R.id.register_new_pwd, pwd);
        type(r, R.id.register_again_pwd, again);
    }

    @Test
    public void aNewPhoneRegistersAndIsLoggedIn() {
        launch(LoginActivity.class).findViewById(R.id.login_new_register).performClick();
        RegisterActivity r = (RegisterActivity) nextScreen();
        type(r, R.id.register_phone, "13800000002");
        // Typing a phone triggers a registration check whose answer arrives later, so the error is
        // waited for.
        waitUntil(() -> "该手机号已注册".equals(error(r, R.id.register_phone_til)));
        type(r, R.id.register_phone, "13912345678");
        askCode(r, R.id.register_get_verify);
        // The error is cleared once an unregistered phone is typed and a code is requested.
        assertNull(error(r, R.id.register_phone_til));
        fill(r, sms("13912345678"), "abc123", "abc123");
        r.findViewById(R.id.register_ok_btn).performClick();
        // With every field valid, the agreement checkbox is the last thing that blocks the submit.
        assertEquals("请同意用户协议和使用政策", toast());
        r.findViewById(R.id.register_cb).performClick();
        r.findViewById(R.id.register_ok_btn).performClick();

        MainActivity main = (MainActivity) nextScreen();
        Store.User u = backend.store().userByPhone("13912345678");
        // The stored password is the one typed, and the new user's id is saved as the logged-in
        // uid with type "0".
        assertEquals("abc123", u.password);
        assertEquals(u.id, SPUtil.GetShareString(context(), "uid"));
        assertEquals("0", SPUtil.GetShareString(context(), "userType"));
        assertEquals("13912345678", SPUtil.GetShareString(context(), "userPhone"));
        ((RadioGroup) main.findViewById(R.id.main_rg)).getChildAt(3).performClick();
        // The default name is built from the phone's last four digits, here 5678.
        waitUntil(() -> shows(main, "用户5678"));
    }

    @Test
    public void badFieldsAndARegisteredPhoneAreRefused() {
        RegisterActivity r = launch(RegisterActivity.class);
        // The checkbox is ticked first, so each later refusal comes from the fields alone.
        r.findViewById(R.id.register_cb).performClick();
        type(r, R.id.register_phone, "13800000001");
        askCode(r, R.id.register_get_verify);
        fill(r, "12345", "abc123", "abc123");
        r.findViewById(R.id.register_ok_btn).performClick();
        // A five-digit code fails the format check.
        assertEquals("请输入正确的验证码", error(r, R.id.register_verify_til));
        fill(r, sms("13800000001"), "abc123", "abc124");
        r.findViewById(R.id.register_ok_btn).performClick();
        assertEquals("两次密码输入不一致", error(r, R.id.register_again_pwd_til));
        // The code sent to one phone does not register another.
        type(r, R.id.register_phone, "13912345678");
        fill(r, sms("13800000001"), "abc123", "abc123");
        r.findViewById(R.id.register_ok_btn).performClick();
        settle();
        assertEquals("验证码输入有误", toast());
        assertNull(backend.store().userByPhone("13912345678"));
        type(r, R.id.register_phone, "13800000001");
        fill(r, sms("13800000001"), "abc123", "abc123");
        // A registered phone is refused even with a valid code, and its stored password stays
        // "123456".
        clickForToast(r, R.id.register_ok_btn, "该手机号已注册");
        assertEquals("123456", backend.store().userByPhone("13800000001").password);
        assertEquals("", SPUtil.GetShareString(context(), "uid"));
    }

    @Test
    public void theAgreementLinksOpenTheirPagesOnTheServer() throws IOException {
        RegisterActivity r = launch(RegisterActivity.class);
        r.findViewById(R.id.register_fuwu_xieyi).performClick();
        WebActivity web = (WebActivity) nextScreen();
        assertEquals("使用协议", text(web, R.id.base_title_name));
        // The URL is read from the WebView's shadow, since Robolectric does not load the page
        // itself.
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Each agreement page is a fixed path under the backend's base URL.
        assertEquals(backend.url() + "/home/index/yonghu", url);
        assertTrue(read(url).contains("<title>使用协议</title>"));
        r.findViewById(R.id.register_yinsi_tiaokuan).performClick();
        web = (WebActivity) nextScreen();
        assertEquals("隐私政策", text(web, R.id.base_title_name));
        url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(backend.url() + "/home/index/yinsi", url);
        assertTrue(read(url).contains("<title>隐私政策</title>"));
    }

    /**
     * Fetches the whole page and decodes it as UTF-8; try-with-resources closes the stream even
     * when reading fails.
     */
    private static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

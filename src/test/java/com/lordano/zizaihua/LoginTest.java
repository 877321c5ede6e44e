/*
 * Covers the login screen against the test server. A good login stores the employee and moves to
 * HappyActivity, and wrong or empty input gives a toast. A stored employee id skips the form, and
 * the screen's links lead to password reset, the agreement and the dialer. Checks made on the
 * device show their toast at once and are read with getTextOfLatestToast. Answers from the server
 * arrive later and are awaited with waitForToast.
 */
package com.lordano.zizaihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.module.me.AgreementActivity;
import com.lordano.zizaihua.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 1-6 and 23: the login screen and what it starts. */
public class LoginTest extends AppTestBase {

    @Test
    public void logsInAndStoresTheEmployee() {
        LoginActivity activity = login("13800000001", "123456");
        waitForStarted(activity, HappyActivity.class);
        // The login screen finishes itself once the main screen starts.
        assertTrue(activity.isFinishing());
        // The employee's id, name, phone and braid are read back from stored preferences.
        assertEquals("1", SPUtils.getString(activity, GSV.SPKEY_EMP_ID));
        assertEquals("张三", SPUtils.getString(activity, GSV.SPKEY_EMP_USER_NAME));
        assertEquals("13800000001", SPUtils.getString(activity, GSV.SPKEY_EMP_IPHONE));
        assertEquals("1", SPUtils.getString(activity, GSV.SPKEY_braid));
    }

    @Test
    public void refusesWrongLogins() {
        // The server refuses the wrong password and the unknown number, hence the waits. The empty
        // fields are refused before any request, so their toast is already there.
        login("13800000001", "000000");
        waitForToast("帐号或密码错误，请重新输入");
        login("13811112222", "123456");
        waitForToast("该帐号不存在，请联系所属商家后登录");
        login("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // With the server down, only the network toast appears and no activity is started.
        serverDown();
        LoginActivity activity = login("13800000001", "123456");
        waitForToast("网络连接失败");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void checksThePhoneNumberAtItsEleventhDigit() throws Exception {
        LoginActivity activity = open(LoginActivity.class);
        // Ten digits start no check; the eleventh digit does.
        type(activity, R.id.login_phone_number, "1380000000");
        type(activity, R.id.login_phone_number, "13800000001");
        // A real second of sleep followed by an idle gives the check of the registered number time
        // to answer. No toast means the number passed.
        Thread.sleep(1000);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The server refuses an eleven-digit number that is not registered.
        type(activity, R.id.login_phone_number, "13899999999");
        waitForToast("该帐号未被注册，请联系管理员核实信息");
    }

    @Test
    public void staysLoggedIn() {
        // A stored employee id alone is enough for the login screen to go straight to the main
        // screen.
        SPUtils.putString(RuntimeEnvironment.getApplication(), GSV.SPKEY_EMP_ID, "1");
        LoginActivity activity = open(LoginActivity.class);
        waitForStarted(activity, HappyActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetsAForgottenPassword() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_forgot_password);
        ForgotPasswordActivity activity = open(ForgotPasswordActivity.class,
                waitForStarted(login, ForgotPasswordActivity.class));
        type(activity, R.id.forgot_password_phone_number, "13800000001");
        click(activity, R.id.forgot_password_get_verify_code);
        waitForToast("已发送验证码");
        // A second tap during the countdown sends nothing new, and the button shows the seconds
        // left.
        click(activity, R.id.forgot_password_get_verify_code);
        assertEquals("59s", text(activity, R.id.forgot_password_get_verify_code));
        // The code the server recorded as sent to this phone.
        type(activity, R.id.forgot_password_verify_code, server.codes.get("13800000001"));
        type(activity, R.id.forgot_password_new, "abc123");
        type(activity, R.id.forgot_password_new_verify, "abc123");
        click(activity, R.id.forgot_password_submit);
        waitForToast("密码重置成功，请登录");
        assertTrue(activity.isFinishing());
        // The new password then works for a fresh login.
        waitForStarted(login("13800000001", "abc123"), HappyActivity.class);
    }

    @Test
    public void refusesAWrongCodeOrPasswordPair() {
        ForgotPasswordActivity activity = open(ForgotPasswordActivity.class);
        type(activity, R.id.forgot_password_phone_number, "13800000001");
        click(activity, R.id.forgot_password_get_verify_code);
        waitForToast("已发送验证码");
        // Checks run in order: a missing code before mismatched passwords, both on the device,
        // then the wrong code at the server. The stored password stays as it was.
        type(activity, R.id.forgot_password_new, "abc123");
        type(activity, R.id.forgot_password_new_verify, "abc124");
        click(activity, R.id.forgot_password_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.forgot_password_verify_code, "wrong");
        click(activity, R.id.forgot_password_submit);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.forgot_password_new_verify, "abc123");
        click(activity, R.id.forgot_password_submit);
        waitForToast("验证码不正确");
        assertEquals("123456", server.employees.get(0).getString("emp_password"));
    }

    @Test
    public void showsTheAgreement() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_agreement);
        AgreementActivity activity = open(AgreementActivity.class, waitForStarted(login, AgreementActivity.class));
        assertTrue(activity.getString(R.string.agreement).contains("用户协议"));
        click(activity, R.id.agreement_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialsTheServiceLine() {
        LoginActivity activity = open(LoginActivity.class);
        // Opens the dialer with the service number rather than placing a call.
        click(activity, R.id.login_call);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:400-000-0000", intent.getDataString());
    }

    @Test
    public void readsTheHardwareAddressFromBusybox() throws Exception {
        // Runs busybox ifconfig on the machine running the tests, which must have it, or exec
        // throws an IOException. The first HWaddr value is compared with the app's own reading.
        Process busybox = Runtime.getRuntime().exec("busybox ifconfig");
        String output = new BufferedReader(new InputStreamReader(busybox.getInputStream())).lines()
                .reduce("", (a, b) -> a + b + "\n");
        Matcher first = Pattern.compile("HWaddr\\s+(\\S+)").matcher(output);
        assertTrue(first.find());
        assertEquals(first.group(1), LoginActivity.getLocalMacAddressFromBusybox());
    }
}

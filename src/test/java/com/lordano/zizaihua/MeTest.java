/*
 * Drives the main screen's tabs and the profile tab against the test server, then the screens the
 * profile opens: password change, phone change and about. Tab clicks toggle which panel isShown,
 * and the profile is fetched again each time its tab is shown. Both changes end the session: the
 * stored employee id is cleared, the login screen starts and result code 100 goes back. The new
 * password or number must then log in. The refusal tests walk the checks in the order the screen
 * makes them and end with the server record unchanged.
 */
package com.lordano.zizaihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.module.me.AboutMeActivity;
import com.lordano.zizaihua.module.me.ResetPasswordActivity;
import com.lordano.zizaihua.module.me.ResetPhoneNumberActivity;
import com.lordano.zizaihua.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 7 and 18-22: the main tabs and the profile tab. */
public class MeTest extends AppTestBase {

    private HappyActivity openProfile() {
        loggedIn("1");
        HappyActivity activity = open(HappyActivity.class);
        click(activity, R.id.happy_tab_me);
        // The name comes from the server, so this wait marks the profile as loaded.
        waitFor(() -> text(activity, R.id.me_my_name).equals("张三"));
        return activity;
    }

    @Test
    public void switchesTabsAndReloadsTheProfileWhenShownAgain() {
        loggedIn("1");
        HappyActivity activity = open(HappyActivity.class);
        // The home tab shows first, and each tab click shows its own panel and hides the others.
        assertTrue(activity.findViewById(R.id.home_money).isShown());
        click(activity, R.id.happy_tab_bill);
        assertTrue(activity.findViewById(R.id.bill_list).isShown());
        assertFalse(activity.findViewById(R.id.home_money).isShown());
        click(activity, R.id.happy_tab_me);
        waitFor(() -> text(activity, R.id.me_my_name).equals("张三"));
        assertFalse(activity.findViewById(R.id.bill_list).isShown());
        // The name is changed on the server only. Leaving the tab and coming back must fetch it
        // again.
        server.employees.get(0).put("emp_username", "张三丰");
        click(activity, R.id.happy_tab_home);
        assertTrue(activity.findViewById(R.id.home_money).isShown());
        click(activity, R.id.happy_tab_me);
        waitFor(() -> text(activity, R.id.me_my_name).equals("张三丰"));
    }

    @Test
    public void showsTheProfileFromTheServer() {
        HappyActivity activity = openProfile();
        assertEquals("人民路店", text(activity, R.id.me_fen_dian_ming_cheng));
        // Three transactions for 350.00, split into 30.00 and 320.00.
        assertEquals("3", text(activity, R.id.me_jiao_yi_shu_liang));
        assertEquals("350.00", text(activity, R.id.me_jiao_yi_jin_e));
        assertEquals("30.00", text(activity, R.id.me_shi_shou_xian_jin));
        assertEquals("320.00", text(activity, R.id.me_ping_tai_dai_shou));
        assertEquals("ZS1001", text(activity, R.id.me_yao_qing_ma));
        assertEquals("13800000001", text(activity, R.id.me_phone_number));
        ImageView head = (ImageView) activity.findViewById(R.id.my_head);
        // The head picture loads later and becomes a bitmap.
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable, Duration.ofMillis(100));
        // The update check answers at once, without waiting.
        click(activity, R.id.me_check_update);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsOut() {
        HappyActivity activity = openProfile();
        click(activity, R.id.me_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出登录吗？", shadowOf(dialog).getMessage().toString());
        // Confirming clears the stored employee id, starts the login screen and closes the main
        // screen.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertNull(SPUtils.getString(activity, GSV.SPKEY_EMP_ID));
        waitForStarted(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changesThePassword() {
        HappyActivity main = openProfile();
        click(main, R.id.me_reset_password);
        Intent request = waitForStarted(main, ResetPasswordActivity.class);
        ResetPasswordActivity activity = open(ResetPasswordActivity.class, request);
        click(activity, R.id.reset_password_get_verify_code);
        waitForToast("已发送验证码");
        // A second tap during the countdown sends nothing new, and the button shows the seconds
        // left.
        click(activity, R.id.reset_password_get_verify_code);
        assertEquals("59s", text(activity, R.id.reset_password_get_verify_code));
        type(activity, R.id.reset_password_old, "123456");
        type(activity, R.id.reset_password_new, "n3w-pass");
        type(activity, R.id.reset_password_new_verify, "n3w-pass");
        // The code the server recorded as sent to the employee's phone.
        type(activity, R.id.reset_password_verify_code, server.codes.get("13800000001"));
        click(activity, R.id.reset_password_submit);
        waitForToast("密码修改成功");
        assertNull(SPUtils.getString(activity, GSV.SPKEY_EMP_ID));
        waitForStarted(activity, LoginActivity.class);
        // The main screen acts on result code 100. Fed back here by hand, that code makes the main
        // screen close too.
        assertEquals(100, shadowOf(activity).getResultCode());
        shadowOf(main).receiveResult(request, 100, null);
        assertTrue(main.isFinishing());
        // The new password now logs in.
        waitForStarted(login("13800000001", "n3w-pass"), HappyActivity.class);
    }

    @Test
    public void refusesABadPasswordChange() {
        loggedIn("1");
        ResetPasswordActivity activity = open(ResetPasswordActivity.class);
        // The device checks the old password, then the code, then the new password, then the
        // match. Only the last submit reaches the server, which refuses the wrong old password.
        click(activity, R.id.reset_password_submit);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.reset_password_old, "000000");
        click(activity, R.id.reset_password_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.reset_password_get_verify_code);
        waitForToast("已发送验证码");
        type(activity, R.id.reset_password_verify_code, server.codes.get("13800000001"));
        click(activity, R.id.reset_password_submit);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.reset_password_new, "a");
        type(activity, R.id.reset_password_new_verify, "b");
        click(activity, R.id.reset_password_submit);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.reset_password_new_verify, "a");
        click(activity, R.id.reset_password_submit);
        waitForToast("原密码不正确");
        // The stored password is unchanged.
        assertEquals("123456", server.employees.get(0).getString("emp_password"));
    }

    @Test
    public void changesThePhoneNumber() {
        HappyActivity main = openProfile();
        click(main, R.id.me_reset_phone_number);
        ResetPhoneNumberActivity activity = open(ResetPhoneNumberActivity.class,
                waitForStarted(main, ResetPhoneNumberActivity.class));
        assertEquals("13800000001", text(activity, R.id.reset_phone_number_old));
        click(activity, R.id.reset_phone_number_get_code);
        waitForToast("已发送验证码");
        click(activity, R.id.reset_phone_number_get_code);
        assertEquals("59s", text(activity, R.id.reset_phone_number_get_code));
        // A valid code and an unused number change the employee's phone. The session ends as it
        // does with the password change, and the old password then logs in under the new number.
        type(activity, R.id.reset_phone_number_code, server.codes.get("13800000001"));
        type(activity, R.id.reset_phone_number_new, "13800000099");
        click(activity, R.id.reset_phone_number_submit);
        waitForToast("更换手机号成功，请重新登录");
        assertNull(SPUtils.getString(activity, GSV.SPKEY_EMP_ID));
        assertEquals(100, shadowOf(activity).getResultCode());
        waitForStarted(activity, LoginActivity.class);
        waitForStarted(login("13800000099", "123456"), HappyActivity.class);
    }

    @Test
    public void refusesAWrongCodeOrATakenNumber() {
        loggedIn("1");
        ResetPhoneNumberActivity activity = open(ResetPhoneNumberActivity.class);
        // The device refuses a missing code, then a missing new number. The server then refuses
        // the made-up code, and with the real code refuses a number already registered.
        click(activity, R.id.reset_phone_number_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.reset_phone_number_code, "000000");
        click(activity, R.id.reset_phone_number_submit);
        assertEquals("请输入新的手机号", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.reset_phone_number_get_code);
        waitForToast("已发送验证码");
        type(activity, R.id.reset_phone_number_new, "13800000002");
        click(activity, R.id.reset_phone_number_submit);
        waitForToast("验证码不正确");
        type(activity, R.id.reset_phone_number_code, server.codes.get("13800000001"));
        click(activity, R.id.reset_phone_number_submit);
        waitForToast("该手机号已注册");
        // The employee's number is unchanged.
        assertEquals("13800000001", server.employees.get(0).getString("emp_iphone"));
    }

    @Test
    public void showsAboutTheApp() {
        HappyActivity main = openProfile();
        click(main, R.id.me_about_me);
        AboutMeActivity activity = open(AboutMeActivity.class, waitForStarted(main, AboutMeActivity.class));
        // The about screen shows the version label.
        assertEquals("版本 1.0", text(activity, R.id.about_me_version));
        click(activity, R.id.about_me_back);
        assertTrue(activity.isFinishing());
    }
}

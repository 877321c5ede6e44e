/*
 * Follows a bill from the home tab to its outcome. The home form posts the bill, and
 * NewBillActivity shows it and keeps asking the server for its status on a Handler. Once pay()
 * marks it paid, the screen moves to CollectingBillSuccActivity, or to CollectingBillActivity when
 * cash must be confirmed. Polling runs on the main looper's clock, so tests advance time with
 * idleFor and read the private handler by reflection to know when a check is queued. Confirm and
 * fail screens are also opened directly on existing bills and judged by the bil_state the server
 * keeps.
 */
package com.lordano.zizaihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.lordano.zizaihua.module.home.CollectingBillActivity;
import com.lordano.zizaihua.module.home.CollectingBillSuccActivity;
import com.lordano.zizaihua.module.home.NewBillActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Jobs 8-11: making a bill, waiting for its payment, confirming the cash, the outcome. */
public class NewBillTest extends AppTestBase {
    /**
     * Passed to waitForStarted where the next step depends on a status check coming round.
     */
    private static final Duration POLL = Duration.ofMillis(500);

    /** Makes a bill on the home tab, as the employee does, and returns the intent it opens. */
    private Intent makeBill(String money, String remark, String phone) {
        loggedIn("1");
        HappyActivity activity = open(HappyActivity.class);
        type(activity, R.id.home_money, money);
        type(activity, R.id.home_remarks, remark);
        type(activity, R.id.home_phone_number, phone);
        click(activity, R.id.home_submit);
        // Returns the intent the home screen started; the caller opens it later.
        return waitForStarted(activity, NewBillActivity.class);
    }

    /** A new bill's screen, once its first status check has come back and the next is due. */
    private NewBillActivity waitingBill(String phone) throws Exception {
        // Every bill made this way is for 80.
        NewBillActivity activity = open(NewBillActivity.class, makeBill("80", "", phone));
        // mHandler is private, and reflection hands the test the handler that schedules status
        // checks.
        Field field = NewBillActivity.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        Handler polling = (Handler) field.get(activity);
        // A queued message with what 0 means the next check is due, and so the first check has
        // already come back.
        waitFor(() -> polling.hasMessages(0));
        return activity;
    }

    @Test
    public void makesABillForScanning() {
        Intent intent = makeBill("88", "午餐", "");
        // Without a phone the bill is for scanning, so byUser is false. The default of true makes
        // a missing extra fail the test.
        assertFalse(intent.getBooleanExtra("byUser", true));
        JSONObject bill = server.bills.get(server.bills.size() - 1);
        assertEquals("88.00", bill.getString("bil_money"));
        // 4.40 is 5% of 88.00.
        assertEquals("4.40", bill.getString("bil_mymoney"));
        assertEquals("午餐", bill.getString("bil_remark"));
        assertEquals("1", bill.getString("bil_empid"));
        NewBillActivity activity = open(NewBillActivity.class, intent);
        assertEquals(bill.getString("bil_orderstr"), text(activity, R.id.new_bill_zhang_dan_bian_hao));
        assertEquals(bill.getString("bil_id"), text(activity, R.id.new_bill_number));
        assertEquals("88.00", text(activity, R.id.new_bill_total_money));
        assertEquals("4.40", text(activity, R.id.new_bill_can_tui_jin_e));
        assertEquals("午餐", text(activity, R.id.new_bill_remarks));
        ImageView code = (ImageView) activity.findViewById(R.id.new_bill_scan_image);
        // The scan image turns into a bitmap once drawn.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable, Duration.ofMillis(100));
    }

    @Test
    public void makesABillForACustomersPhone() {
        Intent intent = makeBill("20.5", "", "13900000002");
        // With a customer phone byUser is true, and the default of false makes a missing extra
        // fail. The bill carries that customer's user id, 2.
        assertTrue(intent.getBooleanExtra("byUser", false));
        JSONObject bill = server.bills.get(server.bills.size() - 1);
        assertEquals("2", bill.getString("bil_userid"));
        NewBillActivity activity = open(NewBillActivity.class, intent);
        // There is nothing to scan, so the image and its tip are gone, and 20.5 is shown as 20.50.
        assertEquals(View.GONE, activity.findViewById(R.id.new_bill_scan_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.new_bill_scan_image_tips).getVisibility());
        assertEquals("20.50", text(activity, R.id.new_bill_total_money));
        assertEquals(bill.getString("bil_id"), text(activity, R.id.new_bill_number));
    }

    @Test
    public void refusesABillWithoutAmountOrKnownCustomer() {
        loggedIn("1");
        HappyActivity activity = open(HappyActivity.class);
        // The device refuses an empty amount, the server refuses an unknown customer phone, and a
        // dead server gives the network toast. Afterwards the server holds 13 bills.
        click(activity, R.id.home_submit);
        assertEquals("请输入账单金额", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.home_money, "10");
        type(activity, R.id.home_phone_number, "13900000009");
        click(activity, R.id.home_submit);
        waitForToast("开单失败");
        serverDown();
        click(activity, R.id.home_submit);
        waitForToast("网络连接失败");
        assertEquals(13, server.bills.size());
    }

    @Test
    public void opensTheOutcomeWhenPaidWhollyOnline() throws Exception {
        NewBillActivity activity = waitingBill("");
        String bilid = text(activity, R.id.new_bill_number);
        // Three seconds of clock time on an unpaid bill keep polling without starting anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Once the bill is paid, the next check within POLL opens the success screen with the bill
        // id and closes this one.
        pay(bilid, "13900000001", "80", "0.0", "0");
        Intent outcome = waitForStarted(activity, CollectingBillSuccActivity.class, POLL);
        assertTrue(outcome.getBooleanExtra("result", false));
        assertEquals(bilid, outcome.getStringExtra("bilid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksToConfirmACashPartAndKeepsFailingOnlyWithoutWechat() throws Exception {
        NewBillActivity activity = waitingBill("13900000001");
        String bilid = text(activity, R.id.new_bill_number);
        // With a cash part the next check opens the confirm screen, here without hidePayFail. The
        // second bill, paid with a nonzero fourth value, sets hidePayFail.
        pay(bilid, "", "50.00", "0.0", "30.00");
        Intent confirm = waitForStarted(activity, CollectingBillActivity.class, POLL);
        assertEquals(bilid, confirm.getStringExtra("bilid"));
        assertFalse(confirm.hasExtra("hidePayFail"));

        activity = waitingBill("");
        pay(text(activity, R.id.new_bill_number), "13900000002", "0.0", "20.00", "60.00");
        assertTrue(waitForStarted(activity, CollectingBillActivity.class, POLL).getBooleanExtra("hidePayFail", false));
    }

    @Test
    public void refreshAsksAtOnceAndLeavesOneCheckASecond() throws Exception {
        NewBillActivity activity = waitingBill("");
        // Three quick refreshes, each asking at once.
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.new_bill_refresh);
        }
        // Held requests are let go and answered, and the sent count after that becomes the
        // baseline.
        requests.release();
        idle();
        int sent = requests.sent.get();
        // One second later exactly one more request has gone out, so repeated refreshes leave a
        // single scheduled check, not one per tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(sent + 1, requests.sent.get());
        pay(text(activity, R.id.new_bill_number), "13900000001", "80", "0.0", "0");
        // After payment, a refresh leads to the success screen.
        click(activity, R.id.new_bill_refresh);
        waitForStarted(activity, CollectingBillSuccActivity.class);
    }

    @Test
    public void backAsksFirstAndCancelResumesPolling() throws Exception {
        NewBillActivity activity = waitingBill("");
        click(activity, R.id.new_bill_back);
        // Back asks before leaving.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要取消收款吗？", shadowOf(dialog).getMessage().toString());
        pay(text(activity, R.id.new_bill_number), "13900000001", "80", "0.0", "0");
        // While the dialog is open, five seconds pass on a paid bill and nothing starts, so
        // polling is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Cancel resumes polling, and the paid bill is found within POLL.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        waitForStarted(activity, CollectingBillSuccActivity.class, POLL);

        activity = waitingBill("");
        click(activity, R.id.new_bill_back);
        // Dismissing the dialog with back resumes polling just as cancel does.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        pay(text(activity, R.id.new_bill_number), "13900000001", "80", "0.0", "0");
        waitForStarted(activity, CollectingBillSuccActivity.class, POLL);

        activity = waitingBill("");
        // The system back key asks the same question, and confirming closes the screen.
        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmsTheCash() {
        // Bill 2 waits for cash: 50.00 and 30.00 make the 80.00 total, and the 30.00 part is the
        // amount to collect.
        CollectingBillActivity activity = open(CollectingBillActivity.class, intent(CollectingBillActivity.class, "2"));
        waitFor(() -> text(activity, R.id.collecting_bill_fu_kuan_ren).equals("13900000001"));
        assertEquals("30.00", text(activity, R.id.collecting_bill_money));
        assertEquals("80.00", text(activity, R.id.collecting_bill_total_money));
        assertEquals("50.00", text(activity, R.id.collecting_bill_yu_e));
        assertEquals("30.00", text(activity, R.id.collecting_bill_xian_jin));
        click(activity, R.id.collecting_bill_submit);
        Intent outcome = waitForStarted(activity, CollectingBillSuccActivity.class);
        assertTrue(outcome.getBooleanExtra("result", false));
        assertEquals("2", outcome.getStringExtra("bilid"));
        // Confirming sets bil_state to "4" on the server and closes the screen.
        assertEquals("4", bill("2").getString("bil_state"));
        assertTrue(activity.isFinishing());

        // Without bil_cash the screen still loads and shows the bill's money as its total.
        bill("3").remove("bil_cash");
        CollectingBillActivity noCash = open(CollectingBillActivity.class, intent(CollectingBillActivity.class, "3"));
        waitFor(() -> text(noCash, R.id.collecting_bill_total_money).equals(bill("3").getString("bil_money")));
    }

    @Test
    public void failsTheCashUnlessWechatWasPaid() {
        CollectingBillActivity activity = open(CollectingBillActivity.class, intent(CollectingBillActivity.class, "2"));
        // Failing the cash sets bil_state to "3" and opens the outcome with result false.
        click(activity, R.id.collecting_bill_unset);
        Intent outcome = waitForStarted(activity, CollectingBillSuccActivity.class);
        assertFalse(outcome.getBooleanExtra("result", true));
        assertEquals("3", bill("2").getString("bil_state"));

        CollectingBillActivity withWechat = open(CollectingBillActivity.class,
                intent(CollectingBillActivity.class, "3").putExtra("hidePayFail", true));
        // With hidePayFail the fail button has no click listener, so performClick returns false
        // and bill 3 stays at state "2".
        assertFalse(withWechat.findViewById(R.id.collecting_bill_unset).performClick());
        assertEquals("2", bill("3").getString("bil_state"));
    }

    @Test
    public void closesOnABillAlreadyHandled() {
        // Bill 5 is already at state "4", so both actions are refused with a toast.
        CollectingBillActivity activity = open(CollectingBillActivity.class, intent(CollectingBillActivity.class, "5"));
        click(activity, R.id.collecting_bill_submit);
        waitForToast("已处理过该账单");
        assertTrue(activity.isFinishing());
        // Clears recorded toasts so the second wait sees a new toast rather than the first one.
        ShadowToast.reset();
        activity = open(CollectingBillActivity.class, intent(CollectingBillActivity.class, "5"));
        click(activity, R.id.collecting_bill_unset);
        waitForToast("已处理过该账单");
        assertEquals("4", bill("5").getString("bil_state"));
    }

    @Test
    public void showsTheOutcome() {
        CollectingBillSuccActivity success = open(CollectingBillSuccActivity.class,
                intent(CollectingBillSuccActivity.class, "6").putExtra("result", true));
        assertEquals("收款成功", text(success, R.id.collecting_bill_succ_title));
        assertEquals("收款成功", text(success, R.id.collecting_bill_succ_tips));
        // On success the picture has no color filter; on failure it is tinted.
        assertNull(((ImageView) success.findViewById(R.id.collecting_bill_succ_image)).getColorFilter());
        waitFor(() -> text(success, R.id.collecting_bill_fu_kuan_ren).equals("13900000002"));
        // 50.00 split into 20.00 and 30.00.
        assertEquals("50.00", text(success, R.id.collecting_bill_money));
        assertEquals("20.00", text(success, R.id.collecting_bill_yu_e));
        assertEquals("30.00", text(success, R.id.collecting_bill_xian_jin));
        // The create button closes the outcome screen.
        click(success, R.id.collecting_bill_succ_create);
        assertTrue(success.isFinishing());

        CollectingBillSuccActivity failure = open(CollectingBillSuccActivity.class,
                intent(CollectingBillSuccActivity.class, "4").putExtra("result", false));
        assertEquals("收款失败", text(failure, R.id.collecting_bill_succ_title));
        assertEquals("收款失败", text(failure, R.id.collecting_bill_succ_tips));
        assertNotNull(((ImageView) failure.findViewById(R.id.collecting_bill_succ_image)).getColorFilter());
        waitFor(() -> text(failure, R.id.collecting_bill_fu_kuan_ren).equals("13900000003"));
    }
}

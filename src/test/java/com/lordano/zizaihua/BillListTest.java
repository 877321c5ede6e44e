/*
 * Drives the bill tab of HappyActivity, the refund list and the two detail screens through
 * Robolectric against the test server kept by the base class. Rows are read back by building each
 * row view from the list's adapter and taking its number, status and time texts. Helpers open the
 * tab, pull or fling the list with synthetic touch events, pick a status menu entry and wait for a
 * row count. The tests then check order, filtering, paging, row clicks and what each detail screen
 * shows. Bills and refunds are matched by their order string, and a detail screen's "bilid" extra
 * is a 1-based index into the server's list.
 */
package com.lordano.zizaihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lordano.zizaihua.module.bill.BillDetailsActivity;
import com.lordano.zizaihua.module.bill.BillItemAdapter;
import com.lordano.zizaihua.module.bill.NewRefundOrderActivity;
import com.lordano.zizaihua.module.bill.RefundBillItemAdapter;
import com.lordano.zizaihua.module.bill.RefundDetailsActivity;
import com.lordano.zizaihua.module.home.CollectingBillActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 12-14 and 17: browsing bills and refunds, and reading one. */
public class BillListTest extends AppTestBase {

    /**
     * Logs in employee "1" and switches to the bill tab; callers wait for the first load
     * themselves.
     */
    private HappyActivity openBills() {
        loggedIn("1");
        HappyActivity activity = open(HappyActivity.class);
        click(activity, R.id.happy_tab_bill);
        return activity;
    }

    private static ListView list(HappyActivity activity) {
        // The pull-to-refresh widget wraps a plain ListView, and rows, clicks and the adapter all
        // come from that inner view. Its adapter is a HeaderViewListAdapter around the bill
        // adapter.
        return ((PullToRefreshListView) activity.findViewById(R.id.bill_list)).getRefreshableView();
    }

    /** What each row shows: number, status and time, as the adapter draws them. */
    private static List<String[]> rows(HappyActivity activity) {
        ListView list = list(activity);
        ListAdapter adapter = list.getAdapter();
        List<String[]> rows = new ArrayList<>();
        // Before the first answer arrives the adapter can be null, and the loop then returns an
        // empty list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Passing null as the old view makes the adapter inflate and fill a fresh row for each
            // position, so the result does not depend on what is on screen.
            View row = adapter.getView(i, null, list);
            // Header or footer views have no status field and are skipped, so only bill rows are
            // counted.
            if (row.findViewById(R.id.bill_item_status) != null) {
                rows.add(new String[]{((TextView) row.findViewById(R.id.bill_item_zhang_dan_bian_hao)).getText().toString(),
                        ((TextView) row.findViewById(R.id.bill_item_status)).getText().toString(),
                        ((TextView) row.findViewById(R.id.bill_item_create_time)).getText().toString()});
            }
        }
        return rows;
    }

    /** The user's pull down from the top of the list, and release. */
    private static void pullDown(View view) {
        long time = SystemClock.uptimeMillis();
        // Presses at y 20, moves through 60 and 80 to 700 and releases at 700. The events are 50
        // ms apart in event time, all at x 100.
        int[] y = {20, 60, 80, 700, 700};
        for (int i = 0; i < y.length; i++) {
            // The first event is DOWN, the last is UP and the rest are MOVE. Sharing one down time
            // ties them into a single gesture.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == y.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50, action, 100, y[i], 0));
        }
        // Runs the main looper so the refresh the release set off has begun before the caller
        // starts waiting.
        idle();
    }

    /** The user's quick swipe up the list. */
    private static void flingUp(View view) {
        long time = SystemClock.uptimeMillis();
        // Y falls from 280 to 10 in 10 ms steps, a fast upward swipe. There is no idle here: the
        // caller's waitFor drives what follows.
        int[] y = {280, 260, 200, 100, 10, 10};
        for (int i = 0; i < y.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == y.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, action, 100, y[i], 0));
        }
    }

    private static boolean shows(HappyActivity activity, String number) {
        // Matches on the number column only.
        return rows(activity).stream().anyMatch(row -> row[0].equals(number));
    }

    private static void filter(HappyActivity activity, int menu) {
        click(activity, R.id.bill_status_menu);
        // The menu must be open after the first click and closed again once an entry is picked,
        // otherwise the filter step fails at once.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bill_menu_container).getVisibility());
        click(activity, menu);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.bill_menu_container).getVisibility());
    }

    /** Waits for the given count of rows, all with the given status (or any, for null). */
    private static void waitForRows(HappyActivity activity, int count, String status) {
        // Each check takes a fresh rows() reading, so the wait ends only when the count and every
        // status hold together. A null status accepts any row.
        waitFor(() -> rows(activity).size() == count
                && rows(activity).stream().allMatch(row -> status == null || row[1].equals(status)));
    }

    @Test
    public void listsTheBillsNewestFirstAndFiltersThemByState() {
        HappyActivity activity = openBills();
        // Employee 1 starts with 11 bills, and all of them show before any filter is picked.
        waitForRows(activity, 11, null);
        List<String[]> rows = rows(activity);
        for (int i = 1; i < rows.size(); i++) {
            // Time strings are compared as text, each no later than the one above it. This means
            // newest first only while the time format sorts as text.
            assertTrue(rows.get(i - 1)[2].compareTo(rows.get(i)[2]) >= 0);
        }
        // Entries 1 to 3 each narrow the list to one status, with 1, 2 and 3 rows. Entry 4 brings
        // back all 11.
        filter(activity, R.id.bill_menu_1);
        // The menu label takes the text of the chosen status.
        assertEquals("待支付", text(activity, R.id.bill_status_menu_text));
        waitForRows(activity, 1, "待支付");
        filter(activity, R.id.bill_menu_2);
        waitForRows(activity, 2, "待确认");
        filter(activity, R.id.bill_menu_3);
        waitForRows(activity, 3, "支付成功");
        filter(activity, R.id.bill_menu_4);
        waitForRows(activity, 11, null);
    }

    @Test
    public void refreshesPagesAndOpensARow() throws Exception {
        HappyActivity activity = openBills();
        waitForRows(activity, 11, null);
        // Twenty-five new bills through the addBill endpoint, with amounts 1 to 25, raise employee
        // 1 to 11 + 25 = 36 bills.
        for (int i = 0; i < 25; i++) {
            post("frontend.php/EmployeeBill/addBill", "money=" + (i + 1) + "&empid=1&braid=1");
        }
        // The last bill added is the newest. Index 10 of the server list is a bill the next steps
        // expect to find only beyond the first page.
        String newest = server.bills.get(server.bills.size() - 1).getString("bil_orderstr");
        String oldest = server.bills.get(10).getString("bil_orderstr");
        PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.bill_list);
        pullDown(pull);
        // A refresh shows 30 rows topped by the newest bill and leaves the bill at index 10 off
        // this page.
        waitFor(() -> rows(activity).size() == 30 && shows(activity, newest));
        assertFalse(shows(activity, oldest));

        ListView list = list(activity);
        // Swiping up fetches the next page, bringing the list to all 36 rows: the 30 already shown
        // plus the remaining 6.
        flingUp(list);
        waitFor(() -> rows(activity).size() == 36, Duration.ofMillis(100));
        assertTrue(shows(activity, newest) && shows(activity, oldest));

        String first = rows(activity).get(0)[0];
        // Position 1 is taken as the first bill, with position 0 belonging to the header. The
        // started details screen must carry that bill's id.
        list.performItemClick(null, 1, 0);
        Intent details = waitForStarted(activity, BillDetailsActivity.class);
        assertEquals(first, server.bills.get(Integer.parseInt(details.getStringExtra("bilid")) - 1)
                .getString("bil_orderstr"));

        // The bill adapter sits inside the header adapter. Replacing its data with item 35, the
        // last row in newest-first order, must redraw at once, because the count is checked
        // without waiting.
        BillItemAdapter adapter = (BillItemAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        adapter.setBillBeens(Collections.singletonList(adapter.getItem(35)));
        assertEquals(1, rows(activity).size());
        assertTrue(shows(activity, oldest));
    }

    @Test
    public void dropsAnswersThatComeAfterTheListIsGone() throws Exception {
        loggedIn("1");
        // Built by hand rather than with open, so the test controls the lifecycle and can destroy
        // the activity.
        ActivityController<HappyActivity> controller = Robolectric.buildActivity(HappyActivity.class).setup();
        // Setting held before the clicks and releasing only after destroy lets the answers to the
        // tab and filter requests reach an activity that is already gone.
        requests.held = new ArrayList<>();
        click(controller.get(), R.id.happy_tab_bill);
        click(controller.get(), R.id.bill_radio_2);
        serverDown();
        filter(controller.get(), R.id.bill_menu_1);
        controller.pause().stop().destroy();
        requests.release();
        // No assertion follows: the test passes as long as delivering the late answers and idling
        // throw nothing.
        idle();
    }

    @Test
    public void showsAnEmptyListWhenTheServerIsDown() {
        // The server is down before the tab opens, so the very first load fails. The list must
        // stay empty beside the failure toast.
        serverDown();
        HappyActivity activity = openBills();
        waitForToast("拉取数据失败");
        assertEquals(0, rows(activity).size());
    }

    @Test
    public void listsTheRefundsAndFiltersThemByDate() {
        HappyActivity activity = openBills();
        // The second radio button switches the same list to refunds, with its own title in
        // R.id.dsngskdjjgnlkgj.
        click(activity, R.id.bill_radio_2);
        assertEquals("我的退款单", text(activity, R.id.dsngskdjjgnlkgj));
        String today = server.refunds.get(0).getString("ref_orderstr");
        String week = server.refunds.get(1).getString("ref_orderstr");
        String month = server.refunds.get(2).getString("ref_orderstr");
        String earlier = server.refunds.get(3).getString("ref_orderstr");
        // All four refunds carry the same success status.
        waitForRows(activity, 4, "退款成功");
        // Entries 1 to 3 are date windows: each must include its own refund and leave out the one
        // at server index 3. Entry 4 shows all four again.
        filter(activity, R.id.bill_menu_1);
        assertEquals("今日", text(activity, R.id.bill_status_menu_text));
        waitFor(() -> shows(activity, today) && !shows(activity, earlier));
        filter(activity, R.id.bill_menu_2);
        waitFor(() -> shows(activity, week) && !shows(activity, earlier));
        filter(activity, R.id.bill_menu_3);
        waitFor(() -> shows(activity, month) && !shows(activity, earlier));
        filter(activity, R.id.bill_menu_4);
        waitFor(() -> shows(activity, earlier) && rows(activity).size() == 4);

        String first = rows(activity).get(0)[0];
        // As with bills, position 1 is the first refund, and the started screen's id is a 1-based
        // index into server.refunds.
        list(activity).performItemClick(null, 1, 0);
        Intent details = waitForStarted(activity, RefundDetailsActivity.class);
        assertEquals(first, server.refunds.get(Integer.parseInt(details.getStringExtra("bilid")) - 1)
                .getString("ref_orderstr"));

        RefundBillItemAdapter adapter = (RefundBillItemAdapter) ((HeaderViewListAdapter) list(activity).getAdapter())
                .getWrappedAdapter();
        // Item 3 is the last of the four rows, which must be the refund at server index 3.
        adapter.setBillBeens(Collections.singletonList(adapter.getItem(3)));
        assertEquals(1, rows(activity).size());
        assertTrue(shows(activity, earlier));
    }

    @Test
    public void readsAPaidBillAndOffersItsRefund() {
        // Bill 6 is paid. Its 20.00 and 30.00 parts add up to the 50.00 total, and the 0.05 rate
        // on 50.00 gives the 2.50 shown.
        BillDetailsActivity activity = open(BillDetailsActivity.class, intent(BillDetailsActivity.class, "6"));
        waitFor(() -> text(activity, R.id.bill_details_totalMoney).equals("50.00"));
        assertEquals("20.00", text(activity, R.id.bill_details_yu_e));
        assertEquals("30.00", text(activity, R.id.bill_details_xian_jin));
        assertEquals("50.00", text(activity, R.id.bill_details_fan_xian));
        assertEquals("0.05", text(activity, R.id.bill_details_fan_xian_bi_li));
        assertEquals("2.50", text(activity, R.id.bill_details_fan_xian_jin_e));
        assertEquals(bill("6").getString("bil_orderstr"), text(activity, R.id.bill_details_bian_hao));
        assertEquals("13900000002", text(activity, R.id.bill_details_pay_by));
        assertEquals(bill("6").getString("bil_pubtime"), text(activity, R.id.bill_details_time));
        assertEquals("交易完成", text(activity, R.id.bill_details_state));
        assertEquals("张三", text(activity, R.id.bill_details_kai_dan_ren));
        assertEquals("已确认现金", text(activity, R.id.bill_details_remarks));
        // A paid bill offers the refund button and hides the confirm button; the next test shows
        // the reverse.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bill_details_refund).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bill_details_verify_bill).getVisibility());
        click(activity, R.id.bill_details_refund);
        // The refund screen receives the bill id, the payer's phone and the 50.00 amount, and the
        // details screen closes behind it.
        Intent refund = waitForStarted(activity, NewRefundOrderActivity.class);
        assertEquals("6", refund.getStringExtra("bilid"));
        assertEquals("13900000002", refund.getStringExtra("fukuanrenPhone"));
        assertEquals("50.00", refund.getStringExtra("fanxian"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readsABillWaitingForCashAndOffersToConfirmIt() {
        // Bill 3 is waiting for its cash to be confirmed.
        BillDetailsActivity activity = open(BillDetailsActivity.class, intent(BillDetailsActivity.class, "3"));
        waitFor(() -> text(activity, R.id.bill_details_state).equals("待确认"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bill_details_verify_bill).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bill_details_refund).getVisibility());
        click(activity, R.id.bill_details_verify_bill);
        Intent confirm = waitForStarted(activity, CollectingBillActivity.class);
        assertEquals("3", confirm.getStringExtra("bilid"));
        // The confirm screen opened from here is told to hide its pay-fail choice.
        assertTrue(confirm.getBooleanExtra("hidePayFail", false));
    }

    @Test
    public void readsARefundWithItsCashPartWorkedOut() {
        // Refund 3 is server index 2. Its cash part is found by subtraction: 90.00 − 50.00 − 4.50
        // = 35.50.
        RefundDetailsActivity activity = open(RefundDetailsActivity.class, intent(RefundDetailsActivity.class, "3"));
        waitFor(() -> text(activity, R.id.refund_details_total_money).equals("90.00"));
        assertEquals("50.00", text(activity, R.id.refund_details_yu_e_tui_kuan));
        assertEquals("4.50", text(activity, R.id.bill_details_kou_chu_fan_xian));
        assertEquals("35.50", text(activity, R.id.refund_details_xian_jin_tui_kuan));
        assertEquals(server.refunds.get(2).getString("ref_orderstr"), text(activity, R.id.refund_details_zhang_dan_bian_hao));
        assertEquals("成功", text(activity, R.id.refund_details_bill_state));
        assertEquals("13900000001", text(activity, R.id.refund_details_phone_number));
        assertEquals("张三", text(activity, R.id.refund_details_create_by));
        assertEquals(server.refunds.get(2).getString("ref_pubtime"), text(activity, R.id.refund_details_time));
        click(activity, R.id.refund_details_back);
        assertTrue(activity.isFinishing());
    }
}

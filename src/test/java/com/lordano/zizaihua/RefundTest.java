package com.lordano.zizaihua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lordano.zizaihua.module.bill.NewRefundOrderActivity;
import com.lordano.zizaihua.module.bill.RefundSuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 15 and 16: filing a refund and seeing it made. */
public class RefundTest extends AppTestBase {

    /** The refund form as BillDetailsActivity opens it for paid bill 5 (100.00 from the balance). */
    private NewRefundOrderActivity openRefundForm() {
        return open(NewRefundOrderActivity.class, intent(NewRefundOrderActivity.class, "5")
                .putExtra("fukuanrenPhone", "13900000001").putExtra("fanxian", "100.00"));
    }

    @Test
    public void filesARefundWithTheCodeSentToThePayer() {
        NewRefundOrderActivity activity = openRefundForm();
        assertEquals("100.00", text(activity, R.id.refund_order_total_money));
        assertEquals("100.00", text(activity, R.id.refund_order_fanxian));
        click(activity, R.id.refund_order_get_verify_code);
        waitForToast("已发送验证码");
        assertEquals("59s", text(activity, R.id.refund_order_get_verify_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重发验证码", text(activity, R.id.refund_order_get_verify_code));

        type(activity, R.id.refund_order_total_money, "60");
        type(activity, R.id.refund_order_verify_code, server.codes.get("13900000001"));
        type(activity, R.id.refund_order_remarks, "退货");
        click(activity, R.id.refund_order_submit);
        Intent result = waitForStarted(activity, RefundSuccessActivity.class);
        assertTrue(activity.isFinishing());
        JSONObject refund = server.refunds.get(server.refunds.size() - 1);
        assertEquals("60.00", refund.getString("ref_money"));
        assertEquals("3.00", refund.getString("ref_mymoney"));
        assertEquals("57.00", refund.getString("ref_balance"));
        assertEquals("退货", refund.getString("ref_remark"));
        assertEquals("5", bill("5").getString("bil_state"));

        RefundSuccessActivity success = open(RefundSuccessActivity.class, result);
        assertEquals("60.00", text(success, R.id.refund_verify_refund_money));
        assertEquals("60.00", text(success, R.id.refund_verify_refund_total_money));
        assertEquals("57.00", text(success, R.id.refund_verify_refund_yu_e));
        assertEquals("3.00", text(success, R.id.refund_verify_refund_fanxian));
        assertEquals("13900000001", text(success, R.id.refund_verify_refund_phone));
        assertEquals(View.VISIBLE, success.findViewById(R.id.bill_details_verify_refund).getVisibility());
        click(success, R.id.bill_details_verify_refund);
        assertTrue(success.isFinishing());
    }

    @Test
    public void refusesARefundWithoutAmountOrCode() {
        NewRefundOrderActivity activity = openRefundForm();
        type(activity, R.id.refund_order_total_money, "");
        click(activity, R.id.refund_order_submit);
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.refund_order_total_money, "60");
        click(activity, R.id.refund_order_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(5, server.refunds.size());
    }

    @Test
    public void hidesTheVerifyButtonOnceTheRefundIsConfirmed() {
        JSONObject info = new JSONObject().fluentPut("ref_money", "20.00").fluentPut("ref_balance", "19.00")
                .fluentPut("ref_mymoney", "1.00").fluentPut("ref_state", "2").fluentPut("user_iphone", "13900000002");
        RefundSuccessActivity activity = open(RefundSuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RefundSuccessActivity.class).putExtra("json", new JSONObject().fluentPut("re", "succ")
                .fluentPut("info", info).toJSONString()));
        assertEquals("20.00", text(activity, R.id.refund_verify_refund_money));
        assertEquals(View.GONE, activity.findViewById(R.id.bill_details_verify_refund).getVisibility());
        click(activity, R.id.refund_verify_back);
        assertTrue(activity.isFinishing());
    }
}

/*
 * Lets the user request a refund against a bill. The amount field starts from the fanxian intent
 * extra, a verification code is requested from the verify-code URL for the phone number in the
 * intent, and submit posts the bill ID, code, amount and remarks. Tapping get-code disables the
 * button and starts a countdown driven by mHandler and the shared time field. A successful submit
 * hands the raw response to RefundSuccessActivity and closes this screen, a successful code
 * request only shows a toast, and both failure callbacks do nothing.
 */
package com.lordano.zizaihua.module.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lordano.zizaihua.R;
import com.lordano.zizaihua.base.BaseActivity;
import com.lordano.zizaihua.bean.VerifyCodeBean;
import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.utils.AsyncHttpClientUtils;

import cz.msebera.android.httpclient.Header;

public class NewRefundOrderActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.refund_order_total_money)
    EditText vTotalMoney;
    @Bind(R.id.refund_order_verify_code)
    EditText vVerifyCode;
    @Bind(R.id.refund_order_remarks)
    EditText vRemarks;
    @Bind(R.id.refund_order_get_verify_code)
    TextView vGetVerifyCode;
    @Bind(R.id.refund_order_fanxian)
    TextView vFanXian;

    /**
     * On success the body is passed on unparsed under the extra key json, and finish removes this
     * screen from the back stack.
     */
    AsyncHttpResponseHandler newRefundOrderResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("---------->", new String(responseBody));
            try {
                Intent intent = new Intent(NewRefundOrderActivity.this, RefundSuccessActivity.class);
                intent.putExtra("json", new String(responseBody));
                startActivity(intent);
                finish();
            } catch (Exception e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    };

    AsyncHttpResponseHandler getVerifyCodeResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("---------->", new String(responseBody));
            try {
                // The toast appears only when the parsed bean's re value is exactly succ; a parse
                // error, a null bean or a null re is caught below and ignored without any
                // feedback.
                VerifyCodeBean bean = JSON.parseObject(new String(responseBody), VerifyCodeBean.class);
                if (bean != null) {
                    if (bean.getRe().equals("succ")) {
                        Toast.makeText(NewRefundOrderActivity.this, "已发送验证码", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    };

    /**
     * Seconds left in the countdown. onClick resets it to 60 and the handler decrements it before
     * showing it, so the first label is 59s, and the button comes back on the 60th tick, about 59
     * seconds after the tap.
     */
    private int time = 60;
    // Counts the resend button down once per second, then re-enables it
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    time--;
                    if (time > 0) {
                        vGetVerifyCode.setText(time + "s");
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        vGetVerifyCode.setText("重发验证码");
                        // Re-enabling installs the activity itself as the listener, replacing the
                        // debounced one attached at bind time.
                        vGetVerifyCode.setOnClickListener(NewRefundOrderActivity.this);
                    }
                    break;

                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_refund_order);
        ButterKnife.bind(this);

        // The editable amount and the read-only rebate label both start from the same fanxian
        // extra, so if the extra is absent both receive null text.
        vTotalMoney.setText(getIntent().getStringExtra("fanxian"));
        vFanXian.setText(getIntent().getStringExtra("fanxian"));
    }

    @Override
    @OnClick({R.id.refund_order_submit, R.id.refund_order_back, R.id.refund_order_get_verify_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refund_order_back:
                finish();
                break;
            case R.id.refund_order_get_verify_code:
                RequestParams requestParams = new RequestParams();
                requestParams.add("mobile", getIntent().getStringExtra("fukuanrenPhone"));
                requestParams.add("state", String.valueOf(6));
                // Clearing the listener first stops repeat taps from starting overlapping
                // countdowns or duplicate code requests until the handler restores it.
                vGetVerifyCode.setOnClickListener(null);
                time = 60;
                // The first tick runs immediately rather than after a second, so the label changes
                // on the tap itself.
                mHandler.sendEmptyMessage(1);
                AsyncHttpClientUtils.get(GSV.URL_VERIFY_CODE, requestParams, getVerifyCodeResponseHandler);
                break;
            case R.id.refund_order_submit:
                // Only the amount and the code are required; remarks may be empty. The amount is
                // sent as the typed text.
                if (vTotalMoney.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入退款金额", Toast.LENGTH_SHORT).show();
                    return;
                } else if (vVerifyCode.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
                    return;
                }
                RequestParams params = new RequestParams();
                // The bill ID comes from the launching intent, and the verification code goes
                // under the key string.
                params.add("bilid", getIntent().getStringExtra("bilid"));
                params.add("string", vVerifyCode.getText().toString());
                params.add("money", vTotalMoney.getText().toString());
                params.add("remark", vRemarks.getText().toString());
                AsyncHttpClientUtils.post(GSV.URL_NEW_REFUND_ORDER, params, newRefundOrderResponseHandler);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unbind has already nulled the views; removing pending tick messages keeps the countdown
        // from calling setText on a null field once the screen is gone.
        mHandler.removeMessages(1);
    }
}

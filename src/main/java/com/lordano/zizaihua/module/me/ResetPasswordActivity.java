/*
 * Lets a signed-in user change the password. The code button sends a GET asking for a code for the
 * stored phone number and starts a one-second countdown on mHandler. Submit checks the four fields
 * in order before posting the reset. Two response handler fields read the server's JSON re value
 * and show a toast; on success the stored employee id is dropped, the login screen opens and this
 * screen finishes with result 100. The countdown state lives in time and in whether a message with
 * what 1 is queued, which onClick reads to block repeat requests.
 */
package com.lordano.zizaihua.module.me;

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
import com.lordano.zizaihua.LoginActivity;
import com.lordano.zizaihua.R;
import com.lordano.zizaihua.base.BaseActivity;
import com.lordano.zizaihua.bean.UniversalBean;
import com.lordano.zizaihua.bean.VerifyCodeBean;
import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.utils.AsyncHttpClientUtils;
import com.lordano.zizaihua.utils.SPUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.reset_password_old) EditText vOldPassword;
    @Bind(R.id.reset_password_new) EditText vNewPassword;
    @Bind(R.id.reset_password_new_verify) EditText vVerifyNewPassword;
    @Bind(R.id.reset_password_verify_code) EditText vVerifyCode;
    @Bind(R.id.reset_password_get_verify_code) TextView vTimeTips;
    /**
     * Seconds left in the countdown; 60 while idle, and set back to 60 when a countdown ends.
     */
    private int time = 60;
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick decrements time and, while it stays above zero, shows it and queues the
            // next tick a second later. From 60 the first tick shows 59s; the tick that takes time
            // from 1 to 0 shows the resend label, resets time to 60 and queues nothing, so
            // hasMessages(1) turns false and a new request is allowed.
            switch (msg.what) {
                case 1:
                    time--;
                    if (time > 0) {
                        vTimeTips.setText(time + "s");
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        vTimeTips.setText("重发验证码");
                        time = 60;
                    }
                    break;
            }

            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Must follow setContentView so the @Bind fields can be found in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.reset_password_back, R.id.reset_password_get_verify_code, R.id.reset_password_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_password_back:
                finish();
                break;
            case R.id.reset_password_get_verify_code:
                // A tap while the countdown runs sends no second request.
                if (mHandler.hasMessages(1)) {
                    break;
                }
                RequestParams requestParams = new RequestParams();
                requestParams.add("mobile", SPUtils.getString(this, GSV.SPKEY_EMP_IPHONE));
                requestParams.add("state", String.valueOf(7));
                AsyncHttpClientUtils.get(GSV.URL_VERIFY_CODE,requestParams, getVerifyCodeResponseHandler);
                // The countdown starts at once, without waiting for the server's answer; this
                // first tick runs right away and shows 59s.
                mHandler.sendEmptyMessage(1);
                break;
            case R.id.reset_password_submit:
                // Checks stop at the first problem in this order: old password, code, new
                // password, then confirmation; the first three are trimmed before the empty test,
                // while the match compares the two new-password fields as typed.
                if (vOldPassword.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
                } else if (vVerifyCode.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (vNewPassword.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (!vNewPassword.getText().toString().equals(vVerifyNewPassword.getText().toString())) {
                    Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    // The code goes under the key string, and every value is trimmed before
                    // sending, so " abc " and "abc" post the same password.
                    RequestParams params = new RequestParams();
                    params.add("empid", SPUtils.getString(this, GSV.SPKEY_EMP_ID));
                    params.add("string", vVerifyCode.getText().toString().trim());
                    params.add("password", vOldPassword.getText().toString().trim());
                    params.add("newpassword", vNewPassword.getText().toString().trim());
                    AsyncHttpClientUtils.post(GSV.URL_RESET_PASSWORD, params, mResetPasswordResponseHandler);
                }
        }
    }

    /**
     * 获取验证码的结果
     */
    AsyncHttpResponseHandler getVerifyCodeResponseHandler = new AsyncHttpResponseHandler() {
        // Shows a toast only when re is "succ"; any other value, a null bean or an exception while
        // parsing leaves the screen unchanged, and the countdown keeps running either way.
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                VerifyCodeBean bean = JSON.parseObject(new String(responseBody), VerifyCodeBean.class);
                Log.i("--->", new String(responseBody));
                if (bean != null) {
                    if (bean.getRe().equals("succ")) {
                        Toast.makeText(ResetPasswordActivity.this, "已发送验证码", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {

            }
        }

        // A failed code request shows nothing, and the countdown already started keeps running.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    };

    /**
     * 重置密码结果
     */
    AsyncHttpResponseHandler mResetPasswordResponseHandler = new AsyncHttpResponseHandler() {
        // On "succ" the stored employee id is removed and committed before LoginActivity starts,
        // and setResult(100) is called before finish so the caller receives it. "differ" reports a
        // wrong old password; other re values, a null re or a parse error show nothing.
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                UniversalBean bean = JSON.parseObject(new String(responseBody), UniversalBean.class);
                if (bean != null) {
                    if (bean.getRe().equals("succ")) {
                        Toast.makeText(ResetPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                        SPUtils.remove(ResetPasswordActivity.this, GSV.SPKEY_EMP_ID).commit();
                        Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                        startActivity(intent);
                        setResult(100);
                        finish();
                    } else if (bean.getRe().equals("differ")) {
                        Toast.makeText(ResetPasswordActivity.this, "原密码不正确", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {

            }
        }

        // Any failed request shows a network-failure toast and leaves the typed fields in place
        // for another try.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Toast.makeText(ResetPasswordActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Removing queued ticks stops the countdown callback from setting text on vTimeTips after
        // unbind has cleared it.
        mHandler.removeMessages(1);
    }
}

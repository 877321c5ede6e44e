/*
 * Resets a forgotten password in two server calls. Tapping the code button sends the phone number
 * to GSV.URL_VERIFY_CODE and starts a one-second countdown driven by mHandler, which also blocks
 * repeat requests while it runs. Tapping submit checks the four fields and posts phone, code and
 * new password to GSV.URL_FORGOT_PASSWORD. The two response handlers turn the reply's re value
 * into toasts. Because the handler writes to vTimeTips, onDestroy both unbinds and drops pending
 * countdown messages.
 */
package com.lordano.zizaihua;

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
import com.lordano.zizaihua.base.BaseActivity;
import com.lordano.zizaihua.bean.UniversalBean;
import com.lordano.zizaihua.bean.VerifyCodeBean;
import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.utils.AsyncHttpClientUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 忘记密码：验证码发到帐号的手机上，验证通过后设置新密码
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.forgot_password_phone_number) EditText vPhoneNumber;
    @Bind(R.id.forgot_password_new) EditText vNewPassword;
    @Bind(R.id.forgot_password_new_verify) EditText vVerifyNewPassword;
    @Bind(R.id.forgot_password_verify_code) EditText vVerifyCode;
    @Bind(R.id.forgot_password_get_verify_code) TextView vTimeTips;
    /**
     * Seconds left on the countdown; 60 while idle. Each tick lowers it before showing it, so the
     * first label is "59s", and reaching 0 restores 60 for the next round.
     */
    private int time = 60;
    /**
     * Message 1 is one countdown tick: it reschedules itself every 1000 ms while time stays above
     * 0, so a pending message 1 means a countdown is running. From 60 the ticks show 59s down to
     * 1s, and the 60th tick, about 59 seconds after the tap, shows the resend label instead of
     * scheduling another.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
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

            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.forgot_password_back, R.id.forgot_password_get_verify_code, R.id.forgot_password_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgot_password_back:
                finish();
                break;
            case R.id.forgot_password_get_verify_code:
                // A tap while the countdown runs sends no second request.
                if (mHandler.hasMessages(1)) {
                    break;
                }
                // The phone is sent trimmed but not checked, so an empty field still sends a
                // request and starts the countdown; state always carries the fixed value 3.
                RequestParams requestParams = new RequestParams();
                requestParams.add("mobile", vPhoneNumber.getText().toString().trim());
                requestParams.add("state", String.valueOf(3));
                AsyncHttpClientUtils.get(GSV.URL_VERIFY_CODE, requestParams, getVerifyCodeResponseHandler);
                // The first tick runs on the next loop pass rather than a second later, so the
                // label turns to 59s at once; the countdown starts whether or not the request
                // later succeeds.
                mHandler.sendEmptyMessage(1);
                break;
            case R.id.forgot_password_submit:
                // Checks stop at the first failure and show its toast: phone, then code, then new
                // password, each after trimming, and finally the match of the two password fields.
                if (vPhoneNumber.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (vVerifyCode.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (vNewPassword.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (!vNewPassword.getText().toString().equals(vVerifyNewPassword.getText().toString())) {
                    Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    RequestParams params = new RequestParams();
                    // The keys differ from the code request: here the phone goes as iphone and the
                    // code as string.
                    params.add("iphone", vPhoneNumber.getText().toString().trim());
                    params.add("string", vVerifyCode.getText().toString().trim());
                    params.add("password", vNewPassword.getText().toString().trim());
                    AsyncHttpClientUtils.post(GSV.URL_FORGOT_PASSWORD, params, mForgotPasswordResponseHandler);
                }
        }
    }

    /**
     * 获取验证码的结果
     */
    AsyncHttpResponseHandler getVerifyCodeResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The body is decoded with the default charset and parsed by fastjson, and a toast
                // appears only when re is "succ". A missing re throws on equals and, like a parse
                // error, ends in the catch with nothing shown.
                VerifyCodeBean bean = JSON.parseObject(new String(responseBody), VerifyCodeBean.class);
                Log.i("--->", new String(responseBody));
                if (bean != null) {
                    if (bean.getRe().equals("succ")) {
                        Toast.makeText(ForgotPasswordActivity.this, "已发送验证码", Toast.LENGTH_SHORT).show();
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
     * 重置密码结果：成功后回到登录页
     */
    AsyncHttpResponseHandler mForgotPasswordResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                UniversalBean bean = JSON.parseObject(new String(responseBody), UniversalBean.class);
                if (bean != null) {
                    // "succ" closes this screen and returns to whichever one opened it; "differ"
                    // means the code was rejected; any other value shows nothing.
                    if (bean.getRe().equals("succ")) {
                        Toast.makeText(ForgotPasswordActivity.this, "密码重置成功，请登录", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (bean.getRe().equals("differ")) {
                        Toast.makeText(ForgotPasswordActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Runs both for connection errors and for replies with an error status.
            Toast.makeText(ForgotPasswordActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Without this, a queued tick would run after unbind and write to vTimeTips, which unbind
        // has set to null.
        mHandler.removeMessages(1);
    }
}

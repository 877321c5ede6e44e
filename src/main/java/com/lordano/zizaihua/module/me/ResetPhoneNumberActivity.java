/*
 * Lets a signed-in user move the account to a new phone number. On creation the stored number is
 * shown. The code button sends a GET with that shown number and starts a countdown on mHandler,
 * and submit checks the code and new number before posting them with the stored employee id. The
 * response handlers turn the server's JSON re value into toasts; on success the stored employee id
 * is removed, the login screen opens and this screen finishes with result 100. onClick reads
 * whether a tick with what 1 is queued to block repeat code requests.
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

public class ResetPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.reset_phone_number_old) TextView vOldPhoneNumber;
    @Bind(R.id.reset_phone_number_new) EditText vNewPhoneNumber;
    @Bind(R.id.reset_phone_number_code) EditText vVerifyCode;
    @Bind(R.id.reset_phone_number_get_code) TextView vTimeTips;
    /**
     * Seconds left; starts at 60 and returns to 60 when a countdown finishes.
     */
    private int time = 60;
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Example from 60: the first tick lowers time to 59, shows 59s and queues the next
            // tick in 1000 ms. The 60th tick takes time to 0, shows the resend label, resets time
            // and queues nothing, so the button works again.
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
        setContentView(R.layout.activity_reset_phone_number);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since vOldPhoneNumber is null until then.
        vOldPhoneNumber.setText(SPUtils.getString(this, GSV.SPKEY_EMP_IPHONE));
    }

    @OnClick({R.id.reset_phone_number_back, R.id.reset_phone_number_get_code, R.id.reset_phone_number_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_phone_number_back:
                finish();
                break;
            case R.id.reset_phone_number_get_code:
                // A tap while the countdown runs sends no second request.
                if (mHandler.hasMessages(1)) {
                    break;
                }
                RequestParams params = new RequestParams();
                // The number comes from the label filled in onCreate, so the code request goes to
                // the current stored number, not the new one typed below.
                params.add("mobile", vOldPhoneNumber.getText().toString().trim());
                // The state value here is 2; the password screen sends 7 to the same endpoint.
                params.add("state", String.valueOf(2));
                AsyncHttpClientUtils.get(GSV.URL_VERIFY_CODE, params, getVerifyCodeResponseHandler);
                // The countdown begins whether or not the request later succeeds.
                mHandler.sendEmptyMessage(1);
                break;
            case R.id.reset_phone_number_submit:
                // Only the code and new number are required; both are trimmed for the empty test
                // but posted as typed, so surrounding spaces reach the server.
                if (vVerifyCode.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (vNewPhoneNumber.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "请输入新的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    RequestParams requestParams = new RequestParams();
                    requestParams.add("iphone", vNewPhoneNumber.getText().toString());
                    requestParams.add("string", vVerifyCode.getText().toString());
                    requestParams.add("empid", SPUtils.getString(this, GSV.SPKEY_EMP_ID));
                    Log.i("-->", vNewPhoneNumber.getText().toString());
                    Log.i("-->", SPUtils.getString(this, GSV.SPKEY_EMP_ID));
                    AsyncHttpClientUtils.post(GSV.URL_RESET_PHONE_NUMBER, requestParams, mResetPhoneNumberResponseHandler);
                }
                break;

        }
    }

    AsyncHttpResponseHandler getVerifyCodeResponseHandler = new AsyncHttpResponseHandler() {
        // Toasts only on re "succ"; a null bean, another re value or an exception while parsing
        // leaves the screen as it is.
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                VerifyCodeBean bean = JSON.parseObject(new String(responseBody), VerifyCodeBean.class);
                Log.i("--->", new String(responseBody));
                if (bean != null) {
                    if (bean.getRe().equals("succ")) {
                        Toast.makeText(ResetPhoneNumberActivity.this, "已发送验证码", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {

            }
        }

        // Failure here shows nothing, and the countdown keeps going.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    };

    AsyncHttpResponseHandler mResetPhoneNumberResponseHandler = new AsyncHttpResponseHandler() {
        // On "succ" the stored employee id is removed and committed, the login screen starts, and
        // result 100 is set before finishing. "differ" means a wrong code and "exist" a number
        // already registered; other values, a null re or a parse error end with no message.
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("--------->", new String(responseBody));
            try {
                UniversalBean bean = JSON.parseObject(new String(responseBody), UniversalBean.class);
                if (bean != null) {
                    if (bean.getRe().equals("succ")) {
                        Toast.makeText(ResetPhoneNumberActivity.this, "更换手机号成功，请重新登录", Toast.LENGTH_SHORT).show();
                        SPUtils.remove(ResetPhoneNumberActivity.this, GSV.SPKEY_EMP_ID).commit();
                        Intent intent = new Intent(ResetPhoneNumberActivity.this, LoginActivity.class);
                        startActivity(intent);
                        setResult(100);
                        finish();
                    } else if (bean.getRe().equals("differ")) {
                        Toast.makeText(ResetPhoneNumberActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                    } else if (bean.getRe().equals("exist")) {
                        Toast.makeText(ResetPhoneNumberActivity.this, "该手机号已注册", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {

            }
        }

        // A failed request shows a toast; the typed number and code remain for another try.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Toast.makeText(ResetPhoneNumberActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Dropping pending ticks keeps the countdown from touching vTimeTips once unbind has set
        // it to null.
        mHandler.removeMessages(1);
    }
}

/*
 * Runs the login screen: onCreate binds the views, jumps to HappyActivity when an employee id is
 * already stored, and builds a Retrofit client for Api. While the user types, an 11-character
 * phone number triggers a server check of that number. The login button validates both inputs and
 * posts phone, password and the device's ANDROID_ID; on "succ" it stores the returned employee
 * record in SPUtils and opens HappyActivity. The bound view fields are shared state: bind sets
 * them, unbind in onDestroy nulls them, and the login callback tests one of them.
 */
package com.lordano.zizaihua;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordano.zizaihua.base.Api;
import com.lordano.zizaihua.base.BaseActivity;
import com.lordano.zizaihua.bean.LoginBean;
import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.module.me.AgreementActivity;
import com.lordano.zizaihua.utils.AsyncHttpClientUtils;
import com.lordano.zizaihua.utils.SPUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind through LoginActivity$$ViewBinder and set back to null by unbind
     * in onDestroy; the login callback reads this field's nullness to tell whether the activity is
     * still alive.
     */
    @Bind(R.id.login_phone_number)
    EditText vPhoneNumber;

    @Bind(R.id.login_password)
    EditText vPassword;

    @Bind(R.id.login_login_button)
    Button loginButton;

    /**
     * Built once in onCreate; mApi is the Retrofit proxy for Api used by both the phone check and
     * the login request.
     */
    private Retrofit mRetrofit;
    private Api mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the binder looks the ids up in the content view and
        // would throw if they were not there yet.
        ButterKnife.bind(this);

        // A non-empty stored emp id, written by a successful login below, sends the user straight
        // to HappyActivity. finish() does not return from this method, so the Retrofit and watcher
        // setup below still runs.
        String id = SPUtils.getString(this,GSV.SPKEY_EMP_ID);
        if(id!=null&&!id.isEmpty()){
            Intent intent = new Intent(this,HappyActivity.class);
            startActivity(intent);
            finish();
        }

        // Paths declared in Api resolve against BASE_URL, and response bodies are parsed into
        // LoginBean by the FastJson converter.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(AsyncHttpClientUtils.BASE_URL)
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
        mApi = mRetrofit.create(Api.class);

        vPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit that leaves exactly 11 characters. Typing the 11th digit of
                // 13800000000 sends one check, and deleting then retyping a middle digit (length
                // 10, then 11) sends another. The length counts spaces, although the value sent is
                // trimmed.
                if (11 == vPhoneNumber.length()){
                    Call<LoginBean> loginVerificationCall = mApi.loginVerification(vPhoneNumber.getText().toString().trim());
                    loginVerificationCall.enqueue(new Callback<LoginBean>() {

                        @Override
                        public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                            LoginBean bean = response.body();
                            // A null body (Retrofit's result for a non-2xx reply), a missing re,
                            // or any re other than "succ" shows the not-registered toast; a "succ"
                            // reply shows nothing.
                            if(bean==null || bean.getRe()==null || !bean.getRe().equals("succ")){
                                Toast.makeText(LoginActivity.this,"该帐号未被注册，请联系管理员核实信息",Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginBean> call, Throwable throwable) {
                            Toast.makeText(LoginActivity.this,"网络连接失败",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * The binder reads this annotation and attaches debouncing listeners for these four ids, all
     * of which land in this switch.
     */
    @OnClick({R.id.login_login_button, R.id.login_forgot_password, R.id.login_agreement, R.id.login_call})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_login_button:
                // Only emptiness is checked here; the phone is trimmed when sent, while the
                // password is sent exactly as typed.
                if(vPhoneNumber.getText()==null || vPhoneNumber.getText().toString().isEmpty()){
                    Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(vPassword.getText()==null || vPassword.getText().toString().isEmpty()){
                    Toast.makeText(this,"请输入密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The device's ANDROID_ID is sent in the form field named mac of Api.login.
                String ANDROID_ID = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                Call<LoginBean> loginBeanCall=mApi.login(vPhoneNumber.getText().toString().trim(),vPassword.getText().toString(),ANDROID_ID);

                loginBeanCall.enqueue(new Callback<LoginBean>() {

                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        // unbind in onDestroy nulls this field, so a response that arrives after
                        // the activity is destroyed is ignored.
                        if(vPhoneNumber!=null){
                            LoginBean bean=response.body();

                            Log.i("login",bean==null ? "null" : String.valueOf(bean.getRe()));
                            // On "succ" the employee record is copied into SPUtils under the GSV
                            // keys. The stored emp id is the value onCreate checks, so later
                            // launches skip this screen. getEmp() is dereferenced without a check,
                            // so a "succ" reply must carry emp.
                            if(bean!=null && bean.getRe()!=null && bean.getRe().equals("succ")){
                                SPUtils.putString(LoginActivity.this,GSV.SPKEY_EMP_ID,bean.getEmp().getEmp_id());

                                SPUtils.putString(LoginActivity.this,GSV.SPKEY_EMP_LOGIN_NAME,bean.getEmp().getEmp_loginname());
                                SPUtils.putString(LoginActivity.this,GSV.SPKEY_EMP_USER_NAME,bean.getEmp().getEmp_username());
                                SPUtils.putString(LoginActivity.this,GSV.SPKEY_EMP_IPHONE,bean.getEmp().getEmp_iphone());
                                SPUtils.putString(LoginActivity.this,GSV.SPKEY_PASSWORD,bean.getEmp().getEmp_password());
                                SPUtils.putString(LoginActivity.this,GSV.SPKEY_braid,bean.getEmp().getEmp_braid());
                                Intent intent = new Intent(LoginActivity.this,HappyActivity.class);
                                startActivity(intent);
                                finish();
                            }else if(bean!=null && bean.getRe()!=null && bean.getRe().equals("succs")){
                                Toast.makeText(LoginActivity.this,"该帐号不存在，请联系所属商家后登录",Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Toast.makeText(LoginActivity.this,"帐号或密码错误，请重新输入",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {
                        // Retrofit calls this for transport errors such as no connection; HTTP
                        // error statuses arrive in onResponse instead.
                        Toast.makeText(LoginActivity.this,"网络连接失败",Toast.LENGTH_SHORT).show();
                    }
                });

                break;
            case R.id.login_forgot_password:
                // intent is declared in this case, but the whole switch body is one scope. The
                // later cases reuse the name and must assign it before use.
                Intent intent = new Intent(this, ForgotPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.login_agreement:
                intent = new Intent(this, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.login_call:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                startActivity(intent);
                break;
        }
    }


    /**
     * 利用busybox取得Mac地址
     */
    public static String getLocalMacAddressFromBusybox() {
        // Runs the shell command and keeps the first output line that contains "HWaddr".
        String result = callCmd("busybox ifconfig", "HWaddr");
        // 如果返回的result == null，则说明网络不可取

        if (result == null) {
            // null means the output ended with no matching line. The message string then becomes
            // the result and, lacking "HWaddr", is returned unchanged. If callCmd threw before
            // storing a line it returns "", which skips both branches.
            result= "网络出错，请检查网络";
        }
        // 对该行数据进行解析
        // 例如：eth0　Link encap:Ethernet　HWaddr 00:16:E8:3E:DF:67
        if (result.length() > 0 && result.contains("HWaddr") == true) {

            // 6 is the length of "HWaddr", so the cut starts just after the token and stops one
            // character before the line's end; trim then strips the surrounding spaces.
            result = result.substring(result.indexOf("HWaddr") + 6,
                    result.length() - 1).trim();
        }
        return result;
    }
    /**
     * Returns the first line of the process's standard output that contains filter, or null if the
     * output ends with no match. An exception thrown before the match is stored leaves the initial
     * empty string.
     */
    private static String callCmd(String cmd, String filter) {
        String result = "";
        String line = "";
        try {
            Process proc = Runtime.getRuntime().exec(cmd);
            InputStreamReader is = new InputStreamReader(proc.getInputStream());
            BufferedReader br = new BufferedReader(is);

            // 跳过不包含filter的行，返回第一条匹配行
            while ((line = br.readLine()) != null
                    && line.contains(filter) == false) {
            }
            // After the loop, line holds either the matching line or null for end of stream.
            result = line;
            br.close();
            proc.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields through the binder, which the null check in the login callback
        // relies on.
        ButterKnife.unbind(this);
    }



}

/*
 * Collects amount, remark and an optional customer phone, adds the stored employee id and braid
 * from SPUtils, and posts them to a bill endpoint chosen by whether a phone was typed.
 * newNewBillResponseHandler makes one handler per request that remembers that choice. The reply is
 * therefore handed on with the matching byUser flag. Views are bound in onCreateView against the
 * inflated root and unbound in onDestroyView, following the lifetime of the fragment's view.
 */
package com.lordano.zizaihua.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lordano.zizaihua.R;
import com.lordano.zizaihua.base.BaseFragment;
import com.lordano.zizaihua.bean.UniversalBean;
import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.utils.AsyncHttpClientUtils;
import com.lordano.zizaihua.utils.SPUtils;

import cz.msebera.android.httpclient.Header;

/**
 * Home tab: makes a new bill. With no customer phone the bill is made for scanning
 * (GSV.URL_NEW_BILL); with one, for that customer (GSV.URL_NEW_BILL_BY_USER). A "succ" reply
 * opens NewBillActivity with the reply as "json" and "byUser" telling which kind it is.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.home_money) EditText vMoney;
    @Bind(R.id.home_remarks) EditText vRemarks;
    @Bind(R.id.home_phone_number) EditText vPhoneNumber;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds against rootView because the fragment's views are not yet in the activity's
        // hierarchy while onCreateView runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.home_submit)
    @Override
    public void onClick(View v) {
        // Only the amount is required; remark and phone may be empty, and the amount's format is
        // left to the server.
        if (vMoney.getText().toString().trim().isEmpty()) {
            Toast.makeText(getContext(), "请输入账单金额", Toast.LENGTH_SHORT).show();
            return;
        }
        String phone = vPhoneNumber.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.add("money", vMoney.getText().toString().trim());
        // Unlike the other fields, the remark is sent untrimmed.
        params.add("remark", vRemarks.getText().toString());
        // Both values are stored at login; SPUtils returns null for a key never stored, for
        // example before anyone has logged in.
        params.add("empid", SPUtils.getString(getContext(), GSV.SPKEY_EMP_ID));
        params.add("braid", SPUtils.getString(getContext(), GSV.SPKEY_braid));
        if (phone.isEmpty()) {
            AsyncHttpClientUtils.post(GSV.URL_NEW_BILL, params, newNewBillResponseHandler(false));
        } else {
            // Only the customer variant carries the phone, under the key iphone.
            params.add("iphone", phone);
            AsyncHttpClientUtils.post(GSV.URL_NEW_BILL_BY_USER, params, newNewBillResponseHandler(true));
        }
    }

    /**
     * byUser is captured per request, so two submits in flight each keep their own flag.
     */
    private AsyncHttpResponseHandler newNewBillResponseHandler(final boolean byUser) {
        return new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The raw reply text, not the parsed bean, goes into the intent, so
                // NewBillActivity receives every field the server sent, not only re.
                String json = new String(responseBody);
                Log.i("---------->", json);
                UniversalBean bean = JSON.parseObject(json, UniversalBean.class);
                // "succ".equals copes with a missing re without throwing; any other or missing
                // value shows the failure toast.
                if (bean != null && "succ".equals(bean.getRe())) {
                    Intent intent = new Intent(getContext(), NewBillActivity.class);
                    intent.putExtra("json", json);
                    intent.putExtra("byUser", byUser);
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "开单失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds here rather than in onDestroy because the fragment can outlive its view.
        ButterKnife.unbind(this);
    }
}

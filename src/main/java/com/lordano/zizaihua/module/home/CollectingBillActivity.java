/*
 * Shows one bill fetched from the server by its id and lets the user mark it collected or unset.
 * initViews reads the "bilid" extra and requests the bill info, whose handler fills the amount,
 * balance, cash and payer views. Submit and unset send the same id to the success or fail
 * endpoint. On a "succ" reply each opens CollectingBillSuccActivity with a result flag and the id;
 * any other reply shows a toast and closes. The three response handlers are field initializers, so
 * they exist before onCreate starts a request.
 */
package com.lordano.zizaihua.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.lordano.zizaihua.bean.BillInfoBean;
import com.lordano.zizaihua.bean.UniversalBean;
import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.utils.AsyncHttpClientUtils;

import cz.msebera.android.httpclient.Header;

public class CollectingBillActivity extends BaseActivity implements View.OnClickListener {

    @Bind(value = R.id.collecting_bill_money)
    TextView vBillMoney;
    @Bind(value = R.id.collecting_bill_total_money)
    TextView vBillTotalMoney;
    @Bind(value = R.id.collecting_bill_yu_e)
    TextView vYuE;
    @Bind(value = R.id.collecting_bill_xian_jin)
    TextView vXianjin;
    @Bind(value = R.id.collecting_bill_fu_kuan_ren)
    TextView vFuKuanRen;
    @Bind(value = R.id.collecting_bill_unset)
    Button vPayFail;
    @Bind(value = R.id.collecting_bill_submit)
    Button collecting;
    /**
     * Bill id from the launching intent, reused by the info, success and fail requests.
     */
    String bilid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collecting_bill);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        bilid = intent.getStringExtra("bilid");
        RequestParams params = new RequestParams();
        params.add("bilid", bilid);
        AsyncHttpClientUtils.get(GSV.URL_GET_BILL_INFO, params, mBillInfoResponseHandler);
        // This runs after ButterKnife.bind, so the null listener replaces the one the binder
        // attached and taps on the unset button do nothing. When the extra is absent it defaults
        // to false and the button stays active.
        if (intent.getBooleanExtra("hidePayFail",false)) {
            vPayFail.setOnClickListener(null);
        }
    }

    @OnClick(value = {R.id.collecting_bill_back, R.id.collecting_bill_submit, R.id.collecting_bill_unset})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collecting_bill_back:
                finish();
                break;
            case R.id.collecting_bill_submit:
                // Disabled before sending so repeat taps cannot submit succBill twice; a failed
                // request enables it again.
                collecting.setEnabled(false);
                RequestParams requestParams = new RequestParams();
                requestParams.add("bilid", bilid);
                AsyncHttpClientUtils.get(GSV.URL_BILL_SUCCESS, requestParams, mBillSuccessResponseHandler);
                break;
            // This path leaves its button enabled while the request is in flight.
            case R.id.collecting_bill_unset:
                RequestParams params = new RequestParams();
                params.add("bilid", bilid);
                AsyncHttpClientUtils.get(GSV.URL_BILL_FAIL, params, mBillFailResponseHandler);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    AsyncHttpResponseHandler mBillInfoResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            Log.i("----------->", new String(response));
            // A parse error or a missing infoBill is caught below and ignored, leaving the views
            // as they were.
            try {
                BillInfoBean bean = JSON.parseObject(new String(response), BillInfoBean.class);
                if (bean != null) {
                    vFuKuanRen.setText(bean.getInfoBill().getUserIphone());
                    // vBillMoney shows the cash figure while vBillTotalMoney shows bilMoney; cash
                    // is written again into vXianjin below when non-empty.
                    vBillMoney.setText(bean.getInfoBill().getCash());
                    vBillTotalMoney.setText(bean.getInfoBill().getBilMoney());
                    // A null or empty balance keeps the view's layout text rather than setting an
                    // empty string.
                    if (null != bean.getInfoBill().getBilBalance() && !bean.getInfoBill().getBilBalance().equals("")) {
                        vYuE.setText(bean.getInfoBill().getBilBalance());
                    }
                    if (null != bean.getInfoBill().getCash() && !bean.getInfoBill().getCash().equals("")) {
                        vXianjin.setText(bean.getInfoBill().getCash());
                    }

                }
            } catch (Exception e) {
            }
        }

        // A failed info request changes nothing on screen.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        }
    };

    AsyncHttpResponseHandler mBillSuccessResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            Log.i("------>", new String(response));
            try {
                UniversalBean bean = JSON.parseObject(new String(response), UniversalBean.class);
                if (bean != null) {
                    // Only the exact reply "succ" counts as success. An exception here is
                    // swallowed by the catch, so the button stays disabled and the screen stays
                    // open.
                    if (bean.getRe().equals("succ")) {
                        Intent intent = new Intent(CollectingBillActivity.this, CollectingBillSuccActivity.class);
                        intent.putExtra("result", true);
                        intent.putExtra("bilid", bilid);
                        startActivity(intent);
                        finish();
                    }else {
                        Toast.makeText(CollectingBillActivity.this,"已处理过该账单",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            // Re-enabling here is what lets the user retry after a network failure.
            collecting.setEnabled(true);
            Toast.makeText(CollectingBillActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
    };
    AsyncHttpResponseHandler mBillFailResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            Log.i("------>", new String(response));
            try {
                UniversalBean bean = JSON.parseObject(new String(response), UniversalBean.class);
                if (bean != null) {
                    if (bean.getRe().equals("succ")) {
                        Intent intent = new Intent(CollectingBillActivity.this, CollectingBillSuccActivity.class);
                        // A result of false tells CollectingBillSuccActivity to show the failed
                        // state with a gray icon.
                        intent.putExtra("result", false);
                        intent.putExtra("bilid",bilid);
                        startActivity(intent);
                        finish();
                    }else {
                        Toast.makeText(CollectingBillActivity.this,"已处理过该账单",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
            // Nothing else is reset here, since the unset path never disabled a button.
            Toast.makeText(CollectingBillActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
    };
}

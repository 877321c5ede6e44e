/*
 * A screen that shows one bill. onCreate binds the views and requests the bill by the "bilid"
 * intent extra. The response handler parses the JSON into a BillDetailsBean, keeps it in bean and
 * fills the text views. Depending on the bill's state it shows either a refund button or a verify
 * button. Clicking either one opens the next screen with the same bilid and closes this one.
 */
package com.lordano.zizaihua.module.bill;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lordano.zizaihua.R;
import com.lordano.zizaihua.base.BaseActivity;
import com.lordano.zizaihua.bean.BillDetailsBean;
import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.module.home.CollectingBillActivity;
import com.lordano.zizaihua.utils.AsyncHttpClientUtils;

import cz.msebera.android.httpclient.Header;

public class BillDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.bill_details_totalMoney)
    TextView vTotalMoney;
    @Bind(R.id.bill_details_yu_e)
    TextView vYuEPay;
    @Bind(R.id.bill_details_xian_jin)
    TextView vXianJinPay;
    @Bind(R.id.bill_details_fan_xian)
    TextView vFanXian;
    @Bind(R.id.bill_details_fan_xian_bi_li)
    TextView vFanXianBiLi;
    @Bind(R.id.bill_details_fan_xian_jin_e)
    TextView vFanXianJinE;
    @Bind(R.id.bill_details_bian_hao)
    TextView vBianHao;
    @Bind(R.id.bill_details_pay_by)
    TextView vPayBy;
    @Bind(R.id.bill_details_time)
    TextView vTime;
    @Bind(R.id.bill_details_state)
    TextView vBillState;
    @Bind(R.id.bill_details_kai_dan_ren)
    TextView vKaiDanRen;
    @Bind(R.id.bill_details_remarks)
    TextView vRemarks;
    @Bind(R.id.bill_details_refund)
    TextView vBtnTuiKuan;
    @Bind(R.id.bill_details_kai_dan_shijian)
    TextView vKaiDanShiJian;
    @Bind(R.id.bill_details_verify_bill)
    TextView vVerifyBill;


    /**
     * Set only after a successful parse in the response handler; the verify branch of onClick
     * reads it.
     */
    BillDetailsBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_details);
        ButterKnife.bind(this);

        RequestParams requestParams = new RequestParams();
        // The bill id comes from the intent that opened this screen and is reused unchanged by
        // both forward actions in onClick.
        requestParams.add("bilid", getIntent().getStringExtra("bilid"));
        AsyncHttpClientUtils.get(GSV.URL_BILL_DETAILS, requestParams, mBillDetailsResponseHandler);
    }

    AsyncHttpResponseHandler mBillDetailsResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("--------->", new String(responseBody));
            // Parsing and initViews run inside this try, so any exception from either is caught
            // and only printed, which can leave the views partly filled.
            try {
                // fastjson maps the body to BillDetailsBean; the null check skips filling views
                // when parsing yields no object.
                BillDetailsBean bean = JSON.parseObject(new String(responseBody), BillDetailsBean.class);
                if (bean != null) {
                    BillDetailsActivity.this.bean = bean;
                    initViews(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    };

    private void initViews(BillDetailsBean bean) {
        // State "4" shows the refund button and state "2" shows the verify button; any other state
        // changes neither button's visibility.
        if (bean.getBill().getBil_state().equals("4")) {
            vBtnTuiKuan.setVisibility(View.VISIBLE);
        } else if (bean.getBill().getBil_state().equals("2")) {
            vVerifyBill.setVisibility(View.VISIBLE);
        }
        vTotalMoney.setText(bean.getBill().getBil_money());
        vYuEPay.setText(bean.getBill().getBil_balance());
        vXianJinPay.setText(bean.getBill().getBil_cash());
        vFanXian.setText(bean.getBill().getBil_money());
        vFanXianBiLi.setText(bean.getBill().getBil_bacid());
        vFanXianJinE.setText(bean.getBill().getBil_mymoney());
        vBianHao.setText(bean.getBill().getBil_orderstr());
        vPayBy.setText(bean.getBill().getUser_iphone());
        vTime.setText(bean.getBill().getBil_pubtime());
        // The raw numeric state is turned into a display label here, while the two buttons above
        // compare the raw string.
        vBillState.setText(getStatusField(bean.getBill().getBil_state()));
        vKaiDanRen.setText(bean.getBill().getEmp_username());
        vRemarks.setText(bean.getBill().getBil_remark());
        vKaiDanShiJian.setText(bean.getBill().getBil_pubtime());
    }

    @OnClick(value = {R.id.bill_details_back, R.id.bill_details_refund, R.id.bill_details_verify_bill})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_details_back:
                finish();
                break;
            case R.id.bill_details_refund:
                Intent intent = new Intent(this, NewRefundOrderActivity.class);
                intent.putExtra("bilid", getIntent().getStringExtra("bilid"));
                // The phone number and the total are read back from the text views, so they carry
                // whatever initViews last wrote, or the layout's text if no response has been
                // applied.
                intent.putExtra("fukuanrenPhone", vPayBy.getText().toString());
                intent.putExtra("fanxian", vTotalMoney.getText().toString());
                startActivity(intent);
                // finish() after startActivity removes this screen, so going back from the next
                // one skips it.
                finish();
                break;
            case R.id.bill_details_verify_bill:
                Intent collectingIntent = new Intent(this, CollectingBillActivity.class);
                collectingIntent.putExtra("bilid", getIntent().getStringExtra("bilid"));
                // bil_wechat is compared as text, so only the exact string "0.0" leaves out the
                // extra. For example, "12.5" sends hidePayFail true, while "0.0" sends no extra at
                // all.
                if (!bean.getBill().getBil_wechat().equals("0.0")) {
                    collectingIntent.putExtra("hidePayFail", true);
                }
                startActivity(collectingIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Maps the numeric state to a Chinese label: 1 awaiting payment, 2 awaiting confirmation, 3
     * transaction failed, 4 transaction complete, 5 refund. For example, "3" returns 交易失败.
     */
    private String getStatusField(String bil_state) {
        String s = "";
        // Integer.valueOf parses the string and the result is unboxed for the switch. Any number
        // outside 1 to 5 falls through with s still empty.
        switch (Integer.valueOf(bil_state)) {
            case 1:
                s = "待支付";
                break;
            case 2:
                s = "待确认";
                break;
            case 3:
                s = "交易失败";
                break;
            case 4:
                s = "交易完成";
                break;
            case 5:
                s = "退款";
                break;
        }
        return s;
    }
}

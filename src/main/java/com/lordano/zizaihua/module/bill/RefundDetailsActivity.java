/*
 * Loads one refund record by the bilid intent extra, which is sent as refid to the refund-details
 * URL, and fills ten read-only fields once the response parses. The success callback is the only
 * path into initViews, so the screen stays blank until a parsed response arrives; failures and
 * parse errors leave it unchanged. The back view only closes the screen.
 */
package com.lordano.zizaihua.module.bill;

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
import com.lordano.zizaihua.bean.RefundDetailsBean;
import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.utils.AsyncHttpClientUtils;

import cz.msebera.android.httpclient.Header;

public class RefundDetailsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.refund_details_total_money)
    TextView vTotalMoney;
    @Bind(R.id.refund_details_yu_e_tui_kuan)
    TextView vYuETuiKuan;
    @Bind(R.id.bill_details_kou_chu_fan_xian)
    TextView vKouChuFanXian;
    @Bind(R.id.refund_details_xian_jin_tui_kuan)
    TextView vXianJinTuiKuan;
    @Bind(R.id.refund_details_zhang_dan_bian_hao)
    TextView vZhangDanBianHao;
    @Bind(R.id.refund_details_bill_state)
    TextView vBillState;
    @Bind(R.id.refund_details_phone_number)
    TextView vPhoneNumber;
    @Bind(R.id.refund_details_create_by)
    TextView vCreateBy;
    @Bind(R.id.refund_details_time)
    TextView vTime;
    @Bind(R.id.refund_details_ramarks)
    TextView vRemarks;

    AsyncHttpResponseHandler mRefundDetailsResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("--------->", new String(responseBody));
            try {
                // initViews runs inside this try, so an exception it throws, such as from a null
                // refund or a non-numeric amount, is swallowed after it has filled the fields that
                // come before the failing line.
                RefundDetailsBean bean = JSON.parseObject(new String(responseBody), RefundDetailsBean.class);
                if (bean != null) {
                    initViews(bean);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details);
        ButterKnife.bind(this);

        RequestParams requestParams = new RequestParams();
        requestParams.add("refid", getIntent().getStringExtra("bilid"));
        // The request goes out right after binding, so the views exist before the callback can
        // fill them.
        AsyncHttpClientUtils.get(GSV.URL_REFOUND_BILL_DETAILS, requestParams, mRefundDetailsResponseHandler);

    }

    private void initViews(RefundDetailsBean bean) {
        // The money strings are shown exactly as received; only the cash refund below is computed
        // and reformatted.
        vTotalMoney.setText(bean.getRefund().getRef_money());
        vYuETuiKuan.setText(bean.getRefund().getRef_balance());
        vKouChuFanXian.setText(bean.getRefund().getRef_mymoney());
        float tukuanzonge = Float.valueOf(bean.getRefund().getRef_money());
        float yue = Float.valueOf(bean.getRefund().getRef_balance());
        float kouchu = Float.valueOf(bean.getRefund().getRef_mymoney());
        // The cash refund is not sent by the server; it is worked out here as total minus balance
        // minus deducted rebate, rounded to cents. For example, 100.00 - 30.00 - 20.00 gives "50.00".
        float cashRefund = tukuanzonge - yue - kouchu;
        // The one-argument String.format uses the device's default locale, so the decimal
        // separator can be a comma on some devices.
        vXianJinTuiKuan.setText(String.format("%.2f", cashRefund));
        vZhangDanBianHao.setText(bean.getRefund().getRef_orderstr());
        // This screen's labels differ from the list's: state 1 shows a waiting-for-confirmation
        // label and state 2 shows success, while the list adapter shows the same refunded label
        // for both.
        vBillState.setText(getStatusField(bean.getRefund().getRef_state()));
        vPhoneNumber.setText(bean.getRefund().getUser_iphone());
        vCreateBy.setText(bean.getRefund().getEmp_username());
        vTime.setText(bean.getRefund().getRef_pubtime());
        vRemarks.setText(bean.getRefund().getRef_remark());
    }

    @Override
    @OnClick(R.id.refund_details_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refund_details_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the views are unbound. A details response that arrives after this point would reach
        // initViews with null fields, and the resulting exception is caught in the response
        // handler.
        ButterKnife.unbind(this);
    }

    /**
     * Unknown numbers give an empty label; a non-numeric state throws, and the try in the response
     * handler absorbs it.
     */
    private String getStatusField(String bil_state) {
        String s = "";
        switch (Integer.valueOf(bil_state)) {
            case 1:
                s = "等待确认";
                break;
            case 2:
                s = "成功";
                break;
        }
        return s;
    }
}

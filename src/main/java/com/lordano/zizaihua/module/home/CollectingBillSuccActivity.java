/*
 * Shows whether a bill was collected, then loads that bill's details. initViews reads the "result"
 * flag to set the title, tip text and icon tint. It then requests bill info for the "bilid" extra,
 * and the response handler fills the amount, balance, cash and payer views. Both buttons close the
 * screen.
 */
package com.lordano.zizaihua.module.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lordano.zizaihua.R;
import com.lordano.zizaihua.base.BaseActivity;
import com.lordano.zizaihua.bean.BillInfoBean;
import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.utils.AsyncHttpClientUtils;

import cz.msebera.android.httpclient.Header;

public class CollectingBillSuccActivity extends BaseActivity implements View.OnClickListener {

    @Bind(value = R.id.collecting_bill_succ_title)
    TextView vTitle;
    @Bind(value = R.id.collecting_bill_succ_image)
    ImageView vTips;
    @Bind(value = R.id.collecting_bill_succ_tips)
    TextView vTipsText;
    @Bind(value = R.id.collecting_bill_money)
    TextView vBillMoney;
    @Bind(value = R.id.collecting_bill_yu_e)
    TextView vYuE;
    @Bind(value = R.id.collecting_bill_xian_jin)
    TextView vXianjin;
    @Bind(value = R.id.collecting_bill_fu_kuan_ren)
    TextView vFuKuanRen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collecting_bill_succ);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        // A missing extra defaults to true, so the screen shows success unless the caller passes
        // false.
        boolean isSuccess = intent.getBooleanExtra("result", true);
        if (isSuccess) {
            vTitle.setText("收款成功");
            vTipsText.setText("收款成功");
        } else {
            vTitle.setText("收款失败");
            vTipsText.setText("收款失败");
            // The gray color filter marks the icon as failed; the success branch leaves the icon
            // untinted.
            vTips.setColorFilter(Color.GRAY);
        }
        RequestParams params = new RequestParams();
        // The id comes straight from the intent extra, so the details shown belong to the bill the
        // caller passed.
        params.add("bilid", intent.getStringExtra("bilid"));
        AsyncHttpClientUtils.get(GSV.URL_GET_BILL_INFO, params, mBillInfoResponseHandler);
    }

    @OnClick(value = {R.id.collecting_bill_succ_back, R.id.collecting_bill_succ_create})
    @Override
    public void onClick(View view) {
        // Both ids just call finish, so back and create behave the same.
        switch (view.getId()) {
            case R.id.collecting_bill_succ_back:
                finish();
                break;
            case R.id.collecting_bill_succ_create:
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
     * Runs when the info request completes; an exception from parsing or a missing infoBill is
     * caught and ignored.
     */
    AsyncHttpResponseHandler mBillInfoResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            Log.i("----------->", new String(response));
            try {
                BillInfoBean bean = JSON.parseObject(new String(response), BillInfoBean.class);
                if (bean != null) {
                    vFuKuanRen.setText(bean.getInfoBill().getUserIphone());
                    // Here vBillMoney shows bilMoney, whereas CollectingBillActivity puts the cash
                    // figure in its vBillMoney.
                    vBillMoney.setText(bean.getInfoBill().getBilMoney());
                    // Balance and cash are written only when non-null and non-empty, so blank
                    // values keep the layout's text.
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

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        }
    };
}

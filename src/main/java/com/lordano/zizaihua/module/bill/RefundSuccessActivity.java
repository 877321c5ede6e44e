/*
 * Displays a refund result built from a JSON string passed in the intent extra "json". onCreate
 * inflates the layout and binds the views. It then calls initView, which parses the string with
 * fastjson into a RefundSuccessBean and copies the info amounts and phone into the text views.
 * Both clickable views only close the screen.
 */
package com.lordano.zizaihua.module.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lordano.zizaihua.R;
import com.lordano.zizaihua.base.BaseActivity;
import com.lordano.zizaihua.bean.RefundSuccessBean;

public class RefundSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Bind(value = R.id.refund_verify_refund_money)
    TextView vRefundMoney;
    @Bind(value = R.id.refund_verify_refund_total_money)
    TextView vTotalMoney;
    @Bind(value = R.id.refund_verify_refund_yu_e)
    TextView vYuE;
    @Bind(value = R.id.refund_verify_refund_fanxian)
    TextView vFanXian;
    @Bind(value = R.id.refund_verify_refund_phone)
    TextView vPhone;
    @Bind(value = R.id.bill_details_verify_refund)
    TextView vVerifyRefund;
    RefundSuccessBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_success);
        ButterKnife.bind(this);

        // Binding must come before this call, because initView writes straight into the bound text
        // views.
        initView(getIntent().getStringExtra("json"));


    }

    private void initView(String json) {
        bean = JSON.parseObject(json, RefundSuccessBean.class);
        // A null bean skips every update and leaves the layout's own text in place.
        if (bean != null) {
            vRefundMoney.setText(bean.getInfo().getRef_money());
            // Total and refund amount both read ref_money, so the two views always show the same
            // value.
            vTotalMoney.setText(bean.getInfo().getRef_money());
            vYuE.setText(bean.getInfo().getRef_balance());
            vFanXian.setText(bean.getInfo().getRef_mymoney());
            vPhone.setText(bean.getInfo().getUser_iphone());
            // Only state "1" changes visibility; any other value leaves the label as the layout
            // declares it.
            if (bean.getInfo().getRef_state().equals("1")) {
                vVerifyRefund.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(value = {R.id.refund_verify_back, R.id.bill_details_verify_refund})
    @Override
    public void onClick(View view) {
        // Both ids lead to finish, so the back view and the verify label behave the same.
        switch (view.getId()) {
            case R.id.refund_verify_back:
                finish();
                break;
            case R.id.bill_details_verify_refund:
                finish();
                break;
        }
    }

}

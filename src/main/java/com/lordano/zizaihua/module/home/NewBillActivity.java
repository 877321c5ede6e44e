/*
 * Shows a newly created bill and polls the server for its status until a reply says to move on.
 * The launching intent carries the bill as JSON under "json", and the boolean "byUser" chooses
 * which bean it is parsed into. initViews fills the text views and sends the first status request,
 * keyed by the bill id it reads back from vNewBillNumber. Every reply goes to
 * mRefreshBillStatusResponseHandler, which either opens a follow-up screen and finishes or queues
 * message 0 on mHandler for the next request. The refresh button and the exit dialog feed the same
 * loop.
 */
package com.lordano.zizaihua.module.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lordano.zizaihua.bean.BillPayedBean;
import com.lordano.zizaihua.bean.NewBillBean;
import com.lordano.zizaihua.bean.NewBillByUser;
import com.lordano.zizaihua.global.GSV;
import com.lordano.zizaihua.utils.AsyncHttpClientUtils;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

public class NewBillActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.new_bill_scan_image) ImageView vScanImage;
    @Bind(R.id.new_bill_zhang_dan_bian_hao) TextView vZhangDanBianHao;
    @Bind(R.id.new_bill_number) TextView vNewBillNumber;
    @Bind(R.id.new_bill_total_money) TextView vNewBillTotalMoney;
    @Bind(R.id.new_bill_can_tui_jin_e) TextView vCanTuiJinE;
    @Bind(R.id.new_bill_remarks) TextView vRemarks;
    @Bind(R.id.new_bill_scan_image_tips) TextView vScanImageTips;
    /**
     * Message 0 is the poll tick; each failed or unfinished status check replaces any queued tick
     * with one after 1000 ms, so a manual refresh starts no second polling loop.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // vNewBillNumber is null once onDestroy has unbound the views, so a tick that
                    // fires after that point sends no request.
                    if (vNewBillNumber != null) {
                        RequestParams requestParams = new RequestParams();
                        // The bill id is not kept in a field; the text that initViews put into
                        // vNewBillNumber is the source of the id for every status request.
                        requestParams.add("bilid", vNewBillNumber.getText().toString());
                        AsyncHttpClientUtils.get(GSV.URL_REFRESH_BILL_STATUS, requestParams, mRefreshBillStatusResponseHandler);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up each id in the
        // inflated views and fails on any id that is missing.
        setContentView(R.layout.activity_new_bill);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        String json = intent.getStringExtra("json");
        // When byUser is true, the JSON is a NewBillByUser with the bill under getBilid(). No
        // image is read in that case, so the scan image and its tips are hidden. Otherwise the
        // JSON is a NewBillBean with the bill under getBill(), and its image path is loaded
        // relative to AsyncHttpClientUtils.BASE_URL.
        if (intent.getBooleanExtra("byUser", false)) {
            NewBillByUser newBillByUser = JSON.parseObject(json, NewBillByUser.class);
            vScanImage.setVisibility(View.GONE);
            vScanImageTips.setVisibility(View.GONE);
            vZhangDanBianHao.setText(newBillByUser.getBilid().getBil_orderstr());
            vNewBillNumber.setText(newBillByUser.getBilid().getBil_id());
            vNewBillTotalMoney.setText(newBillByUser.getBilid().getBil_money());
            vCanTuiJinE.setText(newBillByUser.getBilid().getBil_mymoney());
            vRemarks.setText(newBillByUser.getBilid().getBil_remark());
        } else {
            NewBillBean newBillBean = JSON.parseObject(json, NewBillBean.class);
            Picasso.with(this)
                    .load(AsyncHttpClientUtils.BASE_URL + newBillBean.getImage())
                    .into(vScanImage);
            vZhangDanBianHao.setText(newBillBean.getBill().getBil_orderstr());
            vNewBillNumber.setText(newBillBean.getBill().getBil_id());
            vNewBillTotalMoney.setText(newBillBean.getBill().getBil_money());
            vCanTuiJinE.setText(newBillBean.getBill().getBil_mymoney());
            vRemarks.setText(newBillBean.getBill().getBil_remark());
        }

        // The first check is sent directly, not through mHandler, so no tick is queued until its
        // reply arrives.
        RequestParams requestParams = new RequestParams();
        requestParams.add("bilid", vNewBillNumber.getText().toString());
        AsyncHttpClientUtils.get(GSV.URL_REFRESH_BILL_STATUS, requestParams, mRefreshBillStatusResponseHandler);
    }

    /**
     * Reached through the debounced listeners that NewBillActivity$$ViewBinder sets on the back
     * and refresh views; the id switch chooses the action.
     */
    @OnClick(value = {R.id.new_bill_back, R.id.new_bill_refresh})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_bill_back:
                showExitDialog();
                break;
            case R.id.new_bill_refresh:
                // A manual refresh starts a second request alongside any pending tick; its response
                // replaces that tick, so polling goes on at one check a second.
                RequestParams requestParams = new RequestParams();
                requestParams.add("bilid", vNewBillNumber.getText().toString());
                AsyncHttpClientUtils.get(GSV.URL_REFRESH_BILL_STATUS, requestParams, mRefreshBillStatusResponseHandler);
                break;
        }
    }

    /**
     * The system back key takes the same path as the on-screen back button, so back never leaves
     * this screen without the dialog's positive answer.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Polling is paused while the dialog is open so a payment result cannot start another screen
     * under it; cancelling, by the button, the back key or a touch outside, resumes it after 1000 ms.
     */
    private void showExitDialog() {
        // Message 0 is the only message this handler acts on, so removing it clears any pending
        // poll tick.
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要取消收款吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive answer finishes the screen, and polling is not resumed on
                        // this path.
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views, which sets vNewBillNumber to the null that the tick handler
        // tests for.
        ButterKnife.unbind(this);
    }

    /**
     * Handles every status reply, whether it comes from initViews, from the refresh button or from
     * a tick.
     */
    AsyncHttpResponseHandler mRefreshBillStatusResponseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.i("-------------->", new String(responseBody));
            try {
                // A parse error, or a null bill or null field inside the parsed bean, throws into
                // the catch below, which queues the next tick in the same way a network failure
                // does.
                BillPayedBean billPayedBean = JSON.parseObject(new String(responseBody), BillPayedBean.class);
                // A null bean is neither acted on nor re-queued, so polling then waits until the
                // refresh button or a cancelled exit dialog sends the next request.
                if (billPayedBean != null) {
                    // The checks run in order. A bil_cash of exactly "0" goes to
                    // CollectingBillSuccActivity with result true, whatever re and bil_state hold.
                    // Only when that check fails does re "succ" together with bil_state "2" lead
                    // to CollectingBillActivity.
                    if (billPayedBean.getBill().getBil_cash().equals("0")) {
                        Intent intent = new Intent(NewBillActivity.this, CollectingBillSuccActivity.class);
                        intent.putExtra("result", true);
                        intent.putExtra("bilid", vNewBillNumber.getText().toString());
                        startActivity(intent);
                        finish();
                    } else if (billPayedBean.getRe().equals("succ") && billPayedBean.getBill().getBil_state().equals("2")) {
                        Intent intent = new Intent(NewBillActivity.this, CollectingBillActivity.class);
                        intent.putExtra("bilid", vNewBillNumber.getText().toString());
                        // The match is on the exact string, so any bil_wechat other than "0.0",
                        // such as "0" or "0.00", adds hidePayFail.
                        if (!billPayedBean.getBill().getBil_wechat().equals("0.0")) {
                            intent.putExtra("hidePayFail", true);
                        }
                        startActivity(intent);
                        finish();
                    } else {
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            } catch (Exception e) {
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // HTTP errors and network failures retry after 1000 ms, the same as an unfinished
            // status, and the loop has no retry limit.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };
}

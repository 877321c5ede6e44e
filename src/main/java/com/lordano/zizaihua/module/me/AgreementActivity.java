/*
 * Shows the agreement layout and closes on back.
 */
package com.lordano.zizaihua.module.me;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordano.zizaihua.R;
import com.lordano.zizaihua.base.BaseActivity;

/**
 * 用户协议，正文在 R.string.agreement
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        // bind is still needed, with no fields, to attach the back listener; onClick then finishes
        // for any view, since back is the only one wired.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.agreement_back)
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}

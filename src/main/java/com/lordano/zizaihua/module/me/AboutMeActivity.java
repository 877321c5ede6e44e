/*
 * Shows the about screen, filling the version label at creation and closing on the back button,
 * the only view whose clicks reach onClick.
 */
package com.lordano.zizaihua.module.me;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordano.zizaihua.R;
import com.lordano.zizaihua.base.BaseActivity;

/**
 * 关于我们：应用名称、版本号（取自 manifest 的 versionName）与简介
 */
public class AboutMeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.about_me_version) TextView vVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        ButterKnife.bind(this);
        try {
            // The package manager is asked about this app's own package, so the checked
            // NameNotFoundException must still be caught; if it were thrown, the label would keep
            // its layout text.
            vVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.about_me_back)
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

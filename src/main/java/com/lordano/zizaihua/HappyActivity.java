/*
 * Keeps three tab fragments in one container and switches between them on tab clicks. onClick maps
 * each tab id to an index into mFragments. showFragment hides the fragment on screen and shows or
 * adds the chosen one in a single transaction, recording it in mCurrentFragment. onCreate starts
 * on the home tab.
 */
package com.lordano.zizaihua;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordano.zizaihua.base.BaseActivity;
import com.lordano.zizaihua.base.BaseFragment;
import com.lordano.zizaihua.module.bill.BillFragment;
import com.lordano.zizaihua.module.home.HomeFragment;
import com.lordano.zizaihua.module.me.MeFragment;

/**
 * Main screen after login: the home, bill and profile tabs at the bottom. Each fragment is added
 * the first time its tab is picked and then only hidden and shown, so MeFragment reloads in
 * onHiddenChanged.
 */
public class HappyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built once per activity and reused: index 0 is home, 1 bill and 2 me, matching the tab cases
     * in onClick.
     */
    private BaseFragment[] mFragments = {new HomeFragment(), new BillFragment(), new MeFragment()};

    private BaseFragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_happy);
        ButterKnife.bind(this);
        showFragment(mFragments[0]);
    }

    @OnClick({R.id.happy_tab_home, R.id.happy_tab_bill, R.id.happy_tab_me})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.happy_tab_home:
                showFragment(mFragments[0]);
                break;
            case R.id.happy_tab_bill:
                showFragment(mFragments[1]);
                break;
            case R.id.happy_tab_me:
                showFragment(mFragments[2]);
                break;
        }
    }

    private void showFragment(BaseFragment fragment) {
        // Re-tapping the visible tab returns here with no transaction; on the first call
        // mCurrentFragment is null, so nothing is hidden.
        if (fragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        // isAdded decides between the first showing, which adds the fragment to happy_container,
        // and later ones, which only unhide it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.happy_container, fragment);
        }
        transaction.commit();
        mCurrentFragment = fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}

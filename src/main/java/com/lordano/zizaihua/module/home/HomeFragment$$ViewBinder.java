/*
 * Binds HomeFragment's three input fields from the inflated root passed as source and routes the
 * submit view's clicks, debounced, to the fragment's onClick. unbind nulls the fields so the
 * fragment holds no views once its view is gone.
 */
package com.lordano.zizaihua.module.home;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordano.zizaihua.R;

public class HomeFragment$$ViewBinder<T extends com.lordano.zizaihua.module.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_money, "field 'vMoney'");
    target.vMoney = finder.<EditText>castView(view, R.id.home_money, "field 'vMoney'");
    view = finder.findRequiredView(source, R.id.home_remarks, "field 'vRemarks'");
    target.vRemarks = finder.<EditText>castView(view, R.id.home_remarks, "field 'vRemarks'");
    view = finder.findRequiredView(source, R.id.home_phone_number, "field 'vPhoneNumber'");
    target.vPhoneNumber = finder.<EditText>castView(view, R.id.home_phone_number, "field 'vPhoneNumber'");
    // Submit is the only clickable view here, so the fragment's onClick needs no id switch.
    view = finder.findRequiredView(source, R.id.home_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Called through the fragment's onDestroyView; the submit listener stays on the discarded view.
   */
  @Override public void unbind(T target) {
    target.vMoney = null;
    target.vRemarks = null;
    target.vPhoneNumber = null;
  }
}

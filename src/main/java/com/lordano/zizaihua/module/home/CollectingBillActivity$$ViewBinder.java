/*
 * Wires the bill collection screen's views into CollectingBillActivity and sends taps on three
 * views to its onClick. bind finds each required view in the source and casts it into the matching
 * field. It attaches a DebouncingOnClickListener to the unset button, the submit button and the
 * back view. unbind nulls the seven fields once the activity is destroyed.
 */
package com.lordano.zizaihua.module.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordano.zizaihua.R;

public class CollectingBillActivity$$ViewBinder<T extends com.lordano.zizaihua.module.home.CollectingBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collecting_bill_money, "field 'vBillMoney'");
    target.vBillMoney = finder.castView(view, R.id.collecting_bill_money, "field 'vBillMoney'");
    view = finder.findRequiredView(source, R.id.collecting_bill_total_money, "field 'vBillTotalMoney'");
    target.vBillTotalMoney = finder.castView(view, R.id.collecting_bill_total_money, "field 'vBillTotalMoney'");
    view = finder.findRequiredView(source, R.id.collecting_bill_yu_e, "field 'vYuE'");
    target.vYuE = finder.castView(view, R.id.collecting_bill_yu_e, "field 'vYuE'");
    view = finder.findRequiredView(source, R.id.collecting_bill_xian_jin, "field 'vXianjin'");
    target.vXianjin = finder.castView(view, R.id.collecting_bill_xian_jin, "field 'vXianjin'");
    view = finder.findRequiredView(source, R.id.collecting_bill_fu_kuan_ren, "field 'vFuKuanRen'");
    target.vFuKuanRen = finder.castView(view, R.id.collecting_bill_fu_kuan_ren, "field 'vFuKuanRen'");
    // vPayFail gets a listener here even when the activity later wants it inert. The activity
    // removes it afterwards, which only works because bind runs first.
    view = finder.findRequiredView(source, R.id.collecting_bill_unset, "field 'vPayFail' and method 'onClick'");
    target.vPayFail = finder.castView(view, R.id.collecting_bill_unset, "field 'vPayFail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The submit button is stored in collecting, so the activity can enable and disable it, and it
    // is also given a click listener.
    view = finder.findRequiredView(source, R.id.collecting_bill_submit, "field 'collecting' and method 'onClick'");
    target.collecting = finder.castView(view, R.id.collecting_bill_submit, "field 'collecting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Back has a listener but no field, so unbind does not mention it.
    view = finder.findRequiredView(source, R.id.collecting_bill_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.vBillMoney = null;
    target.vBillTotalMoney = null;
    target.vYuE = null;
    target.vXianjin = null;
    target.vFuKuanRen = null;
    target.vPayFail = null;
    target.collecting = null;
  }
}

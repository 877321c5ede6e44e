/*
 * Wires the refund order screen's views into NewRefundOrderActivity: bind finds each view by ID in
 * the source, casts it, stores it in the matching field, and attaches a debouncing click listener
 * that forwards to the activity's onClick for the get-code, back and submit views. unbind clears
 * the five view fields but leaves those listeners on the views.
 */
package com.lordano.zizaihua.module.bill;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordano.zizaihua.R;

public class NewRefundOrderActivity$$ViewBinder<T extends NewRefundOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this ID,
    // and castView does the same if the view is not an EditText, so a layout change shows up when
    // the screen binds.
    view = finder.findRequiredView(source, R.id.refund_order_total_money, "field 'vTotalMoney'");
    target.vTotalMoney = (EditText) finder.castView(view, R.id.refund_order_total_money, "field 'vTotalMoney'");
    view = finder.findRequiredView(source, R.id.refund_order_verify_code, "field 'vVerifyCode'");
    target.vVerifyCode = (EditText) finder.castView(view, R.id.refund_order_verify_code, "field 'vVerifyCode'");
    view = finder.findRequiredView(source, R.id.refund_order_remarks, "field 'vRemarks'");
    target.vRemarks = (EditText) finder.castView(view, R.id.refund_order_remarks, "field 'vRemarks'");
    // This view is both stored and clickable; the activity clears this listener on the first tap
    // and later installs itself directly, so the debounced listener only ever handles that first
    // tap.
    view = finder.findRequiredView(source, R.id.refund_order_get_verify_code, "field 'vGetVerifyCode' and method 'onClick'");
    target.vGetVerifyCode = (TextView) finder.castView(view, R.id.refund_order_get_verify_code, "field 'vGetVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_order_fanxian, "field 'vFanXian'");
    target.vFanXian = (TextView) finder.castView(view, R.id.refund_order_fanxian, "field 'vFanXian'");
    // Back and submit are wired only for clicks and get no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.refund_order_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_order_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vTotalMoney = null;
    target.vVerifyCode = null;
    target.vRemarks = null;
    target.vGetVerifyCode = null;
    target.vFanXian = null;
  }
}

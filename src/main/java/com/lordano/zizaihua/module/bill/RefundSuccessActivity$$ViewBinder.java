/*
 * Wires the refund result screen's views into its activity and sends taps on two of them to the
 * activity's onClick. bind looks up each id in the source with findRequiredView and casts the view
 * into the matching field. It also wraps onClick in a DebouncingOnClickListener for the
 * verify-refund label and the back view. unbind later nulls the six fields, and bind has to run
 * before any bound field is read.
 */
package com.lordano.zizaihua.module.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordano.zizaihua.R;

public class RefundSuccessActivity$$ViewBinder<T extends com.lordano.zizaihua.module.bill.RefundSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the vVerifyRefund field and its click listener, since the same view
    // is both a field and a click source.
    view = finder.findRequiredView(source, R.id.bill_details_verify_refund, "field 'vVerifyRefund' and method 'onClick'");
    target.vVerifyRefund = finder.castView(view, R.id.bill_details_verify_refund, "field 'vVerifyRefund'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refund_verify_refund_money, "field 'vRefundMoney'");
    target.vRefundMoney = finder.castView(view, R.id.refund_verify_refund_money, "field 'vRefundMoney'");
    view = finder.findRequiredView(source, R.id.refund_verify_refund_total_money, "field 'vTotalMoney'");
    target.vTotalMoney = finder.castView(view, R.id.refund_verify_refund_total_money, "field 'vTotalMoney'");
    view = finder.findRequiredView(source, R.id.refund_verify_refund_yu_e, "field 'vYuE'");
    target.vYuE = finder.castView(view, R.id.refund_verify_refund_yu_e, "field 'vYuE'");
    view = finder.findRequiredView(source, R.id.refund_verify_refund_fanxian, "field 'vFanXian'");
    target.vFanXian = finder.castView(view, R.id.refund_verify_refund_fanxian, "field 'vFanXian'");
    view = finder.findRequiredView(source, R.id.refund_verify_refund_phone, "field 'vPhone'");
    target.vPhone = finder.castView(view, R.id.refund_verify_refund_phone, "field 'vPhone'");
    // The back view is looked up only to attach a listener, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.refund_verify_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.vVerifyRefund = null;
    target.vRefundMoney = null;
    target.vTotalMoney = null;
    target.vYuE = null;
    target.vFanXian = null;
    target.vPhone = null;
  }
}

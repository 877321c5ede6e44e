/*
 * Connects BillDetailsActivity's annotated fields and its onClick method to views in the inflated
 * layout. bind looks up fifteen views by id, casts each one to its field's type and stores it on
 * the target. It attaches click listeners to three views (refund, verify and back), and each
 * listener forwards to target.onClick. unbind sets those fifteen fields back to null.
 */
package com.lordano.zizaihua.module.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordano.zizaihua.R;

public class BillDetailsActivity$$ViewBinder<T extends com.lordano.zizaihua.module.bill.BillDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ButterKnife.bind(this) is called in onCreate, which must happen after setContentView
   * so the ids exist. source is the object the finder searches for views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is missing. The quoted text names the
    // field so the error message points at it.
    view = finder.findRequiredView(source, R.id.bill_details_totalMoney, "field 'vTotalMoney'");
    // castView casts the found view to the field's declared type, here TextView, so a layout view
    // of an incompatible type fails at this step.
    target.vTotalMoney = finder.castView(view, R.id.bill_details_totalMoney, "field 'vTotalMoney'");
    view = finder.findRequiredView(source, R.id.bill_details_yu_e, "field 'vYuEPay'");
    target.vYuEPay = finder.castView(view, R.id.bill_details_yu_e, "field 'vYuEPay'");
    view = finder.findRequiredView(source, R.id.bill_details_xian_jin, "field 'vXianJinPay'");
    target.vXianJinPay = finder.castView(view, R.id.bill_details_xian_jin, "field 'vXianJinPay'");
    view = finder.findRequiredView(source, R.id.bill_details_fan_xian, "field 'vFanXian'");
    target.vFanXian = finder.castView(view, R.id.bill_details_fan_xian, "field 'vFanXian'");
    view = finder.findRequiredView(source, R.id.bill_details_fan_xian_bi_li, "field 'vFanXianBiLi'");
    target.vFanXianBiLi = finder.castView(view, R.id.bill_details_fan_xian_bi_li, "field 'vFanXianBiLi'");
    view = finder.findRequiredView(source, R.id.bill_details_fan_xian_jin_e, "field 'vFanXianJinE'");
    target.vFanXianJinE = finder.castView(view, R.id.bill_details_fan_xian_jin_e, "field 'vFanXianJinE'");
    view = finder.findRequiredView(source, R.id.bill_details_bian_hao, "field 'vBianHao'");
    target.vBianHao = finder.castView(view, R.id.bill_details_bian_hao, "field 'vBianHao'");
    view = finder.findRequiredView(source, R.id.bill_details_pay_by, "field 'vPayBy'");
    target.vPayBy = finder.castView(view, R.id.bill_details_pay_by, "field 'vPayBy'");
    view = finder.findRequiredView(source, R.id.bill_details_time, "field 'vTime'");
    target.vTime = finder.castView(view, R.id.bill_details_time, "field 'vTime'");
    view = finder.findRequiredView(source, R.id.bill_details_state, "field 'vBillState'");
    target.vBillState = finder.castView(view, R.id.bill_details_state, "field 'vBillState'");
    view = finder.findRequiredView(source, R.id.bill_details_kai_dan_ren, "field 'vKaiDanRen'");
    target.vKaiDanRen = finder.castView(view, R.id.bill_details_kai_dan_ren, "field 'vKaiDanRen'");
    view = finder.findRequiredView(source, R.id.bill_details_remarks, "field 'vRemarks'");
    target.vRemarks = finder.castView(view, R.id.bill_details_remarks, "field 'vRemarks'");
    // This view is both stored in a field and wired to onClick, which is why its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.bill_details_refund, "field 'vBtnTuiKuan' and method 'onClick'");
    target.vBtnTuiKuan = finder.castView(view, R.id.bill_details_refund, "field 'vBtnTuiKuan'");
    // DebouncingOnClickListener drops a repeated click that arrives before the first one has been
    // handled, so a double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bill_details_kai_dan_shijian, "field 'vKaiDanShiJian'");
    target.vKaiDanShiJian = finder.castView(view, R.id.bill_details_kai_dan_shijian, "field 'vKaiDanShiJian'");
    view = finder.findRequiredView(source, R.id.bill_details_verify_bill, "field 'vVerifyBill' and method 'onClick'");
    target.vVerifyBill = finder.castView(view, R.id.bill_details_verify_bill, "field 'vVerifyBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is only wired for clicks and is not kept in any field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.bill_details_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.vTotalMoney = null;
    target.vYuEPay = null;
    target.vXianJinPay = null;
    target.vFanXian = null;
    target.vFanXianBiLi = null;
    target.vFanXianJinE = null;
    target.vBianHao = null;
    target.vPayBy = null;
    target.vTime = null;
    target.vBillState = null;
    target.vKaiDanRen = null;
    target.vRemarks = null;
    target.vBtnTuiKuan = null;
    target.vKaiDanShiJian = null;
    target.vVerifyBill = null;
  }
}

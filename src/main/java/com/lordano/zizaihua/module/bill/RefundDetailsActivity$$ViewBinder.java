/*
 * Connects the refund details screen's ten TextViews to RefundDetailsActivity. bind looks each one
 * up by ID in the source, casts it and stores it in its field, then attaches a debouncing listener
 * to the back view that forwards to the activity's onClick. unbind clears the ten fields and
 * leaves that listener on the view.
 */
package com.lordano.zizaihua.module.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordano.zizaihua.R;

public class RefundDetailsActivity$$ViewBinder<T extends RefundDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView report failures using the quoted field description, so a
    // missing ID or a view that is not a TextView fails here when the screen binds rather than
    // later in initViews.
    view = finder.findRequiredView(source, R.id.refund_details_total_money, "field 'vTotalMoney'");
    target.vTotalMoney = (TextView) finder.castView(view, R.id.refund_details_total_money, "field 'vTotalMoney'");
    view = finder.findRequiredView(source, R.id.refund_details_yu_e_tui_kuan, "field 'vYuETuiKuan'");
    target.vYuETuiKuan = (TextView) finder.castView(view, R.id.refund_details_yu_e_tui_kuan, "field 'vYuETuiKuan'");
    // This one ID carries a bill_details prefix instead of refund_details; the field and the
    // layout ID must be changed together.
    view = finder.findRequiredView(source, R.id.bill_details_kou_chu_fan_xian, "field 'vKouChuFanXian'");
    target.vKouChuFanXian = (TextView) finder.castView(view, R.id.bill_details_kou_chu_fan_xian, "field 'vKouChuFanXian'");
    view = finder.findRequiredView(source, R.id.refund_details_xian_jin_tui_kuan, "field 'vXianJinTuiKuan'");
    target.vXianJinTuiKuan = (TextView) finder.castView(view, R.id.refund_details_xian_jin_tui_kuan, "field 'vXianJinTuiKuan'");
    view = finder.findRequiredView(source, R.id.refund_details_zhang_dan_bian_hao, "field 'vZhangDanBianHao'");
    target.vZhangDanBianHao = (TextView) finder.castView(view, R.id.refund_details_zhang_dan_bian_hao, "field 'vZhangDanBianHao'");
    view = finder.findRequiredView(source, R.id.refund_details_bill_state, "field 'vBillState'");
    target.vBillState = (TextView) finder.castView(view, R.id.refund_details_bill_state, "field 'vBillState'");
    view = finder.findRequiredView(source, R.id.refund_details_phone_number, "field 'vPhoneNumber'");
    target.vPhoneNumber = (TextView) finder.castView(view, R.id.refund_details_phone_number, "field 'vPhoneNumber'");
    view = finder.findRequiredView(source, R.id.refund_details_create_by, "field 'vCreateBy'");
    target.vCreateBy = (TextView) finder.castView(view, R.id.refund_details_create_by, "field 'vCreateBy'");
    view = finder.findRequiredView(source, R.id.refund_details_time, "field 'vTime'");
    target.vTime = (TextView) finder.castView(view, R.id.refund_details_time, "field 'vTime'");
    view = finder.findRequiredView(source, R.id.refund_details_ramarks, "field 'vRemarks'");
    target.vRemarks = (TextView) finder.castView(view, R.id.refund_details_ramarks, "field 'vRemarks'");
    // The back view has no field, only this listener, which reaches finish through onClick.
    view = finder.findRequiredView(source, R.id.refund_details_back, "method 'onClick'");
    // DebouncingOnClickListener drops further taps on debounced views until its posted re-enable
    // runs, so a quick double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vTotalMoney = null;
    target.vYuETuiKuan = null;
    target.vKouChuFanXian = null;
    target.vXianJinTuiKuan = null;
    target.vZhangDanBianHao = null;
    target.vBillState = null;
    target.vPhoneNumber = null;
    target.vCreateBy = null;
    target.vTime = null;
    target.vRemarks = null;
  }
}

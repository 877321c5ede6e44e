/*
 * Fills the six text fields of a bill row holder from a row view. Each view is looked up by
 * resource id and cast to TextView through ButterKnife's Finder, and unbind clears the fields
 * again. findRequiredView fails with the quoted field name when the row layout lacks an id, so the
 * row layout must contain all six views.
 */
package com.lordano.zizaihua.module.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordano.zizaihua.R;

public class BillItemAdapter$BillItemHolder$$ViewBinder<T extends BillItemAdapter.BillItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bill_item_zhang_dan_bian_hao, "field 'vZhangDanBianHao'");
    target.vZhangDanBianHao = finder.<TextView>castView(view, R.id.bill_item_zhang_dan_bian_hao, "field 'vZhangDanBianHao'");
    view = finder.findRequiredView(source, R.id.bill_item_status, "field 'vBillStatus'");
    target.vBillStatus = finder.<TextView>castView(view, R.id.bill_item_status, "field 'vBillStatus'");
    view = finder.findRequiredView(source, R.id.bill_item_create_time, "field 'vBill_create_time'");
    target.vBill_create_time = finder.<TextView>castView(view, R.id.bill_item_create_time, "field 'vBill_create_time'");
    view = finder.findRequiredView(source, R.id.bill_item_money, "field 'vMoney'");
    target.vMoney = finder.<TextView>castView(view, R.id.bill_item_money, "field 'vMoney'");
    view = finder.findRequiredView(source, R.id.bill_item_creater, "field 'vCreater'");
    target.vCreater = finder.<TextView>castView(view, R.id.bill_item_creater, "field 'vCreater'");
    view = finder.findRequiredView(source, R.id.item_bill_phone_number, "field 'vPhoneNumber'");
    target.vPhoneNumber = finder.<TextView>castView(view, R.id.item_bill_phone_number, "field 'vPhoneNumber'");
  }

  /**
   * Setting the holder's fields to null drops its references to the row's views; the row view
   * itself is left unchanged.
   */
  @Override public void unbind(T target) {
    target.vZhangDanBianHao = null;
    target.vBillStatus = null;
    target.vBill_create_time = null;
    target.vMoney = null;
    target.vCreater = null;
    target.vPhoneNumber = null;
  }
}

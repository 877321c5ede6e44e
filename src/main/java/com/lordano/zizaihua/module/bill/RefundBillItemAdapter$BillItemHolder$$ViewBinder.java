/*
 * Connects one bill list row's six TextViews to a RefundBillItemAdapter.BillItemHolder. bind looks
 * each one up by ID inside the row view, casts it and stores it in the holder, and unbind nulls
 * all six fields. No click listeners are attached to the row.
 */
package com.lordano.zizaihua.module.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lordano.zizaihua.R;

public class RefundBillItemAdapter$BillItemHolder$$ViewBinder<T extends RefundBillItemAdapter.BillItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the row layout lacks the ID or the
    // view is not a TextView, so the layout and the holder's fields must be changed together.
    view = finder.findRequiredView(source, R.id.bill_item_zhang_dan_bian_hao, "field 'vZhangDanBianHao'");
    target.vZhangDanBianHao = (TextView) finder.castView(view, R.id.bill_item_zhang_dan_bian_hao, "field 'vZhangDanBianHao'");
    view = finder.findRequiredView(source, R.id.bill_item_status, "field 'vBillStatus'");
    target.vBillStatus = (TextView) finder.castView(view, R.id.bill_item_status, "field 'vBillStatus'");
    view = finder.findRequiredView(source, R.id.bill_item_create_time, "field 'vBill_create_time'");
    target.vBill_create_time = (TextView) finder.castView(view, R.id.bill_item_create_time, "field 'vBill_create_time'");
    view = finder.findRequiredView(source, R.id.bill_item_money, "field 'vMoney'");
    target.vMoney = (TextView) finder.castView(view, R.id.bill_item_money, "field 'vMoney'");
    view = finder.findRequiredView(source, R.id.bill_item_creater, "field 'vCreater'");
    target.vCreater = (TextView) finder.castView(view, R.id.bill_item_creater, "field 'vCreater'");
    view = finder.findRequiredView(source, R.id.item_bill_phone_number, "field 'vPhoneNumber'");
    target.vPhoneNumber = (TextView) finder.castView(view, R.id.item_bill_phone_number, "field 'vPhoneNumber'");
  }

  @Override public void unbind(T target) {
    target.vZhangDanBianHao = null;
    target.vBillStatus = null;
    target.vBill_create_time = null;
    target.vMoney = null;
    target.vCreater = null;
    target.vPhoneNumber = null;
  }
}

/*
 * Connects a NewBillActivity to its inflated layout. bind finds seven views by resource id, casts
 * each one to the type of the matching target field and stores it there. It then sets a debounced
 * click listener on the back view and on the refresh view, and both listeners forward to
 * target.onClick. unbind clears only the seven view fields; the click listeners stay on the views.
 */
package com.lordano.zizaihua.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordano.zizaihua.R;

public class NewBillActivity$$ViewBinder<T extends NewBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when the id is missing from the
    // layout or the cast fails, so the message names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.new_bill_scan_image, "field 'vScanImage'");
    target.vScanImage = finder.castView(view, R.id.new_bill_scan_image, "field 'vScanImage'");
    view = finder.findRequiredView(source, R.id.new_bill_zhang_dan_bian_hao, "field 'vZhangDanBianHao'");
    target.vZhangDanBianHao = finder.castView(view, R.id.new_bill_zhang_dan_bian_hao, "field 'vZhangDanBianHao'");
    view = finder.findRequiredView(source, R.id.new_bill_number, "field 'vNewBillNumber'");
    target.vNewBillNumber = finder.castView(view, R.id.new_bill_number, "field 'vNewBillNumber'");
    view = finder.findRequiredView(source, R.id.new_bill_total_money, "field 'vNewBillTotalMoney'");
    target.vNewBillTotalMoney = finder.castView(view, R.id.new_bill_total_money, "field 'vNewBillTotalMoney'");
    view = finder.findRequiredView(source, R.id.new_bill_can_tui_jin_e, "field 'vCanTuiJinE'");
    target.vCanTuiJinE = finder.castView(view, R.id.new_bill_can_tui_jin_e, "field 'vCanTuiJinE'");
    view = finder.findRequiredView(source, R.id.new_bill_remarks, "field 'vRemarks'");
    target.vRemarks = finder.castView(view, R.id.new_bill_remarks, "field 'vRemarks'");
    view = finder.findRequiredView(source, R.id.new_bill_scan_image_tips, "field 'vScanImageTips'");
    target.vScanImageTips = finder.castView(view, R.id.new_bill_scan_image_tips, "field 'vScanImageTips'");
    view = finder.findRequiredView(source, R.id.new_bill_back, "method 'onClick'");
    // A DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run on
    // the main thread, so a rapid double tap on back or refresh reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_bill_refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind in onDestroy. After it, vNewBillNumber is null, which is the
   * condition the poll tick handler in NewBillActivity tests before sending a request.
   */
  @Override public void unbind(T target) {
    target.vScanImage = null;
    target.vZhangDanBianHao = null;
    target.vNewBillNumber = null;
    target.vNewBillTotalMoney = null;
    target.vCanTuiJinE = null;
    target.vRemarks = null;
    target.vScanImageTips = null;
  }
}

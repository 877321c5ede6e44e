/*
 * Wires the collection result screen's views into CollectingBillSuccActivity and sends taps on its
 * back and create views to the activity's onClick. bind finds each required id in the source and
 * casts it into the matching field, and unbind nulls the seven fields. The two click sources have
 * no fields. The layout reuses the collecting_bill_* ids that CollectingBillActivity's binder also
 * uses for the amount, balance, cash and payer views.
 */
package com.lordano.zizaihua.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordano.zizaihua.R;

public class CollectingBillSuccActivity$$ViewBinder<T extends com.lordano.zizaihua.module.home.CollectingBillSuccActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collecting_bill_succ_title, "field 'vTitle'");
    target.vTitle = finder.castView(view, R.id.collecting_bill_succ_title, "field 'vTitle'");
    // vTips is cast to the activity's ImageView type, which the activity tints gray on failure.
    view = finder.findRequiredView(source, R.id.collecting_bill_succ_image, "field 'vTips'");
    target.vTips = finder.castView(view, R.id.collecting_bill_succ_image, "field 'vTips'");
    view = finder.findRequiredView(source, R.id.collecting_bill_succ_tips, "field 'vTipsText'");
    target.vTipsText = finder.castView(view, R.id.collecting_bill_succ_tips, "field 'vTipsText'");
    view = finder.findRequiredView(source, R.id.collecting_bill_money, "field 'vBillMoney'");
    target.vBillMoney = finder.castView(view, R.id.collecting_bill_money, "field 'vBillMoney'");
    view = finder.findRequiredView(source, R.id.collecting_bill_yu_e, "field 'vYuE'");
    target.vYuE = finder.castView(view, R.id.collecting_bill_yu_e, "field 'vYuE'");
    view = finder.findRequiredView(source, R.id.collecting_bill_xian_jin, "field 'vXianjin'");
    target.vXianjin = finder.castView(view, R.id.collecting_bill_xian_jin, "field 'vXianjin'");
    view = finder.findRequiredView(source, R.id.collecting_bill_fu_kuan_ren, "field 'vFuKuanRen'");
    target.vFuKuanRen = finder.castView(view, R.id.collecting_bill_fu_kuan_ren, "field 'vFuKuanRen'");
    view = finder.findRequiredView(source, R.id.collecting_bill_succ_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Both listener views are looked up only for clicks, so unbind leaves them out.
    view = finder.findRequiredView(source, R.id.collecting_bill_succ_create, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Listeners are not removed; only field references are cleared.
   */
  @Override public void unbind(T target) {
    target.vTitle = null;
    target.vTips = null;
    target.vTipsText = null;
    target.vBillMoney = null;
    target.vYuE = null;
    target.vXianjin = null;
    target.vFuKuanRen = null;
  }
}

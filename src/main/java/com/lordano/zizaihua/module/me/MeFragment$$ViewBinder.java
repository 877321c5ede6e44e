/*
 * Connects a MeFragment to its root view. bind finds nine views by resource id and casts each one
 * to its field type, CircleImageView for vMyHead and TextView for the rest, then stores it in the
 * target. It then sets a debounced click listener on five more views, and each listener calls
 * target.onClick with the clicked view. unbind nulls only the nine view fields. Every id must
 * exist under source, or findRequiredView fails and names the field or method that needed it.
 */
package com.lordano.zizaihua.module.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordano.zizaihua.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view inflated in MeFragment.onCreateView, so every lookup searches only the
   * fragment's own layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.me_fen_dian_ming_cheng, "field 'vFenDianMing'");
    target.vFenDianMing = finder.castView(view, R.id.me_fen_dian_ming_cheng, "field 'vFenDianMing'");
    view = finder.findRequiredView(source, R.id.me_my_name, "field 'vMyName'");
    target.vMyName = finder.castView(view, R.id.me_my_name, "field 'vMyName'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'vMyHead'");
    // castView checks the found view against the declared CircleImageView type; a view of any
    // other type at this id fails with the field description in the error.
    target.vMyHead = finder.castView(view, R.id.my_head, "field 'vMyHead'");
    view = finder.findRequiredView(source, R.id.me_jiao_yi_shu_liang, "field 'vJiaoYiShuLiang'");
    target.vJiaoYiShuLiang = finder.castView(view, R.id.me_jiao_yi_shu_liang, "field 'vJiaoYiShuLiang'");
    view = finder.findRequiredView(source, R.id.me_jiao_yi_jin_e, "field 'vJiaoYiJinE'");
    target.vJiaoYiJinE = finder.castView(view, R.id.me_jiao_yi_jin_e, "field 'vJiaoYiJinE'");
    view = finder.findRequiredView(source, R.id.me_shi_shou_xian_jin, "field 'vShiShouXianJin'");
    target.vShiShouXianJin = finder.castView(view, R.id.me_shi_shou_xian_jin, "field 'vShiShouXianJin'");
    view = finder.findRequiredView(source, R.id.me_ping_tai_dai_shou, "field 'vPingTaiDaiShou'");
    target.vPingTaiDaiShou = finder.castView(view, R.id.me_ping_tai_dai_shou, "field 'vPingTaiDaiShou'");
    view = finder.findRequiredView(source, R.id.me_yao_qing_ma, "field 'vYaoQingMa'");
    target.vYaoQingMa = finder.castView(view, R.id.me_yao_qing_ma, "field 'vYaoQingMa'");
    view = finder.findRequiredView(source, R.id.me_phone_number, "field 'vPhoneNumber'");
    target.vPhoneNumber = finder.castView(view, R.id.me_phone_number, "field 'vPhoneNumber'");
    // The five click ids carry the description "method 'onClick'", which appears only if the id is
    // missing. Each listener passes the clicked view on, so MeFragment.onClick can switch on its
    // id. Debouncing drops a second tap that lands before the main thread has re-enabled clicks,
    // so one rapid double tap cannot start the same screen twice.
    view = finder.findRequiredView(source, R.id.me_reset_phone_number, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_reset_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_about_me, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_check_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.me_logout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView. The fields stay null until the next
   * onCreateView binds a new root view.
   */
  @Override public void unbind(T target) {
    target.vFenDianMing = null;
    target.vMyName = null;
    target.vMyHead = null;
    target.vJiaoYiShuLiang = null;
    target.vJiaoYiJinE = null;
    target.vShiShouXianJin = null;
    target.vPingTaiDaiShou = null;
    target.vYaoQingMa = null;
    target.vPhoneNumber = null;
  }
}

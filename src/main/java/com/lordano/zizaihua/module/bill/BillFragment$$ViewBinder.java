/*
 * Connects BillFragment's fields and its click handler to views in an inflated layout.
 * ButterKnife's Finder looks up each view by resource id and casts it to the field's type. bind
 * must run before the fragment touches any of these fields, and unbind sets them back to null so
 * the fragment stops holding the views. Four menu entries and the status menu button each get a
 * click listener. Each listener forwards to the fragment's single onClick, which then branches on
 * the view id.
 */
package com.lordano.zizaihua.module.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lordano.zizaihua.R;

public class BillFragment$$ViewBinder<T extends BillFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every view looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.bill_radio_1, "field 'vRadio1'");
    target.vRadio1 = finder.<RadioButton>castView(view, R.id.bill_radio_1, "field 'vRadio1'");
    view = finder.findRequiredView(source, R.id.bill_radio_2, "field 'vRadio2'");
    target.vRadio2 = finder.<RadioButton>castView(view, R.id.bill_radio_2, "field 'vRadio2'");
    view = finder.findRequiredView(source, R.id.bill_list, "field 'vBillList'");
    target.vBillList = finder.<PullToRefreshListView>castView(view, R.id.bill_list, "field 'vBillList'");
    view = finder.findRequiredView(source, R.id.bill_menu_container, "field 'vMenuContainer'");
    target.vMenuContainer = finder.<LinearLayout>castView(view, R.id.bill_menu_container, "field 'vMenuContainer'");
    view = finder.findRequiredView(source, R.id.bill_menu_1, "field 'menu1' and method 'onClick'");
    target.menu1 = finder.<TextView>castView(view, R.id.bill_menu_1, "field 'menu1'");
    // DebouncingOnClickListener suppresses a second click that arrives before the first has been
    // handled. It then calls doClick, which passes the tapped view to target.onClick so that
    // method can tell the entries apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bill_menu_2, "field 'menu2' and method 'onClick'");
    target.menu2 = finder.<TextView>castView(view, R.id.bill_menu_2, "field 'menu2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bill_menu_3, "field 'menu3' and method 'onClick'");
    target.menu3 = finder.<TextView>castView(view, R.id.bill_menu_3, "field 'menu3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bill_menu_4, "field 'menu4' and method 'onClick'");
    target.menu4 = finder.<TextView>castView(view, R.id.bill_menu_4, "field 'menu4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bill_menu_hide, "field 'vMenuHide'");
    target.vMenuHide = finder.<LinearLayout>castView(view, R.id.bill_menu_hide, "field 'vMenuHide'");
    view = finder.findRequiredView(source, R.id.bill_status_menu_text, "field 'vMenuText'");
    target.vMenuText = finder.<TextView>castView(view, R.id.bill_status_menu_text, "field 'vMenuText'");
    view = finder.findRequiredView(source, R.id.dsngskdjjgnlkgj, "field 'vTitle'");
    target.vTitle = finder.<TextView>castView(view, R.id.dsngskdjjgnlkgj, "field 'vTitle'");
    // The status menu button is looked up only to attach a listener. No field stores it, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bill_status_menu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.vRadio1 = null;
    target.vRadio2 = null;
    target.vBillList = null;
    target.vMenuContainer = null;
    target.menu1 = null;
    target.menu2 = null;
    target.menu3 = null;
    target.menu4 = null;
    target.vMenuHide = null;
    target.vMenuText = null;
    target.vTitle = null;
  }
}

/*
 * Gives each of HappyActivity's three tab views, found by id and required to exist, a debounced
 * listener that forwards the click to the activity's onClick, which tells the tabs apart by view
 * id.
 */
package com.lordano.zizaihua;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HappyActivity$$ViewBinder<T extends com.lordano.zizaihua.HappyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.happy_tab_home, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.happy_tab_bill, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.happy_tab_me, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nothing to clear: the activity keeps no bound fields, and the listeners are left on the views.
   */
  @Override public void unbind(T target) {
  }
}

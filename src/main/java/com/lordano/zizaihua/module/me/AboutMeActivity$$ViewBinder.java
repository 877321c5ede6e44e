/*
 * Binds AboutMeActivity's version label into vVersion and sends clicks on the back view,
 * debounced, to the activity's onClick; unbind clears the label field.
 */
package com.lordano.zizaihua.module.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordano.zizaihua.R;

public class AboutMeActivity$$ViewBinder<T extends com.lordano.zizaihua.module.me.AboutMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_me_version, "field 'vVersion'");
    target.vVersion = finder.<TextView>castView(view, R.id.about_me_version, "field 'vVersion'");
    // The back view gets a listener but no field, since the activity never reads it.
    view = finder.findRequiredView(source, R.id.about_me_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.vVersion = null;
  }
}

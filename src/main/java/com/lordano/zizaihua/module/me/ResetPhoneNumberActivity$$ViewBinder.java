/*
 * Connects ResetPhoneNumberActivity to its layout. bind finds each required view by id, casts it
 * to the field type and stores it on the target. It then forwards clicks on the code, back and
 * submit views to the target's onClick. unbind clears the four fields again.
 */
package com.lordano.zizaihua.module.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lordano.zizaihua.R;

public class ResetPhoneNumberActivity$$ViewBinder<T extends com.lordano.zizaihua.module.me.ResetPhoneNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reset_phone_number_old, "field 'vOldPhoneNumber'");
    // The old number is cast to a plain TextView rather than an EditText, so the screen shows it
    // but does not let it be edited.
    target.vOldPhoneNumber = finder.<TextView>castView(view, R.id.reset_phone_number_old, "field 'vOldPhoneNumber'");
    view = finder.findRequiredView(source, R.id.reset_phone_number_new, "field 'vNewPhoneNumber'");
    target.vNewPhoneNumber = finder.<EditText>castView(view, R.id.reset_phone_number_new, "field 'vNewPhoneNumber'");
    view = finder.findRequiredView(source, R.id.reset_phone_number_code, "field 'vVerifyCode'");
    target.vVerifyCode = finder.<EditText>castView(view, R.id.reset_phone_number_code, "field 'vVerifyCode'");
    // This one view is both the countdown label field and the button that asks for a code, so it
    // gets a field and a listener.
    view = finder.findRequiredView(source, R.id.reset_phone_number_get_code, "field 'vTimeTips' and method 'onClick'");
    target.vTimeTips = finder.<TextView>castView(view, R.id.reset_phone_number_get_code, "field 'vTimeTips'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Every debouncing listener hands over the clicked view, and onClick tells the three apart
        // by its id.
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reset_phone_number_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reset_phone_number_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only field references are cleared here; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.vOldPhoneNumber = null;
    target.vNewPhoneNumber = null;
    target.vVerifyCode = null;
    target.vTimeTips = null;
  }
}

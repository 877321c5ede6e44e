/*
 * Wires ForgotPasswordActivity's views for ButterKnife. bind finds each required view by id in
 * source, casts it and writes it straight into the activity's fields. It gives the verify-code,
 * back and submit views a DebouncingOnClickListener that forwards to the activity's single
 * onClick. unbind clears the five fields again, while the listeners stay on the views.
 */
package com.lordano.zizaihua;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ForgotPasswordActivity$$ViewBinder<T extends com.lordano.zizaihua.ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id, and the quoted description
    // names the field in that error, so a renamed id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.forgot_password_phone_number, "field 'vPhoneNumber'");
    target.vPhoneNumber = finder.<EditText>castView(view, R.id.forgot_password_phone_number, "field 'vPhoneNumber'");
    view = finder.findRequiredView(source, R.id.forgot_password_new, "field 'vNewPassword'");
    target.vNewPassword = finder.<EditText>castView(view, R.id.forgot_password_new, "field 'vNewPassword'");
    view = finder.findRequiredView(source, R.id.forgot_password_new_verify, "field 'vVerifyNewPassword'");
    target.vVerifyNewPassword = finder.<EditText>castView(view, R.id.forgot_password_new_verify, "field 'vVerifyNewPassword'");
    view = finder.findRequiredView(source, R.id.forgot_password_verify_code, "field 'vVerifyCode'");
    target.vVerifyCode = finder.<EditText>castView(view, R.id.forgot_password_verify_code, "field 'vVerifyCode'");
    // The same view is both stored as vTimeTips and made clickable, which is why its description
    // names a field and a method; the activity's countdown rewrites its text.
    view = finder.findRequiredView(source, R.id.forgot_password_get_verify_code, "field 'vTimeTips' and method 'onClick'");
    target.vTimeTips = finder.<TextView>castView(view, R.id.forgot_password_get_verify_code, "field 'vTimeTips'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forgot_password_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forgot_password_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are nulled here; nothing removes the three click listeners, so they stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.vPhoneNumber = null;
    target.vNewPassword = null;
    target.vVerifyNewPassword = null;
    target.vVerifyCode = null;
    target.vTimeTips = null;
  }
}

/*
 * Connects LoginActivity to its layout for ButterKnife: bind looks up four ids in source, casts
 * the phone, password and login-button views into the activity's fields, and gives the login
 * button and three other views debouncing click listeners. Every listener forwards to
 * target.onClick, so one switch in the activity handles all four clicks. unbind clears the three
 * view fields, so bind must run before any of them is read.
 */
package com.lordano.zizaihua;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted description in its message, if the id is absent
    // from source, so a layout missing any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.login_phone_number, "field 'vPhoneNumber'");
    target.vPhoneNumber = finder.castView(view, R.id.login_phone_number, "field 'vPhoneNumber'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'vPassword'");
    target.vPassword = finder.castView(view, R.id.login_password, "field 'vPassword'");
    // The same view object serves twice: it becomes the loginButton field and also gets a listener
    // forwarding to target.onClick.
    view = finder.findRequiredView(source, R.id.login_login_button, "field 'loginButton' and method 'onClick'");
    target.loginButton = finder.castView(view, R.id.login_login_button, "field 'loginButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining three ids are looked up only to attach listeners; the activity keeps no field
    // for them.
    view = finder.findRequiredView(source, R.id.login_forgot_password, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_agreement, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_call, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the three fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.vPhoneNumber = null;
    target.vPassword = null;
    target.loginButton = null;
  }
}

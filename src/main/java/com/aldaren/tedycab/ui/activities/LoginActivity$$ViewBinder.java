/*
 * Wires LoginActivity's views to its fields and handlers by looking up each required view by id
 * from source, storing it on the target and attaching listeners that forward to the activity. bind
 * must run before the activity touches mPhoneView, mPasswordView, mProgressView, mFormView or
 * mToolbar, and unbind clears those same five fields.
 */
package com.aldaren.tedycab.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldaren.tedycab.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same local view is reused for each lookup, so each listener must be attached right after
   * its own lookup and before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, and appears only in error
    // messages when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.login_phone, "field 'mPhoneView' and method 'onFocusChange'");
    target.mPhoneView = finder.castView(view, R.id.login_phone, "field 'mPhoneView'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          android.view.View p0,
          boolean p1
        ) {
          target.onFocusChange(p0, p1);
        }
      });
    // This view gets both a field assignment and an editor-action listener; the cast to TextView
    // is needed because setOnEditorActionListener is not on View.
    view = finder.findRequiredView(source, R.id.login_password, "field 'mPasswordView' and method 'onEditorAction'");
    target.mPasswordView = finder.castView(view, R.id.login_password, "field 'mPasswordView'");
    ((TextView) view).setOnEditorActionListener(
      new android.widget.TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(
          android.widget.TextView p0,
          int p1,
          android.view.KeyEvent p2
        ) {
          // Only the action id p1 is forwarded; the TextView and KeyEvent are dropped, and the
          // returned boolean tells the TextView whether the action was consumed.
          return target.onEditorAction(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.login_progress, "field 'mProgressView'");
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.login_form, "field 'mFormView'");
    target.mFormView = view;
    view = finder.findRequiredView(source, R.id.login_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.login_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.login_back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.login_account_button_submit, "method 'login'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.login_account_button_reset, "method 'resetPassword'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.resetPassword();
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mPhoneView = null;
    target.mPasswordView = null;
    target.mProgressView = null;
    target.mFormView = null;
    target.mToolbar = null;
  }
}

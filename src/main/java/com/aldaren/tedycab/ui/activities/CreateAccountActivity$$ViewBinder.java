/*
 * Connects the create-account screen's views to the activity. bind looks up each required view by
 * id in source, stores it in the matching package-visible field of target, and attaches listeners
 * that pass focus changes, the password field's editor action and two button clicks on to the
 * activity's methods. unbind clears the same eight fields. Each lookup gets a description naming
 * the field and method, so a missing id can be reported against them.
 */
package com.aldaren.tedycab.ui.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldaren.tedycab.R;

/**
 * The type parameter lets this binder fill the fields of CreateAccountActivity or of any subclass
 * of it.
 */
public class CreateAccountActivity$$ViewBinder<T extends com.aldaren.tedycab.ui.activities.CreateAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view variable is reused throughout, so each listener must be attached to the view just
    // found, before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.create_firstname, "field 'mFirstNameView' and method 'onFocusChange'");
    target.mFirstNameView = finder.castView(view, R.id.create_firstname, "field 'mFirstNameView'");
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.create_name, "field 'mNameView' and method 'onFocusChange'");
    target.mNameView = finder.castView(view, R.id.create_name, "field 'mNameView'");
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onFocusChange(p0, p1);
      }
    });
    // The email field gets no focus listener because onFocusChange is bound only to the first
    // name, name and phone ids.
    view = finder.findRequiredView(source, R.id.create_email, "field 'mEmailView'");
    target.mEmailView = finder.castView(view, R.id.create_email, "field 'mEmailView'");
    view = finder.findRequiredView(source, R.id.create_phone, "field 'mPhoneView' and method 'onFocusChange'");
    target.mPhoneView = finder.castView(view, R.id.create_phone, "field 'mPhoneView'");
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.create_password, "field 'mPasswordView' and method 'onEditorAction'");
    target.mPasswordView = finder.castView(view, R.id.create_password, "field 'mPasswordView'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(
        TextView p0,
        int p1,
        KeyEvent p2
      ) {
        // Only the action id is passed on. The returned boolean tells the text view whether the
        // action was consumed.
        return target.onEditorAction(p1);
      }
    });
    // Progress and form are stored as plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.create_progress, "field 'mProgressView'");
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.create_form, "field 'mFormView'");
    target.mFormView = view;
    view = finder.findRequiredView(source, R.id.create_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.create_toolbar, "field 'mToolbar'");
    // The back and submit buttons have no field and only get click handlers.
    // DebouncingOnClickListener keeps one quick double tap from running back or
    // step1RequestSmsCode twice.
    view = finder.findRequiredView(source, R.id.create_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.create_account_button_submit, "method 'step1RequestSmsCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.step1RequestSmsCode();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mFirstNameView = null;
    target.mNameView = null;
    target.mEmailView = null;
    target.mPhoneView = null;
    target.mPasswordView = null;
    target.mProgressView = null;
    target.mFormView = null;
    target.mToolbar = null;
  }
}

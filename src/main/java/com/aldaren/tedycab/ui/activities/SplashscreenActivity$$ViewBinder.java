/*
 * Wires SplashscreenActivity's two buttons. bind looks up each view by id, stores it in the
 * activity's field, and attaches a debouncing click listener that calls login or createAccount.
 * unbind clears both fields.
 */
package com.aldaren.tedycab.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldaren.tedycab.R;

public class SplashscreenActivity$$ViewBinder<T extends com.aldaren.tedycab.ui.activities.SplashscreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the bound layout, so
    // activity_splashscreen must contain both button ids.
    view = finder.findRequiredView(source, R.id.splash_button_login, "field 'mButtonLogin' and method 'login'");
    target.mButtonLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.splash_button_create_account, "field 'mButtonCreateAccount' and method 'createAccount'");
    target.mButtonCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.createAccount();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and keep their
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.mButtonLogin = null;
    target.mButtonCreateAccount = null;
  }
}

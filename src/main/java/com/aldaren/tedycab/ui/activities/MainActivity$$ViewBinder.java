/*
 * Wires MainActivity's views and click handlers. bind looks up each required view by resource id
 * and casts it when the field has a narrower type. It stores the view on the target, and on the
 * toolbar and error-close views it attaches debounced listeners that call back into the activity.
 * unbind nulls the stored view fields.
 */
package com.aldaren.tedycab.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldaren.tedycab.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the id is absent, naming everything
    // bound to this view.
    view = finder.findRequiredView(source, R.id.main_toolbar, "field 'mToolbar' and method 'onAddressClicked'");
    target.mToolbar = finder.castView(view, R.id.main_toolbar, "field 'mToolbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddressClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.main_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.main_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.main_error_container, "field 'mErrorContainer'");
    // Declared as a plain View, so it is assigned without a cast.
    target.mErrorContainer = view;
    view = finder.findRequiredView(source, R.id.main_error_message, "field 'mErrorMessage'");
    target.mErrorMessage = finder.castView(view, R.id.main_error_message, "field 'mErrorMessage'");
    view = finder.findRequiredView(source, R.id.main_address_container, "field 'mMainAddressContainer'");
    target.mMainAddressContainer = view;
    view = finder.findRequiredView(source, R.id.main_address_text, "field 'mMainAddressText'");
    target.mMainAddressText = finder.castView(view, R.id.main_address_text, "field 'mMainAddressText'");
    // Only a click listener is bound here; no field holds this view.
    view = finder.findRequiredView(source, R.id.main_error_close, "method 'hideErrorMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hideErrorMessage();
      }
    });
  }

  /**
   * Only fields are cleared; listeners remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mContent = null;
    target.mErrorContainer = null;
    target.mErrorMessage = null;
    target.mMainAddressContainer = null;
    target.mMainAddressText = null;
  }
}

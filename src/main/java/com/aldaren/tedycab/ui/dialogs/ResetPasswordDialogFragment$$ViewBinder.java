/*
 * Binds the email field and the view flipper of a ResetPasswordDialogFragment by id, each as a
 * required view cast to its field type, and unbind sets both fields back to null so the fragment
 * keeps no views after unbinding.
 */
package com.aldaren.tedycab.ui.dialogs;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.aldaren.tedycab.R;

public class ResetPasswordDialogFragment$$ViewBinder<T extends ResetPasswordDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_reset_password_email, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.dialog_reset_password_email, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, R.id.dialog_reset_password_flipper, "field 'mFlipper'");
    target.mFlipper = finder.castView(view, R.id.dialog_reset_password_flipper, "field 'mFlipper'");
  }

  @Override public void unbind(T target) {
    target.mEmailEditText = null;
    target.mFlipper = null;
  }
}

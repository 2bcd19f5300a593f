/*
 * Binds the radio group of a TaxiNotTakenChoiceDialogFragment by its id as a required view cast to
 * RadioGroup, and unbind sets that field back to null.
 */
package com.aldaren.tedycab.ui.dialogs;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.aldaren.tedycab.R;

public class TaxiNotTakenChoiceDialogFragment$$ViewBinder<T extends TaxiNotTakenChoiceDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.not_taken_radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.not_taken_radio_group, "field 'mRadioGroup'");
  }

  @Override public void unbind(T target) {
    target.mRadioGroup = null;
  }
}

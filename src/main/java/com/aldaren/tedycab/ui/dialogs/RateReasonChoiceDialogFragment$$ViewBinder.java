/*
 * Binds and unbinds the radio group view of a RateReasonChoiceDialogFragment: bind looks up the
 * required view by its id in the source and casts it into the target field, and unbind sets that
 * field back to null.
 */
package com.aldaren.tedycab.ui.dialogs;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.aldaren.tedycab.R;

public class RateReasonChoiceDialogFragment$$ViewBinder<T extends RateReasonChoiceDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rate_reason_radio_group, "field 'mRadioGroupReason'");
    target.mRadioGroupReason = finder.castView(view, R.id.rate_reason_radio_group, "field 'mRadioGroupReason'");
  }

  @Override public void unbind(T target) {
    target.mRadioGroupReason = null;
  }
}

/*
 * Connects the rating screen's views to RatingActivity fields and sends the submit and cancel
 * clicks to its methods. bind looks up each id in the source, casts the view where the field has a
 * widget type, and stores it on the target. unbind clears the same nine fields. bind needs the
 * layout to be in place already, because findRequiredView requires every listed id to be present
 * in the source.
 */
package com.aldaren.tedycab.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldaren.tedycab.R;

public class RatingActivity$$ViewBinder<T extends com.aldaren.tedycab.ui.activities.RatingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each cast and listener setup has to use it
    // before the next findRequiredView call overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.notation_text_operator, "field 'mNotationOperator'");
    target.mNotationOperator = finder.castView(view, R.id.notation_text_operator, "field 'mNotationOperator'");
    view = finder.findRequiredView(source, R.id.notation_text_model, "field 'mNotationModel'");
    target.mNotationModel = finder.castView(view, R.id.notation_text_model, "field 'mNotationModel'");
    view = finder.findRequiredView(source, R.id.notation_text_date, "field 'mNotationDate'");
    target.mNotationDate = finder.castView(view, R.id.notation_text_date, "field 'mNotationDate'");
    view = finder.findRequiredView(source, R.id.notation_comment, "field 'mNotationComment'");
    target.mNotationComment = finder.castView(view, R.id.notation_comment, "field 'mNotationComment'");
    view = finder.findRequiredView(source, R.id.notation_rate, "field 'mNotationRate'");
    target.mNotationRate = finder.castView(view, R.id.notation_rate, "field 'mNotationRate'");
    view = finder.findRequiredView(source, R.id.notation_progress, "field 'mProgress'");
    // mProgress and mMainContent are plain View fields, so the view is stored as found, with no
    // cast.
    target.mProgress = view;
    view = finder.findRequiredView(source, R.id.notation_main_content, "field 'mMainContent'");
    target.mMainContent = view;
    // The description names both the field and the click method, so a missing id is reported
    // against both users of this view.
    view = finder.findRequiredView(source, R.id.notation_button_submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = finder.castView(view, R.id.notation_button_submit, "field 'mSubmit'");
    // The debouncing listener drops rapid repeat clicks, so a burst of taps does not start submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.notation_button_cancel, "field 'mCancel' and method 'taxiNotTaken'");
    target.mCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.taxiNotTaken();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the
    // views.
    target.mNotationOperator = null;
    target.mNotationModel = null;
    target.mNotationDate = null;
    target.mNotationComment = null;
    target.mNotationRate = null;
    target.mProgress = null;
    target.mMainContent = null;
    target.mSubmit = null;
    target.mCancel = null;
  }
}

/*
 * Connects HailTaxiFragment to its layout. bind looks up each view by id in the inflated source,
 * stores it in the fragment's package-visible field, and casts it when the field has a narrower
 * type. It also attaches debounced click listeners that call validate, cancel and the three
 * taxi-menu methods. unbind clears only the fields.
 */
package com.aldaren.tedycab.ui.fragments;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldaren.tedycab.R;
import com.aldaren.tedycab.ui.views.CircularProgressBar;

public class HailTaxiFragment$$ViewBinder<T extends com.aldaren.tedycab.ui.fragments.HailTaxiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field or method, if the layout has no view with
    // this id, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.hail_taxi_text, "field 'mHailTaxiText'");
    target.mHailTaxiText = finder.castView(view, R.id.hail_taxi_text, "field 'mHailTaxiText'");
    view = finder.findRequiredView(source, R.id.hail_taxi_flipper, "field 'mHailTaxiFlipper'");
    target.mHailTaxiFlipper = finder.castView(view, R.id.hail_taxi_flipper, "field 'mHailTaxiFlipper'");
    view = finder.findRequiredView(source, R.id.hail_taxi_animation, "field 'mHailTaxiAnimation'");
    // Stored without a cast because the field is a plain View.
    target.mHailTaxiAnimation = view;
    view = finder.findRequiredView(source, R.id.hail_progress_bar, "field 'mCircularProgressBar'");
    target.mCircularProgressBar = finder.castView(view, R.id.hail_progress_bar, "field 'mCircularProgressBar'");
    view = finder.findRequiredView(source, R.id.hail_taxi_validate, "field 'mHailTaxiValidate' and method 'validate'");
    target.mHailTaxiValidate = view;
    // The debouncing listener drops a click that follows another almost at once, so a double tap
    // does not confirm the hail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.validate();
      }
    });
    view = finder.findRequiredView(source, R.id.hail_taxi_validate_warning, "field 'mHailTaxiValidateWarning'");
    target.mHailTaxiValidateWarning = view;
    view = finder.findRequiredView(source, R.id.hail_taxi_taxi_menu, "field 'mHailTaxiMenu'");
    target.mHailTaxiMenu = view;
    view = finder.findRequiredView(source, R.id.hail_taxi_taxi_menu_text, "field 'mHailTaxiMenuText'");
    target.mHailTaxiMenuText = finder.castView(view, R.id.hail_taxi_taxi_menu_text, "field 'mHailTaxiMenuText'");
    // Looked up only for its click handler; no field keeps this view.
    view = finder.findRequiredView(source, R.id.hail_taxi_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.hail_taxi_taxi_menu_receive, "method 'taxiMenuReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.taxiMenuReceive();
      }
    });
    view = finder.findRequiredView(source, R.id.hail_taxi_taxi_menu_accept, "method 'taxiMenuAccept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.taxiMenuAccept();
      }
    });
    view = finder.findRequiredView(source, R.id.hail_taxi_taxi_menu_decline, "method 'taxiMenuDecline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.taxiMenuDecline();
      }
    });
  }

  /**
   * Only the fields are set back to null; the click listeners stay on the views and still refer to
   * the target.
   */
  @Override public void unbind(T target) {
    target.mHailTaxiText = null;
    target.mHailTaxiFlipper = null;
    target.mHailTaxiAnimation = null;
    target.mCircularProgressBar = null;
    target.mHailTaxiValidate = null;
    target.mHailTaxiValidateWarning = null;
    target.mHailTaxiMenu = null;
    target.mHailTaxiMenuText = null;
  }
}

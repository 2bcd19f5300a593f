/*
 * Binds HistoricItem's fields from one row view. Each field is found by id with findRequiredView
 * and cast to its declared type, and three views get debouncing click listeners that forward to
 * toggleMoreDetails, contact and updateRate. unbind nulls the ten fields again.
 */
package com.aldaren.tedycab.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldaren.tedycab.R;
import com.aldaren.tedycab.ui.views.SmallRatingBar;

public class HistoricItem$$ViewBinder<T extends com.aldaren.tedycab.ui.adapters.HistoricItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.historic_operator, "field 'mOperator'");
    // castView fails with the field description when the view with this id is not a TextView, so
    // layout and field types must agree.
    target.mOperator = finder.<TextView>castView(view, R.id.historic_operator, "field 'mOperator'");
    view = finder.findRequiredView(source, R.id.historic_model, "field 'mModel'");
    target.mModel = finder.<TextView>castView(view, R.id.historic_model, "field 'mModel'");
    view = finder.findRequiredView(source, R.id.historic_rate, "field 'mRate'");
    target.mRate = finder.<SmallRatingBar>castView(view, R.id.historic_rate, "field 'mRate'");
    view = finder.findRequiredView(source, R.id.historic_address, "field 'mAddress'");
    target.mAddress = finder.<TextView>castView(view, R.id.historic_address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.historic_date, "field 'mDate'");
    target.mDate = finder.<TextView>castView(view, R.id.historic_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.historic_more_details, "field 'mMoreDetails' and method 'toggleMoreDetails'");
    target.mMoreDetails = finder.<TextView>castView(view, R.id.historic_more_details, "field 'mMoreDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view, here the more-details view itself, to TextView as
        // argument 0 of toggleMoreDetails.
        target.toggleMoreDetails(
          finder.<TextView>castParam(p0, "doClick", 0, "toggleMoreDetails", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.historic_detail_container, "field 'mDetailsContainer'");
    // Assigned without a cast because mDetailsContainer is declared as a plain View.
    target.mDetailsContainer = view;
    view = finder.findRequiredView(source, R.id.historic_detail_container_1, "field 'mDetailsContainer1'");
    target.mDetailsContainer1 = finder.<ViewGroup>castView(view, R.id.historic_detail_container_1, "field 'mDetailsContainer1'");
    view = finder.findRequiredView(source, R.id.historic_detail_container_2, "field 'mDetailsContainer2'");
    target.mDetailsContainer2 = finder.<ViewGroup>castView(view, R.id.historic_detail_container_2, "field 'mDetailsContainer2'");
    view = finder.findRequiredView(source, R.id.historic_contact, "field 'mContact' and method 'contact'");
    target.mContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contact();
      }
    });
    // The rate container is looked up only to attach its listener; no field holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.historic_rate_container, "method 'updateRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updateRate();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mOperator = null;
    target.mModel = null;
    target.mRate = null;
    target.mAddress = null;
    target.mDate = null;
    target.mMoreDetails = null;
    target.mDetailsContainer = null;
    target.mDetailsContainer1 = null;
    target.mDetailsContainer2 = null;
    target.mContact = null;
  }
}

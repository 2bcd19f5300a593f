/*
 * Binds HistoricFragment's list, message text and progress views by id, casting the two typed
 * ones, and clears the same three fields on unbind; no click handlers are attached.
 */
package com.aldaren.tedycab.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldaren.tedycab.R;

public class HistoricFragment$$ViewBinder<T extends com.aldaren.tedycab.ui.fragments.HistoricFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.historic_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.historic_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.historic_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.historic_text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.historic_progress, "field 'mProgress'");
    // Kept as a plain View since only its visibility is changed.
    target.mProgress = view;
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mText = null;
    target.mProgress = null;
  }
}

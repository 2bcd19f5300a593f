/*
 * Connects the address search screen's views to SearchAddressActivity fields and hooks text edits,
 * the clear button and the back button to its methods. bind stores each found view on the target,
 * casting where the field has a widget type. The input gets a text watcher whose only action is
 * calling afterTextChanged after each edit. unbind nulls the five stored fields and leaves all
 * listeners attached.
 */
package com.aldaren.tedycab.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aldaren.tedycab.R;

public class SearchAddressActivity$$ViewBinder<T extends com.aldaren.tedycab.ui.activities.SearchAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_address_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.search_address_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.search_address_suggestions, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.search_address_suggestions, "field 'mRecyclerView'");
    // The input view is used both as a field and as the text watcher's host, so it is cast to
    // TextView to add the listener.
    view = finder.findRequiredView(source, R.id.search_address_input, "field 'mEditText' and method 'afterTextChanged'");
    target.mEditText = finder.castView(view, R.id.search_address_input, "field 'mEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Left empty: only the after-change callback is routed to the activity.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Runs on every edit, including text set from code, such as the initial address and
        // clear().
        target.afterTextChanged();
      }
    });
    view = finder.findRequiredView(source, R.id.search_address_input_container, "field 'mEditTextContainer'");
    target.mEditTextContainer = finder.castView(view, R.id.search_address_input_container, "field 'mEditTextContainer'");
    view = finder.findRequiredView(source, R.id.search_address_progress, "field 'mProgress'");
    target.mProgress = view;
    // The clear and back views are not kept in fields; only their click handlers are set.
    view = finder.findRequiredView(source, R.id.search_address_clear, "method 'clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clear();
      }
    });
    view = finder.findRequiredView(source, R.id.search_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // There is nothing to null for clear and back, because bind stored no field for them.
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mEditText = null;
    target.mEditTextContainer = null;
    target.mProgress = null;
  }
}

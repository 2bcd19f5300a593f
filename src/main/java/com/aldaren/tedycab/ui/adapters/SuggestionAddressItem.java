/*
 * Shows one suggestion row as a TextView, with the picto_horloge drawable on the left for history
 * entries and picto_lieu otherwise. The kind is fixed from the view type when the holder is
 * created.
 */
package com.aldaren.tedycab.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aldaren.tedycab.R;

public class SuggestionAddressItem extends RecyclerView.ViewHolder {

  private final boolean mIsHistoric;
  private TextView mTextView;

  public SuggestionAddressItem(View v, boolean isHistoric) {
    super(v);
    // The row's root view must itself be a TextView, otherwise this cast fails.
    mTextView = (TextView) v;
    mIsHistoric = isHistoric;
  }

  private boolean isHistoric() {
    return mIsHistoric;
  }

  public void setText(String place) {
    mTextView.setText(place);
    if (isHistoric()) {
      mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.picto_horloge, 0, 0, 0);
    } else {
      mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.picto_lieu, 0, 0, 0);
    }
  }
}

/*
 * Presents history entries and place suggestions as one flat list, history first. getItemViewType
 * and onBindViewHolder split positions by the history count, and either list may be null and
 * counts as empty. A click on any row passes that row's text to the listener.
 */
package com.aldaren.tedycab.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaren.tedycab.R;

import java.util.List;

public class SuggestionAddressAdapter extends RecyclerView.Adapter<SuggestionAddressItem> implements View.OnClickListener {

  /**
   * The view type tells SuggestionAddressItem which icon to show.
   */
  private static final int VIEW_TYPE_HISTORY = 0;
  private static final int VIEW_TYPE_PLACE = 1;

  public interface SuggestionAddressAdapterListener {
    void onAddressSelected(String sAddressSelected);
  }

  private List<String> mDataHistorics;
  private List<String> mDataSuggestions;
  private final SuggestionAddressAdapterListener mListener;

  public SuggestionAddressAdapter(SuggestionAddressAdapterListener oListener) {
    mListener = oListener;
  }

  @Override
  public SuggestionAddressItem onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_suggestion, parent, false);
    // One adapter instance is the click listener for every row. onClick casts the clicked view to
    // TextView, so the layout's root must be a TextView.
    v.setOnClickListener(this);
    return new SuggestionAddressItem(v, viewType == VIEW_TYPE_HISTORY);
  }

  @Override
  public void onClick(View view) {
    mListener.onAddressSelected(((TextView) view).getText().toString());
  }

  @Override
  public int getItemViewType(int position) {
    // Example: with 2 history entries and 3 suggestions, positions 0 and 1 are VIEW_TYPE_HISTORY
    // and positions 2 to 4 are VIEW_TYPE_PLACE.
    return position < getHistoricsSize() ? VIEW_TYPE_HISTORY : VIEW_TYPE_PLACE;
  }

  @Override
  public void onBindViewHolder(SuggestionAddressItem holder, int position) {
    String place;
    if (position < getHistoricsSize()) {
      place = mDataHistorics.get(position);
    } else {
      // Same example: position 3 maps to mDataSuggestions.get(1).
      place = mDataSuggestions.get(position - getHistoricsSize());
    }
    holder.setText(place);
  }

  @Override
  public int getItemCount() {
    return getHistoricsSize() + getSuggestionsSize();
  }

  private int getHistoricsSize() {
    return mDataHistorics == null ? 0 : mDataHistorics.size();
  }

  private int getSuggestionsSize() {
    return mDataSuggestions == null ? 0 : mDataSuggestions.size();
  }

  public void setSuggestions(List<String> oSuggestions) {
    mDataSuggestions = oSuggestions;
    notifyDataSetChanged();
  }

  public void setHistoric(List<String> oFilteredHistorics) {
    mDataHistorics = oFilteredHistorics;
    notifyDataSetChanged();
  }

  /**
   * Clearing both lists empties the view, because the size helpers count null as 0.
   */
  public void reset() {
    mDataHistorics = null;
    mDataSuggestions = null;
    notifyDataSetChanged();
  }
}

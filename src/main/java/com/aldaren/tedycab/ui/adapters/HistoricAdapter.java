/*
 * Shows past hails in a RecyclerView. setData replaces the whole list and redraws every row.
 * onBindViewHolder fills a HistoricItem from one entry and stores the object id and phone number
 * in view tags, which HistoricItem's click handlers read back.
 */
package com.aldaren.tedycab.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldaren.tedycab.R;
import com.aldaren.tedycab.network.parse.model.ParseObjectHistoric;
import com.aldaren.tedycab.tools.StringFormatter;
import com.aldaren.tedycab.tools.TimeUtils;

import java.util.List;

public class HistoricAdapter extends RecyclerView.Adapter<HistoricItem> {

  private final Context mContext;
  private List<ParseObjectHistoric> mData;

  public HistoricAdapter(Context context) {
    mContext = context;
  }

  @Override
  public HistoricItem onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_historic, parent, false);
    return new HistoricItem(v);
  }

  @Override
  public void onBindViewHolder(HistoricItem holder, int position) {
    // mData is non-null here, because getItemCount returns 0 while it is null and so no position
    // is bound.
    final ParseObjectHistoric o = mData.get(position);
    holder.mOperator.setText(o.getTaxiOperator());
    holder.mModel.setText(StringFormatter.getTaxiModel(o));
    holder.mRate.setRate(o.getRate());
    holder.mRate.setTag(o.getObjectId());
    holder.mAddress.setText(o.getMeetingAddress());
    holder.mDate.setText(TimeUtils.getNotationDateFull(mContext, o.getHailDate()));
    StringFormatter.fillInTaxiCharacteristics(o, holder.mDetailsContainer1, holder.mDetailsContainer2);
    // fillInTaxiCharacteristics fills both detail containers. An empty first container means there
    // is nothing to expand, so the toggle is disabled.
    if (holder.mDetailsContainer1.getChildCount() == 0) {
      holder.mMoreDetails.setEnabled(false);
    } else {
      holder.mMoreDetails.setEnabled(true);
      holder.mMoreDetails.setText(R.string.historic_more_details);
    }
    // Holders are reused, so every row starts collapsed; without this, a recycled row could show
    // the previous ride's details expanded.
    holder.mDetailsContainer.setVisibility(View.GONE);
    holder.mContact.setTag(o.getTaxiPhoneNumber());
  }

  @Override
  public int getItemCount() {
    // A null list, before setData or after setData(null), shows an empty list.
    return mData == null ? 0 : mData.size();
  }

  public void setData(List<ParseObjectHistoric> objects) {
    mData = objects;
    notifyDataSetChanged();
  }
}

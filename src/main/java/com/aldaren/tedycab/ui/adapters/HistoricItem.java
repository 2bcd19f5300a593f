/*
 * Holds one history row's views and handles its clicks. It reads back the phone number from
 * mContact's tag and the object id from mRate's tag, so HistoricAdapter must set both tags on
 * every bind.
 */
package com.aldaren.tedycab.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldaren.tedycab.R;
import com.aldaren.tedycab.tools.SystemUtil;
import com.aldaren.tedycab.ui.activities.RatingActivity;
import com.aldaren.tedycab.ui.views.SmallRatingBar;

public class HistoricItem extends RecyclerView.ViewHolder {

  @Bind(R.id.historic_model)
  TextView mModel;

  @Bind(R.id.historic_operator)
  TextView mOperator;

  @Bind(R.id.historic_rate)
  SmallRatingBar mRate;

  @Bind(R.id.historic_address)
  TextView mAddress;

  @Bind(R.id.historic_date)
  TextView mDate;

  @Bind(R.id.historic_more_details)
  TextView mMoreDetails;

  @Bind(R.id.historic_detail_container)
  View mDetailsContainer;

  @Bind(R.id.historic_detail_container_1)
  ViewGroup mDetailsContainer1;

  @Bind(R.id.historic_detail_container_2)
  ViewGroup mDetailsContainer2;

  @Bind(R.id.historic_contact)
  View mContact;

  public HistoricItem(View v) {
    super(v);
    ButterKnife.bind(this, v);
  }

  @OnClick(R.id.historic_contact)
  void contact() {
    // The tag is cast to String; it holds whatever getTaxiPhoneNumber returned for this row.
    SystemUtil.dialPhoneCall(itemView.getContext(), (String) mContact.getTag());
  }

  @OnClick(R.id.historic_rate_container)
  void updateRate() {
    // Opens RatingActivity for this row's object id, using the item view's context.
    itemView.getContext().startActivity(RatingActivity.getIntent(itemView.getContext(), (String) mRate.getTag()));
  }

  @OnClick(R.id.historic_more_details)
  void toggleMoreDetails(TextView button) {
    // Only GONE counts as collapsed; any other visibility is treated as expanded and collapses on
    // the next click.
    if (mDetailsContainer.getVisibility() == View.GONE) {
      mDetailsContainer.setVisibility(View.VISIBLE);
      button.setText(R.string.historic_less_details);
    } else {
      mDetailsContainer.setVisibility(View.GONE);
      button.setText(R.string.historic_more_details);
    }
  }
}

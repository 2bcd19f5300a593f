/*
 * Turns a taxi's characteristic codes into localized labels, one per cell of a list or grid.
 * setData maps each code through StringFormatter.getCharacteristics to a string resource, keeps
 * only codes with a nonzero id, and tells the view to refresh. getView then reuses or inflates one
 * TextView per kept label.
 */
package com.aldaren.tedycab.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldaren.tedycab.R;
import com.aldaren.tedycab.tools.StringFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a taxi's characteristics. Codes without a label are left out.
 */
public class TaxiInfoDetailsAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Holds resolved label strings rather than codes, so positions count only recognised codes:
     * for example, codes [a, b, c] with b unmapped give two cells.
     */
    private final List<String> mLabels = new ArrayList<>();

    public TaxiInfoDetailsAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> characteristics) {
        mLabels.clear();
        if (characteristics != null) {
            for (String characteristic : characteristics) {
                int resourceId = StringFormatter.getCharacteristics(characteristic);
                // A resource id of 0 is taken as "no label", and such codes are skipped.
                if (resourceId != 0) {
                    mLabels.add(mContext.getString(resourceId));
                }
            }
        }
        // Also runs on null input, where the list was just cleared, so the grid empties.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mLabels.size();
    }

    @Override
    public String getItem(int position) {
        return mLabels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on recycled views being the TextView that this adapter inflates as the
        // root of item_taxi_characteristics.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_taxi_characteristics, parent, false);
        }
        textView.setText(getItem(position));
        return textView;
    }
}

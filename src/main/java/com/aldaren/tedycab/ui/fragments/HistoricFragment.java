/*
 * Shows the user's ride history in a vertical list. Once the activity exists, the list and adapter
 * are set up and the screen starts in a loading state. Each resume asks the ParseClient for the
 * history again, and the callback switches to the list, an empty message or an error message.
 */
package com.aldaren.tedycab.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aldaren.tedycab.R;
import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.network.parse.ParseClient;
import com.aldaren.tedycab.network.parse.listeners.ParseClientHistoricListener;
import com.aldaren.tedycab.network.parse.model.ParseObjectHistoric;
import com.aldaren.tedycab.ui.adapters.HistoricAdapter;

import java.util.List;

public class HistoricFragment extends AbstractTedyCabMainFragment {

	@Bind(R.id.historic_recycler)
	RecyclerView mRecyclerView;

	@Bind(R.id.historic_text)
	TextView mText;

	@Bind(R.id.historic_progress)
	View mProgress;

	private HistoricAdapter mHistoricAdapter;
	private ParseClient mParseClient;

	@NonNull
	public static HistoricFragment newInstance() {
		return new HistoricFragment();
	}

	@Override
	@Nullable
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_historic, container, false);
		ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getActivity().setTitle(R.string.menu_300_historic);

		final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(manager);

		mHistoricAdapter = new HistoricAdapter(getActivity());
		mRecyclerView.setAdapter(mHistoricAdapter);

		// Starts in the loading state: only the spinner shows until the first load answers.
		mRecyclerView.setVisibility(View.GONE);
		mProgress.setVisibility(View.VISIBLE);
		mText.setVisibility(View.GONE);

		mParseClient = TedyCabApplication.from(getActivity()).getParseClient();
	}

	@Override
	public void onResume() {
		super.onResume();
		// History is fetched again on every resume, so coming back to the screen refreshes it. The
		// spinner is not shown again for these reloads, so the old content stays until the answer
		// arrives.
		mParseClient.loadHistoric(new ParseClientHistoricListener() {
			@Override
			public void onHistoric(final List<ParseObjectHistoric> objects) {
				// Results can arrive after the fragment is detached; the check avoids touching
				// views then.
				if (isAdded()) {
					mProgress.setVisibility(View.GONE);
					// The adapter receives the list even when it is empty. In that case the
					// message is shown and the list is hidden; otherwise the other way round.
					mHistoricAdapter.setData(objects);

					if (objects.isEmpty()) {
						mRecyclerView.setVisibility(View.GONE);
						mText.setVisibility(View.VISIBLE);
						mText.setText(R.string.historic_empty);
					}
					else {
						mText.setVisibility(View.GONE);
						mRecyclerView.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onError(final int code) {
				// The error code is not used; every failure shows the same message and hides the
				// list, including data from an earlier load.
				if (isAdded()) {
					mProgress.setVisibility(View.GONE);
					mRecyclerView.setVisibility(View.GONE);
					mText.setVisibility(View.VISIBLE);
					mText.setText(R.string.historic_error);
				}
			}
		});
	}

	@Override
	protected String getAnalyticsScreenName() {
		return "RidesScreen";
	}
}

/*
 * Base for the main screen fragments. It keeps the host MainActivity once the activity exists,
 * builds modal OK dialogs whose button clicks come back to the calling fragment by request code,
 * and reports each subclass's screen name to the analytics tracker on every resume. Subclasses
 * supply that name and may claim the Back key.
 */
package com.aldaren.tedycab.ui.fragments;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.network.analytics.TrackerHelper;
import com.aldaren.tedycab.ui.activities.MainActivity;

/**
 * Set of methods for a TedyCab Fragment
 */
public abstract class AbstractTedyCabMainFragment extends Fragment {

	/**
	 * Request codes that tell dialog answers apart; each value is distinct, so a listener's switch
	 * can tell which dialog was answered.
	 */
	protected static final int REQUEST_CODE_CANCEL_COMING_TAXI = 98755;
	protected static final int REQUEST_CODE_EXCLUSIVE_CHOICE = 98754;

	protected static final int REQUEST_CODE_ERROR = 98758;

	protected static final int REQUEST_CODE_NO_TAXI = 98757;
	protected static final int REQUEST_CODE_TIMEOUT = 98756;
	protected static final int REQUEST_CODE_LOCATION_SETTINGS = 98759;

	protected MainActivity mMainActivity;

	public AbstractTedyCabMainFragment() {
		super();
	}

	@Override
	@CallSuper
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Null until this runs; the cast fails if the host activity is not a MainActivity.
		mMainActivity = (MainActivity) getActivity();
	}

	/**
	 * Called by Activity to know if Fragment consumes Back event.
	 *
	 * @return {@literal true} if fragment consumes the event
	 */
	public boolean onBackPressed() {
		return false;
	}

	@NonNull
	protected SimpleDialogFragment.SimpleDialogBuilder createSimpleDialogBuilder(final int requestCode) {
		final SimpleDialogFragment.SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(getActivity(), getFragmentManager());
		// The dialog cannot be dismissed by Back or an outside touch, so the user must press a
		// button, and the answer reaches this fragment with requestCode. Callers may replace the
		// OK text, as the exclusive-choice dialog does with yes and no.
		builder.setCancelable(false).setTargetFragment(this, requestCode).setPositiveButtonText(android.R.string.ok);
		return builder;
	}


	@Override
	@CallSuper
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to a screen is counted again.
		TedyCabApplication.from(getActivity()).getTrackerHelper().onEnteringScreen(getAnalyticsScreenName());
	}

	@TrackerHelper.ScreenNames
	protected abstract String getAnalyticsScreenName();
}

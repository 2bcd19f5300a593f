/*
 * Runs the screen shown while a taxi is being hailed. Once the activity exists, a HailerEngine is
 * started with the activity's hailing parameters and reports back through the listener methods
 * here. Those methods update the text, progress bar and flipper, or open dialogs whose button
 * clicks return by request code. When an outcome arrives while the screen is not resumed, a flag
 * is set instead of showing a dialog, and the next onResume ends hailing. Every way out calls
 * mMainActivity.stopHailing, passing the confirmed data only on success.
 */
package com.aldaren.tedycab.ui.fragments;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.model.ConfirmedHailData;
import com.aldaren.tedycab.network.analytics.TrackerHelper;
import com.aldaren.tedycab.network.geocoding.listeners.GeoCodingDurationListener;
import com.aldaren.tedycab.tools.CoordinateUtils;
import com.aldaren.tedycab.tools.HailerEngine;
import com.aldaren.tedycab.tools.StringFormatter;
import com.aldaren.tedycab.tools.TimeUtils;
import com.aldaren.tedycab.ui.views.CircularProgressBar;

import io.swagger.client.model.HailExpectPutDetails;
import io.swagger.client.model.TaxiDescriptor;

public class HailTaxiFragment extends AbstractTedyCabMainFragment implements HailerEngine.HailerEngineListener, IPositiveButtonDialogListener,
		INegativeButtonDialogListener {

	@Bind(R.id.hail_taxi_animation)
	View mHailTaxiAnimation;
	@Bind(R.id.hail_progress_bar)
	CircularProgressBar mCircularProgressBar;
	@Bind(R.id.hail_taxi_text)
	TextView mHailTaxiText;
	@Bind(R.id.hail_taxi_flipper)
	ViewFlipper mHailTaxiFlipper;
	@Bind(R.id.hail_taxi_validate)
	View mHailTaxiValidate;
	@Bind(R.id.hail_taxi_validate_warning)
	View mHailTaxiValidateWarning;

	@Bind(R.id.hail_taxi_taxi_menu)
	View mHailTaxiMenu;
	@Bind(R.id.hail_taxi_taxi_menu_text)
	TextView mHailTaxiMenuText;

	/**
	 * Set when a timeout, exclusive or no-taxi outcome arrives while no dialog can be shown;
	 * onResume then ends hailing instead.
	 */
	private boolean mAutoStopHailing = false;

	private HailerEngine mHailerEngine;

	private TrackerHelper mTrackerHelper;

	@NonNull
	public static HailTaxiFragment newInstance() {
		return new HailTaxiFragment();
	}

	@Override
	@Nullable
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_hail_taxi, container, false);
		ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final AnimationDrawable frameAnimation = (AnimationDrawable) mHailTaxiAnimation.getBackground();
		frameAnimation.start();

		// The engine calls back into views and mMainActivity, so it is created only after
		// onCreateView has bound the views and super has set mMainActivity.
		mHailerEngine = new HailerEngine(getActivity(), this);
		mHailerEngine.start(mMainActivity.getHailingParameters());

		mTrackerHelper = TedyCabApplication.from(getActivity()).getTrackerHelper();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAutoStopHailing) {
			mMainActivity.stopHailing(null);
		}
	}

	@Override
	protected String getAnalyticsScreenName() {
		return "CreateHailScreen";
	}

	@OnClick(R.id.hail_taxi_cancel)
	public void cancel() {
		// A visible validate button means a taxi has accepted and is waiting for confirmation. The
		// pending timeout is removed so its dialog cannot appear after the screen is left.
		if (mHailTaxiValidate.getVisibility() == View.VISIBLE) {
			mCircularProgressBar.removeCallbacks(mTimeoutRunnable);
			mHailerEngine.cancelTaxiAcceptedHail();
		}
		else {
			mHailerEngine.cancel();
		}
		mMainActivity.stopHailing(null);
	}

	@OnClick(R.id.hail_taxi_validate)
	void validate() {
		// Removing the timeout first keeps the timeout dialog from opening while the confirmation
		// is being sent.
		mCircularProgressBar.removeCallbacks(mTimeoutRunnable);
		mHailerEngine.confirmAcceptedHail();
	}

	@Override
	public void onStartHail(final TaxiDescriptor taxiDescriptor) {
		mHailTaxiText.setText(getString(R.string.hail_taxi_wait, StringFormatter.getTaxiFull(taxiDescriptor)) + "\n\n");
		hideTaxiMenu();
	}

	/**
	 * Nothing in this class makes the taxi menu visible, and hideTaxiMenu runs on every new hail.
	 */
	@Override
	public void showTaxiMenu(final String message) {
		// empty here
	}

	@Override
	public void hideTaxiMenu() {
		mHailTaxiMenu.setVisibility(View.GONE);
	}

	@Override
	public boolean isAlive() {
		return isAdded();
	}

	@Override
	public void onTaxiAcceptHail(final TaxiDescriptor taxiDescriptor) {
		// Until the travel time arrives, an ellipsis takes the place of the minute count.
		mHailTaxiText.setText(getString(R.string.hail_taxi_done, StringFormatter.getTaxiFull(taxiDescriptor), getShortAddress(), "\u2026"));
		mCircularProgressBar.setVisibility(View.VISIBLE);
		mCircularProgressBar.setProgress(100);
		// The bar drains from 100 to 0 over 16000 ms, and the timeout is posted with the same
		// 16000 ms delay, so the timeout dialog opens as the bar empties.
		mCircularProgressBar.setProgressWithAnimation(0, 1000 * 16); // 16 s
		mCircularProgressBar.postDelayed(mTimeoutRunnable, 1000 * 16L); // 16 s

		mMainActivity.getGeoCoding().getDistance(CoordinateUtils.createLatLon(taxiDescriptor), mMainActivity.getHailingParameters().getCustomerPosition(),
				new GeoCodingDurationListener() {
					@Override
					public void duration(long durationInSeconds) {
						// The answer comes asynchronously; the check skips the views once the
						// fragment is no longer added.
						if (isAdded()) {
							long durationConvertedInMinutes = TimeUtils.secondsToMinutes(durationInSeconds);
							// A result of 0 or 1 minute is shown as 1, so the text never says 0
							// minutes.
							if (durationConvertedInMinutes <= 1L) {
								durationConvertedInMinutes = 1L;
							}
							mHailTaxiText.setText(getString(R.string.hail_taxi_done, StringFormatter.getTaxiFull(taxiDescriptor),
									getShortAddress(), durationConvertedInMinutes));
						}
					}

					// On failure the text keeps the ellipsis.
					@Override
					public void error() {
					}
				});

		mHailTaxiValidate.setVisibility(View.VISIBLE);
		mHailTaxiValidateWarning.setVisibility(View.VISIBLE);
		// Shows the flipper's child at index 1 together with the validate button and warning.
		mHailTaxiFlipper.setDisplayedChild(1);

	}

	@NonNull
	private Runnable mTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			// If the screen is not resumed, only the flag is set; onResume then ends hailing.
			if (isResumed()) {
				createSimpleDialogBuilder(REQUEST_CODE_TIMEOUT).setTitle(R.string.hail_taxi_popup_timeout_title)
						.setMessage(R.string.hail_taxi_popup_timeout_content).show();
			}
			else {
				mAutoStopHailing = true;
			}
		}
	};

	@Override
	public void onExclusiveTaxiNotAvailable() {
		if (isResumed()) {
			createSimpleDialogBuilder(REQUEST_CODE_EXCLUSIVE_CHOICE).setPositiveButtonText(R.string.yes).setNegativeButtonText(R.string.no)
					.setTitle(R.string.hails_popup_exclusive_title).setMessage(R.string.hails_popup_exclusive_content).show();
		}
		else {
			mAutoStopHailing = true;
		}
	}

	@Override
	public void onNoTaxiFound() {
		if (isResumed()) {
			// Exclusive requests get their own no-taxi title and message.
			if (mMainActivity.getHailingParameters().isExclusive()) {
				createSimpleDialogBuilder(REQUEST_CODE_NO_TAXI).setTitle(R.string.hail_taxi_popup_notaxi_exclusive_title)
						.setMessage(R.string.hail_taxi_popup_notaxi_exclusive_content).show();
			}
			else {
				createSimpleDialogBuilder(REQUEST_CODE_NO_TAXI).setTitle(R.string.hail_taxi_popup_notaxi_title).setMessage(R.string.hail_taxi_popup_notaxi_content)
						.show();
			}
		}
		else {
			mAutoStopHailing = true;
		}
	}

	@Override
	public void onError() {
		// Unlike the other outcomes, an error that arrives while the fragment is not added is
		// dropped without setting the flag.
		if (isAdded()) {
			if (isResumed()) {
				createSimpleDialogBuilder(REQUEST_CODE_ERROR).setTitle(R.string.hail_taxi_popup_erreur_title).setMessage(R.string.hail_taxi_popup_erreur_content)
						.show();
			}
			else {
				mAutoStopHailing = true;
			}
		}
	}

	@Override
	public void onPositiveButtonClicked(final int requestCode) {
		// Yes on the exclusive choice lets the engine go on with other taxis. OK on the no-taxi,
		// error or timeout dialog ends hailing. Other codes are ignored.
		switch (requestCode) {
			case REQUEST_CODE_EXCLUSIVE_CHOICE:
				mTrackerHelper.onEvent("clickOnSearchOtherYes");
				mHailerEngine.goOnWithNextTaxis();
				break;
			case REQUEST_CODE_NO_TAXI:
			case REQUEST_CODE_ERROR:
			case REQUEST_CODE_TIMEOUT:
				mMainActivity.stopHailing(null);
				break;
			default:
		}
	}

	@Override
	public void onNegativeButtonClicked(final int requestCode) {
		// Only No on the exclusive choice has an effect; it ends hailing with no result.
		switch (requestCode) {
			case REQUEST_CODE_EXCLUSIVE_CHOICE:
				mTrackerHelper.onEvent("clickOnSearchOtherNo");
				mMainActivity.stopHailing(null);
				break;
			default:
		}
	}

	@Override
	public void onTaxiComing(final ConfirmedHailData confirmedHailData) {
		mTrackerHelper.onEvent("confirmedHail");
		// The only path that hands confirmed hail data to the activity.
		mMainActivity.stopHailing(confirmedHailData);
	}

	private String getShortAddress() {
		final String fullAddress = mMainActivity.getHailingParameters().getCustomerAddress();
		// Keeps only the first line of the address, so "12 Main St\nParis" gives "12 Main St"; a
		// null or empty address gives "?".
		return TextUtils.isEmpty(fullAddress) ? "?" : fullAddress.split("\n")[0];
	}

	@OnClick(R.id.hail_taxi_taxi_menu_receive)
	void taxiMenuReceive() {
		mHailerEngine.changeHailStatusFromTaxi(HailExpectPutDetails.StatusEnum.RECEIVED_BY_TAXI);
	}

	@OnClick(R.id.hail_taxi_taxi_menu_accept)
	void taxiMenuAccept() {
		mHailerEngine.changeHailStatusFromTaxi(HailExpectPutDetails.StatusEnum.ACCEPTED_BY_TAXI);
	}

	@OnClick(R.id.hail_taxi_taxi_menu_decline)
	void taxiMenuDecline() {
		mHailerEngine.changeHailStatusFromTaxi(HailExpectPutDetails.StatusEnum.DECLINED_BY_TAXI);
	}
}

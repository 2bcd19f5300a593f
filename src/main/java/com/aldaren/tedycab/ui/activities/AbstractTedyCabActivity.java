package com.aldaren.tedycab.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.aldaren.tedycab.application.SharedPrefs;
import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.network.analytics.TrackerHelper;
import com.aldaren.tedycab.network.parse.ParseClient;
import com.aldaren.tedycab.network.taxi.TaxiClient;

/**
 * Abstract activity used for all activities in the application
 */
public abstract class AbstractTedyCabActivity extends AppCompatActivity {
	protected static final int REQUEST_CODE_ON_TAXI_INCIDENT = 1759;
	protected static final int REQUEST_CODE_NO_NETWORK = 1760;
	protected static final int REQUEST_CODE_NO_SETTINGS = 1761;
	protected static final int REQUEST_CODE_NO_GOOGLE_PLAY_SERVICE = 1762;

	protected TaxiClient mTaxiClient;
	protected ParseClient mParseClient;
	protected SharedPrefs mSharedPrefs;
	protected TedyCabApplication mTedyCabApplication;
	private InputMethodManager mInputMethodManager;

	@CallSuper
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTedyCabApplication = TedyCabApplication.from(this);
		mTaxiClient = mTedyCabApplication.getTaxiClient();
		mParseClient = mTedyCabApplication.getParseClient();
		mSharedPrefs = mTedyCabApplication.getSharedPrefs();
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@CallSuper
	@Override
	protected void onResume() {
		super.onResume();

		// track screen entering
		mTedyCabApplication.getTrackerHelper().onEnteringScreen(getAnalyticsScreenName());
	}

	@TrackerHelper.ScreenNames
	protected abstract String getAnalyticsScreenName();

	/**
	 * Show a snack bar
	 *
	 * @param message the error or error code to display (preferably localized)
	 */
	protected void showSnackBar(final String message) {
		// create snack bar
		Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
				// show it
				.show();
	}

	protected SimpleDialogFragment.SimpleDialogBuilder createSimpleDialogBuilder(final int requestCode) {
		final FragmentManager fragmentManager = getSupportFragmentManager();
		// create a warning alert dialog builder
		return SimpleDialogFragment.createBuilder(this, fragmentManager)
				.setRequestCode(requestCode).setCancelable(false)
				.setPositiveButtonText(android.R.string.ok);
	}

	/**
	 * Activates the soft keyboard for the first form element focused
	 *
	 * @param view The editable text view to active the keyboard on
	 */
	protected void showKeyboard(final View view) {
		mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Hides the soft keyboard
	 *
	 * @param view View owning the input token used to hide the soft keyboard
	 */
	protected void hideKeyboard(final View view) {
		mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Used to show the progress bar and hide the content view
	 *
	 * @param show         True if display the progress bar, else displays the content
	 * @param progressView Progress bar view
	 * @param contentView  View containing the content to hide on progress bar
	 */
	protected void showProgress(final boolean show, final View progressView, final View contentView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			final int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

			contentView.setVisibility(View.VISIBLE);
			contentView.animate().setDuration(shortAnimTime).alpha(
					show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(final Animator animation) {
					if (show) {
						contentView.setVisibility(View.GONE);
					}
				}
			});

			progressView.setVisibility(View.VISIBLE);
			progressView.animate().setDuration(shortAnimTime).alpha(
					show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(final Animator animation) {
					if (!show) {
						progressView.setVisibility(View.GONE);
					}
				}
			});
		} else {
			progressView.setVisibility(show ? View.VISIBLE : View.GONE);
			contentView.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}
}

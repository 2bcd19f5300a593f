/*
 * Lets the user rate a taxi ride in one of two modes. Without a Parse object id in the intent, it
 * rates the pending confirmed hail restored from shared preferences. With an id, it edits an
 * existing history record loaded from Parse. onCreate fills operator, model and date from
 * whichever source applies. submit asks for a reason when the rating is 3 or less. sendRate posts
 * the rating to the taxi API and then, whatever the outcome, saves it to Parse, and lastStep
 * closes the screen. In edit mode the main content stays hidden until the history item loads, so
 * submit is not reachable before mParseObjectHistoric is set.
 */
package com.aldaren.tedycab.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.parse.ParseException;
import com.parse.SaveCallback;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.model.ConfirmedHailData;
import com.aldaren.tedycab.network.parse.listeners.ParseClientHistoricItemListener;
import com.aldaren.tedycab.network.parse.listeners.ParseClientListener;
import com.aldaren.tedycab.network.parse.model.ParseObjectHistoric;
import com.aldaren.tedycab.network.taxi.TaxiClientUtil;
import com.aldaren.tedycab.services.TedyCabService;
import com.aldaren.tedycab.tools.StringFormatter;
import com.aldaren.tedycab.tools.TimeUtils;
import com.aldaren.tedycab.ui.dialogs.RateReasonChoiceDialogFragment;
import com.aldaren.tedycab.ui.dialogs.TaxiNotTakenChoiceDialogFragment;

import io.swagger.client.model.HailExpectPutDetails;
import io.swagger.client.model.HailHail;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

public class RatingActivity extends AbstractTedyCabActivity {

    private static final String LOG_TAG = RatingActivity.class.getSimpleName();
    /**
     * Intent extra key; when this extra is present, the screen opens in edit mode.
     */
    private static final String EXTRA_IN_STRING_PARSE_OBJECT_ID = "parseObjectId";
    /**
     * A user can't set a rating lower than this: the rating bar listener pushes anything below 1
     * back up to 1.
     */
    private static final float MINIMUM_RATE = 1;
    /**
     * Ratings at or below this, such as 3 or 2.5, open the reason dialog before sending; 3.5 and
     * above are sent with no reason.
     */
    private static final float MAX_RATE_FOR_ASKING_REASON = 3;

    @Bind(R.id.notation_text_operator)
    TextView mNotationOperator;

    @Bind(R.id.notation_text_model)
    TextView mNotationModel;

    @Bind(R.id.notation_text_date)
    TextView mNotationDate;

    @Bind(R.id.notation_comment)
    TextView mNotationComment;

    @Bind(R.id.notation_rate)
    RatingBar mNotationRate;

    @Bind(R.id.notation_progress)
    View mProgress;

    @Bind(R.id.notation_main_content)
    View mMainContent;

    @Bind(R.id.notation_button_submit)
    Button mSubmit;

    @Bind(R.id.notation_button_cancel)
    View mCancel;

    /**
     * Pending hail restored from shared preferences; set only in new mode, and it supplies the
     * hail id and the data for the new history record.
     */
    private ConfirmedHailData mConfirmedHailData;
    /**
     * History record from Parse; set only in edit mode, once loadHistoricItem answers.
     */
    private ParseObjectHistoric mParseObjectHistoric;
    /**
     * Non-null means edit mode; every branch on editMode() reads this.
     */
    private String mParseObjectId;

    /**
     * A null id builds an intent for new mode.
     */
    public static Intent getIntent(Context context, String parseObjectId) {
        Intent intent = new Intent(context, RatingActivity.class);
        intent.putExtra(EXTRA_IN_STRING_PARSE_OBJECT_ID, parseObjectId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        ButterKnife.bind(this);

        mNotationRate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only user changes are clamped, so a user dragging to 0 ends at 1. The setRating
                // call here reports fromUser false and does not re-enter the clamp, and a stored
                // rate loaded in edit mode is left as it is.
                if (fromUser && rating < MINIMUM_RATE) {
                    ratingBar.setRating(MINIMUM_RATE);
                }
            }
        });

        mParseObjectId = getIntent().getStringExtra(EXTRA_IN_STRING_PARSE_OBJECT_ID);
        // Edit mode hides cancel, relabels submit, and shows the progress view in place of the
        // content until the record arrives.
        if (editMode()) {
            mCancel.setVisibility(View.GONE);
            mSubmit.setText(R.string.notation_button_update);
            mProgress.setVisibility(View.VISIBLE);
            mMainContent.setVisibility(View.GONE);
            mParseClient.loadHistoricItem(mParseObjectId, new ParseClientHistoricItemListener() {
                @Override
                public void onHistoricItem(ParseObjectHistoric item) {

                    mParseObjectHistoric = item;
                    mNotationOperator.setText(mParseObjectHistoric.getTaxiOperator());
                    mNotationModel.setText(StringFormatter.getTaxiModel(mParseObjectHistoric));
                    mNotationDate.setText(TimeUtils.getNotationDate(mParseObjectHistoric.getHailDate().getTime()));
                    mNotationRate.setRating(mParseObjectHistoric.getRate());
                    mNotationComment.setText(mParseObjectHistoric.getComment());
                    showProgress(false, mProgress, mMainContent);
                }

                @Override
                public void onError(int errorCode) {
                    // If the record can't be loaded, there is nothing to edit, so the screen
                    // closes.
                    finish();
                }
            });
        } else {
            TedyCabService.enteringRatingActivity(this);
            mConfirmedHailData = mSharedPrefs.restoreConfirmedHailData();
            // With no pending hail there is no ride to rate, so the screen closes at once.
            if (mConfirmedHailData == null) {
                // take a ride before rating
                finish();
            } else {
                mNotationOperator.setText(StringFormatter.getTaxiOperator(mConfirmedHailData.getTaxiDescriptor()));
                mNotationModel.setText(StringFormatter.getTaxiModel(mConfirmedHailData.getTaxiDescriptor()));
                // The hail's creation time is shown as the ride date.
                mNotationDate.setText(TimeUtils.getNotationDate(mConfirmedHailData.getCreationTime()));
            }
        }
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "RideRatingScreen";
    }

    private boolean editMode() {
        return mParseObjectId != null;
    }

    @OnClick(R.id.notation_button_submit)
    void submit() {
        // The comparison is inclusive, so exactly 3 still asks for a reason.
        if (mNotationRate.getRating() <= MAX_RATE_FOR_ASKING_REASON) {
            RateReasonChoiceDialogFragment.show(this);
        } else {
            // Taxi taken is true here; only the cancel path can pass false.
            sendRate(mNotationRate.getRating(), null, true);
        }
    }

    /**
     * Sends the current bar rating with the given reason, marking the taxi as taken.
     */
    public void sendRate(HailExpectPutDetails.RatingRideReasonEnum reason) {
        sendRate(mNotationRate.getRating(), reason, true);
    }

    /**
     * Shows progress, picks the hail id from the loaded record in edit mode or from the pending
     * hail otherwise, and sends the rating to the taxi API.
     */
    public void sendRate(final float rate, @Nullable HailExpectPutDetails.RatingRideReasonEnum reason, final boolean taxiTaken) {
        showProgress(true, mProgress, mMainContent);
        String hailId;
        if (editMode()) {
            hailId = mParseObjectHistoric.getHailId();
        } else {
            hailId = mConfirmedHailData.getHailId();
        }

        // send notation to taxi operator
        Call<HailHail> call = TaxiClientUtil.changeHailRate(mTaxiClient, hailId, (int) rate, reason);
        // The taxi API gets the rate truncated to an int by the cast above (4.5 becomes 4), while
        // Parse later gets the float. Both callbacks continue to Parse and onResponse does not
        // check the status, so a taxi API error never stops the history save.
        call.enqueue(new retrofit.Callback<HailHail>() {
            @Override
            public void onResponse(Response<HailHail> response, Retrofit retrofit) {
                sendRateToParse(rate, taxiTaken);
            }

            @Override
            public void onFailure(Throwable t) {
                // The failure is only logged before the flow continues.
                Crashlytics.logException(t);
                sendRateToParse(rate, taxiTaken);
            }
        });
    }

    private void sendRateToParse(float rate, boolean taxiTaken) {
        // The comment is read when saving, so it reflects the text at the moment the taxi API
        // answered.
        final String comment = mNotationComment.getText().toString();
        if (editMode()) {
            mParseObjectHistoric.setRate(rate);
            mParseObjectHistoric.setComment(comment);
            // The callback ignores its exception, so the screen closes whether the save succeeded
            // or not.
            mParseObjectHistoric.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    lastStep();
                }
            });
        } else {
            // Creates a new history record from the pending hail, storing whether the taxi was
            // taken.
            mParseClient.addHistoricItem(mConfirmedHailData, taxiTaken, rate, comment, new ParseClientListener() {
                @Override
                public void onSuccess() {
                    lastStep();
                }

                @Override
                public void onError(int errorCode) {
                    // A Parse error also ends the flow, so the user is never left on the progress
                    // view.
                    lastStep();
                }
            });
        }
    }

    @OnClick(R.id.notation_button_cancel)
    void taxiNotTaken() {
        TaxiNotTakenChoiceDialogFragment.show(this);
    }

    /**
     * In new mode the pending hail is cleared so the same ride is not offered for rating again;
     * edit mode never touched it.
     */
    private void lastStep() {
        if (!editMode()) {
            mSharedPrefs.resetConfirmedHailData();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // In new mode back is ignored, so the user has to submit or use the cancel button to
        // leave.
        if (editMode()) {
            super.onBackPressed();
        }
    }
}

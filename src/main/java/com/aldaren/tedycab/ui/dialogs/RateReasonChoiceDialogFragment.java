/*
 * Shows a cancelable dialog where the user picks one reason for a ride rating from a radio group
 * and, on submit, passes the matching reason to the host RatingActivity through sendRate before
 * closing. show adds the fragment under a fixed tag, build inflates the content view and wires the
 * submit button, and onActivityCreated binds the radio group field so that the click handler can
 * read it.
 */
package com.aldaren.tedycab.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.ui.activities.RatingActivity;

import io.swagger.client.model.HailExpectPutDetails;

/**
 * Dialog fragment allowing a user to choose the reason of a rating after a transport.
 * <p/>
 * Use the {@link #show} factory method to create a dialog instance.
 * <p/>
 */
public class RateReasonChoiceDialogFragment extends SimpleDialogFragment {

    /**
     * Fragment manager tag under which show adds the dialog.
     */
    private static final String TAG = "rate_reason";

    /**
     * Null until onActivityCreated binds it from the fragment's view; the submit handler reads its
     * checked id.
     */
    @Bind(R.id.rate_reason_radio_group)
    RadioGroup mRadioGroupReason;

    /**
     * Display the {@link RateReasonChoiceDialogFragment}
     *
     * @param activity the activity that will manage the dialog display
     */
    public static void show(FragmentActivity activity) {
        RateReasonChoiceDialogFragment dialog = new RateReasonChoiceDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), RateReasonChoiceDialogFragment.TAG);
    }

    @Override
    public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        builder.setView(LayoutInflater
                .from(getActivity())
                .inflate(R.layout.dialog_rate_reason_choice_content, null));
        // Cancelable, so the user can close the dialog without sendRate ever being called.
        setCancelable(true);
        builder.setTitle(R.string.rate_reason_title);

        builder.setPositiveButton(
                R.string.rate_reason_submit,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // handle the choice
                        switch (mRadioGroupReason.getCheckedRadioButtonId()) {
                            // Each case casts the host activity to RatingActivity, so the dialog
                            // must be shown from that activity or the cast throws
                            // ClassCastException.
                            case R.id.rate_reason_case_payment:
                                ((RatingActivity) getActivity()).sendRate(HailExpectPutDetails.RatingRideReasonEnum.PAYMENT);
                                break;
                            case R.id.rate_reason_case_courtesy:
                                ((RatingActivity) getActivity()).sendRate(HailExpectPutDetails.RatingRideReasonEnum.COURTESY);
                                break;
                            case R.id.rate_reason_case_route:
                                ((RatingActivity) getActivity()).sendRate(HailExpectPutDetails.RatingRideReasonEnum.ROUTE);
                                break;
                            case R.id.rate_reason_case_cleanliness:
                                ((RatingActivity) getActivity()).sendRate(HailExpectPutDetails.RatingRideReasonEnum.CLEANLINESS);
                                break;
                            // Reached when none of the four listed buttons is checked, including
                            // when nothing is selected and RadioGroup returns -1; the reason sent
                            // is then KO.
                            default:
                                ((RatingActivity) getActivity()).sendRate(HailExpectPutDetails.RatingRideReasonEnum.KO);
                        }

                        // Runs after whichever sendRate call was made, so every submit closes the
                        // dialog.
                        dismiss();
                    }
                });

        return builder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
    }

}

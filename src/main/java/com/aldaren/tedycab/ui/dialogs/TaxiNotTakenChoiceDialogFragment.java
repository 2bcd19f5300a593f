/*
 * Shows a cancelable dialog asking why a taxi was not taken and, on submit, sends a fixed rating
 * with reason KO to the host RatingActivity. The radio group is bound in onActivityCreated and
 * read by the submit handler. The handler maps the not_taken_user choice to 5.0 and every other
 * case, including no selection, to 1.0.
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
 * Dialog fragment explaining why a taxi has not been taken.
 * <p/>
 * Use the {@link #show} factory method to create a dialog instance.
 * <p/>
 */
public class TaxiNotTakenChoiceDialogFragment extends SimpleDialogFragment {

    /**
     * Fragment manager tag under which show adds the dialog.
     */
    private static final String TAG = "taxi_not_taken";

    /**
     * Null until onActivityCreated binds it from the fragment's view.
     */
    @Bind(R.id.not_taken_radio_group)
    RadioGroup mRadioGroup;

    /**
     * Display the {@link TaxiNotTakenChoiceDialogFragment}
     *
     * @param activity the activity that will manage the dialog display
     */
    public static void show(FragmentActivity activity) {
        TaxiNotTakenChoiceDialogFragment dialog = new TaxiNotTakenChoiceDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), TaxiNotTakenChoiceDialogFragment.TAG);
    }

    @Override
    public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        builder.setView(LayoutInflater
                .from(getActivity())
                .inflate(R.layout.dialog_not_taken_choice_content, null));
        // Cancelable, so closing the dialog this way sends no rating at all.
        setCancelable(true);
        builder.setTitle(R.string.not_taken_title);

        builder.setPositiveButton(
                R.string.not_taken_submit,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // handle the choice
                        switch (mRadioGroup.getCheckedRadioButtonId()) {
                            // Only this choice gives 5.0; both calls pass KO and false, so the
                            // reason and the flag never depend on the choice.
                            case R.id.not_taken_user:
                                ((RatingActivity) getActivity()).sendRate(5.0F, HailExpectPutDetails.RatingRideReasonEnum.KO, false);
                                break;
                            // Any other checked button, or no selection (checked id -1), sends
                            // 1.0.
                            default:
                                ((RatingActivity) getActivity()).sendRate(1.0F, HailExpectPutDetails.RatingRideReasonEnum.KO, false);
                        }

                        // The dialog closes after either send.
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

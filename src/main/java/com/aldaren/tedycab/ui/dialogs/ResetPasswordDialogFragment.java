/*
 * Shows a non-cancelable dialog where the user enters an email to request a password reset.
 * Pressing OK clears the previous error and runs the Saripaar validator over the annotated email
 * field. On success the flipper switches to its second child and the Parse client sends the reset
 * request. Its callback either reports to the host LoginActivity and dismisses, or, for an unknown
 * email, flips back and shows the error inline. While the flipper shows child 1, both buttons do
 * nothing, so a request in progress can be neither resubmitted nor cancelled.
 */
package com.aldaren.tedycab.ui.dialogs;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.parse.ParseException;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.network.parse.listeners.ParseClientListener;
import com.aldaren.tedycab.tools.SystemUtil;
import com.aldaren.tedycab.ui.activities.LoginActivity;

import java.util.List;

/**
 * Dialog fragment allowing a user to enter its email to reset its password.
 * <p/>
 * Use the {@link #show} factory method to create a dialog instance.
 * <p/>
 */
public class ResetPasswordDialogFragment extends SimpleDialogFragment implements Validator.ValidationListener{

    /**
     * Fragment manager tag under which show adds the dialog.
     */
    private static final String TAG = "reset_password";

    /**
     * The validator checks this field: an empty value gives the field-required message and a
     * malformed one gives the invalid-email message. Errors are set on its parent cast to
     * TextInputLayout, so the layout must wrap this view directly.
     */
    @Email (messageResId = R.string.error_invalid_email)
    @NotEmpty(messageResId = R.string.error_field_required)
    @Bind(R.id.dialog_reset_password_email)
    AutoCompleteTextView mEmailEditText;

    @Bind(R.id.dialog_reset_password_flipper)
    ViewFlipper mFlipper;

    /**
     * Created in onActivityCreated with this fragment as both the object to validate and the
     * listener, so results arrive in onValidationSucceeded or onValidationFailed.
     */
    private Validator mValidator;

    /**
     * Display the {@link ResetPasswordDialogFragment}
     *
     * @param activity the activity that will manage the dialog display
     */
    public static void show(FragmentActivity activity) {
        ResetPasswordDialogFragment dialog = new ResetPasswordDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), ResetPasswordDialogFragment.TAG);
    }

    @Override
    public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        builder.setView(LayoutInflater
                .from(getActivity())
                .inflate(R.layout.dialog_reset_password_content, null));
        // Not cancelable, so the dialog closes only through the dismiss calls in the cancel
        // handler or the request callbacks.
        setCancelable(false);
        builder.setTitle(R.string.reset_password_dialog_title);

        builder.setPositiveButton(
                R.string.reset_password_dialog_ok,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trigger validation if current view is not reset confirmation view
                        if (mFlipper.getDisplayedChild()!=1) {
                            // Reset errors.
                            ((TextInputLayout) mEmailEditText.getParent()).setError(null);
                            ((TextInputLayout) mEmailEditText.getParent()).setErrorEnabled(false);
                            // The outcome is delivered through the listener methods below, not as
                            // a return value.
                            mValidator.validate();
                        }
                    }
                });

        builder.setNegativeButton(
                R.string.reset_password_dialog_cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismiss only if current view is not reset confirmation view
                        if (mFlipper.getDisplayedChild()!=1) {
                            // Every registered negative-button listener receives this dialog's
                            // request code before the dialog closes.
                            for (INegativeButtonDialogListener listener : getNegativeButtonDialogListeners()) {
                                listener.onNegativeButtonClicked(mRequestCode);
                            }
                            dismiss();
                        }
                    }
                });

        return builder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Bind views using ButterKnife
        ButterKnife.bind(this, getView());

        // Initialize form validator
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);

        // Initialise autocompletion for email edit text
        addDataToAutoComplete(mEmailEditText, SystemUtil.getUserEmails(getActivity()));

    }

    /*
        ***********************************************************************************************************
        Validator.ValidationListener methods
        ***********************************************************************************************************
    */


    @Override
    public void onValidationSucceeded() {
        // Switching to child 1 before sending makes both button handlers ignore clicks until a
        // callback flips back or dismisses.
        mFlipper.setDisplayedChild(1);
        // The result comes back through onSuccess or onError of this listener, and both read the
        // address from the field again.
        TedyCabApplication.from(getActivity()).getParseClient().resetPassword(mEmailEditText.getText().toString(), new ParseClientListener() {

            @Override
            public void onSuccess() {
                ((LoginActivity) getActivity()).onResetPasswordEmailSent(mEmailEditText.getText().toString());
                // The host must be a LoginActivity for the casts in both callbacks; the dialog
                // closes only after the host has been told.
                dismiss();
            }

            @Override
            public void onError(int parseErrorCode) {
                // Handle error. Do not send event if unknown email (EMAIL_NOT_FOUND),
                // display it in ResetPasswordDialog instead
                if (parseErrorCode == ParseException.EMAIL_NOT_FOUND) {
                    // Going back to child 0 re-enables the buttons, so the user can correct the
                    // address and retry.
                    mFlipper.setDisplayedChild(0);
                    ((TextInputLayout) mEmailEditText.getParent()).setError(getString(R.string.reset_password_unknown_email));
                } else {
                    ((LoginActivity) getActivity()).onResetPasswordError(parseErrorCode);
                    // Every error code other than EMAIL_NOT_FOUND goes to the host, and the dialog
                    // closes.
                    dismiss();
                }

            }
        });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Set error message on corresponding views
        View focusView = null;

        // The order of the error list decides focus: the view of the first entry is the one
        // focused.
        for (ValidationError error : errors) {
            View view = error.getView();
            // Set error message on the TextInputLayout parent of the EditText
            String message = error.getCollatedErrorMessage(getActivity());
            ((TextInputLayout) view.getParent()).setError(message);

            // Focus the first view of the list
            if (focusView == null) {
                focusView = view;
            }
        }

        // Guards against an empty list, in which case no view is focused.
        if (focusView != null) {
            focusView.requestFocus();
        }

        // Keeps the flipper on the form child; a failed validation never starts a request.
        mFlipper.setDisplayedChild(0);

    }

    /*
        ***********************************************************************************************************
        Private methods
        ***********************************************************************************************************
    */
    private void addDataToAutoComplete(AutoCompleteTextView autoCompleteTextView, List<String> data) {
        // The suggestions are the user emails that SystemUtil finds for the activity.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, data);
        autoCompleteTextView.setAdapter(adapter);

        // With at least one email the field is prefilled with the first, and the rest are offered
        // in the dropdown; with an empty list the adapter is still set, but the field stays blank.
        if (!data.isEmpty()) {
            autoCompleteTextView.setText(data.get(0));
        }

    }

}

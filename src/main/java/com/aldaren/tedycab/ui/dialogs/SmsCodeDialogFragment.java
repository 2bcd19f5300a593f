/*
 * Shows a non-cancelable dialog asking for the code sent by SMS. The host activity, through
 * SmsCodeDialogFragmentListener, supplies the phone number shown in the notice and checks each
 * typed code. There is no submit button: every text change is passed to isSmsCodeOk, and an
 * accepted code notifies the positive-button listeners and closes the dialog. The other two
 * buttons report a resend as a neutral click and a cancel as a negative click, each followed by
 * dismiss.
 */
package com.aldaren.tedycab.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.INeutralButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.aldaren.tedycab.R;

/**
 * Dialog fragment allowing a user to enter its SMS validation code.
 * <p/>
 * Use the {@link #show} factory method to create a dialog instance.
 * <p/>
 */
public class SmsCodeDialogFragment extends SimpleDialogFragment {

    private static final String TAG = "sms_code";

    /**
     * Assigned in onActivityCreated from the inflated layout.
     */
    private EditText mSmsCodeEditText;

    /**
     * The host activity, cast after the type check in onActivityCreated; null before then.
     */
    private SmsCodeDialogFragmentListener mListener;

    /**
     * Display the {@link SmsCodeDialogFragment}
     *
     * @param activity the activity that will manage the dialog display
     */
    public static void show(FragmentActivity activity) {
        SmsCodeDialogFragment dialog = new SmsCodeDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), SmsCodeDialogFragment.TAG);
    }

    @Override
    public BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        builder.setView(LayoutInflater
                .from(getActivity())
                .inflate(R.layout.dialog_sms_code_content, null));
        // Not cancelable, so the only ways out are the two buttons or an accepted code.
        setCancelable(false);

        builder.setNeutralButton(
                R.string.create_account_dialog_sms_code_button_resend_sms,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The resend button reports to the neutral listeners with mRequestCode and
                        // then closes this dialog.
                        for (INeutralButtonDialogListener listener : getNeutralButtonDialogListeners()) {
                            listener.onNeutralButtonClicked(mRequestCode);
                        }
                        dismiss();
                    }
                });

        // This button sits in the positive slot but notifies the negative-button listeners, so the
        // host sees a cancel, not a success.
        builder.setPositiveButton(
                R.string.create_account_dialog_sms_code_button_cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (INegativeButtonDialogListener listener : getNegativeButtonDialogListeners()) {
                            listener.onNegativeButtonClicked(mRequestCode);
                        }
                        dismiss();
                    }
                });

        return builder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws IllegalArgumentException when the host does not implement the listener, before
        // any of the view setup below uses it.
        if (!(getActivity() instanceof SmsCodeDialogFragmentListener)) {
            throw new IllegalArgumentException("Activity must implements SmsCodeDialogFragmentListener");
        }
        mListener = (SmsCodeDialogFragmentListener) getActivity();

        // Set content
        TextView phoneNumberToDisplay = (TextView) getView().findViewById(R.id.dialog_sms_code_notice);
        // The phone number from the host fills the placeholder of the notice string.
        phoneNumberToDisplay.setText(
                getActivity().getResources().getString(
                        R.string.create_account_dialog_sms_code_content,
                        mListener.getPhoneNumber()));

        // Set validation of code
        mSmsCodeEditText = (EditText) getView().findViewById(R.id.dialog_sms_code);
        mSmsCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // not needed
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // not needed
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Called after every edit with the whole current text, so a code is accepted as
                // soon as the text typed so far passes the host's check.
                if (mListener.isSmsCodeOk(editable.toString())) {

                    for (IPositiveButtonDialogListener listener : getPositiveButtonDialogListeners()) {
                        listener.onPositiveButtonClicked(mRequestCode);
                    }

                    // Dismiss comes after the notifications, so the positive listeners run while
                    // the dialog is still shown.
                    dismiss();
                }
            }
        });

    }

}

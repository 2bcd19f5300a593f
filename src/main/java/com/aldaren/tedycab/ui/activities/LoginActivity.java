/*
 * Runs the phone-and-password login screen: it binds the views, fills the phone field from the
 * device number if one is available, and checks both fields with a Saripaar Validator built from
 * the field annotations. Submitting or pressing Done normalises the phone, clears old errors and
 * validates; on success it calls mParseClient.login, and on failure it shows messages on each
 * field's parent TextInputLayout. The visibility of mProgressView serves as the loading flag that
 * blocks back navigation while a request is pending.
 */
package com.aldaren.tedycab.ui.activities;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.parse.ParseException;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.network.parse.listeners.ParseClientListener;
import com.aldaren.tedycab.tools.FormUtils;
import com.aldaren.tedycab.tools.SystemUtil;
import com.aldaren.tedycab.ui.dialogs.ResetPasswordDialogFragment;
import com.aldaren.tedycab.ui.views.AutoResetTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AbstractTedyCabActivity implements Validator.ValidationListener {
    /**
     * The pattern needs a plus sign followed by 8 to 15 digits, so a plus sign with 9 digits
     * passes while the same digits without the plus fail; the Order values put the phone rule
     * ahead of the password rule.
     */
    @Bind(R.id.login_phone)
    @Order(4)
    @NotEmpty(messageResId = R.string.error_field_required)
    @Pattern(regex = "\\+\\d{8,15}", messageResId = R.string.error_invalid_phone)
    AutoCompleteTextView mPhoneView;
    @Bind(R.id.login_password)
    @Order(5)
    @NotEmpty(messageResId = R.string.error_password_required)
    EditText mPasswordView;
    @Bind(R.id.login_progress)
    View mProgressView;
    @Bind(R.id.login_form)
    View mFormView;
    @Bind(R.id.login_toolbar)
    Toolbar mToolbar;
    private Validator mValidator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Binding must come before setSupportActionBar and the listener setup, which all read the
        // bound fields.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        // Set up the login form.
        mPhoneView.addTextChangedListener(new AutoResetTextWatcher((TextInputLayout) mPhoneView.getParent()));
        // Each cast assumes the field's direct parent is a TextInputLayout; any other layout
        // parent throws ClassCastException here and in login and the error handlers.
        mPasswordView.addTextChangedListener(new AutoResetTextWatcher((TextInputLayout) mPasswordView.getParent()));

        // The Validator reads the annotations on this activity's fields and reports the result
        // through onValidationSucceeded or onValidationFailed.
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);

        populateAutoComplete();
    }

    @OnFocusChange(R.id.login_phone)
    void onFocusChange(View v, boolean hasFocus) {
        // The phone is normalised only when focus leaves the field, not while it is being typed.
        if(hasFocus) {
            return;
        }

        switch (v.getId()) {
            case R.id.login_phone:
                FormUtils.fixPhoneNumber(mPhoneView);
                break;
        }
    }

    @OnEditorAction(R.id.login_password)
    boolean onEditorAction(int id) {
        // IME_NULL covers an Enter key press, and returning true consumes the action so the
        // keyboard does not act on it again.
        if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
            login();
            return true;
        }
        return false;
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "LoginScreen";
    }

    private void populateAutoComplete() {
        preparePhone();
    }

    @OnClick(R.id.login_back)
    void back() {
        // Closing is ignored while the progress view is visible, so a pending login is not
        // abandoned.
        if (!isLoading()) {
            finish();
        }
    }

    private boolean isLoading() {
        return mProgressView.getVisibility() == View.VISIBLE;
    }

    @OnClick(R.id.login_account_button_submit)
    void login() {
        hideKeyboard(mPhoneView);
        // The number is normalised before validation, so the pattern checks the fixed value and
        // not the raw input.
        FormUtils.fixPhoneNumber(mPhoneView);
        // Reset errors.
        ((TextInputLayout) mPhoneView.getParent()).setError(null);
        ((TextInputLayout) mPhoneView.getParent()).setErrorEnabled(false);
        ((TextInputLayout) mPasswordView.getParent()).setError(null);
        ((TextInputLayout) mPasswordView.getParent()).setErrorEnabled(false);

        // validate replaces the cleared errors by calling back into one of the two listener
        // methods.
        mValidator.validate();
    }

    @OnClick(R.id.login_account_button_reset)
    void resetPassword() {
        ResetPasswordDialogFragment.show(this);
    }

    private void addDataToAutoComplete(final AutoCompleteTextView view, List<String> data) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, data);
        view.setAdapter(adapter);
        // An empty list leaves the text unchanged; otherwise the first entry fills the field.
        if (!data.isEmpty()) {
            view.setText(data.get(0));
            // Setting the selection is deferred with post so it runs after setText; for a
            // 12-character number the cursor lands at 12, the end.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setSelection(view.getText().length());
                }
            });
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The progress state is shown before the request; it is turned off only in onError, since
        // success finishes the activity.
        showProgress(true, mProgressView, mFormView);
        mParseClient.login(mPhoneView.getText().toString(), mPasswordView.getText().toString(), new ParseClientListener() {
            @Override
            public void onSuccess() {
                loginSuccess();
            }

            @Override
            public void onError(int code) {
                // A finishing activity skips the UI updates, which would otherwise touch views
                // that are going away.
                if (isFinishing()) {
                    return;
                }

                showProgress(false, mProgressView, mFormView);
                switch (code) {
                    // An unknown user marks both fields, so the screen does not say whether the
                    // phone or the password was wrong.
                    case ParseException.OBJECT_NOT_FOUND:
                        ((TextInputLayout) mPhoneView.getParent()).setError(getString(R.string.login_error_invalid_user));
                        ((TextInputLayout) mPasswordView.getParent()).setError(getString(R.string.login_error_invalid_password));
                        break;
                    default:
                        showSnackBar(getString(R.string.generic_error, code));
                }
            }
        });
    }

    private void loginSuccess() {
        finish();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // The first failing view gets focus; with the Order values a phone error wins over a
        // password error.
        View focusView = null;
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            ((TextInputLayout) view.getParent()).setError(message);
            if (focusView == null) {
                focusView = view;
            }
        }

        if (focusView != null) {
            focusView.requestFocus();
        }
    }

    private void preparePhone() {
        // A null number leaves the field empty; otherwise the single number becomes the suggestion
        // and the field text, then it is normalised.
        String phone = SystemUtil.getPhoneNumber(this);
        if(phone != null) {
            List<String> phones = new ArrayList<String>();
            phones.add(phone);
            addDataToAutoComplete(mPhoneView, phones);
            FormUtils.fixPhoneNumber(mPhoneView);
        }
    }

    @Override
    public void onBackPressed() {
        // Same loading guard as back, so the system back key cannot close the screen mid-request.
        if (!isLoading()) {
            super.onBackPressed();
        }
    }

    public void onResetPasswordEmailSent(String email) {
        // The email is inserted into the reset_password_notice text shown in the snackbar.
        showSnackBar(getString(R.string.reset_password_notice, email));
    }

    public void onResetPasswordError(int code) {
        showSnackBar(getString(R.string.generic_error, code));
    }
}

/*
 * Runs sign-up in two steps. A Saripaar Validator checks the annotated fields, and on success the
 * phone number goes to ParseClient to request an SMS code. The model and the returned code are
 * stored in SharedPrefs as a pending account, and SmsCodeDialogFragment asks for the code through
 * isSmsCodeOk, getPhoneNumber and the three dialog buttons. The positive button signs the account
 * in; the negative one drops the pending data. onCreate either restores a pending account into the
 * disabled form and reopens the dialog, or prefills the fields from device accounts and the
 * profile contact.
 */
package com.aldaren.tedycab.ui.activities;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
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

import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.parse.ParseException;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.model.UserInfos;
import com.aldaren.tedycab.network.parse.listeners.ParseClientListener;
import com.aldaren.tedycab.network.parse.listeners.ParseClientSmsCodeListener;
import com.aldaren.tedycab.tools.FormUtils;
import com.aldaren.tedycab.tools.SystemUtil;
import com.aldaren.tedycab.ui.dialogs.SmsCodeDialogFragment;
import com.aldaren.tedycab.ui.dialogs.SmsCodeDialogFragmentListener;
import com.aldaren.tedycab.ui.views.AutoResetTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity manage the account creation
 */
public class CreateAccountActivity extends AbstractTedyCabActivity implements LoaderManager.LoaderCallbacks<Cursor>, Validator.ValidationListener, ISimpleDialogListener, SmsCodeDialogFragmentListener  {

	private static final String LOG_TAG = CreateAccountActivity.class.getSimpleName();
	/**
	 * Field containing the first name
	 */
	@Order(1)
	@NotEmpty(messageResId = R.string.error_field_required)
	@Pattern(regex = "[[a-z][A-Z][0-9]\\-]*", messageResId = R.string.error_invalid_name)
	@Bind(R.id.create_firstname)
	EditText mFirstNameView;
	/**
	 * Field containing the name
	 */
	@Order(2)
	@NotEmpty(messageResId = R.string.error_field_required)
	@Pattern(regex = "[[a-z][A-Z][0-9]\\-]*", messageResId = R.string.error_invalid_name)
	@Bind(R.id.create_name)
	EditText mNameView;
	/**
	 * Field containing the email
	 */
	@Order(3)
	@NotEmpty(messageResId = R.string.error_field_required)
	@Email(messageResId = R.string.error_invalid_email)
	@Bind(R.id.create_email)
	AutoCompleteTextView mEmailView;
	/**
	 * Field containing the phone
	 */
	@Order(4)
	@NotEmpty(messageResId = R.string.error_field_required)
	@Pattern(regex = "\\+\\d{8,15}", messageResId = R.string.error_invalid_phone)
	@Bind(R.id.create_phone)
	AutoCompleteTextView mPhoneView;
	/**
	 * Field containing the password
	 */
	@Order(5)
	@NotEmpty(messageResId = R.string.error_password_required)
	@Password(min = 6, scheme = Password.Scheme.ANY, messageResId = R.string.error_invalid_password)
	@Bind(R.id.create_password)
	EditText mPasswordView;
	/**
	 * Progress bar view
	 */
	@Bind(R.id.create_progress)
	View mProgressView;
	/**
	 * Other form view 'the content view'
	 */
	@Bind(R.id.create_form)
	View mFormView;
	/**
	 * Toolbar
	 */
	@Bind(R.id.create_toolbar)
	Toolbar mToolbar;
	/**
	 * The rules come from the annotations on the fields above. validate() reports back to
	 * onValidationSucceeded or onValidationFailed.
	 */
	private Validator mValidator;
	/**
	 * Never null once onCreate has run. It is filled by viewToModel before the SMS request, or
	 * restored from SharedPrefs, and it is what signIn sends.
	 */
	private UserInfos mUserInfos;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Must run first, because it sets mSharedPrefs and mParseClient, which are used below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_account);

		// bind the UI
		ButterKnife.bind(this);

		// setup the toolbar
		setSupportActionBar(mToolbar);

		// add layout refresher on fields
		mFirstNameView.addTextChangedListener(new AutoResetTextWatcher((TextInputLayout) mFirstNameView.getParent()));
		// Each field's parent is cast to TextInputLayout. The cast throws if a field is not a
		// direct child of one, and step1RequestSmsCode and onValidationFailed make the same cast.
		mNameView.addTextChangedListener(new AutoResetTextWatcher((TextInputLayout) mNameView.getParent()));
		mEmailView.addTextChangedListener(new AutoResetTextWatcher((TextInputLayout) mEmailView.getParent()));
		mPhoneView.addTextChangedListener(new AutoResetTextWatcher((TextInputLayout) mPhoneView.getParent()));
		mPasswordView.addTextChangedListener(new AutoResetTextWatcher((TextInputLayout) mPasswordView.getParent()));

		// create validator
		mValidator = new Validator(this);
		mValidator.setValidationListener(this);

		// check if a pending account is there
		mUserInfos = mSharedPrefs.getPendingUserInfos();
		// Null means no account is waiting for its SMS code.
		if (mUserInfos == null) {
			// A new account starts empty, and its fields are prefilled from device data and the
			// profile loader.
			mUserInfos = new UserInfos();

			// get some systems infos
			populateAutoComplete();

			// prepare formatted name
			getSupportLoaderManager().initLoader(0, null, this);
		} else {
			// restore form from user infos
			modelToView();
			// The restored values were already used to request a code, so the form stays locked
			// until the negative button re-enables it.
			setEnabledForm(false);

			// request sms code
			showSmsCodePopup();
		}
	}

	/**
	 * Form off focus
	 * @param view changed field
	 * @param hasFocus form off focus
	 */
	@OnFocusChange({R.id.create_firstname, R.id.create_name, R.id.create_phone})
	void onFocusChange(final View view, final boolean hasFocus) {
		// Fixes the field only when it loses focus, so text is not rewritten while the user is
		// typing.
		if (!hasFocus) {
			switch (view.getId()) {
				case R.id.create_firstname:
					FormUtils.fixName(mFirstNameView);
					break;
				case R.id.create_name:
					FormUtils.fixName(mNameView);
					break;
				case R.id.create_phone:
					FormUtils.fixPhoneNumber(mPhoneView);
					break;
			}
		}
	}

	/**
	 * Click on action button
	 * @param actionId button id
	 * @return true if consumed
	 */
	@OnEditorAction(R.id.create_password)
	boolean onEditorAction(final int actionId) {
		// IME_NULL is also the action id sent for the Enter key, so both Done and Enter submit the
		// form.
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
			step1RequestSmsCode();
			return true;
		}
		return false;
	}

	@Override
	protected String getAnalyticsScreenName() {
		// The base class's onResume sends this name to the tracker each time the screen resumes.
		return "AccountCreationScreen";
	}

	/**
	 * Used to lock the fields while a pending account waits for its code, and to unlock them after
	 * the negative button or a failed sign-in.
	 */
	private void setEnabledForm(final boolean enabled) {
		mFirstNameView.setEnabled(enabled);
		mNameView.setEnabled(enabled);
		mEmailView.setEnabled(enabled);
		mPhoneView.setEnabled(enabled);
		mPasswordView.setEnabled(enabled);
	}

	private void modelToView() {
		mFirstNameView.setText(mUserInfos.getFirstName());
		mNameView.setText(mUserInfos.getName());
		mEmailView.setText(mUserInfos.getEmail());
		mPhoneView.setText(mUserInfos.getPhone());
		mPasswordView.setText(mUserInfos.getPassword());
	}

	/**
	 * Called only after validation succeeds, so the model holds fixed, valid text.
	 */
	private void viewToModel() {
		mUserInfos.setFirstName(mFirstNameView.getText().toString());
		mUserInfos.setName(mNameView.getText().toString());
		mUserInfos.setEmail(mEmailView.getText().toString());
		mUserInfos.setPhone(mPhoneView.getText().toString());
		mUserInfos.setPassword(mPasswordView.getText().toString());
	}

	/**
	 * Prepare email and phone number for auto completion
	 */
	private void populateAutoComplete() {
		prepareEmails();
		preparePhone();
	}

	/**
	 * Goes back
	 */
	@OnClick(R.id.create_back)
	void back() {
		// Closing is blocked while a request is running, the same as for the system back key.
		if (!isLoading()) {
			finish();
		}
	}

	private boolean isLoading() {
		// showProgress makes the progress view VISIBLE at the start of both showing and hiding. It
		// becomes GONE only when the hide animation ends, or at once before Honeycomb MR2, so this
		// stays true during the fade-out.
		return mProgressView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Step 1 : get userInfos and try to request sms code
	 */
	@OnClick(R.id.create_account_button_submit)
	void step1RequestSmsCode() {
		// hide keyboard
		hideKeyboard(mFirstNameView);

		// fix data
		FormUtils.fixPhoneNumber(mPhoneView);
		// The fields are fixed before the errors are reset and validate runs, so the Pattern rules
		// check the fixed text.
		FormUtils.fixName(mFirstNameView);
		FormUtils.fixName(mNameView);

		// reset errors
		((TextInputLayout) mFirstNameView.getParent()).setError(null);
		((TextInputLayout) mFirstNameView.getParent()).setErrorEnabled(false);
		((TextInputLayout) mNameView.getParent()).setError(null);
		((TextInputLayout) mNameView.getParent()).setErrorEnabled(false);
		((TextInputLayout) mEmailView.getParent()).setError(null);
		((TextInputLayout) mEmailView.getParent()).setErrorEnabled(false);
		((TextInputLayout) mPhoneView.getParent()).setError(null);
		((TextInputLayout) mPhoneView.getParent()).setErrorEnabled(false);
		((TextInputLayout) mPasswordView.getParent()).setError(null);
		((TextInputLayout) mPasswordView.getParent()).setErrorEnabled(false);

		// validate data
		mValidator.validate();
	}

	/**
	 * Each index is a position in PROJECTION: GIVEN_NAME = 1 reads the second column. Change both
	 * together.
	 */
	private interface ProfileQuery {
		int FAMILY_NAME = 0;
		int GIVEN_NAME = 1;
		int MIME_TYPE = 2;
		String[] PROJECTION = new String[]{
				ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
				ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
				ContactsContract.Contacts.Data.MIMETYPE
		};
	}

	/**
	 * The adapter offers every entry as a suggestion. The first entry also replaces the field's
	 * text, and an empty list leaves the text as it is.
	 */
	private void addDataToAutoComplete(final AutoCompleteTextView autoCompleteTextView, final List<String> newEntries) {
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
				android.R.layout.simple_dropdown_item_1line, newEntries);
		autoCompleteTextView.setAdapter(adapter);
		if (!newEntries.isEmpty()) {
			autoCompleteTextView.setText(newEntries.get(0));
		}
	}

	@Override
	public void onValidationSucceeded() {
		// show wait popup
		showProgress(true, mProgressView, mFormView);

		// save data in model
		viewToModel();

		// request sms code
		mParseClient.requestSmsCode(mUserInfos.getPhone(), new ParseClientSmsCodeListener() {
			@Override
			public void onError(final int errorCode) {
				// The request finishes later, so nothing is updated if the activity is already
				// closing.
				if (!isFinishing()) {
					// hide pop-up
					showProgress(false, mProgressView, mFormView);

					// warn user
					showSnackBar(getString(R.string.generic_error, errorCode));
				}
			}

			@Override
			public void onSmsCode(final String smsCode) {
				// The account and code are stored before the dialog opens, so isSmsCodeOk has a
				// code to compare and a restart restores the pending account.
				if (!isFinishing()) {
					// hide pop-up
					showProgress(false, mProgressView, mFormView);

					// store data
					mSharedPrefs.storePendingAccountCreationData(mUserInfos, smsCode);

					// show pop-up
					showSmsCodePopup();
				}
			}
		});
	}

	private void showSmsCodePopup() {
		SmsCodeDialogFragment.show(this);
	}

	@Override
	public void onValidationFailed(final List<ValidationError> errors) {
		// Each error sets the message on its field's layout, and focus goes to the field of the
		// first error in the list.
		View focusView = null;
		for (ValidationError error : errors) {
			final View view = error.getView();

			// The collated message joins the messages of all rules that failed for this view.
			final String message = error.getCollatedErrorMessage(this);
			((TextInputLayout) view.getParent()).setError(message);

			// request focus on first view in error
			if (focusView == null) {
				focusView = view;
			}
		}
		if (focusView != null) {
			focusView.requestFocus();
		}
	}

	private void prepareEmails() {
		addDataToAutoComplete(mEmailView, SystemUtil.getUserEmails(this));
	}

	private void preparePhone() {
		// When this is null, the phone field is left empty and gets no suggestions.
		final String phoneNumber = SystemUtil.getPhoneNumber(this);
		if (phoneNumber != null) {
			final List<String> list = new ArrayList<>();
			list.add(phoneNumber);
			addDataToAutoComplete(mPhoneView, list);
			// The prefilled number is fixed in the same way as a typed one.
			FormUtils.fixPhoneNumber(mPhoneView);
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(final int i, final Bundle bundle) {
		// Reads the data rows of the device owner's profile contact, keeps only structured-name
		// rows and puts primary rows first.
		return new CursorLoader(this,
				// Retrieve data rows for the device user's 'profile' contact.
				Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
						ContactsContract.Contacts.Data.CONTENT_DIRECTORY), ProfileQuery.PROJECTION,

				// Select only structured name rows.
				ContactsContract.Contacts.Data.MIMETYPE + "=?",
				new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE},

				// Show primary rows first.
				ContactsContract.Contacts.Data.IS_PRIMARY + " DESC");
	}

	@Override
	public void onLoadFinished(final Loader<Cursor> cursorLoader, final Cursor cursor) {
		// On an empty cursor, moveToFirst fails and isAfterLast is true, so the loop does nothing.
		// Each matching row overwrites both fields, so with several rows the last row's names
		// remain.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			final String mime = cursor.getString(ProfileQuery.MIME_TYPE);
			switch (mime) {
				case ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE:
					mFirstNameView.setText(cursor.getString(ProfileQuery.GIVEN_NAME));
					mNameView.setText(cursor.getString(ProfileQuery.FAMILY_NAME));
					FormUtils.fixName(mFirstNameView);
					FormUtils.fixName(mNameView);
					break;
			}
			cursor.moveToNext();
		}
	}

	@Override
	public void onLoaderReset(final Loader<Cursor> cursorLoader) {
		// nothing
	}

	@Override
	public void onNegativeButtonClicked(final int requestCode) {
		// Drops the stored pending account and unlocks the form. mUserInfos keeps its values for
		// editing and resubmitting.
		mSharedPrefs.resetPendingUserInfo();
		setEnabledForm(true);
	}

	@Override
	public void onNeutralButtonClicked(final int requestCode) {
		// Re-runs validation and requests a new code using the current text in the form.
		step1RequestSmsCode();
	}

	@Override
	public void onPositiveButtonClicked(final int requestCode) {
		// Cleared before signIn, so a later launch opens an empty form instead of the dialog, even
		// if sign-in fails.
		mSharedPrefs.resetPendingUserInfo();

		// show progress
		showProgress(true, mProgressView, mFormView);

		// create account
		mParseClient.signIn(mUserInfos, new ParseClientListener() {
			@Override
			public void onSuccess() {
				finish();
			}

			@Override
			public void onError(final int code) {
				showProgress(false, mProgressView, mFormView);
				// a restored pending account left the form disabled: the flagged field is to be corrected
				setEnabledForm(true);

				// USERNAME_TAKEN is shown under the phone field and EMAIL_TAKEN under the email
				// field. Any other code is shown in a snack bar with its number.
				switch (code) {
					// login already taken
					case ParseException.USERNAME_TAKEN:
						((TextInputLayout) mPhoneView.getParent()).setError(getString(R.string.create_account_error_login_already_exists));
						break;

					// email already taken
					case ParseException.EMAIL_TAKEN:
						((TextInputLayout) mEmailView.getParent()).setError(getString(R.string.create_account_error_email_already_exists));
						break;

					default:
						showSnackBar(getString(R.string.generic_error, code));
						break;
				}
			}
		});
	}

	@Override
	public boolean isSmsCodeOk(final String smsCode) {
		// Exact, case-sensitive comparison with the code stored when it was requested.
		return mSharedPrefs.getPendingSmsCode().equals(smsCode);
	}

	@Override
	public String getPhoneNumber() {
		// Read from the model, which holds the number the code was sent to, not from the live
		// field.
		return mUserInfos.getPhone();
	}

	@Override
	public void onBackPressed() {
		// The back key is ignored while the progress view is visible.
		if (!isLoading()) {
			super.onBackPressed();
		}
	}
}

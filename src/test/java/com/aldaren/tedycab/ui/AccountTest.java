/*
 * Drives the account screens end to end against the backend reached through the app's ParseClient:
 * sign-up with SMS code confirmation, a phone already in use, login, password reset and logout.
 * The helpers type into views by id, read field errors from the TextInputLayout around each field
 * and find dialogs by fragment tag. SMS codes are read back from the log file that the SMS gateway
 * writes. Ready-made accounts come from AppTestCase's signUp, which returns the new account's
 * phone number, and waitFor waits until asynchronous work has brought the screen to the expected
 * state.
 */
package com.aldaren.tedycab.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.aldaren.tedycab.AppTestCase;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.network.parse.ParseClient;
import com.aldaren.tedycab.ui.activities.CreateAccountActivity;
import com.aldaren.tedycab.ui.activities.LoginActivity;
import com.aldaren.tedycab.ui.activities.MainActivity;
import com.aldaren.tedycab.ui.activities.SplashscreenActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AccountTest extends AppTestCase {

    /**
     * This is the client held by the application object, which the activities use too, so tests
     * can read the logged-in user and log out through it.
     */
    private static ParseClient parse() {
        return TedyCabApplication.from(RuntimeEnvironment.getApplication()).getParseClient();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static CharSequence errorOf(Activity activity, int id) {
        // Errors show on the TextInputLayout that wraps the field, so the field's parent is read
        // instead of the field itself.
        return ((TextInputLayout) activity.findViewById(id).getParent()).getError();
    }

    /**
     * Gives null until the activity has shown a dialog under that tag, which is why the tests wait
     * on it.
     */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The code the SMS gateway sent last to this phone, as the user reads it */
    private static String lastSmsCode(String phone) throws Exception {
        // The path is relative to the directory the tests run in.
        List<String> lines = Files.readAllLines(Paths.get("target/stubs/sms.log"));
        // Scanning from the end lets the newest message to the phone win when several codes were
        // sent to it.
        for (int i = lines.size() - 1; i >= 0; i--) {
            // The leading space and the trailing ": " keep a longer number that contains this
            // phone from matching.
            if (lines.get(i).contains(" " + phone + ": ")) {
                // The greedy ".*: " removes everything up to the last ": ", leaving only the code.
                return lines.get(i).replaceAll(".*: ", "");
            }
        }
        throw new AssertionError("no SMS to " + phone);
    }

    private static CreateAccountActivity fillAccountForm(String phone, String email) {
        // setup takes the activity through create, start and resume, so its views exist before
        // typing.
        CreateAccountActivity activity = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        // The names are typed in lowercase so that tests can check the form capitalizes them.
        type(activity, R.id.create_firstname, "jean-paul");
        type(activity, R.id.create_name, "martin");
        type(activity, R.id.create_email, email);
        type(activity, R.id.create_phone, phone);
        type(activity, R.id.create_password, "secret1");
        click(activity.findViewById(R.id.create_account_button_submit));
        return activity;
    }

    @Test
    public void loggedInStartLoadsConfigAndOpensMainScreen() throws Exception {
        signUp("Ana");
        startToMainScreen();
        assertNotNull(TedyCabApplication.from(RuntimeEnvironment.getApplication()).getTaxiClient());
    }

    @Test
    public void createAccountAsksSmsCodeKeepsPendingAccountAndSignsUp() throws Exception {
        // Eight digits taken from nanoTime give every run a fresh phone and email, so the account
        // cannot already exist on the backend.
        String digits = String.valueOf(System.nanoTime()).substring(2, 10);
        final CreateAccountActivity first = fillAccountForm("06 " + digits, digits + "@example.org");
        waitFor(() -> dialog(first, "sms_code") != null);
        // The form rewrites "06 " plus the digits into "+336" plus the digits.
        String phone = "+336" + digits;
        assertEquals(phone, ((TextView) first.findViewById(R.id.create_phone)).getText().toString());

        // the screen opened again asks for the code of the pending account
        final CreateAccountActivity again = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        // idle lets the reopened screen load the pending account before the checks run.
        idle();
        // The phone field is locked and the names come back capitalized, because they are read
        // from the stored pending account.
        assertFalse(again.findViewById(R.id.create_phone).isEnabled());
        assertEquals("Jean-Paul", ((TextView) again.findViewById(R.id.create_firstname)).getText().toString());
        TextView code = dialog(again, "sms_code").getView().findViewById(R.id.dialog_sms_code);
        // A wrong code must leave the code dialog open.
        code.setText("wrong");
        idle();
        assertNotNull(dialog(again, "sms_code"));

        // Typing the right code is enough to submit it; the screen finishes and the logged-in user
        // id equals the phone.
        code.setText(lastSmsCode(phone));
        waitFor(again::isFinishing);
        assertEquals(phone, parse().getUserId());
        assertEquals("Jean-Paul", parse().getUserFirstName());
    }

    @Test
    public void createAccountWithAPhoneAlreadyUsedShowsItOnThePhone() throws Exception {
        String phone = signUp("Leo");
        parse().logout();
        // The email differs from the existing account's, so only the phone clashes; substring(1)
        // drops the "+".
        final CreateAccountActivity activity = fillAccountForm(phone, "other" + phone.substring(1) + "@example.org");
        waitFor(() -> dialog(activity, "sms_code") != null);
        ((TextView) dialog(activity, "sms_code").getView().findViewById(R.id.dialog_sms_code)).setText(lastSmsCode(phone));
        // The clash is reported only after the SMS code is entered, as an error on the phone
        // field.
        waitFor(() -> errorOf(activity, R.id.create_phone) != null);
        assertEquals(activity.getString(R.string.create_account_error_login_already_exists), errorOf(activity, R.id.create_phone).toString());
    }

    @Test
    public void logInFinishesOrFlagsBothFieldsOnWrongCredentials() throws Exception {
        String phone = signUp("Eva");
        parse().logout();
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.login_phone, phone);
        type(activity, R.id.login_password, "wrong-password");
        click(activity.findViewById(R.id.login_account_button_submit));
        // A wrong password flags both fields; the test waits on the phone error, then expects the
        // password error to be set already.
        waitFor(() -> errorOf(activity, R.id.login_phone) != null);
        assertNotNull(errorOf(activity, R.id.login_password));

        // "secret1" is the password that signUp is expected to have registered, the same one that
        // fillAccountForm types.
        type(activity, R.id.login_password, "secret1");
        click(activity.findViewById(R.id.login_account_button_submit));
        waitFor(activity::isFinishing);
        assertTrue(parse().isLoggedIn());
    }

    @Test
    public void resetPasswordTellsUnknownEmailInTheDialogAndKnownOneInASnackbar() throws Exception {
        String phone = signUp("Max");
        parse().logout();
        // The address is built from the phone without its "+" and must match the one signUp
        // registered.
        String email = phone.substring(1) + "@example.com";
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.findViewById(R.id.login_account_button_reset));
        // The reset dialog is taken as the first fragment the activity holds.
        final View content = activity.getSupportFragmentManager().getFragments().get(0).getView();
        final TextView emailView = content.findViewById(R.id.dialog_reset_password_email);
        // Prefixing "nobody" gives an address that no account has, so the error must appear inside
        // the dialog.
        emailView.setText("nobody" + email);
        tap(content, activity.getString(R.string.reset_password_dialog_ok));
        waitFor(() -> ((TextInputLayout) emailView.getParent()).getError() != null);
        assertEquals(activity.getString(R.string.reset_password_unknown_email), ((TextInputLayout) emailView.getParent()).getError().toString());

        emailView.setText(email);
        tap(content, activity.getString(R.string.reset_password_dialog_ok));
        final String notice = activity.getString(R.string.reset_password_notice, email);
        // The notice is searched for in the whole window's view tree, since it is not part of the
        // dialog.
        waitFor(() -> findByText(activity.getWindow().getDecorView(), notice) != null);
    }

    @Test
    public void logoutGoesBackToSplashScreenLoggedOut() throws Exception {
        signUp("Ivy");
        MainActivity main = startToMainScreen();
        // Logging out from the menu must start the splash screen, finish the main screen and clear
        // the user id.
        tapMenu(main, R.string.menu_500_logout);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashscreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(parse().getUserId());
    }
}

/*
 * Checks that the splash screen, with no signed-in user, ends up showing both the login and the
 * create-account buttons.
 */
package com.aldaren.tedycab.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.aldaren.tedycab.AppTestCase;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.ui.activities.SplashscreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

    @Test
    public void loggedOutShowsLoginAndCreateAccount() throws Exception {
        final SplashscreenActivity activity = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        // The login button appears only after a wait; once it does, the create-account button must
        // already be visible too.
        waitFor(() -> activity.findViewById(R.id.splash_button_login).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_button_create_account).getVisibility());
    }
}

/*
 * Each test reaches the piece it checks directly. form() fills the account form and submits it,
 * and error() reads back the first line of a field's TextInputLayout error. Rating runs on a
 * RatingActivity started from a hail saved in the shared preferences. Durations go through
 * MapsFragment's private setDurationText by reflection, on a map opened by MapsTest.openMap.
 * Suggestions are fed by calling SearchAddressActivity.suggestions with a query, and server errors
 * come from swapping the taxi client's key.
 */
package com.aldaren.tedycab.ui;

import static com.aldaren.tedycab.ui.MapsTest.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aldaren.tedycab.AppTestCase;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.model.ConfirmedHailData;
import com.aldaren.tedycab.ui.activities.CreateAccountActivity;
import com.aldaren.tedycab.ui.activities.RatingActivity;
import com.aldaren.tedycab.ui.activities.SearchAddressActivity;
import com.aldaren.tedycab.ui.fragments.MapsFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.maps.model.QueryAutocompletePrediction;

import io.swagger.client.model.TaxiDescriptor;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules of the screens: form validation, rating, durations, suggestions and errors */
public class ScreenRulesTest extends AppTestCase {

    /** The first message that the field's errors collate */
    private static String error(CreateAccountActivity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id).getParent()).getError();
        // A field with no error gives null, which is how the valid name field is checked with
        // assertNull.
        return error == null ? null : error.toString().split("\n")[0];
    }

    private static void form(CreateAccountActivity activity, String first, String name, String email, String phone, String password) {
        ((TextView) activity.findViewById(R.id.create_firstname)).setText(first);
        ((TextView) activity.findViewById(R.id.create_name)).setText(name);
        ((TextView) activity.findViewById(R.id.create_email)).setText(email);
        ((TextView) activity.findViewById(R.id.create_phone)).setText(phone);
        ((TextView) activity.findViewById(R.id.create_password)).setText(password);
        // Submitting is what runs the validation, so each call shows the errors for the text just
        // filled in.
        click(activity.findViewById(R.id.create_account_button_submit));
    }

    @Test
    public void accountFormRejectsEmptyAndMalformedFields() throws Exception {
        final CreateAccountActivity activity = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        // the owner's profile fills the names in
        waitFor(() -> "Jean".equals(((TextView) activity.findViewById(R.id.create_firstname)).getText().toString()));
        // Filling only after the profile names have arrived keeps them from replacing the test's
        // empty text.
        form(activity, "", "", "", "", "");
        String required = activity.getString(R.string.error_field_required);
        assertEquals(required, error(activity, R.id.create_firstname));
        assertEquals(required, error(activity, R.id.create_name));
        assertEquals(required, error(activity, R.id.create_email));
        assertEquals(required, error(activity, R.id.create_phone));
        // An empty password has its own message rather than error_field_required.
        assertEquals(activity.getString(R.string.error_password_required), error(activity, R.id.create_password));

        // Expected results: "jean@" is refused as a first name, "Dupont" passes, "jean.dupont"
        // lacks an at sign, "12345" is refused as a phone and "abc" as a password.
        form(activity, "jean@", "Dupont", "jean.dupont", "12345", "abc");
        assertEquals(activity.getString(R.string.error_invalid_name), error(activity, R.id.create_firstname));
        assertNull(error(activity, R.id.create_name));
        assertEquals(activity.getString(R.string.error_invalid_email), error(activity, R.id.create_email));
        assertEquals(activity.getString(R.string.error_invalid_phone), error(activity, R.id.create_phone));
        assertEquals(activity.getString(R.string.error_invalid_password), error(activity, R.id.create_password));
    }

    @Test
    public void ratingIsAtLeastOneAndAsksAReasonAtThreeOrLess() throws Exception {
        signUp("Ray");
        TaxiDescriptor taxi = new Gson().fromJson("{\"operator\":\"G7\",\"vehicle\":{\"constructor\":\"Toyota\",\"model\":\"Prius\","
                + "\"color\":\"Noir\",\"nb_seats\":4,\"characteristics\":[]}}", TaxiDescriptor.class);
        ConfirmedHailData hail = new ConfirmedHailData("hail-unknown", taxi, "+33600000001", System.currentTimeMillis());
        hail.setMeetingPoint(new LatLng(48.85, 2.35), "");
        TedyCabApplication.from(RuntimeEnvironment.getApplication()).getSharedPrefs().saveConfirmedHailData(hail);
        TedyCabApplication.from(RuntimeEnvironment.getApplication()).createTaxiClient("tedycab-customer-key");
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class).setup().get();
        RatingBar bar = (RatingBar) rating.findViewById(R.id.notation_rate);
        // setRating(0) alone is not checked; the change listener, taken from the bar's private
        // field, is then called as for a user change to 0, and it lifts the rating to 1.
        bar.setRating(0);
        ((RatingBar.OnRatingBarChangeListener) field(bar, "mOnRatingBarChangeListener")).onRatingChanged(bar, 0, true);
        assertEquals(1f, bar.getRating(), 0f);

        // A rate of 3 asks a reason and 3.5 does not, so the reason dialog comes at a rate of 3 or
        // less.
        bar.setRating(3);
        click(rating.findViewById(R.id.notation_button_submit));
        assertNotNull(rating.getSupportFragmentManager().findFragmentByTag("rate_reason"));
        ((android.support.v4.app.DialogFragment) rating.getSupportFragmentManager().findFragmentByTag("rate_reason")).dismiss();
        // idle lets the dismissal finish, so the rate_reason tag is gone before the next submit is
        // checked.
        idle();

        bar.setRating(3.5f);
        click(rating.findViewById(R.id.notation_button_submit));
        assertNull(rating.getSupportFragmentManager().findFragmentByTag("rate_reason"));
        // With no reason needed, submit goes straight to sending, as the visible progress view
        // shows.
        assertEquals(View.VISIBLE, rating.findViewById(R.id.notation_progress).getVisibility());
        waitFor(rating::isFinishing);
    }

    @Test
    public void durationsStaleSuggestionsAndServerErrors() throws Exception {
        final MapsFragment maps = MapsTest.openMap();
        TextView button = (TextView) main.findViewById(R.id.map_commander);
        Method setDurationText = MapsFragment.class.getDeclaredMethod("setDurationText", TextView.class, long.class);
        setDurationText.setAccessible(true);
        // The second argument reads as seconds: 59 and 119 give fixed texts, 120 gives "Hail (2
        // minutes)", that is 120 / 60 = 2, and a negative value gives the error text.
        setDurationText.invoke(maps, button, 59L);
        assertEquals(main.getString(R.string.hails_time_0), button.getText().toString());
        setDurationText.invoke(maps, button, 119L);
        assertEquals(main.getString(R.string.hails_time_1), button.getText().toString());
        setDurationText.invoke(maps, button, 120L);
        assertEquals("Hail (2 minutes)", button.getText().toString());
        setDurationText.invoke(maps, button, -1L);
        assertEquals(main.getString(R.string.hails_time_error), button.getText().toString());

        // a reply for text typed before is dropped
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.search_address_input)).setText("ga");
        QueryAutocompletePrediction stale = new QueryAutocompletePrediction();
        stale.description = "Gare de l'Est";
        stale.placeId = "place-21";
        // The input holds "ga", so the answer for "gar" is dropped and only the answer for "ga"
        // fills the list.
        search.suggestions("gar", new QueryAutocompletePrediction[]{stale});
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.search_address_suggestions)).getAdapter().getItemCount());
        search.suggestions("ga", new QueryAutocompletePrediction[]{stale});
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.search_address_suggestions)).getAdapter().getItemCount());

        // the taxi API refusing the key: its error code is shown
        TedyCabApplication.from(main).createTaxiClient("not-a-key");
        // Leaving for the history and coming back to the map makes a new request with the refused
        // key, and the 401 it gets is shown through generic_error.
        tapMenu(main, R.string.menu_300_historic);
        tapMenu(main, R.string.menu_200_hail);
        final String refused = main.getString(R.string.generic_error, 401);
        waitFor(() -> refused.equals(((TextView) main.findViewById(R.id.main_error_message)).getText().toString()));
        assertTrue(main.findViewById(R.id.main_error_container).getVisibility() == View.VISIBLE);
    }
}

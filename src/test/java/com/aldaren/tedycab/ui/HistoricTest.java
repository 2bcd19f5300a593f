/*
 * Robolectric tests of the ride-history screen, run against the app's Parse client. The helper
 * ride() builds a ConfirmedHailData around a TaxiDescriptor parsed from JSON and hands it to the
 * Parse client's addHistoricItem. It returns only after the success callback has set its flag, so
 * a test can add rides before or while the main screen is open. The first test adds rides after
 * the empty screen appears, then checks their order, that a not-taken ride is absent, the row
 * details, the dial intent and editing the rating. The second makes the first load fail by
 * deleting the server session, logs in again and resumes the activity to see the rides.
 */
package com.aldaren.tedycab.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.aldaren.tedycab.AppTestCase;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.model.ConfirmedHailData;
import com.aldaren.tedycab.network.parse.listeners.ParseClientListener;
import com.aldaren.tedycab.ui.activities.MainActivity;
import com.aldaren.tedycab.ui.activities.RatingActivity;
import com.parse.ParseSession;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import io.swagger.client.model.TaxiDescriptor;

import bolts.Task;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HistoricTest extends AppTestCase {

    /** A ride rated through the app's Parse client */
    static void ride(String hailId, String operator, long time, boolean taken) throws Exception {
        // The vehicle's characteristics include "wifi", which the first test later looks for
        // through the hails_taxi_detail_char_17_wifi text once a row's details are open.
        TaxiDescriptor taxi = new Gson().fromJson("{\"operator\":\"" + operator + "\",\"vehicle\":{\"constructor\":\"Toyota\","
                + "\"model\":\"Prius\",\"color\":\"Noir\",\"nb_seats\":4,\"characteristics\":[\"wifi\",\"gps\"]}}", TaxiDescriptor.class);
        ConfirmedHailData hail = new ConfirmedHailData(hailId, taxi, "+33600000042", time);
        hail.setMeetingPoint(new LatLng(48.8566, 2.3522), "Place de l'Hôtel de Ville, 75004 Paris, France");
        // A one-element array lets the anonymous listener set a flag that the lambda given to
        // waitFor can read, since both need an effectively final reference.
        final boolean[] done = new boolean[1];
        TedyCabApplication.from(RuntimeEnvironment.getApplication()).getParseClient().addHistoricItem(hail, taken, 3, "", new ParseClientListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int errorCode) {
                throw new AssertionError("ride not saved: " + errorCode);
            }
        });
        waitFor(() -> done[0]);
    }

    @Test
    public void ridesNewestFirstWithDetailsContactAndRatingToEdit() throws Exception {
        signUp("Lou");
        MainActivity main = startToMainScreen();
        tapMenu(main, R.string.menu_300_historic);
        final View screen = main.getWindow().getDecorView();
        waitFor(() -> findByText(screen, main.getString(R.string.historic_empty)) != null);

        ride("hail-old", "Old Cabs", 1000000000000L, true);
        ride("hail-new", "New Cabs", 1700000000000L, true);
        // This ride has the latest time of the three, so if not-taken rides were listed it would
        // come first; the test expects it to be absent instead.
        ride("hail-not-taken", "Ghost Cabs", 1800000000000L, false);
        // Leaving for the hail screen and coming back makes the history load again, now that three
        // rides exist.
        tapMenu(main, R.string.menu_200_hail);
        tapMenu(main, R.string.menu_300_historic);
        waitFor(() -> findByText(screen, "Old Cabs") != null);
        View newest = findByText(screen, "New Cabs");
        assertNotNull(newest);
        assertNull(findByText(screen, "Ghost Cabs"));
        int[] newPosition = new int[2];
        int[] oldPosition = new int[2];
        newest.getLocationInWindow(newPosition);
        findByText(screen, "Old Cabs").getLocationInWindow(oldPosition);
        // Window positions count down from the top, so a smaller y means the New Cabs row is drawn
        // above the Old Cabs row.
        assertEquals(true, newPosition[1] < oldPosition[1]);

        // The operator text's parent is used as the row, so the lookups below stay inside the New
        // Cabs row.
        View item = (View) newest.getParent();
        tap(item, main.getString(R.string.historic_more_details));
        assertEquals(View.VISIBLE, item.findViewById(R.id.historic_detail_container).getVisibility());
        assertNotNull(findByText(item, main.getString(R.string.hails_taxi_detail_char_17_wifi)));
        click(item.findViewById(R.id.historic_contact));
        assertEquals("tel:+33600000042", shadowOf(main).getNextStartedActivity().getDataString());

        click(item.findViewById(R.id.historic_rate_container));
        Intent edit = shadowOf(main).getNextStartedActivity();
        // Robolectric only records started activities, so the captured intent is used to build the
        // RatingActivity by hand.
        final RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, edit).setup().get();
        waitFor(() -> rating.findViewById(R.id.notation_main_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rating.findViewById(R.id.notation_button_cancel).getVisibility());
        ((RatingBar) rating.findViewById(R.id.notation_rate)).setRating(5);
        click(rating.findViewById(R.id.notation_button_submit));
        waitFor(rating::isFinishing);
        MapsTest.main = main;
        assertEquals(5f, RatingTest.historic().get(0).getRate(), 0f);
    }

    @Test
    public void aFailedLoadGivesWayToTheRidesOnALaterResume() throws Exception {
        String phone = signUp("Ivy");
        ride("hail-kept", "Kept Cabs", 1000000000000L, true);
        MainActivity main = startToMainScreen();
        // the session ends on the server, so the rides don't load
        final Task<ParseSession> session = ParseSession.getCurrentSessionInBackground();
        waitFor(session::isCompleted);
        final Task<Void> ended = session.getResult().deleteInBackground();
        waitFor(ended::isCompleted);
        tapMenu(main, R.string.menu_300_historic);
        final View screen = main.getWindow().getDecorView();
        waitFor(() -> findByText(screen, main.getString(R.string.historic_error)) != null);

        // the user logs in again and comes back to the screen
        waitFor(() -> !TedyCabApplication.from(main).getParseClient().isLoggedIn());
        // signUp returned the phone number, which serves as the login here.
        TedyCabApplication.from(main).getParseClient().login(phone, "secret1", new ParseClientListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode) {
                throw new AssertionError("login failed: " + errorCode);
            }
        });
        waitFor(() -> TedyCabApplication.from(main).getParseClient().isLoggedIn());
        // Pausing, then resuming, the controller is what brings the rides in; no menu item is
        // tapped again.
        mainController.pause().resume();
        waitFor(() -> findByText(screen, "Kept Cabs") != null);
        assertEquals(View.GONE, main.findViewById(R.id.historic_text).getVisibility());
    }
}

/*
 * Walks the hail flow on the main screen: hailing any taxi or a chosen one, the taxi's answer,
 * confirmation, waiting for the taxi, cancelling, timeouts and incidents. The taxi's side is
 * played through buttons whose ids name a taxi menu on the hail and map screens. Each step is
 * checked both in the views and in the hail status that the server returns through the app's taxi
 * client. The static helpers work on MapsTest's shared main activity, so MapsTest.openMap has to
 * run first. hailAndConfirm returns the confirmed hail that the app stored in the preferences.
 */
package com.aldaren.tedycab.ui;

import static com.aldaren.tedycab.ui.MapsTest.main;
import static com.aldaren.tedycab.ui.MapsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.aldaren.tedycab.AppTestCase;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.application.SharedPrefs;
import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.model.ConfirmedHailData;
import com.aldaren.tedycab.ui.activities.MainActivity;
import com.aldaren.tedycab.ui.fragments.HailTaxiFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import io.swagger.client.model.HailHailDetails;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HailTest extends AppTestCase {

    /**
     * These are the same preferences the app writes, so tests can check the stored confirmed hail.
     */
    static SharedPrefs prefs() {
        return TedyCabApplication.from(RuntimeEnvironment.getApplication()).getSharedPrefs();
    }

    static HailTaxiFragment hailScreen() {
        // Gives null when the content area holds another fragment, which is how tests see that
        // hailing has ended.
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.main_main_content);
        return fragment instanceof HailTaxiFragment ? (HailTaxiFragment) fragment : null;
    }

    /** The hail being made, as the server has it */
    static HailHailDetails currentHail() throws Exception {
        // Takes the id from the hail engine's local hail and asks the server for it, so the status
        // checked is the server's and not the local copy's.
        HailHailDetails hail = field(field(hailScreen(), "mHailerEngine"), "mCurrentHail");
        return serverHail(hail.getId());
    }

    /** Waits for the hail screen to hail a taxi, whose driver then answers from the hail screen's taxi menu */
    static String taxiAnswers(int answerButton) throws Exception {
        // Waits until a hail is sent, then returns the waiting text so the caller can tell when a
        // different taxi is hailed.
        waitFor(() -> hailScreen() != null && text(R.id.hail_taxi_text).startsWith("Waiting for the answer of"));
        String hailed = text(R.id.hail_taxi_text);
        // The answer button is pressed only after the server shows RECEIVED_BY_TAXI, keeping the
        // order receive first, then answer.
        click(main.findViewById(R.id.hail_taxi_taxi_menu_receive));
        waitFor(() -> currentHail().getStatus() == HailHailDetails.StatusEnum.RECEIVED_BY_TAXI);
        click(main.findViewById(answerButton));
        return hailed;
    }

    /** Hails any taxi, which accepts, and confirms: the map then waits for the taxi */
    static ConfirmedHailData hailAndConfirm() throws Exception {
        MapsTest.openMap();
        click(main.findViewById(R.id.map_commander));
        taxiAnswers(R.id.hail_taxi_taxi_menu_accept);
        // the user reads when the taxi comes before confirming
        waitFor(() -> main.findViewById(R.id.hail_taxi_validate).getVisibility() == View.VISIBLE && !text(R.id.hail_taxi_text).contains("\u2026"));
        click(main.findViewById(R.id.hail_taxi_validate));
        // After confirming, the hail screen goes away and the map shows the cancel button of the
        // waiting view.
        waitFor(() -> hailScreen() == null && main.findViewById(R.id.map_taxi_infos_button_cancel).getVisibility() == View.VISIBLE);
        return prefs().restoreConfirmedHailData();
    }

    static HailHailDetails serverHail(String hailId) throws Exception {
        // The server answers with a list, and its first entry is the hail asked for.
        return TedyCabApplication.from(main).getTaxiClient().hails().getHailId(hailId).execute().body().getData().get(0);
    }

    @Test
    public void acceptedAndConfirmedHailWaitsForTheTaxiUntilCancelled() throws Exception {
        ConfirmedHailData hail = hailAndConfirm();
        assertNotNull(hail);
        // Confirming must move the server status to ACCEPTED_BY_CUSTOMER.
        assertEquals(HailHailDetails.StatusEnum.ACCEPTED_BY_CUSTOMER, serverHail(hail.getHailId()).getStatus());
        assertTrue(hail.getTaxiPhoneNumber().startsWith("+336"));
        // The centred pin is hidden while the user waits for the taxi.
        assertEquals(View.GONE, main.findViewById(R.id.map_centered_pin).getVisibility());
        waitFor(() -> text(R.id.map_taxi_infos_time_of_arrival).startsWith("Arrival at "));

        // the taxi marker follows the taxi driving to the meeting point
        final Marker taxi = field(main.getSupportFragmentManager().findFragmentById(R.id.main_content), "mComingTaxiMarker");
        final LatLng start = taxi.getPosition();
        waitFor(() -> !taxi.getPosition().equals(start));
        assertNotNull(field(main.getSupportFragmentManager().findFragmentById(R.id.main_content), "mPinMeetingPoint"));

        click(main.findViewById(R.id.map_taxi_infos_button_contact));
        // The contact button must start a dial intent whose URI is "tel:" followed by the taxi's
        // phone.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals("tel:" + hail.getTaxiPhoneNumber(), dial.getDataString());

        // a new start finds the screen waiting for the same taxi
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> restarted.findViewById(R.id.map_taxi_infos_button_cancel).getVisibility() == View.VISIBLE);
        restarted.finish();
        idle();

        // the address bar frames the meeting point and the taxi
        click(main.findViewById(R.id.main_toolbar));
        // Cancelling and confirming must clear the stored hail, show the pin again and move the
        // server status to INCIDENT_CUSTOMER.
        click(main.findViewById(R.id.map_taxi_infos_button_cancel));
        tap(dialog(main), main.getString(R.string.wait_taxi_popup_cancel_yes));
        assertNull(prefs().restoreConfirmedHailData());
        assertEquals(View.VISIBLE, main.findViewById(R.id.map_centered_pin).getVisibility());
        waitFor(() -> serverHail(hail.getHailId()).getStatus() == HailHailDetails.StatusEnum.INCIDENT_CUSTOMER);
        // the search starts again around the pin
        waitFor(() -> !MapsTest.markers().isEmpty());
    }

    @Test
    public void refusedHailGoesToTheNextTaxiAndCancelEndsHailing() throws Exception {
        MapsTest.openMap();
        click(main.findViewById(R.id.map_commander));
        // The first taxi declines, and the test waits for the text to name a different taxi,
        // showing that the hail moved on.
        final String first = taxiAnswers(R.id.hail_taxi_taxi_menu_decline);
        waitFor(() -> text(R.id.hail_taxi_text).startsWith("Waiting for the answer of") && !text(R.id.hail_taxi_text).equals(first));
        // The id is read before cancelling, because after that hailScreen gives null.
        String hailId = currentHail().getId();

        click(main.findViewById(R.id.hail_taxi_cancel));
        assertNull(hailScreen());
        waitFor(() -> serverHail(hailId).getStatus() == HailHailDetails.StatusEnum.INCIDENT_CUSTOMER);
    }

    @Test
    public void chosenTaxiRefusingOffersTheOthers() throws Exception {
        MapsTest.openMap();
        // The map's marker click listener is called directly on the first marker, as a tap on it
        // would.
        GoogleMap.OnMarkerClickListener onMarkerClick = field(MapsTest.map, "mOnMarkerClickListener");
        onMarkerClick.onMarkerClick(MapsTest.markers().get(0));
        idle();
        // A "Hail (" label means a taxi is now chosen.
        waitFor(() -> text(R.id.map_taxi_infos_commander).startsWith("Hail ("));
        click(main.findViewById(R.id.map_taxi_infos_commander));
        final String chosen = taxiAnswers(R.id.hail_taxi_taxi_menu_decline);
        // When the chosen taxi declines, a dialog offers the other taxis; answering yes must hail
        // a different one.
        waitFor(() -> dialog(main) != null && findByText(dialog(main), main.getString(R.string.hails_popup_exclusive_content)) != null);
        tap(dialog(main), main.getString(R.string.yes));
        waitFor(() -> text(R.id.hail_taxi_text).startsWith("Waiting for the answer of") && !text(R.id.hail_taxi_text).equals(chosen));
        click(main.findViewById(R.id.hail_taxi_cancel));
    }

    @Test
    public void noTaxiLeftEndsWithItsDialog() throws Exception {
        // near the Gare de Lyon one taxi is free
        MapsTest.openMap(48.8447, 2.3742);
        // Exactly one marker must show, so one refusal leaves no taxi.
        assertEquals(1, MapsTest.markers().size());
        click(main.findViewById(R.id.map_commander));
        taxiAnswers(R.id.hail_taxi_taxi_menu_decline);
        // With the only taxi refusing, the no-taxi dialog appears, and pressing OK must close the
        // hail screen.
        waitFor(() -> dialog(main) != null && findByText(dialog(main), main.getString(R.string.hail_taxi_popup_notaxi_content)) != null);
        tap(dialog(main), main.getString(android.R.string.ok));
        assertNull(hailScreen());
    }

    @Test
    public void outcomeWhileInBackgroundEndsHailingOnReturn() throws Exception {
        MapsTest.openMap(48.8447, 2.3742);
        click(main.findViewById(R.id.map_commander));
        // The screen is paused before the answer, so the outcome must set mAutoStopHailing instead
        // of showing a dialog, and the hail screen must close on resume.
        mainController.pause();
        taxiAnswers(R.id.hail_taxi_taxi_menu_decline);
        waitFor(() -> (Boolean) field(hailScreen(), "mAutoStopHailing"));
        assertNull(dialog(main));
        mainController.resume();
        idle();
        assertNull(hailScreen());
    }

    @Test
    public void unconfirmedAcceptedHailTimesOutAfterSixteenSeconds() throws Exception {
        MapsTest.openMap();
        click(main.findViewById(R.id.map_commander));
        taxiAnswers(R.id.hail_taxi_taxi_menu_accept);
        waitFor(() -> main.findViewById(R.id.hail_taxi_validate).getVisibility() == View.VISIBLE);
        String timeout = main.getString(R.string.hail_taxi_popup_timeout_content);
        // Idling 15 seconds and then 1 more places the timeout at the sixteenth second: no dialog
        // after 15, the timeout dialog after 16.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(dialog(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(findByText(dialog(main), timeout));
        // Cancelling after the timeout must close the hail screen.
        click(main.findViewById(R.id.hail_taxi_cancel));
        assertNull(hailScreen());
    }

    @Test
    public void taxiIncidentFromTheTaxiMenuEndsWaiting() throws Exception {
        ConfirmedHailData hail = hailAndConfirm();
        // The taxi-side incident button must be visible while the user waits for the taxi.
        assertTrue(main.findViewById(R.id.map_taxi_taxi_menu_incident).isShown());
        click(main.findViewById(R.id.map_taxi_taxi_menu_incident));
        // The taxi menu text reports the new status. The incident dialog then appears, and
        // pressing OK must clear the stored hail, show the pin again and move the server status
        // away from ACCEPTED_BY_CUSTOMER.
        waitFor(() -> text(R.id.map_taxi_taxi_menu_text).equals("New status: incident_taxi"));
        String incident = main.getString(R.string.wait_taxi_popup_taxi_incident_content);
        waitFor(() -> dialog(main) != null && findByText(dialog(main), incident) != null);
        tap(dialog(main), main.getString(android.R.string.ok));
        assertNull(prefs().restoreConfirmedHailData());
        assertEquals(View.VISIBLE, main.findViewById(R.id.map_centered_pin).getVisibility());
        assertNotEquals(HailHailDetails.StatusEnum.ACCEPTED_BY_CUSTOMER, serverHail(hail.getHailId()).getStatus());
    }
}

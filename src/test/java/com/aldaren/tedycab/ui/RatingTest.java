/*
 * Tests of rating a ride. historic() asks the app's Parse client for the user's history and blocks
 * until the callback has filled the list. The first test confirms a hail through HailTest and
 * moves the service's estimated meeting time into the past, so the service starts RatingActivity.
 * It then checks that back does not leave that screen, that a low rate asks a reason, and that
 * rate, reason and comment reach both the taxi server and the history. The second test starts
 * rating from a hail kept in the shared preferences, cancels it as not taken, and finds that ride
 * stored but left out of the history.
 */
package com.aldaren.tedycab.ui;

import static com.aldaren.tedycab.ui.HailTest.prefs;
import static com.aldaren.tedycab.ui.MapsTest.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aldaren.tedycab.AppTestCase;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.model.ConfirmedHailData;
import com.aldaren.tedycab.network.parse.listeners.ParseClientHistoricListener;
import com.aldaren.tedycab.network.parse.model.ParseObjectHistoric;
import com.aldaren.tedycab.services.TedyCabService;
import com.aldaren.tedycab.ui.activities.RatingActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import com.parse.ParseQuery;

import io.swagger.client.model.HailHailDetails;
import io.swagger.client.model.TaxiDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RatingTest extends AppTestCase {

    /** The rides that the user's Parse history gives back */
    static List<ParseObjectHistoric> historic() throws Exception {
        final List<ParseObjectHistoric> rides = new ArrayList<>();
        final boolean[] done = new boolean[1];
        // The list and the flag are filled in the callback, so the list is returned only after
        // waitFor sees the flag.
        TedyCabApplication.from(RuntimeEnvironment.getApplication()).getParseClient().loadHistoric(new ParseClientHistoricListener() {
            @Override
            public void onHistoric(List<ParseObjectHistoric> historic) {
                rides.addAll(historic);
                done[0] = true;
            }

            @Override
            public void onError(int errorCode) {
                throw new AssertionError("historic: " + errorCode);
            }
        });
        waitFor(() -> done[0]);
        return rides;
    }

    @Test
    public void reminderOpensRatingWhoseLowRateAsksAReasonAndIsSaved() throws Exception {
        final ConfirmedHailData hail = HailTest.hailAndConfirm();
        // the taxi should be there by now: the monitoring service reminds the user to rate
        TedyCabService.setEstimationDateOfMeeting(System.currentTimeMillis() - 1000);
        // peek leaves the intent queued, so getNextStartedActivity below takes this same
        // RatingActivity intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                && RatingActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        Intent rate = shadowOf(main).getNextStartedActivity();
        final RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, rate).setup().get();
        // Once the reminder has gone out, the service no longer asks for a rating.
        assertFalse(TedyCabService.mustRate());
        assertEquals(hail.getTaxiDescriptor().getOperator(), ((TextView) rating.findViewById(R.id.notation_text_operator)).getText().toString());
        rating.onBackPressed();
        // Pressing back does not finish the rating screen.
        assertFalse(rating.isFinishing());

        ((RatingBar) rating.findViewById(R.id.notation_rate)).setRating(2);
        ((TextView) rating.findViewById(R.id.notation_comment)).setText("late and rude");
        // A rate of 2 is at most 3, so submit opens the rate_reason dialog instead of saving at
        // once (see ScreenRulesTest).
        click(rating.findViewById(R.id.notation_button_submit));
        DialogFragment reason = (DialogFragment) rating.getSupportFragmentManager().findFragmentByTag("rate_reason");
        assertNotNull(reason);
        ((RadioGroup) reason.getView().findViewById(R.id.rate_reason_radio_group)).check(R.id.rate_reason_case_courtesy);
        tap(reason.getView(), rating.getString(R.string.rate_reason_submit));
        waitFor(rating::isFinishing);
        assertNull(prefs().restoreConfirmedHailData());

        // The chosen radio button comes back on the server hail as RatingRideReasonEnum.COURTESY.
        HailHailDetails rated = HailTest.serverHail(hail.getHailId());
        assertEquals(Integer.valueOf(2), rated.getRatingRide());
        assertEquals(HailHailDetails.RatingRideReasonEnum.COURTESY, rated.getRatingRideReason());
        List<ParseObjectHistoric> rides = historic();
        assertEquals(1, rides.size());
        assertEquals(hail.getHailId(), rides.get(0).getHailId());
        assertEquals("late and rude", rides.get(0).getComment());
        // Comparing with == is exact here because 2 is held exactly as a float.
        assertTrue(rides.get(0).getRate() == 2f);
    }

    @Test
    public void taxiNotTakenIsSavedApartFromTakenRides() throws Exception {
        signUp("Kim");
        TaxiDescriptor taxi = new Gson().fromJson("{\"operator\":\"G7\",\"vehicle\":{\"constructor\":\"Toyota\",\"model\":\"Prius\","
                + "\"color\":\"Noir\",\"nb_seats\":4,\"characteristics\":[]}}", TaxiDescriptor.class);
        ConfirmedHailData hail = new ConfirmedHailData("hail-not-taken", taxi, "+33600000001", System.currentTimeMillis());
        hail.setMeetingPoint(new LatLng(48.85, 2.35), "Rue de Rivoli");
        // Built with no intent, RatingActivity works from the hail saved here in the shared
        // preferences.
        prefs().saveConfirmedHailData(hail);
        TedyCabApplication.from(RuntimeEnvironment.getApplication()).createTaxiClient("tedycab-customer-key");
        final RatingActivity rating = Robolectric.buildActivity(RatingActivity.class).setup().get();
        click(rating.findViewById(R.id.notation_button_cancel));
        DialogFragment notTaken = (DialogFragment) rating.getSupportFragmentManager().findFragmentByTag("taxi_not_taken");
        ((RadioGroup) notTaken.getView().findViewById(R.id.not_taken_radio_group)).check(R.id.not_taken_user);
        tap(notTaken.getView(), rating.getString(R.string.not_taken_submit));
        waitFor(rating::isFinishing);
        assertNull(prefs().restoreConfirmedHailData());
        // The not-taken ride is saved, but loadHistoric leaves it out; a direct query of all
        // ParseObjectHistoric objects finds it with a rate of 5, though no rate was set.
        assertTrue(historic().isEmpty());
        List<ParseObjectHistoric> saved = ParseQuery.getQuery(ParseObjectHistoric.class).find();
        assertEquals(1, saved.size());
        assertEquals(5f, saved.get(0).getRate(), 0f);
    }
}

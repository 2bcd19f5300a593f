/*
 * Checks the rules that the app's helpers and preferences keep, running under the Android runtime
 * that AppTestCase sets up. The areas covered are phone and name tidying in forms, saving and
 * clearing stored hail and account data, the search history, minute rounding, taxi texts and
 * distances between points. The form helpers push text through a real TextView because the
 * FormUtils methods change a view in place. Taxi descriptors are built from JSON with Gson, so any
 * field left out of the JSON stays unset.
 */
package com.aldaren.tedycab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.aldaren.tedycab.application.SharedPrefs;
import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.model.ConfirmedHailData;
import com.aldaren.tedycab.model.UserInfos;
import com.aldaren.tedycab.tools.CoordinateUtils;
import com.aldaren.tedycab.tools.FormUtils;
import com.aldaren.tedycab.tools.SearchHistoric;
import com.aldaren.tedycab.tools.StringFormatter;
import com.aldaren.tedycab.tools.TimeUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import io.swagger.client.model.TaxiDescriptor;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules that the jobs rest on, in the app's tools and preferences */
public class RulesTest extends AppTestCase {

    /**
     * Puts the typed text into a throwaway TextView, runs FormUtils.fixPhoneNumber on it and reads
     * back whatever the helper wrote into the view.
     */
    private static String fixedPhone(String typed) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText(typed);
        FormUtils.fixPhoneNumber(view);
        return view.getText().toString();
    }

    /**
     * Same round trip as fixedPhone, but through FormUtils.fixName.
     */
    private static String fixedName(String typed) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText(typed);
        FormUtils.fixName(view);
        return view.getText().toString();
    }

    /**
     * Building descriptors from JSON lets a test blank or leave out single fields; the keys are
     * the serialized names, such as nb_seats.
     */
    private static TaxiDescriptor taxi(String json) {
        return new Gson().fromJson(json, TaxiDescriptor.class);
    }

    @Test
    public void formsTidyPhoneNumbersAndNames() {
        // Spaces, dots and dashes drop out. A leading 0 becomes +33 and a leading 00 becomes +, so
        // "0044 7700…" gives "+447700…". A number already in international form only loses its
        // spaces. Names are trimmed, inner runs of spaces shrink to one, and each word is
        // capitalized, including the part after a hyphen.
        assertEquals("+33612345678", fixedPhone("06 12.34-56 78"));
        assertEquals("+447700900123", fixedPhone("0044 7700 900123"));
        assertEquals("+33612345678", fixedPhone("+33 6 12 34 56 78"));
        assertEquals("Jean-Paul De La Tour", fixedName("  jean-paul  de la tour "));
    }

    @Test
    public void confirmedHailAndPendingAccountSurviveInThePreferences() {
        // The preferences are taken from the application object, so they are the same store the
        // screens use; the first assertion requires that no hail is stored when the test starts.
        SharedPrefs prefs = TedyCabApplication.from(RuntimeEnvironment.getApplication()).getSharedPrefs();
        assertNull(prefs.restoreConfirmedHailData());
        // The restore must bring back nested data, namely the vehicle characteristics, as well as
        // the top-level fields.
        ConfirmedHailData hail = new ConfirmedHailData("hail-7", taxi("{\"id\":\"taxi-1\",\"operator\":\"G7\",\"vehicle\":{\"characteristics\":[\"wifi\"]}}"), "+33600000001", 1234L);
        hail.setMeetingPoint(new LatLng(48.85, 2.35), "Rue de Rivoli");
        hail.setEstimationTimeOfMeeting(5678L);
        prefs.saveConfirmedHailData(hail);
        ConfirmedHailData restored = prefs.restoreConfirmedHailData();
        assertEquals("hail-7", restored.getHailId());
        assertEquals("G7", restored.getTaxiDescriptor().getOperator());
        assertEquals(Arrays.asList("wifi"), restored.getTaxiDescriptor().getVehicle().getCharacteristics());
        assertEquals(new LatLng(48.85, 2.35), restored.getMeetingPoint());
        assertEquals(5678L, restored.getEstimationTimeOfMeeting());
        // After a reset, restoring must give null again rather than stale data.
        prefs.resetConfirmedHailData();
        assertNull(prefs.restoreConfirmedHailData());

        UserInfos user = new UserInfos();
        user.setPhone("+33612345678");
        // The pending account is stored together with the SMS code that was sent, so both can be
        // read back before the account exists.
        prefs.storePendingAccountCreationData(user, "0420");
        assertEquals("+33612345678", prefs.getPendingUserInfos().getPhone());
        assertEquals("0420", prefs.getPendingSmsCode());
        prefs.resetPendingUserInfo();
        assertNull(prefs.getPendingUserInfos());

        // The popup flag is one-shot: after it is set, the first read gives true and the second
        // gives false, so reading the flag clears it.
        prefs.setIncidentTaxiPopup();
        assertTrue(prefs.showIncidentTaxiPopup());
        assertEquals(false, prefs.showIncidentTaxiPopup());
    }

    @Test
    public void searchHistoryKeepsTenDistinctNewestFirstAndFiltersIgnoringCase() {
        SearchHistoric historic = new SearchHistoric(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 12; i++) {
            historic.addItem("Rue " + i);
        }
        historic.addItem("Rue 5");
        // A fresh instance reads the history back, which proves the entries were persisted and not
        // only held in memory.
        SearchHistoric reloaded = new SearchHistoric(RuntimeEnvironment.getApplication());
        // The list is newest first. Re-adding "Rue 5" moves it to the front instead of duplicating
        // it. The cap of ten drops the oldest entries, "Rue 0" and "Rue 1". An empty filter
        // returns every entry.
        assertEquals(Arrays.asList("Rue 5", "Rue 11", "Rue 10", "Rue 9", "Rue 8", "Rue 7", "Rue 6", "Rue 4", "Rue 3", "Rue 2"), reloaded.filterWith(""));
        // The filter ignores case, so "rUE 1" matches "Rue 11" and "Rue 10" in history order; "Rue
        // 1" itself was already dropped by the cap.
        assertEquals(Arrays.asList("Rue 11", "Rue 10"), reloaded.filterWith("rUE 1"));
    }

    @Test
    public void timesRoundDownToWholeMinutesOfAtLeastOne() {
        // Seconds are rounded down to whole minutes, with a floor of one: 0 gives 1, 119 gives 1
        // (1.98 rounded down) and 120 gives 2.
        assertEquals(1, TimeUtils.secondsToMinutes(0));
        assertEquals(1, TimeUtils.secondsToMinutes(119));
        assertEquals(2, TimeUtils.secondsToMinutes(120));
        Calendar in5 = Calendar.getInstance();
        in5.add(Calendar.MINUTE, 5);
        // The expected HH:mm value is computed just before the call, so the check assumes the
        // clock does not turn to a new minute in between.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(in5.getTime()), TimeUtils.delayToTime(300));
    }

    @Test
    public void taxiTextsSkipWhatIsMissing() {
        // With a blank operator and model, only the non-empty parts are joined, giving "Toyota
        // Noir". The full text is the same because the operator adds nothing.
        TaxiDescriptor taxi = taxi("{\"operator\":\"\",\"vehicle\":{\"constructor\":\"Toyota\",\"model\":\"\",\"color\":\"Noir\"}}");
        assertEquals("Toyota Noir", StringFormatter.getTaxiModel(taxi));
        assertEquals("Toyota Noir", StringFormatter.getTaxiFull(taxi));
        // Without nb_seats the seats text is empty; with 4 seats it reads "4 seats", taken from
        // the app's resources.
        assertEquals("", StringFormatter.getTaxiSeats(RuntimeEnvironment.getApplication(), taxi));
        assertEquals("4 seats", StringFormatter.getTaxiSeats(RuntimeEnvironment.getApplication(), taxi("{\"vehicle\":{\"nb_seats\":4}}")));
        // An unknown characteristic name maps to 0.
        assertEquals(0, StringFormatter.getCharacteristics("jukebox"));
        // charsToString joins with ";" and stringToChars splits back in the same order.
        assertEquals("wifi;gps", StringFormatter.charsToString(Arrays.asList("wifi", "gps")));
        assertArrayEquals(new Object[]{"wifi", "gps"}, StringFormatter.stringToChars("wifi;gps").toArray());
    }

    @Test
    public void distanceIsGreatCircle() {
        // Hôtel de Ville to the Gare de Lyon, about 2.2 km
        double meters = CoordinateUtils.getDistanceInMeters(new LatLng(48.856614, 2.352222), new LatLng(48.8443, 2.3744));
        // The distance must lie between 2090 and 2210 metres; identical points must give zero
        // within a millimetre.
        assertEquals(2150, meters, 60);
        assertEquals(0, CoordinateUtils.getDistanceInMeters(new LatLng(48.85, 2.35), new LatLng(48.85, 2.35)), 0.001);
    }
}

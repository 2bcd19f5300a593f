/*
 * Tests of the map screen, plus helpers that other test classes reuse through the static main and
 * map fields. openMap signs up, sets the location and starts the main screen. It then waits until
 * the fragment's private map has markers, the hail button shows a duration and the automatic zoom
 * is over, and keeps that map for later calls. markers() and text() read from the activity that
 * openMap started last. Private state is reached through the field helper, so renaming mMap,
 * mMarkers, mAutoAdjustZoomInProgress or mOnMarkerClickListener breaks these tests.
 */
package com.aldaren.tedycab.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aldaren.tedycab.AppTestCase;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.application.Config;
import com.aldaren.tedycab.ui.activities.MainActivity;
import com.aldaren.tedycab.ui.fragments.MapsFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import org.junit.Test;

public class MapsTest extends AppTestCase {

    /**
     * Set by openMap and also assigned by HistoricTest; RatingTest, ScreenRulesTest and
     * SearchAddressTest read it, so it holds whichever activity was stored last.
     */
    static MainActivity main;
    static GoogleMap map;

    /** The user at the Hôtel de Ville in Paris, on the map screen once its first search is done */
    static MapsFragment openMap() throws Exception {
        return openMap(48.8566, 2.3522);
    }

    static MapsFragment openMap(double latitude, double longitude) throws Exception {
        signUp("Tom");
        setLocation(latitude, longitude);
        main = startToMainScreen();
        final MapsFragment maps = (MapsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        waitFor(() -> field(maps, "mMap") != null && !markers().isEmpty());
        map = field(maps, "mMap");
        // The hail button's text starts with "Hail (" once a duration is known, as in "Hail (2
        // minutes)" in ScreenRulesTest.
        waitFor(() -> text(R.id.map_commander).startsWith("Hail (") && !(Boolean) field(maps, "mAutoAdjustZoomInProgress"));
        return maps;
    }

    static List<Marker> markers() throws Exception {
        return field(field(main.getSupportFragmentManager().findFragmentById(R.id.main_content), "mMap"), "mMarkers");
    }

    static String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Drags the map so that the pin stands on this point, and waits for the screen's answer */
    static void dragTo(double latitude, double longitude, final String expectedError) throws Exception {
        // moveCamera moves the map without animation, and waitFor then needs the exact expected
        // message in a visible error container.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        waitFor(() -> main.findViewById(R.id.main_error_container).getVisibility() == View.VISIBLE
                && text(R.id.main_error_message).equals(expectedError));
    }

    @Test
    public void freeTaxisAroundThePinAndZoneMessages() throws Exception {
        openMap();
        assertTrue(main.findViewById(R.id.map_commander).isEnabled());
        waitFor(() -> text(R.id.main_address_text).equals("Place de l'Hôtel de Ville, 75004 Paris, France"));

        // Each point gets its own answer; here no free taxi is found and the map is left with no
        // markers.
        dragTo(48.8380, 2.4350, main.getString(R.string.hails_error_no_taxi_found));
        assertTrue(markers().isEmpty());
        dragTo(48.8049, 2.1204, main.getString(R.string.hails_error_service_not_available));
        dragTo(45.7640, 4.8357, main.getString(R.string.hails_error_service_not_available));
        // A point too far from the taxis still leaves markers on the map, unlike the no-taxi case
        // above.
        dragTo(48.8448, 2.3740, main.getString(R.string.hails_error_too_far));
        assertFalse(markers().isEmpty());
    }

    @Test
    public void tappingATaxiShowsItsDetailsAndBackClosesThem() throws Exception {
        MapsFragment maps = openMap();
        // The marker listener is read from the map's private field and called directly, because
        // the test makes no touch on the map.
        GoogleMap.OnMarkerClickListener onMarkerClick = field(map, "mOnMarkerClickListener");
        Marker taxi = markers().get(0);
        onMarkerClick.onMarkerClick(taxi);
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.map_taxi_infos_container).getVisibility());
        assertFalse(main.findViewById(R.id.map_taxi_taxi_menu_incident).isShown());
        assertFalse(text(R.id.map_taxi_infos_taxi_operator).isEmpty());
        // The plate must look like "AB-123-CD": two capitals, three digits, two capitals.
        assertTrue(text(R.id.map_taxi_infos_taxi_license_plate).matches("[A-Z]{2}-\\d{3}-[A-Z]{2}"));
        assertTrue(((GridView) main.findViewById(R.id.map_taxi_infos_details)).getAdapter().getCount() > 0);
        waitFor(() -> text(R.id.map_taxi_infos_commander).startsWith("Hail ("));

        main.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.map_commander).getVisibility());
        // With the details closed, the fragment has nothing left to handle on back and returns
        // false.
        assertFalse(maps.onBackPressed());
    }

    @Test
    public void debugTextFliesToParis() throws Exception {
        openMap();
        click(main.findViewById(R.id.map_debug_info));
        assertEquals(Config.DEFAULT_LOCATION, map.getCameraPosition().target);
    }
}

/*
 * Tests the address search opened from the map's toolbar. Picking a suggestion returns RESULT_OK,
 * and feeding that result back to the main activity moves the camera to the address. A second
 * search for an unknown address shows an error and stays open, and its suggestions then list the
 * address found earlier but not the unknown one.
 */
package com.aldaren.tedycab.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.aldaren.tedycab.AppTestCase;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.ui.activities.SearchAddressActivity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchAddressTest extends AppTestCase {
    private static final String GARE_DE_LYON = "Gare de Lyon, Place Louis-Armand, 75012 Paris, France";

    @Test
    public void chosenAddressFliesTheMapThereAndOnlyFoundOnesEnterTheHistory() throws Exception {
        MapsTest.openMap();
        click(MapsTest.main.findViewById(R.id.main_toolbar));
        // Robolectric records the intent without starting it, so the test builds the activity from
        // it and later replays its result.
        Intent search = shadowOf(MapsTest.main).getNextStartedActivity();
        final SearchAddressActivity activity = Robolectric.buildActivity(SearchAddressActivity.class, search).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.search_address_input);
        assertEquals("Place de l'Hôtel de Ville, 75004 Paris, France", input.getText().toString());

        input.setText("gare de");
        waitFor(() -> findByText(activity.getWindow().getDecorView(), GARE_DE_LYON) != null);
        tap(activity.getWindow().getDecorView(), GARE_DE_LYON);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // receiveResult hands the result to MapsTest.main as if the search activity had returned
        // it.
        shadowOf(MapsTest.main).receiveResult(search, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        idle();
        assertEquals(new LatLng(48.8443, 2.3744), MapsTest.map.getCameraPosition().target);

        final SearchAddressActivity again = Robolectric.buildActivity(SearchAddressActivity.class, search).setup().get();
        final EditText input2 = (EditText) again.findViewById(R.id.search_address_input);
        input2.setText("nowhere street");
        input2.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final TextInputLayout container = (TextInputLayout) again.findViewById(R.id.search_address_input_container);
        waitFor(() -> container.getError() != null);
        assertEquals(again.getString(R.string.search_unknown_address), container.getError().toString());
        assertFalse(again.isFinishing());

        RecyclerView suggestions = (RecyclerView) again.findViewById(R.id.search_address_suggestions);
        input2.setText("ly");
        // "ly" matches the Gare de Lyon chosen above, and "no" matches nothing, since "nowhere
        // street" was not found and so was not kept.
        assertEquals(1, suggestions.getAdapter().getItemCount());
        input2.setText("no");
        assertEquals(0, suggestions.getAdapter().getItemCount());
    }
}

/*
 * Checks that the drawer greets the signed-up user by first name, that the main screen opens on
 * the map, and that the history and about menu items swap the fragment in main_content and set the
 * action bar title.
 */
package com.aldaren.tedycab.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.aldaren.tedycab.AppTestCase;
import com.aldaren.tedycab.R;
import com.aldaren.tedycab.ui.activities.MainActivity;
import com.aldaren.tedycab.ui.fragments.AboutFragment;
import com.aldaren.tedycab.ui.fragments.HistoricFragment;
import com.aldaren.tedycab.ui.fragments.MapsFragment;

import org.junit.Test;

public class MainScreenTest extends AppTestCase {

    @Test
    public void drawerGreetsUserAndSwitchesScreens() throws Exception {
        signUp("Zoe");
        // The location is set before the main screen starts, as the map screen is the one shown
        // first.
        setLocation(48.8566, 2.3522);
        MainActivity main = startToMainScreen();
        View drawer = main.getWindow().getDecorView();
        assertNotNull(findByText(drawer, "Hello Zoe"));
        // main_content holds the fragment of the current menu item, and the map is the default.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof MapsFragment);

        tapMenu(main, R.string.menu_300_historic);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof HistoricFragment);

        tapMenu(main, R.string.menu_400_about);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof AboutFragment);
        assertNotNull(findByText(drawer, main.getString(R.string.about_text)));
        assertEquals(main.getString(R.string.menu_400_about), main.getSupportActionBar().getTitle().toString());
    }
}

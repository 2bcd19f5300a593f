/*
 * Builds the about screen: it inflates the layout, sets the activity title, and writes the app
 * name followed by the installed version name into the title view. It reports "AboutScreen" as its
 * analytics screen name to the base fragment.
 */
package com.aldaren.tedycab.ui.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaren.tedycab.R;

/**
 * Shows the application's name, version and what it does.
 */
public class AboutFragment extends AbstractTedyCabMainFragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about, container, false);
        // getActivity() is used unchecked, so the fragment must be attached when its view is
        // created.
        getActivity().setTitle(R.string.menu_400_about);
        String version;
        try {
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the title shows the app name followed by a trailing
            // space.
            version = "";
        }
        ((TextView) v.findViewById(R.id.about_title)).setText(getString(R.string.app_name) + " " + version);
        return v;
    }

    @Override
    protected String getAnalyticsScreenName() {
        return "AboutScreen";
    }
}

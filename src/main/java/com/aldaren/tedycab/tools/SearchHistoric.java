/*
 * Keeps at most ten recent search strings, newest first, in memory and in shared preferences,
 * where they are stored as one string joined with "@@@". The constructor loads and splits the
 * stored string. The list is copied into an ArrayList because Arrays.asList gives a fixed-size
 * list that addItem could not change. addItem writes the whole list back after each change, and
 * filterWith reads only the in-memory copy.
 */
package com.aldaren.tedycab.tools;

import android.content.Context;
import android.text.TextUtils;

import com.aldaren.tedycab.application.SharedPrefs;
import com.aldaren.tedycab.application.TedyCabApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoric {
    private static final String HISTORIC_SEPARATOR = "@@@";
    private static final int HISTORIC_SIZE = 10;
    private final SharedPrefs mSharedPrefs;
    private final List<String> mFullHistoric;

    public SearchHistoric(Context context) {
        mSharedPrefs = TedyCabApplication.from(context).getSharedPrefs();

        String allElements = mSharedPrefs.getHistoric();
        mFullHistoric = new ArrayList<>(stringToList(allElements));
    }

    public void addItem(String item) {
        // Removes every existing copy of the item, so it appears only once after it is moved to
        // the front.
        while (mFullHistoric.remove(item)) {
            // purge historic
        }

        // Drops the oldest entry when the list is full: with ten entries and a new item, the tenth
        // is removed and the size stays ten.
        if (mFullHistoric.size() >= HISTORIC_SIZE) {
            mFullHistoric.remove(mFullHistoric.size() - 1);
        }

        mFullHistoric.add(0, item);

        mSharedPrefs.setHistoric(listToString(mFullHistoric));
    }

    public List<String> filterWith(String filter) {
        List<String> result = new ArrayList<>();

        final String lowFilter = filter.toLowerCase();
        for (String elem : mFullHistoric) {
            if (elem.toLowerCase().contains(lowFilter)) {
                result.add(elem);
            }
        }

        return result;
    }

    private String listToString(List<String> historic) {
        return TextUtils.join(HISTORIC_SEPARATOR, historic);
    }
    private List<String> stringToList(String s) {
        return Arrays.asList(TextUtils.split(s, HISTORIC_SEPARATOR));
    }
}

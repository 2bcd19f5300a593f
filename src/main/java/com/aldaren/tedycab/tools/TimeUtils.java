/*
 * Turns a delay in seconds into a whole number of minutes and an arrival clock time, and formats
 * dates as day-month-year text. All formatting uses the default locale.
 */
package com.aldaren.tedycab.tools;

import android.content.Context;

import com.aldaren.tedycab.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private TimeUtils() {}

    public static long secondsToMinutes(long seconds) {
        // Delays under a minute count as one minute, and longer ones are truncated: 59 gives 1 and
        // 150 gives 2.
        return seconds < 60 ? 1 : seconds / 60;
    }

    public static String delayToTime(long seconds) {
        final Calendar c = Calendar.getInstance();
        // Adds the rounded minutes to the current time: 90 seconds at 14:05 gives "14:06".
        c.add(Calendar.MINUTE, (int) secondsToMinutes(seconds));
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(c.getTime());
    }

    public static String getNotationDate(long time) {
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        final SimpleDateFormat format = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
        return format.format(c.getTime());
    }

    public static String getNotationDateFull(Context context, Date date) {
        final Calendar c = Calendar.getInstance();
        c.setTime(date);
        final SimpleDateFormat format = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
        final String day = format.format(c.getTime());
        final SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
        final String hour = formatTime.format(c.getTime());
        // The day and hour are passed as two arguments to a string resource, which sets their
        // final order and wording.
        return context.getString(R.string.historic_date, day, hour);
    }

}

package com.aldaren.tedycab.tools;

import android.widget.TextView;

/**
 * Tidies what the user typed in the forms.
 */
public final class FormUtils {
    /** The service runs in France */
    private static final String COUNTRY_CODE = "+33";

    private FormUtils() {
    }

    /**
     * Brings the phone number towards the international form: "06 12.34-56 78" gives
     * "+33612345678", "0044..." gives "+44...".
     */
    public static void fixPhoneNumber(TextView textView) {
        String phone = textView.getText().toString().replaceAll("[\\s.\\-]", "");
        if (phone.startsWith("00")) {
            phone = "+" + phone.substring(2);
        } else if (phone.startsWith("0")) {
            phone = COUNTRY_CODE + phone.substring(1);
        }
        if (!phone.equals(textView.getText().toString())) {
            textView.setText(phone);
        }
    }

    /**
     * Trims the name and capitalises each of its parts: " jean-paul  de la tour" gives
     * "Jean-Paul De La Tour".
     */
    public static void fixName(TextView textView) {
        String name = textView.getText().toString().trim().replaceAll("\\s+", " ");
        StringBuilder builder = new StringBuilder(name.length());
        boolean startOfPart = true;
        for (char c : name.toCharArray()) {
            builder.append(startOfPart ? Character.toUpperCase(c) : c);
            startOfPart = c == ' ' || c == '-';
        }
        String fixed = builder.toString();
        if (!fixed.equals(textView.getText().toString())) {
            textView.setText(fixed);
        }
    }
}

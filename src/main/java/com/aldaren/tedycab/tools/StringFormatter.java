/*
 * Builds display text for a taxi from either a TaxiDescriptor or a stored ParseObjectHistoric, so
 * both sources render the same way. Model text is made of the non-empty constructor, model and
 * color. The full text puts the operator in front of it. Characteristic codes are mapped to string
 * resources and inflated as labels split between two view groups. The codes are saved as one
 * ";"-joined string and read back with the matching split.
 */
package com.aldaren.tedycab.tools;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaren.tedycab.R;
import com.aldaren.tedycab.network.parse.model.ParseObjectHistoric;

import io.swagger.client.model.TaxiDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class StringFormatter {
    private static final String CHARS_SEPARATOR = ";";

    private StringFormatter() {}

    // region Operator
    public static String getTaxiOperator(TaxiDescriptor taxiDescriptor) {
        // safeString turns a null or empty operator into "", so callers always get a non-null
        // string.
        return safeString(taxiDescriptor.getOperator());
    }
    // endregion Operator

    // region Model
    public static String getTaxiModel(TaxiDescriptor taxiDescriptor) {
        // Each part is skipped when null or empty, and the rest are joined by single spaces: "A",
        // "", "grey" gives "A grey", and all empty gives "".
        final List<String> elements = new ArrayList<>();
        if (!TextUtils.isEmpty(taxiDescriptor.getVehicle().getConstructor())) {
            elements.add(taxiDescriptor.getVehicle().getConstructor());
        }
        if (!TextUtils.isEmpty(taxiDescriptor.getVehicle().getModel())) {
            elements.add(taxiDescriptor.getVehicle().getModel());
        }
        if (!TextUtils.isEmpty(taxiDescriptor.getVehicle().getColor())) {
            elements.add(taxiDescriptor.getVehicle().getColor());
        }
        return concatenate(elements);
    }
    /**
     * Same rule as the TaxiDescriptor version, applied to the fields saved in the historic record.
     */
    public static String getTaxiModel(ParseObjectHistoric o) {
        final List<String> elements = new ArrayList<>();
        if (!TextUtils.isEmpty(o.getTaxiConstructor())) {
            elements.add(o.getTaxiConstructor());
        }
        if (!TextUtils.isEmpty(o.getTaxiModel())) {
            elements.add(o.getTaxiModel());
        }
        if (!TextUtils.isEmpty(o.getTaxiColor())) {
            elements.add(o.getTaxiColor());
        }
        return concatenate(elements);
    }
    private static String concatenate(List<String> elements) {
        return TextUtils.join(" ", elements);
    }
    // endregion Model

    // region Full
    public static String getTaxiFull(TaxiDescriptor taxiDescriptor) {
        final String taxiOperator = getTaxiOperator(taxiDescriptor);

        // The operator and its separating space are added only when the operator is non-empty, so
        // the text never starts with a space.
        return TextUtils.isEmpty(taxiOperator) ?
                getTaxiModel(taxiDescriptor) :
                taxiOperator + " " + getTaxiModel(taxiDescriptor);
    }
    // endregion Full

    // region Seats
    public static String getTaxiSeats(Context context, TaxiDescriptor taxiDescriptor) {
        // A null seat count gives "" instead of formatting a missing value into the resource
        // string.
        return taxiDescriptor.getVehicle().getNbSeats() == null ? "" :
                context.getString(R.string.hails_taxi_detail_seats, taxiDescriptor.getVehicle().getNbSeats());
    }
    private static String safeString(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }
    // endregion Seats

    // region Characteristics
    public static void fillInTaxiCharacteristics(TaxiDescriptor taxiDescriptor, ViewGroup viewGroup1, ViewGroup viewGroup2) {
        fillInTaxiCharacteristics(taxiDescriptor.getVehicle().getCharacteristics(), viewGroup1, viewGroup2);
    }

    public static void fillInTaxiCharacteristics(ParseObjectHistoric o, ViewGroup viewGroup1, ViewGroup viewGroup2) {
        // The stored ";"-joined string is split back into codes before the labels are filled.
        fillInTaxiCharacteristics(stringToChars(o.getTaxiChars()), viewGroup1, viewGroup2);
    }

    private static void fillInTaxiCharacteristics(List<String> characteristics, ViewGroup viewGroup1, ViewGroup viewGroup2) {
        // Both groups are cleared first, so calling this again replaces the labels instead of
        // adding more.
        viewGroup1.removeAllViews();
        viewGroup2.removeAllViews();

        final Context context = viewGroup1.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);

        // Labels alternate between the groups, and the side flips only when a label is added. For
        // "wifi", an unknown code and "gps", wifi goes to the first group and gps to the second.
        boolean left = true;
        for (final String charac : characteristics) {
            final @StringRes int resourceId = getCharacteristics(charac);
            if (resourceId != 0) {
                String label = context.getString(resourceId);
                if (!TextUtils.isEmpty(label)) {
                    final TextView tv;

                    if (left) {
                        // The parent is passed only for layout parameters (attachToRoot is false),
                        // and the view is then added explicitly.
                        tv = (TextView) inflater.inflate(R.layout.item_taxi_characteristics, viewGroup1, false);
                        viewGroup1.addView(tv);
                    } else {
                        tv = (TextView) inflater.inflate(R.layout.item_taxi_characteristics, viewGroup2, false);
                        viewGroup2.addView(tv);
                    }

                    tv.setText(label);

                    left = !left;
                }
            }
        }
    }

    @StringRes
    public static int getCharacteristics(final String charac) {
        // Stays 0 for any unrecognised code, and callers treat 0 as "no label". A null code makes
        // the string switch throw NullPointerException.
        @StringRes int resourceId = 0;

        switch (charac) {
            case "air_con":
                resourceId = R.string.hails_taxi_detail_char_00_air_con;
                break;
            case "amex_accepted":
                resourceId = R.string.hails_taxi_detail_char_01_amex_accepted;
                break;
            case "baby_seat":
                resourceId = R.string.hails_taxi_detail_char_02_baby_seat;
                break;
            case "bank_check_accepted":
                resourceId = R.string.hails_taxi_detail_char_03_bank_check_accepted;
                break;
            case "bike_accepted":
                resourceId = R.string.hails_taxi_detail_char_04_bike_accepted;
                break;
            case "cpam_conventionne":
                resourceId = R.string.hails_taxi_detail_char_05_cpam_conventionne;
                break;
            case "credit_card_accepted":
                resourceId = R.string.hails_taxi_detail_char_06_credit_card_accepted;
                break;
            case "dvd_player":
                resourceId = R.string.hails_taxi_detail_char_07_dvd_player;
                break;
            case "electronic_toll":
                resourceId = R.string.hails_taxi_detail_char_08_electronic_toll;
                break;
            case "every_destination":
                resourceId = R.string.hails_taxi_detail_char_09_every_destination;
                break;
            case "fresh_drink":
                resourceId = R.string.hails_taxi_detail_char_10_fresh_drink;
                break;
            case "gps":
                resourceId = R.string.hails_taxi_detail_char_11_gps;
                break;
            case "luxury":
                resourceId = R.string.hails_taxi_detail_char_12_luxury;
                break;
            case "nfc_cc_accepted":
                resourceId = R.string.hails_taxi_detail_char_13_nfc_cc_accepted;
                break;
            case "pet_accepted":
                resourceId = R.string.hails_taxi_detail_char_14_pet_accepted;
                break;
            case "special_need_vehicle":
                resourceId = R.string.hails_taxi_detail_char_15_special_need_vehicle;
                break;
            case "tablet":
                resourceId = R.string.hails_taxi_detail_char_16_tablet;
                break;
            case "wifi":
                resourceId = R.string.hails_taxi_detail_char_17_wifi;
                break;
        }

        return resourceId;
    }

    public static String charsToString(List<String> characteristics) {
        // Codes are joined with ";", the inverse of stringToChars.
        return TextUtils.join(CHARS_SEPARATOR, characteristics);
    }
    public static List<String> stringToChars(String s) {
        // The result comes from Arrays.asList, so it is fixed-size and callers cannot add or
        // remove entries.
        return Arrays.asList(TextUtils.split(s, CHARS_SEPARATOR));
    }
    // endregion Characteristics

    public static int safeInt(Integer integer) {
        // Maps null to 0, otherwise unboxes the value.
        return integer == null ? 0 : integer;
    }
}

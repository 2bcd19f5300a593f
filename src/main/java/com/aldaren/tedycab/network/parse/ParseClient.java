/*
 * Wraps the Parse SDK for the app: sign-up, login, logout and password reset, SMS code requests
 * through a cloud function, saving and querying ride history records, and fetching remote config.
 * Each network method starts a background Parse call and reports back through a listener that
 * extends AbstractParseClientListener. Every exception path funnels into dealWithError, which logs
 * to Crashlytics, forwards the numeric code and logs out on an invalid session. The constructor
 * initialises Parse, so it has to run before any other method. The user getters read the cached
 * current user and return null while logged out.
 */
package com.aldaren.tedycab.network.parse;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.parse.ConfigCallback;
import com.parse.FindCallback;
import com.parse.FunctionCallback;
import com.parse.GetCallback;
import com.parse.LogInCallback;
import com.parse.Parse;
import com.parse.ParseCloud;
import com.parse.ParseConfig;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;
import com.parse.SaveCallback;
import com.parse.SignUpCallback;
import com.aldaren.tedycab.model.ConfirmedHailData;
import com.aldaren.tedycab.model.UserInfos;
import com.aldaren.tedycab.network.parse.listeners.AbstractParseClientListener;
import com.aldaren.tedycab.network.parse.listeners.ParseClientConfigListener;
import com.aldaren.tedycab.network.parse.listeners.ParseClientHistoricItemListener;
import com.aldaren.tedycab.network.parse.listeners.ParseClientHistoricListener;
import com.aldaren.tedycab.network.parse.listeners.ParseClientListener;
import com.aldaren.tedycab.network.parse.listeners.ParseClientSmsCodeListener;
import com.aldaren.tedycab.network.parse.model.ParseObjectHistoric;
import com.aldaren.tedycab.tools.StringFormatter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseClient {
    /**
     * These are custom columns on the Parse user object: signIn writes them and the name getters
     * read them back.
     */
    private static final String USER_FIRST_NAME = "firstName";
    private static final String USER_LAST_NAME  = "lastName";

    public ParseClient(Context context) {
        // The Historic subclass is registered before Parse.initialize because the SDK needs its
        // subclasses registered before initialisation.
        ParseObject.registerSubclass(ParseObjectHistoric.class);
        Parse.initialize(context, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
    }

    /**
     * Asks the sendVerificationSMS cloud function to text a code to the given phone, then hands
     * the returned code to the listener.
     */
    public void requestSmsCode(String phoneNumber, final ParseClientSmsCodeListener parseClientListener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);

        ParseCloud.callFunctionInBackground("sendVerificationSMS", params, new FunctionCallback<String>() {
            @Override public void done(String smsCode, ParseException e) {
                if (e == null) {
                    // A call that succeeds but returns a null or empty code is reported as error
                    // -1, since Parse raised no exception to take a code from.
                    if (!TextUtils.isEmpty(smsCode))
                        parseClientListener.onSmsCode(smsCode);
                    else
                        parseClientListener.onError(-1);
                } else {
                    dealWithError(e, parseClientListener);
                }
            }
        });
    }

    /**
     * Registers a new Parse user whose username is the phone number, so login later takes the
     * phone as its username. The first and last names go into the custom columns.
     */
    public void signIn(UserInfos userInfos, final ParseClientListener parseClientListener) {
        ParseUser user = new ParseUser();
        user.setUsername(userInfos.getPhone());
        user.setPassword(userInfos.getPassword());
        user.setEmail(userInfos.getEmail());
        user.put(USER_FIRST_NAME, userInfos.getFirstName());
        user.put(USER_LAST_NAME, userInfos.getName());

        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    parseClientListener.onSuccess();
                } else {
                    dealWithError(e, parseClientListener);
                }
            }
        });

    }

    public void login(String username, String password, final ParseClientListener parseClientListener) {
        ParseUser.logInInBackground(username, password, new LogInCallback() {
            @Override
            public void done(ParseUser user, ParseException e) {
                // Success is judged by whether a user was returned, not by whether the exception
                // is null.
                if (user != null) {
                    parseClientListener.onSuccess();
                } else {
                    dealWithError(e, parseClientListener);
                }
            }
        });
    }

    public void logout() {
        // Clears the cached session in the background; isLoggedIn reads that cache.
        ParseUser.logOutInBackground();
    }

    public void resetPassword(String email, final ParseClientListener parseClientListener) {
        ParseUser.requestPasswordResetInBackground(email, new RequestPasswordResetCallback() {
            public void done(ParseException e) {
                if (e == null) {
                    parseClientListener.onSuccess();
                } else {
                    dealWithError(e, parseClientListener);
                }
            }
        });
    }

    private ParseUser getCurrentUser() { return ParseUser.getCurrentUser(); }

    /**
     * Being logged in means only that the SDK holds a cached current user; no server check is made
     * here.
     */
    public boolean isLoggedIn() { return getCurrentUser() != null; }

    /**
     * Builds a Historic record from the confirmed hail plus the rider's choice, rating and
     * comment, then saves it in the background. hailData, its meeting point, its taxi descriptor
     * and its vehicle are all dereferenced here, so each must be non-null.
     */
    public void addHistoricItem(ConfirmedHailData hailData, boolean taxiTaken, float rate, String comment, final ParseClientListener parseClientListener) {
        ParseObjectHistoric historic = new ParseObjectHistoric();
        historic.setTaxiTaken(taxiTaken);
        historic.setRate(rate);
        historic.setComment(comment);
        historic.setMeetingAddress(hailData.getMeetingAddress());
        ParseGeoPoint position = new ParseGeoPoint(hailData.getMeetingPoint().latitude, hailData.getMeetingPoint().longitude);
        historic.setMeetingPosition(position);
        // creationTime is taken as milliseconds since the epoch, the unit the Date constructor
        // expects.
        historic.setHailDate(new Date(hailData.getCreationTime()));
        historic.setHailId(hailData.getHailId());
        historic.setTaxiOperator(hailData.getTaxiDescriptor().getOperator());
        historic.setTaxiConstructor(hailData.getTaxiDescriptor().getVehicle().getConstructor());
        historic.setTaxiModel(hailData.getTaxiDescriptor().getVehicle().getModel());
        historic.setTaxiColor(hailData.getTaxiDescriptor().getVehicle().getColor());
        // The seat count and the characteristics list are both converted through StringFormatter
        // into the int and String types the record stores.
        historic.setTaxiNbSeats(StringFormatter.safeInt(hailData.getTaxiDescriptor().getVehicle().getNbSeats()));
        historic.setTaxiChars(StringFormatter.charsToString(hailData.getTaxiDescriptor().getVehicle().getCharacteristics()));
        historic.setTaxiPhoneNumber(hailData.getTaxiPhoneNumber());

        historic.saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    parseClientListener.onSuccess();
                } else {
                    dealWithError(e, parseClientListener);
                }
            }
        });
    }

    /**
     * Fetches only the records where a taxi was actually taken, newest hail first. COLUMN_DATE
     * holds the hail date set in addHistoricItem.
     */
    public void loadHistoric(final ParseClientHistoricListener parseClientListener) {
        ParseQuery<ParseObjectHistoric> query = ParseQuery.getQuery(ParseObjectHistoric.class);
        query.orderByDescending(ParseObjectHistoric.COLUMN_DATE);
        query.whereEqualTo(ParseObjectHistoric.COLUMN_TAXI_TAKEN, true);

        query.findInBackground(new FindCallback<ParseObjectHistoric>() {
            @Override
            public void done(List<ParseObjectHistoric> historic, ParseException e) {
                if (e == null) {
                    parseClientListener.onHistoric(historic);
                } else {
                    dealWithError(e, parseClientListener);
                }
            }
        });
    }

    /**
     * Fetches a single Historic record by its Parse object id.
     */
    public void loadHistoricItem(String objectId, final ParseClientHistoricItemListener parseClientListener) {
        ParseQuery<ParseObjectHistoric> query = ParseQuery.getQuery(ParseObjectHistoric.class);
        query.getInBackground(objectId, new GetCallback<ParseObjectHistoric>() {
            public void done(ParseObjectHistoric object, ParseException e) {
                if (e == null) {
                    parseClientListener.onHistoricItem(object);
                } else {
                   dealWithError(e, parseClientListener);
                }
            }
        });
    }

    /**
     * Fetches remote config. If the fetch fails, it falls back to the config cached on the device
     * and reports an error only when no cached config is returned.
     */
    public void loadConfig(final ParseClientConfigListener parseClientListener) {
        ParseConfig.getInBackground(new ConfigCallback() {
            @Override
            public void done(ParseConfig config, ParseException e) {
                if (e == null) {
                    parseClientListener.onConfig(config);
                } else {
                    ParseConfig storedConfig =  ParseConfig.getCurrentConfig();
                    if (storedConfig != null)
                        parseClientListener.onConfig(storedConfig);
                    else
                        dealWithError(e, parseClientListener);
                }
            }
        });
    }

    /**
     * Shared failure path: records the error code and the exception in Crashlytics, then passes
     * the code to the listener. For an invalid session token it logs out, and it does so only
     * after the listener has been told.
     */
    private void dealWithError(ParseException e, AbstractParseClientListener listener) {
        Crashlytics.setInt("PARSE_ERROR", e.getCode());
        Crashlytics.logException(e);

        listener.onError(e.getCode());
        if (e.getCode() == ParseException.INVALID_SESSION_TOKEN)
            logout();
    }

    /**
     * Both name getters return null when no user is cached, rather than reading from a missing
     * user.
     */
    public String getUserFirstName() {
        return (!isLoggedIn()) ? null : getCurrentUser().getString(USER_FIRST_NAME);
    }

    public String getUserLastName() {
        return (!isLoggedIn()) ? null : getCurrentUser().getString(USER_LAST_NAME);
    }
    /**
     * Joins the two names with a space. When logged out, both parts are null, so string
     * concatenation yields "null null".
     */
    public String getUserFullName() { return getUserFirstName() + " " + getUserLastName(); }

    public String getUserEmail()    { return (!isLoggedIn()) ? null : getCurrentUser().getEmail(); }
    /**
     * Returns the username, which signIn set to the phone number.
     */
    public String getUserId()       { return (!isLoggedIn()) ? null : getCurrentUser().getUsername(); }
}

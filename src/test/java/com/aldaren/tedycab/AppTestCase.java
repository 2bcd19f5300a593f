package com.aldaren.tedycab;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.provider.ContactsContract;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.model.UserInfos;
import com.aldaren.tedycab.network.parse.listeners.ParseClientListener;
import com.aldaren.tedycab.ui.activities.MainActivity;
import com.aldaren.tedycab.ui.activities.SplashscreenActivity;
import com.android.providers.contacts.ProfileProvider;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The device's part in the tests: permissions granted as an installer would, a fresh app process
 * for each test, and a main looper that runs while the servers answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void installApp() throws Exception {
        grantManifestPermissions(RuntimeEnvironment.getApplication());
        setUpOwnerProfile("Jean", "Dupont");
        // animations end at once, as with the device's animator duration scale at 0: the host
        // would otherwise run them to their end in one step of its clock
        Method setDurationScale = ValueAnimator.class.getDeclaredMethod("setDurationScale", float.class);
        setDurationScale.invoke(null, 0f);
    }

    /** The device owner's profile, as the contacts provider holds it */
    public static void setUpOwnerProfile(String givenName, String familyName) {
        Robolectric.setupContentProvider(ProfileProvider.class, ContactsContract.AUTHORITY);
        ContentValues name = new ContentValues();
        name.put(ContactsContract.Contacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, givenName);
        name.put(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, familyName);
        RuntimeEnvironment.getApplication().getContentResolver().insert(
                Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, ContactsContract.Contacts.Data.CONTENT_DIRECTORY), name);
    }

    public static void grantManifestPermissions(Application app) throws Exception {
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
    }

    /** Ends the app's process: Parse forgets its state, as a new process would */
    @After
    public void endProcess() throws Exception {
        services.clear();
        Method destroy = Class.forName("com.parse.Parse").getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        try {
            destroy.invoke(null);
        } catch (InvocationTargetException e) {
            // the offline queue fails to stop under this host; it is dropped first, so again
            destroy.invoke(null);
        }
    }

    /** A new account, signed up and logged in through the app's Parse client */
    public static String signUp(String firstName) throws Exception {
        final UserInfos user = new UserInfos();
        user.setFirstName(firstName);
        user.setName("Test");
        String phone = "+336" + String.valueOf(System.nanoTime()).substring(2, 10);
        user.setPhone(phone);
        user.setEmail(phone.substring(1) + "@example.com");
        user.setPassword("secret1");
        final boolean[] done = new boolean[1];
        TedyCabApplication.from(RuntimeEnvironment.getApplication()).getParseClient().signIn(user, new ParseClientListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code) {
                throw new AssertionError("sign up failed: " + code);
            }
        });
        waitFor(() -> done[0]);
        return phone;
    }

    /** The device's GPS position */
    public static void setLocation(double latitude, double longitude) {
        ShadowLocationManager locationManager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locationManager.simulateLocation(location);
    }

    /** The lifecycle of the main screen last started */
    public static ActivityController<MainActivity> mainController;

    /** The launcher activity, run until it opens the main screen, which is then run */
    public static MainActivity startToMainScreen() throws Exception {
        final SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return mainController.get();
    }

    /** A private field of the object or of one of its classes, as a map gesture reaches the app's listeners */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object object, String name) throws Exception {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Runs the main looper, its clock going on with real time, until the condition holds */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runServices();
        }
    }

    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** Starts and stops the app's services as the system would on the app's requests */
    @SuppressWarnings("unchecked")
    public static void runServices() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent stop = app.getNextStoppedService(); stop != null; stop = app.getNextStoppedService()) {
            ServiceController<? extends Service> service = services.remove(stop.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        for (Intent start = app.getNextStartedService(); start != null; start = app.getNextStartedService()) {
            String name = start.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), start).create());
            }
            services.get(name).withIntent(start).startCommand(0, 1);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the dialog shown by the activity or its fragments, or null */
    public static View dialog(FragmentActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("simple_dialog");
        return dialog == null ? null : dialog.getView();
    }

    /** Clicks the view, and lets the main looper run (ButterKnife drops a second click until then) */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the text as a finger would: the nearest clickable view holding it answers */
    public static void tap(View root, CharSequence text) {
        View view = findByText(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Taps an item of the navigation drawer */
    public static void tapMenu(Activity activity, int textId) {
        DrawerLayout drawer = findDrawer(activity.getWindow().getDecorView());
        tap(drawer.getChildAt(drawer.getChildCount() - 1), activity.getString(textId));
    }

    private static DrawerLayout findDrawer(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DrawerLayout found = findDrawer(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view under root showing this text, gone ones left out (a closed drawer is only invisible) */
    public static View findByText(View root, CharSequence text) {
        if (root.getVisibility() == View.GONE) {
            return null;
        }
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

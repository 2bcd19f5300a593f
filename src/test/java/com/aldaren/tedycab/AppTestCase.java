package com.aldaren.tedycab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's part in the tests: permissions granted as an installer would, a fresh app process
 * for each test, and a main looper that runs while the servers answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void installApp() throws Exception {
        grantManifestPermissions(RuntimeEnvironment.getApplication());
    }

    public static void grantManifestPermissions(Application app) throws Exception {
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
    }

    /** Ends the app's process: Parse forgets its state, as a new process would */
    @After
    public void endProcess() throws Exception {
        Method destroy = Class.forName("com.parse.Parse").getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        try {
            destroy.invoke(null);
        } catch (InvocationTargetException e) {
            // the offline queue fails to stop under this host; it is dropped first, so again
            destroy.invoke(null);
        }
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
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible view under root showing this text */
    public static View findByText(View root, CharSequence text) {
        if (root.getVisibility() != View.VISIBLE) {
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

/*
 * A started service that polls the taxi API every five seconds for the one hail it follows and
 * reacts on the main thread. All follow state is static and shared with screens through the static
 * methods: a screen registers activity or map listeners while it is visible, and when none is set
 * the service falls back to system notifications and, for incidents, a flag in SharedPrefs. Each
 * cycle first checks the meeting time for the rating reminder, then fetches the hail. A successful
 * answer schedules the next cycle, and an incident stops monitoring. Stopping clears the id, so
 * replies still in flight are ignored.
 */
package com.aldaren.tedycab.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.aldaren.tedycab.R;
import com.aldaren.tedycab.application.TedyCabApplication;
import com.aldaren.tedycab.network.taxi.TaxiClient;
import com.aldaren.tedycab.ui.activities.SplashscreenActivity;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;

import io.swagger.client.model.HailHail;
import io.swagger.client.model.HailHailDetails;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Follows a confirmed hail while the customer waits for the taxi: moves the taxi on the map, tells
 * of a taxi incident, and reminds the customer to rate the ride once the taxi should be there.
 */
public class TedyCabService extends Service {
    private static final String EXTRA_HAIL_ID = "hailId";
    private static final String EXTRA_ESTIMATION_DATE_OF_MEETING = "estimationDateOfMeeting";
    private static final String NOTIFICATION_CHANNEL = "hail";
    private static final int NOTIFICATION_ID = 1;

    /** Pace at which the followed hail is read again */
    private static final long MONITORING_DELAY_IN_MS = 5000L;

    public interface TedyCabServiceActivityListener {
        void showNotationScreen();

        void onTaxiIncident();
    }

    public interface TedyCabServiceMapListener {
        void setTaxiPosition(LatLng taxiPosition);
    }

    /**
     * Static so screens can set and clear them without binding to the service; a listener left set
     * keeps receiving calls.
     */
    private static TedyCabServiceActivityListener sActivityListener;
    private static TedyCabServiceMapListener sMapListener;
    /**
     * Id of the followed hail; null means nothing is followed, and the next cycle then stops the
     * service.
     */
    private static String sHailId;
    /** When the taxi should meet the customer, in epoch ms; 0 while unknown */
    private static long sEstimationDateOfMeeting;
    /**
     * Set when the rating reminder fires and cleared by enteringRatingActivity or
     * actionStopMonitoring; screens read it through mustRate().
     */
    private static boolean sMustRate;
    /** True once the rating reminder was given for the followed hail */
    private static boolean sReminded;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mMonitoringRunnable = new Runnable() {
        @Override
        public void run() {
            monitor();
        }
    };

    /**
     * Calling this again for the same hail restarts the polling cycle at once and may update the
     * meeting date.
     */
    public static void actionStartMonitoring(Context context, String hailId, long estimationDateOfMeeting) {
        Intent intent = new Intent(context, TedyCabService.class);
        intent.putExtra(EXTRA_HAIL_ID, hailId);
        intent.putExtra(EXTRA_ESTIMATION_DATE_OF_MEETING, estimationDateOfMeeting);
        context.startService(intent);
    }

    public static void actionStopMonitoring(Context context) {
        // Clearing the id before stopping makes any reply still in flight fail the id check in
        // monitor, so that reply is ignored.
        sHailId = null;
        sMustRate = false;
        context.stopService(new Intent(context, TedyCabService.class));
    }

    public static void setActivityListener(TedyCabServiceActivityListener listener) {
        sActivityListener = listener;
    }

    public static void setMapListener(TedyCabServiceMapListener listener) {
        sMapListener = listener;
    }

    public static void setEstimationDateOfMeeting(long estimationDateOfMeeting) {
        sEstimationDateOfMeeting = estimationDateOfMeeting;
    }

    public static boolean mustRate() {
        return sMustRate;
    }

    public static void enteringRatingActivity(Context context) {
        // This also removes the notification on screen, which shares its id with the incident
        // notification.
        sMustRate = false;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String hailId = intent.getStringExtra(EXTRA_HAIL_ID);
        // A new hail id resets the reminder so that hail gets its own reminder; repeating the same
        // id keeps the flag, so a restart does not remind twice.
        if (!hailId.equals(sHailId)) {
            sHailId = hailId;
            sReminded = false;
        }
        long estimationDateOfMeeting = intent.getLongExtra(EXTRA_ESTIMATION_DATE_OF_MEETING, 0);
        // A missing or zero extra keeps the date already known, for example one set through
        // setEstimationDateOfMeeting.
        if (estimationDateOfMeeting > 0) {
            sEstimationDateOfMeeting = estimationDateOfMeeting;
        }
        // Any poll already scheduled is dropped, so the restart polls now instead of waiting up to
        // five seconds.
        mHandler.removeCallbacks(mMonitoringRunnable);
        monitor();
        // Not sticky: if the process is killed, the service is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mMonitoringRunnable);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void monitor() {
        TaxiClient taxiClient = TedyCabApplication.from(this).getTaxiClient();
        // The service stops itself when nothing is followed or when the taxi client has not been
        // created yet.
        if (sHailId == null || taxiClient == null) {
            stopSelf();
            return;
        }
        checkMeetingTime();
        // The id is captured so that a reply for a hail no longer followed is dropped instead of
        // acting on the new one.
        final String hailId = sHailId;
        taxiClient.hails().getHailId(hailId).enqueue(new Callback<HailHail>() {
            @Override
            public void onResponse(Response<HailHail> response, Retrofit retrofit) {
                if (!hailId.equals(sHailId)) {
                    return;
                }
                // A failed or empty answer does not stop monitoring; the service tries again after
                // the delay.
                if (response.isSuccess() && !response.body().getData().isEmpty()) {
                    onHail(response.body().getData().get(0));
                } else {
                    mHandler.postDelayed(mMonitoringRunnable, MONITORING_DELAY_IN_MS);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Crashlytics.logException(t);
                // Once monitoring stops or moves to another hail, a failed request is not retried.
                if (hailId.equals(sHailId)) {
                    mHandler.postDelayed(mMonitoringRunnable, MONITORING_DELAY_IN_MS);
                }
            }
        });
    }

    private void onHail(HailHailDetails hail) {
        // A taxi incident ends monitoring. The visible screen is told at once; otherwise the flag
        // lets the next screen show the incident popup through showIncidentTaxiPopup, and a
        // notification offers to open the app.
        if (hail.getStatus() == HailHailDetails.StatusEnum.INCIDENT_TAXI) {
            actionStopMonitoring(this);
            if (sActivityListener != null) {
                sActivityListener.onTaxiIncident();
            } else {
                TedyCabApplication.from(this).getSharedPrefs().setIncidentTaxiPopup();
                notifyUser(R.string.wait_taxi_popup_taxi_incident_title, R.string.wait_taxi_popup_taxi_incident_content);
            }
            return;
        }
        // The position is sent only when a map listener is set and the answer carries the taxi's
        // position.
        if (sMapListener != null && hail.getTaxi() != null && hail.getTaxi().getPosition() != null) {
            sMapListener.setTaxiPosition(new LatLng(hail.getTaxi().getPosition().getLat(), hail.getTaxi().getPosition().getLon()));
        }
        mHandler.postDelayed(mMonitoringRunnable, MONITORING_DELAY_IN_MS);
    }

    /**
     * Once the taxi should be there, the customer is asked once to rate the ride.
     */
    private void checkMeetingTime() {
        // Fires at most once per hail: with a meeting date of 1000000 ms, a cycle at 1003000 ms
        // sets both flags, and later cycles skip it. A zero date never fires.
        if (!sReminded && sEstimationDateOfMeeting > 0 && System.currentTimeMillis() >= sEstimationDateOfMeeting) {
            sReminded = true;
            sMustRate = true;
            if (sActivityListener != null) {
                sActivityListener.showNotationScreen();
            } else {
                notifyUser(R.string.notation_taxi, R.string.notation_reminder);
            }
        }
    }

    private void notifyUser(int titleId, int textId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Android 8 and above need a channel; creating one whose id already exists keeps the
        // existing channel, so this can run before each notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(this, NOTIFICATION_CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        // Tapping the notification opens the splash screen. FLAG_UPDATE_CURRENT refreshes an
        // existing pending intent, and FLAG_IMMUTABLE is required when targeting Android 12 or
        // later.
        PendingIntent openApp = PendingIntent.getActivity(this, 0, new Intent(this, SplashscreenActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Both kinds of notification use the same id, so a new one replaces the one on screen;
        // auto-cancel removes it when tapped.
        notificationManager.notify(NOTIFICATION_ID, builder.setSmallIcon(R.drawable.pin).setContentTitle(getString(titleId))
                .setContentText(getString(textId)).setContentIntent(openApp).setAutoCancel(true).build());
    }
}

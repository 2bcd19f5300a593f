package com.aldaren.tedycab.tools;

import android.os.Handler;
import android.os.Message;

import java.security.InvalidParameterException;

/**
 * Timer with the ability to reset/restart it
 */
public class RestartableTimer extends Handler {
    /**
     * Messages are filtered by this what value, and stop() removes only this value, so other
     * messages posted to this Handler are left alone.
     */
    private static final int MESSAGE_ID = 123;

    /**
     * interface to advise when the duration is reached
     */
    public interface RestartableTimerListener {
        /**
         * called each time the timer is finished
         */
        void poke();
    }

    private RestartableTimerListener mRestartableTimerListener;

    private long mDuration;

    private boolean mIsLocked;

    /**
     * constructor
     *
     * @param duration the duration before the {@link RestartableTimerListener#poke} method is called, in millis
     * @param oRestartableTimerListener the listener
     */
    public RestartableTimer(long duration, RestartableTimerListener oRestartableTimerListener) {
        if (duration <= 0)
            throw new InvalidParameterException("invalid duration: " + duration);
        if (oRestartableTimerListener == null)
            throw new InvalidParameterException("RestartableTimerListener can not be null");

        mDuration = duration;
        mRestartableTimerListener = oRestartableTimerListener;
        // The countdown starts as soon as the timer is built, because mIsLocked is still false
        // here.
        start();
    }

    @Override
    public void handleMessage(Message msg) {
        // The timer fires once per start() and does not repeat by itself; a periodic timer needs
        // start() to be called again.
        if (msg.what == MESSAGE_ID)
            mRestartableTimerListener.poke();
    }

    /**
     * start or restart the timer
     */
    public void start() {
        // While locked, start() does nothing, and only unlock() lets it run again.
        if (!mIsLocked) {
            // Any pending message is removed first so at most one is queued; calling start() again
            // restarts the full duration instead of adding a second poke.
            stop();
            sendEmptyMessageDelayed(MESSAGE_ID, mDuration);
        }
    }

    /**
     * stop the timer
     */
    public void stop() {
        removeMessages(MESSAGE_ID);
    }

    /**
     * release the {@link RestartableTimerListener} object
     */
    public void release() {
        stop();
        mRestartableTimerListener = null;
    }

    /**
     * lock a timer (stop it and do not restart it until unlocked)
     */
    public void lock() {
        stop();
        mIsLocked = true;
    }

    /**
     * unlock a timer (restart it after unlocking)
     */
    public void unlock() {
        mIsLocked = false;
        start();
    }
}

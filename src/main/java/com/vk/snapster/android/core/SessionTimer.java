/*
 * Tracks whether the app has stayed in the background long enough to count the session as expired.
 * startExpiryTimer schedules an ExpiryTask that sets sessionExpired after 2000 ms.
 * onActivityResumed cancels a pending timer, clears the flag and records the resumed activity.
 * ExpiryTask writes these package-private fields directly from the timer thread.
 */
package com.vk.snapster.android.core;

import android.app.Activity;

import java.util.Timer;

public class SessionTimer {

    static Timer expiryTimer;
    static boolean sessionExpired = false;
    private static Activity currentActivity;

    public static void startExpiryTimer() {
        // Starting again while a timer is pending keeps the first timer, so the 2000 ms are
        // counted from the first call.
        if (expiryTimer == null) {
            expiryTimer = new Timer();
            expiryTimer.schedule(new ExpiryTask(), 2000);
        }
        // Nothing is treated as the current activity while the timer runs.
        currentActivity = null;
    }

    public static void onActivityResumed(Activity a) {
        // A resume within 2000 ms cancels the pending task, so the session is not marked as
        // expired.
        if (expiryTimer != null) {
            expiryTimer.cancel();
            expiryTimer = null;
        }
        if (sessionExpired || a.isTaskRoot()) {
            sessionExpired = false;
        }
        currentActivity = a;
    }
}

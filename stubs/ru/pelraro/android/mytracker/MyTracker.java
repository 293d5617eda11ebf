// Stand-in for the MyTracker SDK entry point: it keeps the tracker's app id and the started state;
// events are dropped.
package ru.pelraro.android.mytracker;

import android.app.Activity;
import android.app.Application;

public class MyTracker {

    private static String appId;
    private static Application application;
    private static boolean initialized;

    public static void createTracker(String id, Application app) {
        appId = id;
        application = app;
    }

    public static void initTracker() {
        initialized = appId != null;
    }

    public static void onStartActivity(Activity activity) {
    }

    public static void onStopActivity(Activity activity) {
    }

    public static void trackLoginEvent() {
    }

    public static void trackRegistrationEvent() {
    }
}

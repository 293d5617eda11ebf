/*
 * Sets up the process-wide services when the Application is created and offers static helpers for
 * the app context, a background thread pool and main-thread posting. onCreate stores the
 * application context first, then loads the webp native library, routes Facebook's native library
 * loads through NativeLibraryLoader, and starts Crashlytics through Fabric and the other analytics
 * and image libraries. getAppContext returns null until onCreate has run, so any helper that reads
 * it must only be called after application start.
 */
package com.vk.snapster.android.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.pelraro.android.mytracker.MyTracker;

import com.vk.jni.NativeLibraryLoader;
import com.vk.libraries.imageloader.ImageLoaderBootstrap;
import com.vk.snapster.util.Analytics;

public class App extends Application {

    public static final int sdkVersion = android.os.Build.VERSION.SDK_INT;

    private static final Timer backgroundTimer = new Timer();
    /**
     * The pool has one worker thread per available processor, so tasks beyond that count wait in
     * its queue.
     */
    private static final ExecutorService backgroundExecutor = Executors.newFixedThreadPool(Runtime.getRuntime()
            .availableProcessors());
    /**
     * The handler is bound to the main looper, so postOnMain and postOnMainDelayed run their
     * runnables on the UI thread whatever thread calls them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The field is volatile so that background threads see the value written in onCreate.
     */
    private static volatile Context appContext;
    private static com.d.a.b_2 image_cache;
    private static com.crashlytics.android.Crashlytics analyticsTracker;

    public static com.d.a.b_2 getImageCache() {
        return image_cache;
    }

    public static void runInBackground(Runnable task) {
        backgroundExecutor.execute(task);
    }

    public static void postOnMainDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void postOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static int getDeviceCapability() {
        // Returns the device year class that the Facebook device-year-class library estimates from
        // the hardware; ThrottledRunner uses it to scale its throttling.
        return com.facebook.device.yearclass.YearClass.get(getAppContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come first, because the native loader call below, FacebookLogSink and Fonts
        // all read getAppContext.
        appContext = getApplicationContext();

        // If the webp library cannot be loaded, the UnsatisfiedLinkError is swallowed and startup
        // continues without it.
        try {
            NativeLibraryLoader.loadLibraries(getAppContext(), false, new String[]{"webp"});
        } catch (UnsatisfiedLinkError e) {
            // ignored
        }

        // After this call, Facebook's native library requests go to FacebookLogSink, which passes
        // each library name to NativeLibraryLoader.
        com.facebook.common.soloader.SoLoaderShim.setHandler(FacebookLogSink.getInstance());

        analyticsTracker = new com.crashlytics.android.Crashlytics();
        io.fabric.sdk.android.Fabric.with(this, analyticsTracker);

        Analytics.initAnalytics(this);

        // HttpClients swaps OkHttp's system DNS field for SystemDnsResolver; a failure there is
        // dropped and does not stop startup.
        HttpClients.installSystemDns();
        ImageLoaderBootstrap.initialize(appContext);

        AnalyticsManager.initialize(appContext);

        MyTracker.createTracker("YOUR_MYTRACKER_APP_ID", this);
        MyTracker.initTracker();
        image_cache = com.d.a.a_2.a(this);
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
    }
}

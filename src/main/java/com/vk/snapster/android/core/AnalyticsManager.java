/*
 * Keeps one shared AnalyticsManager built from a context, and each built instance creates its own
 * d.a.a.a.a_2 from that same context. A call to initialize replaces any instance made earlier.
 */
package com.vk.snapster.android.core;

import android.content.Context;

public class AnalyticsManager {

    private static AnalyticsManager instance;
    private final Context context;
    private final d.a.a.a.a_2 tracker;

    public AnalyticsManager(Context context) {
        this.context = context;
        this.tracker = new d.a.a.a.a_2(this.context);
    }

    /**
     * App.onCreate calls this with the application context, so the instance does not hold on to a
     * short-lived Activity.
     */
    static void initialize(Context context) {
        instance = new AnalyticsManager(context);
    }
}

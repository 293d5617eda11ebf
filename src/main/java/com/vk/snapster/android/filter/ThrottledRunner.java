/*
 * Runs the subclass's execute only on some calls, based on the device year class. Year 2013 or
 * later runs every call. Older devices run once every (2015 − year)² calls, and a forced call
 * restarts the count.
 */
package com.vk.snapster.android.filter;

import com.vk.snapster.android.core.App;

public abstract class ThrottledRunner {

    /**
     * This is read once when the class loads, so App.onCreate must have set the app context before
     * any subclass is used.
     */
    private static final int configVersion = App.getDeviceCapability();
    private int callCount = 0;
    /**
     * For example, year 2011 gives 4² = 16, so execute runs on calls 0, 16, 32 and so on; years
     * 2015 and later give 0.
     */
    private final int throttleInterval = (int) Math.pow(Math.max(0, 2015 - configVersion), 2.0);

    public abstract void execute(boolean force);

    public void runThrottled(boolean force) {
        // Resetting the count to 0 makes a forced call pass the modulo check, and counting starts
        // again from there.
        if (force) {
            callCount = 0;
        }
        if (configVersion >= 2013 || throttleInterval == 0 || callCount % throttleInterval == 0) {
            execute(force);
        }
        callCount++;
    }
}

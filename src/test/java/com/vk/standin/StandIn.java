package com.vk.standin;

import java.io.File;

/**
 * Starts the stand-in API server where the build's settings (pom.xml, surefire argLine) point the
 * app's HTTPS traffic.
 */
public final class StandIn {
    private StandIn() {
    }

    public static ApiServer start(long clockSkewSeconds) throws Exception {
        return new ApiServer(Integer.getInteger("https.proxyPort"), new File(System.getProperty("standin.keyStore")),
                "standin".toCharArray(), new File(System.getProperty("standin.presets")), clockSkewSeconds);
    }

    /**
     * Waits up to ten seconds for a job running on other threads.
     */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}

/*
 * Gives static logging entry points that the rest of the code calls for messages and errors.
 * Because the output methods have empty bodies, nothing is recorded wherever they are called.
 */
package com.vk.snapster.android.core;

/**
 * All output methods are no-ops.
 */
public class Logger {

    public static void log(Object tag, Object obj) {
    }

    public static void logThrowable(Object tag, Throwable t) {
    }

    /**
     * A message over 2000 characters goes out in 2000-character pieces between <Start> and <End>
     * markers. For example, 4500 characters make three pieces: 0–2000, 2000–4000 and 4000–4500. A
     * null message throws NullPointerException at length().
     */
    public static void logLongMessage(String tag, String message) {
        if (message.length() > 2000) {
            log(tag, "<Start>");
            for (int i = 0; i < message.length(); i += 2000)
                log(tag, message.substring(i, Math.min(message.length(), i + 2000)));
            log(tag, "<End>");
        } else {
            log(tag, message);
        }
    }

    public static void logException(Throwable e) {
    }

    public static void logError(Throwable e) {
    }
}

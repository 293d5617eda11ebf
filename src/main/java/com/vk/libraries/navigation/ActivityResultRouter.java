/*
 * Routes activity results to Screen objects by request code. It uses two static maps keyed by the
 * code the activity reports: one holds a weak reference to the waiting screen, the other holds the
 * code to hand back to that screen. deliverResult consumes both entries.
 */
package com.vk.libraries.navigation;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityResultRouter {
    private final static AtomicInteger requestCounter = new AtomicInteger(10000);
    private final static HashMap<Integer, WeakReference<Screen>> pendingListeners = new HashMap<Integer, WeakReference<Screen>>();
    private final static HashMap<Integer, Integer> pendingRequestCodes = new HashMap<Integer, Integer>();

    public static void deliverResult(int requestCode, int resultCode, Intent data) {
        WeakReference<Screen> listenerRef = pendingListeners.get(requestCode);
        Integer originalRequestCode = pendingRequestCodes.get(requestCode);
        if (listenerRef != null) {
            Screen listener = listenerRef.get();
            if (listener != null) {
                listener.onActivityResult(originalRequestCode, resultCode, data);
            }
        }
        // Both entries are removed even when the screen has been garbage collected, so each code
        // is delivered at most once.
        pendingListeners.remove(requestCode);
        pendingRequestCodes.remove(requestCode);
    }
}

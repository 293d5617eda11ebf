/*
 * Callback for NotificationCenter events; objects is null when postEvent received no data.
 */
package com.vk.libraries.notifications;

@Deprecated
public interface NotificationListener {
    void onEvent(int eventType, int eventId, Object[] objects);
}

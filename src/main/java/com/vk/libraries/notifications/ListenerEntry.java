/*
 * One subscription in NotificationCenter: the listener, the event type and id it matches, and
 * whether it was registered on the main thread, which decides where it is called.
 */
package com.vk.libraries.notifications;

class ListenerEntry {
    final NotificationCenter center;
    /**
     * Volatile, so a cancellation from removeObserver is seen by tasks running on other threads.
     */
    volatile boolean cancelled = false;
    int eventType;
    int eventId;
    NotificationListener listener;
    boolean mainThread;

    ListenerEntry(NotificationCenter center, int eventType, int eventId, NotificationListener listener, boolean isMain) {
        this.center = center;
        this.eventType = eventType;
        this.eventId = eventId;
        this.listener = listener;
        mainThread = isMain;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListenerEntry that = (ListenerEntry) o;

        // Equality ignores mainThread and cancelled. The set therefore keeps only the first
        // registration of a listener for a given type and id, along with that registration's
        // thread.
        return eventId == that.eventId && eventType == that.eventType && listener.equals(that.listener);

    }

    @Override
    public int hashCode() {
        int result = eventType;
        result = 31 * result + eventId;
        result = 31 * result + listener.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "OnNotificationListenerContainer{" + "eventType=" + eventType + ", eventId=" + eventId + ", listener=" + listener + '}';
    }
}

/*
 * Deferred delivery of one event to one subscription, run on the main Handler or the worker
 * thread. It holds the center's lock and skips the call if the subscription was cancelled after
 * queuing.
 */
package com.vk.libraries.notifications;

class NotificationTask implements Runnable {
    final NotificationCenter center;
    final Object[] args;
    final int eventId;
    final int eventType;
    final ListenerEntry entry;

    NotificationTask(NotificationCenter center, ListenerEntry entry, int eventType, int eventId, Object[] args) {
        this.center = center;
        this.entry = entry;
        this.eventType = eventType;
        this.eventId = eventId;
        this.args = args;
    }

    @Override
    public void run() {
        synchronized (center.lock) {
            if (!entry.isCancelled()) entry.listener.onEvent(eventType, eventId, args);
        }
    }
}

/*
 * Process-wide event bus: listeners subscribe to an event type and optional id, and postEvent
 * calls every subscription whose type and id match exactly. A listener registered on the main
 * thread runs inline when the event is posted from the main thread, and through the main Handler
 * otherwise. Listeners registered on other threads run on one shared worker thread in submission
 * order. Delivery and removal synchronize on lock, and queued tasks recheck cancelled under it, so
 * a removed listener receives nothing afterwards.
 */
package com.vk.libraries.notifications;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Deprecated
public class NotificationCenter {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Object lock = new Object();
    private final ExecutorService workerExecutor = Executors.newSingleThreadExecutor();
    private final Set<ListenerEntry> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile NotificationCenter instance;

    public static NotificationCenter getInstance() {
        NotificationCenter localInstance = instance;
        if (localInstance == null) {
            synchronized (NotificationCenter.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new NotificationCenter();
                }
            }
        }
        return localInstance;
    }

    private static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public void addObserver(int eventType, NotificationListener l) {
        // Integer.MIN_VALUE is the id meaning none; such observers receive only postEvent calls
        // that also pass no id.
        addObserver(eventType, Integer.MIN_VALUE, l);
    }

    public void addObserver(int eventType, int eventId, NotificationListener l) {
        if (l != null) {
            // The thread affinity is fixed at registration time.
            ListenerEntry c = new ListenerEntry(this, eventType, eventId, l, isMainThread());
            listeners.add(c);
        }
    }

    public void postEvent(int eventType) {
        postEvent(eventType, Integer.MIN_VALUE, null);
    }

    public void postEvent(int eventType, Object[] data) {
        postEvent(eventType, Integer.MIN_VALUE, data);
    }

    public void postEvent(int eventType, int eventId, Object[] data) {
        // The concurrent set's iterator never throws ConcurrentModificationException, even when
        // listeners are added or removed during delivery.
        Iterator<ListenerEntry> i = listeners.iterator();
        boolean isMainThread = isMainThread();
        while (i.hasNext()) {
            ListenerEntry entry = i.next();
            if (entry == null) {
                i.remove();
                continue;
            }
            if (entry.eventType != eventType || entry.eventId != eventId) continue;
            synchronized (lock) {
                if (!entry.isCancelled()) if (isMainThread && entry.mainThread) {
                    entry.listener.onEvent(eventType, eventId, data);
                } else {
                    NotificationTask task = new NotificationTask(this, entry, eventType, eventId, data);
                    if (entry.mainThread) {
                        mainHandler.post(task);
                    } else {
                        workerExecutor.submit(task);
                    }
                }
            }
        }
    }

    public void removeObserver(NotificationListener l) {
        Iterator<ListenerEntry> i = listeners.iterator();
        while (i.hasNext()) {
            ListenerEntry entry = i.next();
            if (entry == null) {
                i.remove();
                continue;
            }
            // Matches by identity, removing the listener from every type and id it subscribed to.
            if (entry.listener != l) continue;
            synchronized (lock) {
                i.remove();
                entry.setCancelled(true);
            }
        }
    }
}

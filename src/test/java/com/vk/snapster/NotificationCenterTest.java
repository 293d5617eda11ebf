/*
 * Checks that NotificationCenter routes an event by both its type and its id: two observers share
 * type 7, and only the one registered for id 1 receives the payload posted to (7, 1).
 */
package com.vk.snapster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.vk.libraries.notifications.NotificationCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    @Test
    public void deliversAnEventOnlyToObserversOfItsTypeAndId() {
        final Object[][] got = new Object[2][];
        NotificationCenter center = NotificationCenter.getInstance();
        center.addObserver(7, 1, (type, id, data) -> got[0] = data);
        center.addObserver(7, 2, (type, id, data) -> got[1] = data);
        Object[] payload = {"photo"};
        center.postEvent(7, 1, payload);
        // Runs queued main-looper tasks so a posted delivery arrives before the asserts.
        ShadowLooper.idleMainLooper();
        assertArrayEquals(payload, got[0]);
        assertNull(got[1]);
    }
}

package com.vk.snapster.android.core;

import static org.junit.Assert.assertEquals;

import com.vk.snapster.android.core.prefs.PreferenceStore;
import com.vk.standin.ApiServer;
import com.vk.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerTimeTest {

    @Test
    public void offsetFollowsTheServersClock() throws Exception {
        // Three hours and seven minutes ahead: the app keeps whole hours of difference.
        long skew = 3 * 3600 + 7 * 60;
        try (ApiServer server = StandIn.start(skew)) {
            ServerTime.syncServerTime();
            // The skew is 11,220 s; the app stores -10,800, which is the whole hours with the sign
            // of local minus server.
            StandIn.await(() -> PreferenceStore.getInstance().getLong("time_diff", -1) == -3 * 3600);
        }
        assertEquals(-3 * 3600, PreferenceStore.getInstance().getLong("time_diff", -1));
        long serverClock = System.currentTimeMillis() + skew * 1000;
        // The 30-minute tolerance absorbs the 7 minutes that the whole-hour offset drops.
        assertEquals(serverClock, ServerTime.currentServerTime(), 30 * 60 * 1000);
    }
}

/*
 * Starts LocationPickerActivity with no known location and checks that it ends up showing the
 * cannot-determine message and hiding the loading view.
 */
package com.vk.snapster.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.vk.snapster.R;
import com.vk.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationPickerActivityTest {

    @Test
    public void withoutAKnownLocationTheSpinnerMakesWayForTheMessage() throws Exception {
        LocationPickerActivity activity = Robolectric.buildActivity(LocationPickerActivity.class).setup().get();
        View message = activity.findViewById(R.id.tv_cant_determine_location);
        // The condition idles the main looper on each check, so work posted by the activity runs
        // while StandIn.await waits for the message to become visible.
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return message.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_loading).getVisibility());
    }
}

/*
 * Tests ImageState's change tracking and parcelling: snapshot sets the baseline that hasChanges
 * compares against, restore returns to it, and commitChanges makes the current edits the baseline.
 * A Parcel round trip must then keep the source file, filter, global and per-filter intensities,
 * aspect ratio and unchanged status.
 */
package com.vk.libraries.imageeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.vk.api.model.ApiFilter;
import com.vk.api.model.ApiFilterWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The editing state: edits are measured against the last snapshot, restore goes back to it, and
 * the state survives a parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageStateTest {

    @Test
    public void editsAreKeptAgainstTheSnapshotAndSurviveAParcel() {
        // The second argument true is what later makes the copy report a 1:1 ratio.
        final ImageState state = new ImageState(new File("/photo.jpg"), true, false);
        final ApiFilterWrapper preset = new ApiFilterWrapper();
        preset.id = "lake";
        preset.preset = ApiFilter.createDefault();
        preset.preset.setFade(0.3f);
        state.setFilter(preset);
        // The global intensity and the intensity stored for the filter id "lake" are set
        // separately.
        state.setIntensity(0.6f);
        state.setIntensity("lake", 0.6f);
        state.snapshot();
        assertFalse(state.hasChanges());

        state.getAdjustments().setBrightness(0.5f);
        assertTrue(state.hasChanges());
        // Restoring drops the brightness edit and keeps the preset's own fade of 0.3.
        state.restore();
        assertFalse(state.hasChanges());
        assertEquals(0.3f, state.getSettings().getFadeValue(), 0f);

        state.getCurves().setRedCurve(0, 70, 128, 192, 255);
        state.commitChanges();
        // After commitChanges the curve edit no longer counts as a change.
        assertFalse(state.hasChanges());

        final Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The parcel must be rewound to its start before it is read back.
        parcel.setDataPosition(0);
        final ImageState copy = ImageState.CREATOR.createFromParcel(parcel);
        assertEquals(new File("/photo.jpg"), copy.getSourceFile());
        assertEquals("lake", copy.getCurrentFilter());
        assertEquals(0.6f, copy.getIntensity(), 0f);
        assertEquals(0.6f, copy.getIntensity("lake"), 0f);
        // A filter id that was never given an intensity reads as 1.
        assertEquals(1f, copy.getIntensity("dew"), 0f);
        assertEquals(AspectRatio.RATIO_1X1, copy.getTransform().getRatio());
        assertTrue(copy.getFilter().isSameAs(state.getFilter()));
        // The copy is unchanged too, so the parcel carries state that still compares equal to its
        // baseline.
        assertFalse(copy.hasChanges());
    }

}

/*
 * Builds a list of colour-correction preferences from a flat float array once, then on each frame
 * passes that list, plus the preference being edited if there is one, to Native.a together with
 * the lab lookup bitmap. When intensity is between 0 and 1, a copy taken before the call is mixed
 * back through blend. All state is read and written under the instance lock, so a frame never sees
 * a half-changed preference or enabled flag.
 */
package com.vk.libraries.imageeditor.filter.effect;

import android.graphics.Bitmap;

import com.vk.api.model.ApiColorPreference;
import com.vk.jni.Native;
import com.vk.libraries.imageeditor.filter.FilterOp;

import java.util.ArrayList;

/**
 * Live selective colour correction: the preferences packed by Native.b plus the one being edited
 * (applyPreference), measured through the lab lookup table.
 */
public class ColorCorrectionFilter extends FilterOp {

    /**
     * Floats per preference in the constructor's array: red, green, blue, hue, saturation,
     * luminance, threshold and smoothing, in that order.
     */
    private static final int PACKED = 8;

    private final Bitmap labLookup;
    private final ArrayList<ApiColorPreference> packed = new ArrayList<>();
    private ApiColorPreference current;
    private boolean enabled = true;

    public ColorCorrectionFilter(final Bitmap labLookup, final float[] preferences) {
        this.labLookup = labLookup;
        // Reads whole groups only: 20 floats give k = 0 and 8 (two preferences), and k = 16 stops
        // because 24 > 20, so the last 4 are dropped; null gives an empty list.
        for (int k = 0; preferences != null && k + PACKED <= preferences.length; k += PACKED) {
            final ApiColorPreference p = new ApiColorPreference();
            p.red = preferences[k];
            p.green = preferences[k + 1];
            p.blue = preferences[k + 2];
            p.hue = preferences[k + 3];
            p.saturationAdjustment = preferences[k + 4];
            p.luminanceAdjustment = preferences[k + 5];
            p.threshold = preferences[k + 6];
            p.smoothing = preferences[k + 7];
            packed.add(p);
        }
    }

    public synchronized void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * The preference being edited; it is read again on every frame, so later edits show too.
     */
    public synchronized void applyPreference(final ApiColorPreference preference) {
        this.current = preference;
    }

    @Override
    public synchronized void apply(final Bitmap bitmap) {
        if (!enabled || intensity <= 0) {
            return;
        }
        // A fresh list each frame, so adding current never grows packed.
        final ArrayList<ApiColorPreference> prefs = new ArrayList<>(packed);
        if (current != null) {
            prefs.add(current);
        }
        // The copy is taken before Native.a runs, so blend gets the pixels as they were; at
        // intensity 1 or more no copy is made.
        final Bitmap original = intensity < 1 ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : null;
        Native.a(bitmap, labLookup, prefs);
        if (original != null) {
            blend(original, bitmap, intensity);
        }
    }

}

/*
 * Tests the colour math beneath the filters: a five-point RGB curve applied to a grey ramp, round
 * trips of colours through Native's HSV and HSL overloads, and selective colour correction. For
 * the correction, FilterLutCache keys its lookup tables by the colour preferences, prefetch builds
 * a table in the background, and NativeLutFilterOp applies that table to a small picture whose
 * pixels are then checked one by one.
 */
package com.vk.libraries.imageeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.vk.api.model.ApiColorPreference;
import com.vk.api.model.ApiFilter;
import com.vk.jni.Native;
import com.vk.libraries.imageeditor.filter.effect.NativeLutFilterOp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The image math the filters rest on: curves, colour conversions and selective colour correction
 * through the cached lookup tables.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageMathTest {

    @Test
    public void curvePassesThroughItsFivePoints() {
        // A 256 by 1 ramp in which pixel x is the grey level x.
        final Bitmap ramp = Bitmap.createBitmap(256, 1, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 256; x++) {
            ramp.setPixel(x, 0, Color.rgb(x, x, x));
        }
        final ApiFilter filter = ApiFilter.createDefault();
        // The five values are the outputs at the ramp positions 0, 64, 128, 192 and 255 checked
        // below.
        filter.setRgbCurve(10, 90, 150, 220, 240);
        // The thumbnail path: no vignette, sharpening, enhance or grain.
        ImageRenderer.applyFilter(filter, 1f, ramp, true);

        final int[] xs = {0, 64, 128, 192, 255};
        final int[] ys = {10, 90, 150, 220, 240};
        for (int i = 0; i < 5; i++) {
            // The curve must hit each control value exactly, with no tolerance.
            assertEquals(ys[i], Color.red(ramp.getPixel(xs[i], 0)));
        }
        // Between the points the green channel must never fall from one pixel to the next, so the
        // curve rises monotonically across the whole ramp.
        for (int x = 1; x < 256; x++) {
            assertTrue(Color.green(ramp.getPixel(x, 0)) >= Color.green(ramp.getPixel(x - 1, 0)));
        }
    }

    @Test
    public void hsvAndHslConversionsRoundTrip() {
        // The samples include grey, black and white along with saturated colours; every one must
        // come back with no tolerance.
        for (final int color : new int[]{0xFFC83C32, 0xFF2846C8, 0xFF80FF10, 0xFF808080, 0xFF000000, 0xFFFFFFFF}) {
            final float[] hsv = new float[3];
            Native.a(color, hsv);
            assertEquals(Integer.toHexString(color), color, Native.a(hsv[0], hsv[1], hsv[2]));

            final float[] hsl = new float[3];
            Native.a(Color.red(color), Color.green(color), Color.blue(color), hsl);
            final int[] rgb = new int[3];
            Native.a(hsl[0], hsl[1], hsl[2], rgb);
            assertEquals(color, Color.rgb(rgb[0], rgb[1], rgb[2]));
        }
        // Pure red: hue 0, full saturation, half lightness.
        final float[] hsl = new float[3];
        Native.a(255, 0, 0, hsl);
        assertEquals(0f, hsl[0], 0.01f);
        assertEquals(1f, hsl[1], 0.01f);
        assertEquals(0.5f, hsl[2], 0.01f);
    }

    @Test
    public void colourCorrectionChangesOnlyTheChosenHue() throws Exception {
        final ApiFilter filter = ApiFilter.createDefault();
        // Untouched preferences share the identity table.
        assertEquals("EMPTY", FilterLutCache.buildCacheKey(filter.getColorPreferences()));

        filter.addColor(Color.rgb(200, 40, 40));
        final ApiColorPreference red = filter.getCurrentColor();
        // A hue of 1/3 of the circle is 120 degrees, the value the assertion below expects.
        red.hue = 1 / 3f;
        // Halving the saturation is what the assertion that saturation ends below 0.6 checks.
        red.setSaturationAdjustment(-0.5f);
        final ArrayList<ApiColorPreference> prefs = filter.getColorPreferences();
        // Once a colour is added and edited, the key differs from the shared empty one.
        assertNotEquals("EMPTY", FilterLutCache.buildCacheKey(prefs));

        // Fetched ahead (FilterCacheTask), the table is the one the filter then gets.
        FilterLutCache.prefetch(prefs, true);
        Bitmap cached = null;
        // Polls for up to 200 × 50 ms = 10 s until the background build has stored the table under
        // the preference key.
        for (int i = 0; i < 200 && cached == null; i++) {
            Thread.sleep(50);
            cached = FilterLutCache.cache.getCached(FilterLutCache.buildCacheKey(prefs));
        }
        // The filter must receive the same instance the prefetch stored, not a newly built table.
        assertSame(cached, FilterLutCache.getFilteredBitmap(prefs));

        final int[] colors = {Color.rgb(200, 40, 40), Color.rgb(40, 180, 40), Color.rgb(40, 60, 200), Color.rgb(128, 128, 128)};
        // A 4 by 1 picture with one pixel per sample colour.
        final Bitmap picture = Bitmap.createBitmap(colors.length, 1, Bitmap.Config.ARGB_8888);
        picture.setPixels(colors, 0, colors.length, 0, 0, colors.length, 1);
        final NativeLutFilterOp lut = new NativeLutFilterOp(cached);
        lut.apply(picture);

        // The red turns toward green, less saturated; the other colours stay.
        final float[] hsl = new float[3];
        final int moved = picture.getPixel(0, 0);
        Native.a(Color.red(moved), Color.green(moved), Color.blue(moved), hsl);
        // The shifted red's hue must lie within 10 degrees of 120.
        assertEquals(120f, hsl[0], 10f);
        assertTrue(hsl[1] < 0.6f);
        for (int i = 1; i < colors.length; i++) {
            final int kept = picture.getPixel(i, 0);
            // The green, blue and grey pixels must stay within 2 levels per channel of their
            // originals.
            assertTrue(Integer.toHexString(kept), Math.abs(Color.red(kept) - Color.red(colors[i])) <= 2
                    && Math.abs(Color.green(kept) - Color.green(colors[i])) <= 2
                    && Math.abs(Color.blue(kept) - Color.blue(colors[i])) <= 2);
        }
    }

}

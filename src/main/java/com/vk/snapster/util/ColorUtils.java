/*
 * Picks a dark or white foreground color to contrast with a pixel, judged by Rec. 709 luma
 * weights.
 */
package com.vk.snapster.util;

import android.graphics.Color;

public class ColorUtils {

    public static int contrastingColor(int pixel) {
        return contrastingColorRgb(Color.red(pixel), Color.green(pixel), Color.blue(pixel));
    }

    public static int contrastingColorRgb(int r, int g, int b) {
        float l = r / 255f * 0.2126f + g / 255f * 0.7152f + 0.0722f * (b / 255f);
        // Luma above 0.75 gives dark gray (73, 79, 92), otherwise white: pure green (0.7152) gets
        // white, yellow (0.9278) gets dark gray.
        return l > 0.75f ? Color.argb(255, 73, 79, 92) : Color.argb(255, 255, 255, 255);
    }
}

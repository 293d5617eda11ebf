package com.vk.jni;

import android.graphics.Color;

/**
 * The image engine's colour conversions, in plain Java. Hue is in degrees, the other components
 * in 0..1, channels in 0..255.
 */
public class Native {

    /**
     * RGB channels to hue, saturation and lightness.
     */
    public static void a(int r, int g, int b, float[] hsl) {
        float rf = r / 255f;
        float gf = g / 255f;
        float bf = b / 255f;
        float max = Math.max(rf, Math.max(gf, bf));
        float min = Math.min(rf, Math.min(gf, bf));
        float delta = max - min;
        float l = (max + min) / 2f;
        float h;
        float s;
        if (max == min) {
            h = s = 0f;
        } else {
            if (max == rf) {
                h = ((gf - bf) / delta) % 6f;
            } else if (max == gf) {
                h = ((bf - rf) / delta) + 2f;
            } else {
                h = ((rf - gf) / delta) + 4f;
            }
            s = delta / (1f - Math.abs(2f * l - 1f));
        }
        h = (h * 60f) % 360f;
        if (h < 0) {
            h += 360f;
        }
        hsl[0] = h;
        hsl[1] = Math.max(0f, Math.min(1f, s));
        hsl[2] = Math.max(0f, Math.min(1f, l));
    }

    /**
     * Hue, saturation and lightness to RGB channels.
     */
    public static void a(float h, float s, float l, int[] rgb) {
        float c = (1f - Math.abs(2 * l - 1f)) * s;
        float m = l - 0.5f * c;
        float x = c * (1f - Math.abs((h / 60f % 2f) - 1f));
        int hueSegment = ((int) h % 360) / 60;
        float r = 0;
        float g = 0;
        float b = 0;
        switch (hueSegment) {
            case 0: r = c; g = x; break;
            case 1: r = x; g = c; break;
            case 2: g = c; b = x; break;
            case 3: g = x; b = c; break;
            case 4: r = x; b = c; break;
            default: r = c; b = x; break;
        }
        rgb[0] = clamp(Math.round(255 * (r + m)));
        rgb[1] = clamp(Math.round(255 * (g + m)));
        rgb[2] = clamp(Math.round(255 * (b + m)));
    }

    /**
     * A colour to hue, saturation and value.
     */
    public static void a(int color, float[] hsv) {
        Color.colorToHSV(color, hsv);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}

package com.vk.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.vk.api.model.ApiColorPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's image math, in plain Java (the native image library it stood for is not part of
 * this tree). Channels are worked on as 0..1 floats.
 *
 * Lookup tables share one layout: 512x512 pixels, 8x8 tiles of 64x64. Blue level b (0..63) picks
 * tile (b % 8, b / 8); inside it red level r is the column and green level g the row. An identity
 * table holds (r, g, b) * 255 / 63 in each cell. The "lab" table maps a colour to the coordinates
 * its distance to a picked colour is measured in.
 *
 * Packed colour preferences are 8 floats each: red, green, blue (0..1), hue (0..1 of a turn), then
 * the clamped saturation, luminance, threshold and smoothing.
 */
public final class Native {

    public static final int LUT_LEVELS = 64;
    public static final int LUT_TILES = 8;
    public static final int LUT_SIZE = LUT_LEVELS * LUT_TILES;
    private static final int PACKED = 8;
    private static final float[] WARM = {0.93f, 0.54f, 0f};

    private Native() {
    }

    /**
     * The full filter, in place. Ranges: enhance, fade, vignette, sharpness and grain 0..1;
     * brightness, contrast, saturation, temperature and tint -1..1; intensity 0..1 blends the
     * result with the original. Curves are {x0,y0,...,x4,y4} in 0..255; the rgb curve applies
     * before the per-channel ones. large selects the bigger grain and sharpen radius.
     */
    public static void a(Bitmap bitmap, boolean large, List<ApiColorPreference> prefs, float brightness,
                         float contrast, float saturation, float fade, float temperature, float tint,
                         float vignette, float sharpness, float enhance, float grain, float intensity,
                         int[] red, int[] green, int[] blue, int[] rgb) {
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        final int[] src = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);

        final int[] master = curveTable(rgb);
        final int[] redTable = curveTable(red);
        final int[] greenTable = curveTable(green);
        final int[] blueTable = curveTable(blue);

        final int radius = large ? 2 : 1;
        final int[] blurred = sharpness > 0 ? boxBlur(src, w, h, radius) : null;
        final float sharpAmount = sharpness * 1.5f;

        // Auto levels: the 1% and 99% luminance points are stretched to black and white.
        float levelLow = 0, levelHigh = 1;
        if (enhance > 0) {
            final int[] lum = new int[256];
            histogram(src, lum, null, null, null);
            levelLow = percentile(lum, src.length, 0.01f) / 255f;
            levelHigh = percentile(lum, src.length, 0.99f) / 255f;
            if (levelHigh - levelLow < 0.05f) {
                levelLow = 0;
                levelHigh = 1;
            }
        }

        final float contrastFactor = contrast < 0 ? 1 + contrast / 4f : 1 + contrast / 2.5f;
        final float warmMix = temperature < 0 ? 0.4f * temperature : 0.3f * temperature;
        final float grainAmplitude = 0.08f * grain;
        final int grainCell = large ? 2 : 1;
        final Correction[] corrections = corrections(a(prefs, -1, true), null);
        final float[] c = new float[3];
        final float[] hsl = new float[3];

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                final int i = y * w + x;
                final int p = src[i];
                c[0] = ((p >> 16) & 0xFF) / 255f;
                c[1] = ((p >> 8) & 0xFF) / 255f;
                c[2] = (p & 0xFF) / 255f;

                if (blurred != null) {
                    final int q = blurred[i];
                    c[0] += sharpAmount * (c[0] - ((q >> 16) & 0xFF) / 255f);
                    c[1] += sharpAmount * (c[1] - ((q >> 8) & 0xFF) / 255f);
                    c[2] += sharpAmount * (c[2] - (q & 0xFF) / 255f);
                }
                for (int k = 0; k < 3; k++) {
                    float v = c[k];
                    if (enhance > 0) {
                        v += enhance * ((v - levelLow) / (levelHigh - levelLow) - v);
                    }
                    v += 0.4f * brightness;
                    v = (v - 0.5f) * contrastFactor + 0.5f;
                    c[k] = v;
                }
                if (saturation != 0) {
                    final float luma = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
                    for (int k = 0; k < 3; k++) {
                        c[k] = luma + (c[k] - luma) * (1 + saturation);
                    }
                }
                if (temperature != 0 || tint != 0) {
                    whiteBalance(c, warmMix, tint);
                }
                for (int k = 0; k < 3; k++) {
                    // Fade lifts the blacks and keeps the whites.
                    c[k] = clamp01(c[k]) * (1 - 0.3f * fade) + 0.3f * fade;
                }

                int r8 = redTable[master[to8(c[0])]];
                int g8 = greenTable[master[to8(c[1])]];
                int b8 = blueTable[master[to8(c[2])]];
                c[0] = r8 / 255f;
                c[1] = g8 / 255f;
                c[2] = b8 / 255f;

                // Distances are taken on the colour as the curves left it; the identity "lab" table
                // of the LUT path gives the same coordinates.
                final float l0 = c[0], l1 = c[1], l2 = c[2];
                for (final Correction corr : corrections) {
                    corr.apply(c, l0, l1, l2, hsl);
                }
                if (vignette > 0) {
                    final float dx = (x + 0.5f) / w - 0.5f;
                    final float dy = (y + 0.5f) / h - 0.5f;
                    final float r = (float) Math.sqrt(dx * dx + dy * dy) / 0.70710677f;
                    final float dark = 1 - 0.6f * vignette * smoothstep(0.3f, 1f, r);
                    c[0] *= dark;
                    c[1] *= dark;
                    c[2] *= dark;
                }
                if (grainAmplitude > 0) {
                    final float n = noise(x / grainCell, y / grainCell) * grainAmplitude;
                    c[0] += n;
                    c[1] += n;
                    c[2] += n;
                }

                final float o0 = ((p >> 16) & 0xFF) / 255f;
                final float o1 = ((p >> 8) & 0xFF) / 255f;
                final float o2 = (p & 0xFF) / 255f;
                src[i] = (p & 0xFF000000)
                        | (to8(o0 + (clamp01(c[0]) - o0) * intensity) << 16)
                        | (to8(o1 + (clamp01(c[1]) - o1) * intensity) << 8)
                        | to8(o2 + (clamp01(c[2]) - o2) * intensity);
            }
        }

        bitmap.setPixels(src, 0, w, 0, 0, w, h);
    }

    /**
     * Selective colour correction, in place: each pixel near a preference's colour (distance
     * measured through labLookup) moves to the preference's hue, saturation and luminance.
     */
    public static void a(Bitmap image, Bitmap labLookup, List<ApiColorPreference> prefs) {
        final int[] lab = new int[LUT_SIZE * LUT_SIZE];
        labLookup.getPixels(lab, 0, LUT_SIZE, 0, 0, LUT_SIZE, LUT_SIZE);
        final Correction[] corrections = corrections(pack(prefs, -1, true), lab);
        if (corrections.length == 0) {
            return;
        }
        final float[] coords = new float[3];

        final int w = image.getWidth();
        final int h = image.getHeight();
        final int[] px = new int[w * h];
        image.getPixels(px, 0, w, 0, 0, w, h);
        final float[] c = new float[3];
        final float[] hsl = new float[3];
        for (int i = 0; i < px.length; i++) {
            final int p = px[i];
            c[0] = ((p >> 16) & 0xFF) / 255f;
            c[1] = ((p >> 8) & 0xFF) / 255f;
            c[2] = (p & 0xFF) / 255f;
            lookup(lab, c[0], c[1], c[2], coords);
            for (final Correction corr : corrections) {
                corr.apply(c, coords[0], coords[1], coords[2], hsl);
            }
            px[i] = (p & 0xFF000000) | (to8(c[0]) << 16) | (to8(c[1]) << 8) | to8(c[2]);
        }
        image.setPixels(px, 0, w, 0, 0, w, h);
    }

    /**
     * Packs the preferences that change the picture (see ApiColorPreference.isDefault; a moved
     * hue counts too). The one at index is left out unless includeIndex. Returns an empty array
     * when none is left.
     */
    public static float[] a(List<ApiColorPreference> prefs, int index, boolean includeIndex) {
        return pack(prefs, index, includeIndex);
    }

    public static float[] b(ArrayList<ApiColorPreference> prefs, int index, boolean includeIndex) {
        return pack(prefs, index, includeIndex);
    }

    /**
     * Resamples src into dst with bilinear filtering.
     */
    public static void a(Bitmap src, Bitmap dst) {
        final Matrix m = new Matrix();
        m.setScale(dst.getWidth() / (float) src.getWidth(), dst.getHeight() / (float) src.getHeight());
        final Canvas canvas = new Canvas(dst);
        canvas.drawBitmap(src, m, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /**
     * 256-bin histograms of luminance and of each channel; the arrays are overwritten.
     */
    public static void a(Bitmap bitmap, int[] lum, int[] r, int[] g, int[] b) {
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        final int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        histogram(px, lum, r, g, b);
    }

    /**
     * HSV (hue in degrees, s and v 0..1) to an opaque ARGB colour.
     */
    public static int a(float hue, float s, float v) {
        final float c = v * s;
        final float[] rgb = hueToRgb(hue, c);
        final float m = v - c;
        return 0xFF000000 | (to8(rgb[0] + m) << 16) | (to8(rgb[1] + m) << 8) | to8(rgb[2] + m);
    }

    /**
     * HSL (hue in degrees, s and l 0..1) to 0..255 channels.
     */
    public static void a(float hue, float s, float l, int[] rgbOut) {
        final float[] rgb = new float[3];
        hslToRgb(hue, s, l, rgb);
        rgbOut[0] = to8(rgb[0]);
        rgbOut[1] = to8(rgb[1]);
        rgbOut[2] = to8(rgb[2]);
    }

    /**
     * 0..255 channels to HSL: hue in degrees 0..360, s and l 0..1.
     */
    public static void a(int r, int g, int b, float[] hslOut) {
        rgbToHsl(r / 255f, g / 255f, b / 255f, hslOut);
    }

    /**
     * ARGB colour to HSV: hue in degrees 0..360, s and v 0..1.
     */
    public static void a(int color, float[] hsvOut) {
        final float r = ((color >> 16) & 0xFF) / 255f;
        final float g = ((color >> 8) & 0xFF) / 255f;
        final float b = (color & 0xFF) / 255f;
        final float max = Math.max(r, Math.max(g, b));
        final float min = Math.min(r, Math.min(g, b));
        hsvOut[0] = hue(r, g, b, max, max - min);
        hsvOut[1] = max == 0 ? 0 : (max - min) / max;
        hsvOut[2] = max;
    }

    private static float[] pack(List<ApiColorPreference> prefs, int index, boolean includeIndex) {
        if (prefs == null) {
            return null;
        }
        final float[] out = new float[prefs.size() * PACKED];
        int n = 0;
        for (int i = 0; i < prefs.size(); i++) {
            final ApiColorPreference p = prefs.get(i);
            if (p == null || (i == index && !includeIndex) || (p.isDefault() && hueShift(p) == 0)) {
                continue;
            }
            out[n] = p.red;
            out[n + 1] = p.green;
            out[n + 2] = p.blue;
            out[n + 3] = p.hue;
            out[n + 4] = p.getClampedSaturation();
            out[n + 5] = p.getClampedLuminance();
            out[n + 6] = p.getClampedThreshold();
            out[n + 7] = p.getClampedSmoothing();
            n += PACKED;
        }
        final float[] result = new float[n];
        System.arraycopy(out, 0, result, 0, n);
        return result;
    }

    /**
     * Degrees from the picked colour's own hue to the preference's hue, in -180..180.
     */
    private static float hueShift(ApiColorPreference p) {
        final float[] hsl = new float[3];
        rgbToHsl(p.red, p.green, p.blue, hsl);
        return wrapDegrees(p.hue * 360f - hsl[0]);
    }

    private static float wrapDegrees(float d) {
        d %= 360f;
        if (d > 180f) d -= 360f;
        if (d <= -180f) d += 360f;
        return Math.abs(d) < 0.01f ? 0 : d;
    }

    /**
     * Unpacks preferences; with a lab table the picked colours go into its coordinates.
     */
    private static Correction[] corrections(float[] packed, int[] lab) {
        if (packed == null) {
            return new Correction[0];
        }
        final Correction[] out = new Correction[packed.length / PACKED];
        final float[] hsl = new float[3];
        for (int n = 0; n < out.length; n++) {
            final int k = n * PACKED;
            final Correction corr = new Correction();
            if (lab != null) {
                lookup(lab, packed[k], packed[k + 1], packed[k + 2], corr.target);
            } else {
                corr.target[0] = packed[k];
                corr.target[1] = packed[k + 1];
                corr.target[2] = packed[k + 2];
            }
            // The preference's hue is where the picked colour's own hue goes.
            rgbToHsl(packed[k], packed[k + 1], packed[k + 2], hsl);
            corr.shift = wrapDegrees(packed[k + 3] * 360f - hsl[0]);
            corr.saturation = packed[k + 4];
            corr.luminance = packed[k + 5];
            corr.threshold = packed[k + 6];
            corr.smoothing = packed[k + 7];
            out[n] = corr;
        }
        return out;
    }

    private static final class Correction {
        final float[] target = new float[3];
        float shift, saturation, luminance, threshold, smoothing;

        /**
         * Full effect within threshold of the picked colour, fading out over smoothing beyond it.
         * (l0, l1, l2) are the pixel's coordinates in the space target is given in.
         */
        void apply(float[] c, float l0, float l1, float l2, float[] hsl) {
            final float d0 = l0 - target[0];
            final float d1 = l1 - target[1];
            final float d2 = l2 - target[2];
            final float dist = (float) Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
            final float weight = smoothing > 0 ? 1 - smoothstep(threshold, threshold + smoothing, dist) : (dist <= threshold ? 1 : 0);
            if (weight <= 0) {
                return;
            }
            rgbToHsl(clamp01(c[0]), clamp01(c[1]), clamp01(c[2]), hsl);
            hslToRgb(hsl[0] + shift * weight, clamp01(hsl[1] * (1 + saturation * weight)),
                    clamp01(hsl[2] + luminance * weight), c);
        }
    }

    /**
     * Reads the cell of a lab-style table for a 0..1 colour, as 0..1 coordinates.
     */
    private static void lookup(int[] table, float r, float g, float b, float[] out) {
        final int ri = Math.round(clamp01(r) * (LUT_LEVELS - 1));
        final int gi = Math.round(clamp01(g) * (LUT_LEVELS - 1));
        final int bi = Math.round(clamp01(b) * (LUT_LEVELS - 1));
        final int x = (bi % LUT_TILES) * LUT_LEVELS + ri;
        final int y = (bi / LUT_TILES) * LUT_LEVELS + gi;
        final int p = table[y * LUT_SIZE + x];
        out[0] = ((p >> 16) & 0xFF) / 255f;
        out[1] = ((p >> 8) & 0xFF) / 255f;
        out[2] = (p & 0xFF) / 255f;
    }

    /**
     * 256 outputs of the curve through five points: cubic segments with Catmull-Rom style
     * tangents (factor 0.16, an end point standing in for its missing neighbour), the curve
     * CurveOverlayView draws. A null curve gives the identity.
     */
    static int[] curveTable(int[] pts) {
        final int[] table = new int[256];
        if (pts == null || pts.length < 4) {
            for (int i = 0; i < 256; i++) table[i] = i;
            return table;
        }
        final int n = pts.length / 2;
        final float[] out = new float[256];
        final boolean[] set = new boolean[256];
        for (int i = 1; i < n; i++) {
            final float x0 = pts[2 * (i - 1)], y0 = pts[2 * (i - 1) + 1];
            final float x1 = pts[2 * i], y1 = pts[2 * i + 1];
            final int pp = Math.max(i - 2, 0), nn = Math.min(i + 1, n - 1);
            final float c1x = x0 + 0.16f * (x1 - pts[2 * pp]);
            final float c1y = y0 + 0.16f * (y1 - pts[2 * pp + 1]);
            final float c2x = x1 - 0.16f * (pts[2 * nn] - x0);
            final float c2y = y1 - 0.16f * (pts[2 * nn + 1] - y0);
            final int steps = 512;
            for (int s = 0; s <= steps; s++) {
                final float t = s / (float) steps;
                final float u = 1 - t;
                final float bx = u * u * u * x0 + 3 * u * u * t * c1x + 3 * u * t * t * c2x + t * t * t * x1;
                final float by = u * u * u * y0 + 3 * u * u * t * c1y + 3 * u * t * t * c2y + t * t * t * y1;
                final int xi = Math.round(bx);
                if (xi >= 0 && xi < 256) {
                    out[xi] = by;
                    set[xi] = true;
                }
            }
            // The curve passes through its points exactly.
            if (x0 >= 0 && x0 < 256) { out[(int) x0] = y0; set[(int) x0] = true; }
            if (x1 >= 0 && x1 < 256) { out[(int) x1] = y1; set[(int) x1] = true; }
        }
        float last = set[0] ? out[0] : pts[1];
        for (int i = 0; i < 256; i++) {
            if (set[i]) last = out[i];
            table[i] = Math.max(0, Math.min(255, Math.round(last)));
        }
        return table;
    }

    private static void whiteBalance(float[] c, float warmMix, float tint) {
        // Tint moves the YIQ Q axis: positive toward magenta, negative toward green.
        final float y = 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
        final float i = 0.596f * c[0] - 0.274f * c[1] - 0.322f * c[2];
        float q = 0.211f * c[0] - 0.523f * c[1] + 0.312f * c[2];
        q = Math.max(-0.5226f, Math.min(0.5226f, q + tint * 0.1f));
        final float r = y + 0.956f * i + 0.621f * q;
        final float g = y - 0.272f * i - 0.647f * q;
        final float b = y - 1.106f * i + 1.703f * q;
        c[0] = r;
        c[1] = g;
        c[2] = b;
        // Temperature: an overlay with a warm colour, mixed in (warm) or out (cool).
        for (int k = 0; k < 3; k++) {
            final float v = c[k];
            final float overlay = v < 0.5f ? 2 * v * WARM[k] : 1 - 2 * (1 - v) * (1 - WARM[k]);
            c[k] = v + (overlay - v) * warmMix;
        }
    }

    /**
     * Box blur of the given radius, one pass across and one down; edges repeat.
     */
    private static int[] boxBlur(int[] src, int w, int h, int radius) {
        final int[] across = new int[src.length];
        final int[] out = new int[src.length];
        blurPass(src, across, w, h, 1, w, radius);
        blurPass(across, out, h, w, w, 1, radius);
        return out;
    }

    /**
     * Blurs each of the lines lines of length len; step is the index distance along a line,
     * lineStep the distance between lines.
     */
    private static void blurPass(int[] in, int[] out, int len, int lines, int step, int lineStep, int radius) {
        final int n = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            final int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int r = 0, g = 0, b = 0;
                for (int d = -radius; d <= radius; d++) {
                    final int p = in[base + Math.max(0, Math.min(len - 1, i + d)) * step];
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                }
                out[base + i * step] = ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    private static void histogram(int[] px, int[] lum, int[] r, int[] g, int[] b) {
        for (int[] a : new int[][]{lum, r, g, b}) {
            if (a != null) java.util.Arrays.fill(a, 0);
        }
        for (final int p : px) {
            final int rr = (p >> 16) & 0xFF, gg = (p >> 8) & 0xFF, bb = p & 0xFF;
            if (lum != null) lum[Math.min(255, Math.round(0.299f * rr + 0.587f * gg + 0.114f * bb))]++;
            if (r != null) r[rr]++;
            if (g != null) g[gg]++;
            if (b != null) b[bb]++;
        }
    }

    private static int percentile(int[] bins, int total, float fraction) {
        final float limit = total * fraction;
        int sum = 0;
        for (int i = 0; i < bins.length; i++) {
            sum += bins[i];
            if (sum > limit) return i;
        }
        return bins.length - 1;
    }

    /**
     * Repeatable noise in -1..1 for a grain cell, so preview and export get the same grain.
     */
    private static float noise(int x, int y) {
        int n = x * 374761393 + y * 668265263;
        n = (n ^ (n >>> 13)) * 1274126177;
        n ^= n >>> 16;
        return (n & 0xFFFF) / 32767.5f - 1f;
    }

    private static float hue(float r, float g, float b, float max, float delta) {
        if (delta == 0) return 0;
        float h;
        if (max == r) h = ((g - b) / delta) % 6f;
        else if (max == g) h = (b - r) / delta + 2f;
        else h = (r - g) / delta + 4f;
        h *= 60f;
        return h < 0 ? h + 360f : h;
    }

    private static void rgbToHsl(float r, float g, float b, float[] out) {
        final float max = Math.max(r, Math.max(g, b));
        final float min = Math.min(r, Math.min(g, b));
        final float delta = max - min;
        final float l = (max + min) / 2f;
        out[0] = hue(r, g, b, max, delta);
        out[1] = delta == 0 ? 0 : delta / (1 - Math.abs(2 * l - 1));
        out[2] = l;
    }

    private static void hslToRgb(float hue, float s, float l, float[] out) {
        final float c = (1 - Math.abs(2 * l - 1)) * s;
        final float[] rgb = hueToRgb(hue, c);
        final float m = l - c / 2f;
        out[0] = rgb[0] + m;
        out[1] = rgb[1] + m;
        out[2] = rgb[2] + m;
    }

    private static float[] hueToRgb(float hue, float c) {
        float h = hue % 360f;
        if (h < 0) h += 360f;
        h /= 60f;
        final float x = c * (1 - Math.abs(h % 2f - 1));
        if (h < 1) return new float[]{c, x, 0};
        if (h < 2) return new float[]{x, c, 0};
        if (h < 3) return new float[]{0, c, x};
        if (h < 4) return new float[]{0, x, c};
        if (h < 5) return new float[]{x, 0, c};
        return new float[]{c, 0, x};
    }

    private static float smoothstep(float e0, float e1, float x) {
        final float t = clamp01((x - e0) / (e1 - e0));
        return t * t * (3 - 2 * t);
    }

    private static float clamp01(float v) {
        return v < 0 ? 0 : (v > 1 ? 1 : v);
    }

    private static int to8(float v) {
        return Math.round(clamp01(v) * 255f);
    }
}

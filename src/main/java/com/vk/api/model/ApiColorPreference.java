/*
 * Holds one colour preference: a base colour as red, green and blue fractions, a hue stored as a
 * fraction of a full turn, and four adjustments whose allowed ranges and defaults are the shared
 * static fields. The HSL getters and the pure-hue colour getters recompute lazily through Native
 * and cache the result until their source fields change. Adjustments are stored exactly as set.
 * isDefault, countNonDefault and the JSON mapper read them through the clamped getters. equals and
 * hashCode cover the eight persisted fields, and isSimilarTo compares the same fields within
 * 0.001.
 */
package com.vk.api.model;

import android.graphics.Color;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.vk.jni.Native;

import java.util.List;

@JsonObject
public class ApiColorPreference {
    /**
     * The limits and defaults are static and not final, so changing one affects every instance and
     * every later clamp and isDefault check.
     */
    public static float saturationMin = -1.0f;
    public static float saturationDefault = 0.0f;
    public static float saturationMax = 1.0f;
    public static float luminanceMin = -0.3f;
    public static float luminanceDefault = 0.0f;
    public static float luminanceMax = 0.3f;
    public static float thresholdMin = 0.0f;
    public static float thresholdDefault = 0.06f;
    public static float thresholdMax = 0.85f;
    public static float smoothingMin = 0.0f;
    public static float smoothingDefault = 0.12f;
    public static float smoothingMax = 0.35f;
    @JsonField(name = "hue")
    public float hue;
    /**
     * Caches filled by updateHsl and updateHueRgb; they are not persisted, compared or copied.
     */
    private float hslHue;
    private float hslLightness;
    private float hslSaturation;
    private float hueBlue;
    private float hueGreen;
    private float hueRed;
    @JsonField(name = "fB")
    public float blue;
    @JsonField(name = "fG")
    public float green;
    @JsonField(name = "fR")
    public float red;
    /**
     * The inputs the caches were last built from; a getter recomputes only when the current field
     * differs from these.
     */
    private float lastBlue;
    private float lastGreen;
    private float lastHue;
    private float lastRed;
    @JsonField(name = "lumAdj")
    public float luminanceAdjustment;
    @JsonField(name = "satAdj")
    public float saturationAdjustment;
    @JsonField(name = "sm")
    public float smoothing;
    @JsonField(name = "thr")
    public float threshold;

    /**
     * Starts with default adjustments and zero colour and hue; the JSON mapper builds on this and
     * then overwrites the fields it finds.
     */
    public ApiColorPreference() {
        this.saturationAdjustment = saturationDefault;
        this.luminanceAdjustment = luminanceDefault;
        this.threshold = thresholdDefault;
        this.smoothing = smoothingDefault;
    }

    /**
     * Bounds value to the range from min to max; with the luminance range of -0.3 to 0.3, 0.5
     * gives 0.3 and -0.5 gives -0.3.
     */
    private float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

    /**
     * Counts entries whose clamped adjustments differ from the defaults, leaving out the entry at
     * ignoredIndex when isMentionsEnabled is false. With three entries where only the last is
     * default, ignoredIndex 0 and mentions off, only the second is counted, giving 1. A null or
     * empty list gives 0, and an ignoredIndex outside the list excludes nothing.
     */
    public static int countNonDefault(List<ApiColorPreference> params, int ignoredIndex, boolean isMentionsEnabled) {
        int count = 0;
        if (params != null && params.size() > 0) {
            int i = 0;
            for (ApiColorPreference param : params) {
                if (!(param.isDefault() || (i == ignoredIndex && !isMentionsEnabled))) {
                    ++count;
                }
                ++i;
            }
        }
        return count;
    }

    /**
     * Sets the defaults and the colour, then initialize derives the hue from the colour's 0 to 255
     * channels.
     */
    public ApiColorPreference(float red, float green, float blue) {
        this.saturationAdjustment = saturationDefault;
        this.luminanceAdjustment = luminanceDefault;
        this.threshold = thresholdDefault;
        this.smoothing = smoothingDefault;
        this.red = red;
        this.green = green;
        this.blue = blue;
        initialize();
    }

    private boolean approxEquals(float left, float right) {
        // Differences under 0.001 count as equal, so 0.5 and 0.5009 match but 0.5 and 0.502 do
        // not.
        return Math.abs(left - right) < 0.001d;
    }

    private void updateHsl() {
        // Exact float comparison against the last inputs; the three-element array filled by the
        // native call is read in order into hslHue, hslSaturation and hslLightness.
        if (this.red != this.lastRed || this.green != this.lastGreen || this.blue != this.lastBlue) {
            this.lastRed = this.red;
            this.lastGreen = this.green;
            this.lastBlue = this.blue;
            float[] hueSaturationLightness = new float[3];
            Native.a(getRedChannel(), getGreenChannel(), getBlueChannel(), hueSaturationLightness);
            this.hslHue = hueSaturationLightness[0];
            this.hslSaturation = hueSaturationLightness[1];
            this.hslLightness = hueSaturationLightness[2];
        }
    }

    private void updateHueRgb() {
        // Recomputed only when hue has changed. The hue is passed in degrees (0.25 becomes 90),
        // and each of the three integer results is divided by 255, so 255 becomes 1.0 and 128
        // about 0.502.
        if (this.hue != this.lastHue) {
            this.lastHue = this.hue;
            int[] rgb = new int[3];
            Native.a(this.hue * 360.0f, 1.0f, 0.5f, rgb);
            this.hueRed = (float) rgb[0] / 255.0f;
            this.hueGreen = (float) rgb[1] / 255.0f;
            this.hueBlue = (float) rgb[2] / 255.0f;
        }
    }

    @OnJsonParseComplete
    ApiColorPreference onParseComplete() {
        // A parsed hue of 0 is stored as 1.0, which getHueDegrees reports as 360; setColor applies
        // the same rule.
        if (this.hue == 0.0f) {
            this.hue = 1.0f;
        }
        return this;
    }

    public void setSaturationAdjustment(float saturationAdjustment) {
        this.saturationAdjustment = saturationAdjustment;
    }

    /**
     * Only the hue changes: the first element of the array filled from the packed colour is
     * divided by 360, so 180 becomes 0.5, and the RGB fields and adjustments stay as they are.
     */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Native.a(color, hsv);
        this.hue = hsv[0] / 360.0f;
        if (this.hue == 0.0f) {
            this.hue = 1.0f;
        }
    }

    public boolean isSimilarTo(ApiColorPreference param) {
        return approxEquals(param.red, this.red) && approxEquals(param.green, this.green) && approxEquals(param.blue, this.blue) && approxEquals(param.hue, this.hue) && approxEquals(param.saturationAdjustment, this.saturationAdjustment) && approxEquals(param.luminanceAdjustment, this.luminanceAdjustment) && approxEquals(param.threshold, this.threshold) && approxEquals(param.smoothing, this.smoothing);
    }

    /**
     * Copies only the eight persisted fields; the copy's caches start empty and are rebuilt on
     * first use.
     */
    public ApiColorPreference copy() {
        ApiColorPreference result = new ApiColorPreference();
        result.red = this.red;
        result.green = this.green;
        result.blue = this.blue;
        result.hue = this.hue;
        result.saturationAdjustment = this.saturationAdjustment;
        result.luminanceAdjustment = this.luminanceAdjustment;
        result.threshold = this.threshold;
        result.smoothing = this.smoothing;
        return result;
    }

    public void setLuminanceAdjustment(float luminanceAdjustment) {
        this.luminanceAdjustment = luminanceAdjustment;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public boolean isDefault() {
        // Compares clamped values with exact equality, so a threshold of 0.9 clamps to 0.85 and is
        // not default, and a saturation of -2 clamps to -1 and is not default either.
        return getClampedSaturation() == saturationDefault && getClampedLuminance() == luminanceDefault && getClampedThreshold() == thresholdDefault && getClampedSmoothing() == smoothingDefault;
    }

    /**
     * Derives the hue from the current colour with full alpha, then resets all four adjustments,
     * discarding any earlier settings.
     */
    public void initialize() {
        setColor(Color.argb(255, getRedChannel(), getGreenChannel(), getBlueChannel()));
        this.saturationAdjustment = saturationDefault;
        this.luminanceAdjustment = luminanceDefault;
        this.threshold = thresholdDefault;
        this.smoothing = smoothingDefault;
    }

    public void setSmoothing(float smoothing) {
        this.smoothing = smoothing;
    }

    public float getHueDegrees() {
        return this.hue * 360.0f;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        ApiColorPreference that = (ApiColorPreference) other;
        // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, unlike ==.
        return Float.compare(that.red, this.red) == 0 && Float.compare(that.green, this.green) == 0 && Float.compare(that.blue, this.blue) == 0 && Float.compare(that.hue, this.hue) == 0 && Float.compare(that.saturationAdjustment, this.saturationAdjustment) == 0 && Float.compare(that.luminanceAdjustment, this.luminanceAdjustment) == 0 && Float.compare(that.threshold, this.threshold) == 0 && Float.compare(that.smoothing, this.smoothing) == 0;
    }

    public float getClampedSaturation() {
        return clamp(this.saturationAdjustment, saturationMin, saturationMax);
    }

    public float getClampedLuminance() {
        return clamp(this.luminanceAdjustment, luminanceMin, luminanceMax);
    }

    public float getHueRed() {
        updateHueRgb();
        return this.hueRed;
    }

    @Override
    public int hashCode() {
        // Any zero, including -0.0, contributes 0. The eight fields are folded with the factor 31
        // in the same order as in equals.
        int result = this.red != 0.0f ? Float.floatToIntBits(this.red) : 0;
        result = 31 * result + (this.green != 0.0f ? Float.floatToIntBits(this.green) : 0);
        result = 31 * result + (this.blue != 0.0f ? Float.floatToIntBits(this.blue) : 0);
        result = 31 * result + (this.hue != 0.0f ? Float.floatToIntBits(this.hue) : 0);
        result = 31 * result + (this.saturationAdjustment != 0.0f ? Float.floatToIntBits(this.saturationAdjustment) : 0);
        result = 31 * result + (this.luminanceAdjustment != 0.0f ? Float.floatToIntBits(this.luminanceAdjustment) : 0);
        result = 31 * result + (this.threshold != 0.0f ? Float.floatToIntBits(this.threshold) : 0);
        result = 31 * result + (this.smoothing != 0.0f ? Float.floatToIntBits(this.smoothing) : 0);
        return result;
    }

    public float getHueGreen() {
        updateHueRgb();
        return this.hueGreen;
    }

    public float getHueBlue() {
        updateHueRgb();
        return this.hueBlue;
    }

    public float getHslHue() {
        updateHsl();
        return this.hslHue;
    }

    public float getHslSaturation() {
        updateHsl();
        return this.hslSaturation;
    }

    public float getHslLightness() {
        updateHsl();
        return this.hslLightness;
    }

    public float getRed() {
        return this.red;
    }

    public float getGreen() {
        return this.green;
    }

    public float getBlue() {
        return this.blue;
    }

    public float getClampedSmoothing() {
        return clamp(this.smoothing, smoothingMin, smoothingMax);
    }

    public float getClampedThreshold() {
        return clamp(this.threshold, thresholdMin, thresholdMax);
    }

    public int getRedChannel() {
        // Truncates toward zero rather than rounding, so 0.5 gives 127 and 1.0 gives 255; the
        // green and blue channels work the same way.
        return (int) (this.red * 255.0f);
    }

    public int getGreenChannel() {
        return (int) (this.green * 255.0f);
    }

    @Override
    public String toString() {
        return "ApiColorPreference{ctaR=" + this.red + ", ctaG=" + this.green + ", ctaB=" + this.blue + ", saturationAdjustment=" + this.saturationAdjustment + ", luminanceAdjustment=" + this.luminanceAdjustment + ", threshold=" + this.threshold + ", smoothing=" + this.smoothing + ", hue=" + this.hue + '}';
    }

    public int getBlueChannel() {
        return (int) (this.blue * 255.0f);
    }
}

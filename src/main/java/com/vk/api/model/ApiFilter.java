/*
 * Holds one image filter's settings and edits them. These are ten scalar adjustments, four
 * five-point tone curves (combined RGB, red, green and blue) and a list of color preferences with
 * a selected index. A scalar equal to Float.MIN_VALUE means unset, and the Value getters and
 * getEnhance report it as 0. The curve getters lazily repair a curve that is null or has the wrong
 * size, and the curve setters and point getters rely on that repair. createDefault,
 * onParseComplete and randomize ensure that black, mid gray and white are among the colors.
 * isSameAs compares with tolerance, while equals and hashCode compare exactly.
 */
package com.vk.api.model;

import android.graphics.Color;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.vk.snapster.android.core.ScreenUtils;

import java.util.ArrayList;
import java.util.Random;

@JsonObject
public class ApiFilter {
    /**
     * One unseeded generator is shared by randomizeValue and jitterChannel, so randomize gives
     * different results from run to run.
     */
    private static final Random random = new Random();
    /**
     * Float.MIN_VALUE, the smallest positive float, marks an adjustment as unset. The Value
     * getters and getEnhance turn it into 0, while plain getters such as getBrightness return it
     * unchanged.
     */
    @JsonField(name = "enh")
    float enhance = Float.MIN_VALUE;
    @JsonField(name = "br")
    float brightness = Float.MIN_VALUE;
    @JsonField(name = "con")
    float contrast = Float.MIN_VALUE;
    @JsonField(name = "sat")
    float saturation = Float.MIN_VALUE;
    @JsonField(name = "fade")
    float fade = Float.MIN_VALUE;
    @JsonField(name = "tem")
    float temperature = Float.MIN_VALUE;
    @JsonField(name = "tint")
    float tint = Float.MIN_VALUE;
    @JsonField(name = "vig")
    float vignette = Float.MIN_VALUE;
    @JsonField(name = "shar")
    float sharpness = Float.MIN_VALUE;
    @JsonField(name = "gr")
    float grain = Float.MIN_VALUE;
    /**
     * Starts empty. The neutral colors are added by createDefault, onParseComplete and randomize.
     */
    @JsonField(name = "col")
    ArrayList<ApiColorPreference> colorPreferences = new ArrayList<>();
    /**
     * Each curve holds five output levels for the fixed inputs 0, 64, 128, 192 and 255. The
     * getters replace a list that is null or not five elements long.
     */
    @JsonField(name = "red_curve")
    ArrayList<Integer> redCurve = defaultCurve();
    @JsonField(name = "green_curve")
    ArrayList<Integer> greenCurve = defaultCurve();
    @JsonField(name = "blue_curve")
    ArrayList<Integer> blueCurve = defaultCurve();
    @JsonField(name = "rgb_curve")
    ArrayList<Integer> rgbCurve = defaultCurve();
    /**
     * Index into colorPreferences of the selected color. getCurrentColor reads it, and addColor
     * and removeColor move it.
     */
    @JsonField(name = "localCurrentColor")
    int currentColorIndex = 0;

    /**
     * The identity curve: each control point's output equals its input.
     */
    public static ArrayList<Integer> defaultCurve() {
        ArrayList<Integer> curve = new ArrayList<>(5);
        curve.add(0);
        curve.add(64);
        curve.add(128);
        curve.add(192);
        curve.add(255);
        return curve;
    }

    /**
     * addColorIfAbsent inserts at index 0, so on an empty list the order afterwards is white,
     * gray, black. Each color that is added shifts the existing entries one place to the right.
     */
    private void addNeutralColors() {
        addColorIfAbsent(0, 0, 0);
        addColorIfAbsent(0.5f, 0.5f, 0.5f);
        addColorIfAbsent(1, 1, 1);
    }

    /**
     * Raises the value to min first, then lowers it to max. If min is greater than max, the result
     * is max.
     */
    public static float clamp(float value, float min, float max) {
        return Math.min(max, Math.max(min, value));
    }

    // Shifts the preferred value by a random step towards the lower or the upper bound
    private float randomizeValue(float previousValue, float preferred, float last, float strength, boolean allowNegative) {
        // With allowNegative true, the coin flip is skipped and the result always lies above
        // preferred. Example: randomizeDefault(-1, 0, 1, false) uses a step of 0.05 + 0.3 * r for
        // r in [0, 1), giving a value in (-0.35, -0.05] or [0.05, 0.35).
        if (!allowNegative && !random.nextBoolean()) {
            return preferred - (Math.abs(preferred - previousValue) * 0.05f + Math.abs(preferred - previousValue) * strength * random.nextFloat());
        } else {
            return preferred + (Math.abs(preferred - last) * 0.05f + Math.abs(preferred - last) * strength * random.nextFloat());
        }
    }

    /**
     * Uses a fixed strength of 0.3. randomize uses this for most adjustments and passes 0.1 for
     * saturation and 0.2 for tint.
     */
    private float randomizeDefault(float previousValue, float preferred, float last, boolean allowNegative) {
        return randomizeValue(previousValue, preferred, last, 0.3f, allowNegative);
    }

    /**
     * scale is the bitmap's shorter side divided by the screen's minimum size, and above 1 only
     * 15% of the excess counts. Example: a 2160-pixel side on a 1080 screen gives scale 2, which
     * becomes 1.15, so a value of 0.5 becomes 0.575. The result always lies in [0.1, 1].
     */
    public static float scaleForDisplay(float value, int bitmapWidth, int bitmapHeight) {
        float scale = (float) Math.min(bitmapWidth, bitmapHeight) / ScreenUtils.getMinScreenSize();
        if (scale > 1.0f) {
            float scaledDiff = (scale - 1.0f) * 0.15f;
            scale = 1.0f + scaledDiff;
        }
        value = clamp(scale * value, 0, 1);
        value = clamp(value, 0.1f, 1.0f);
        return value;
    }

    /**
     * Moves the value by (int)(scale * 0.1) plus nextInt(scale), up or down, then clamps it to
     * 0..255. scale must be positive, because nextInt throws otherwise. Example: jitterChannel(0,
     * 25) gives 2..26 when moving up, and always 0 when moving down.
     */
    private int jitterChannel(int value, int scale) {
        if (random.nextBoolean()) {
            value = value + (int)(scale*0.1f) + random.nextInt(scale);
        } else {
            value = value - (int)(scale*0.1f) - random.nextInt(scale);
        }
        if (value < 0) return 0;
        if (value > 255) return 255;
        return value;
    }

    /**
     * A new filter's color list is empty, so the result holds exactly three colors: white, gray,
     * black. Index 0 selects white.
     */
    public static ApiFilter createDefault() {
        ApiFilter result = new ApiFilter();
        if (result.colorPreferences == null) {
            result.colorPreferences = new ArrayList<>();
        }
        result.addNeutralColors();

        return result;
    }

    /**
     * Copies a five-element curve into a new list, so later set calls on the copy leave the source
     * unchanged. Null or any other size yields the default curve.
     */
    public static ArrayList<Integer> copyCurve(ArrayList<Integer> input) {
        ArrayList<Integer> result;
        if (input == null || input.size() != 5) {
            result = defaultCurve();
        } else {
            result = new ArrayList<>(5);
            for (Integer value : input) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * Absolute tolerance of 0.001, whatever the size of the values.
     */
    private static boolean nearlyEqual(float left, float right) {
        return Math.abs(left - right) < 0.001;
    }

    /**
     * Two nulls are equal, and one null against a list is unequal. Two lists are equal only when
     * both have exactly five elements and they match with equals position by position. Lists of
     * any other length compare unequal even when they are identical.
     */
    public static boolean curvesEqual(ArrayList<Integer> curveA, ArrayList<Integer> curveB) {
        boolean result = false;
        if (curveA == null && curveB == null) {
            result = true;
        } else if ((curveA != null && curveB == null) || (curveA == null && curveB != null)) {

        } else if (curveA.size() == 5 && curveB.size() == 5) {
            result = true;
            for (int i=0; i<5; i++) {
                if (curveA == null || curveA.get(i).equals(curveB.get(i))) {

                } else {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Uses exact float comparison, so a color that differs only by rounding counts as absent and
     * is inserted at the front.
     */
    private void addColorIfAbsent(float red, float green, float blue) {
        boolean foundColor = false;
        for (final ApiColorPreference color : colorPreferences) {
            if (color.getRed() == red && color.getGreen() == green && color.getBlue() == blue) {
                foundColor = true;
                break;
            }
        }
        if (!foundColor) {
            colorPreferences.add(0, new ApiColorPreference(red, green, blue));
        }
    }

    /**
     * Interleaves the fixed inputs with the curve's outputs, so the default curve gives
     * {0,0,64,64,128,128,192,192,255,255}. The curve needs at least five elements; the point
     * getters pass it through the curve getters, which guarantee five.
     */
    public static int[] curveToPoints(ArrayList<Integer> curve) {
        return new int[] {
                0, curve.get(0),
                64, curve.get(1),
                128, curve.get(2),
                192, curve.get(3),
                255, curve.get(4)
        };
    }

    public int[] getGreenPoints() {
        return curveToPoints(getGreenCurve());

    }

    public int[] getBluePoints() {
        return curveToPoints(getBlueCurve());
    }

    /**
     * copyFrom with a freshly built filter resets this one first. The color list is emptied,
     * scalars go back to the unset marker, curves go to the default and the index goes to 0. Then
     * the neutral colors are added again, and every adjustment and curve point gets a random
     * value.
     */
    public void randomize() {
        ApiFilter previousFilter = new ApiFilter();
        copyFrom(previousFilter);

        addNeutralColors();
        enhance = randomizeDefault(0, 0, 1, true);
        brightness = randomizeDefault(-1, 0, 1, false);
        contrast = randomizeDefault(-1, 0, 1, true);
        saturation = randomizeValue(-1, 0, 1, 0.1f, false);
        fade = randomizeDefault(0, 0, 1, true);
        temperature = randomizeDefault(-1, 0, 1, false);
        tint = randomizeValue(-1, 0, 1, 0.2f, true);
        vignette = randomizeDefault(0, 0, 1, true);
        sharpness = randomizeDefault(0, 0, 1, true);
        grain = randomizeDefault(0, 0, 1, true);
        // The black point varies most (scale 25 here, 20 on the channel curves) and the midtone
        // least. For 128 with scale 3, (int)(0.3) is 0, so the point moves by only 0..2.
        setRgbCurve(
                jitterChannel(0,25),
                jitterChannel(64,10),
                jitterChannel(128,3),
                jitterChannel(192,5),
                jitterChannel(255,8)
        );
        setRedCurve(
                jitterChannel(0,20),
                jitterChannel(64,8),
                jitterChannel(128,3),
                jitterChannel(192,5),
                jitterChannel(255,8)
        );
        setGreenCurve(
                jitterChannel(0,20),
                jitterChannel(64,8),
                jitterChannel(128,3),
                jitterChannel(192,5),
                jitterChannel(255,8)
        );
        setBlueCurve(
                jitterChannel(0,20),
                jitterChannel(64,8),
                jitterChannel(128,3),
                jitterChannel(192,5),
                jitterChannel(255,8)
        );
    }

    /**
     * Installs a new default list. Lists returned earlier by the getter keep their old values.
     */
    public ArrayList<Integer> resetRgbCurve() {
        rgbCurve = defaultCurve();
        return rgbCurve;
    }

    public ArrayList<Integer> resetRedCurve() {
        redCurve = defaultCurve();
        return redCurve;
    }

    public ArrayList<Integer> resetGreenCurve() {
        greenCurve = defaultCurve();
        return greenCurve;
    }

    public ArrayList<Integer> resetBlueCurve() {
        blueCurve = defaultCurve();
        return blueCurve;
    }

    public ArrayList<ApiColorPreference> getColorPreferences() {
        return colorPreferences;
    }

    public void setEnhance(float enhance) {
        this.enhance = enhance;
    }

    public void setCurrentColorIndex(int currentColorIndex) {
        this.currentColorIndex = currentColorIndex;
    }

    /**
     * The getter is called for its side effect: it guarantees a five-element list, so set at
     * indexes 0..4 stays in range. The values are written in place, so a list returned earlier by
     * getRgbCurve sees them.
     */
    public void setRgbCurve(int black, int darkTones, int midTones, int lightTones, int white) {
        getRgbCurve();
        rgbCurve.set(0, black);
        rgbCurve.set(1, darkTones);
        rgbCurve.set(2, midTones);
        rgbCurve.set(3, lightTones);
        rgbCurve.set(4, white);
    }

    /**
     * Makes a deep copy. Each color is copied with copy() and each curve with copyCurve, so later
     * edits to either filter do not reach the other. This filter's own colors are cleared first,
     * and the curves are read through the getters, so invalid source curves arrive as defaults.
     */
    public void copyFrom(ApiFilter other) {
        colorPreferences.clear();
        for (final ApiColorPreference color : other.colorPreferences) {
            colorPreferences.add(color.copy());
        }

        currentColorIndex = other.currentColorIndex;

        enhance = other.enhance;
        brightness = other.brightness;
        contrast = other.contrast;
        saturation = other.saturation;
        fade = other.fade;
        temperature = other.temperature;
        tint = other.tint;
        vignette = other.vignette;
        sharpness = other.sharpness;
        grain = other.grain;

        redCurve = copyCurve(other.getRedCurve());
        greenCurve = copyCurve(other.getGreenCurve());
        blueCurve = copyCurve(other.getBlueCurve());
        rgbCurve = copyCurve(other.getRgbCurve());
    }

    /**
     * The JSON mapper's parse calls this after reading all fields. A "col" value that was not an
     * array left the list null, and it is replaced here. Adding the neutral colors means every
     * parsed filter contains them.
     */
    @OnJsonParseComplete
    public ApiFilter onParseComplete() {
        if (colorPreferences == null) {
            colorPreferences = new ArrayList<>();
        }
        addNeutralColors();
        return this;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    /**
     * Color.red, Color.green and Color.blue extract 0..255 channels, which are scaled to 0..1.
     * Example: 0xFFFF8000 gives (1.0, about 0.502, 0.0). The new color is appended and becomes the
     * selection.
     */
    public void addColor(int color) {
        float red = Color.red(color) / 255.0f;
        float green = Color.green(color) / 255.0f;
        float blue = Color.blue(color) / 255.0f;

        colorPreferences.add(new ApiColorPreference(red, green, blue));
        currentColorIndex = colorPreferences.size() - 1;
    }

    public void setRedCurve(int black, int darkTones, int midTones, int lightTones, int white) {
        getRedCurve();
        redCurve.set(0, black);
        redCurve.set(1, darkTones);
        redCurve.set(2, midTones);
        redCurve.set(3, lightTones);
        redCurve.set(4, white);
    }

    public boolean isSameAs(ApiFilter s) {
        // Tolerant comparison, checked field by field until the first mismatch. The raw fields are
        // compared, and nearlyEqual(Float.MIN_VALUE, 0) is true, so an unset adjustment matches 0.
        boolean result = nearlyEqual(s.enhance, enhance);

        if (result) {
            result = nearlyEqual(s.brightness, brightness);
        }

        if (result) {
            result = nearlyEqual(s.contrast, contrast);
        }

        if (result) {
            result = nearlyEqual(s.saturation, saturation);
        }

        if (result) {
            result = nearlyEqual(s.fade, fade);
        }

        if (result) {
            result = nearlyEqual(s.temperature, temperature);
        }

        if (result) {
            result = nearlyEqual(s.tint, tint);
        }

        if (result) {
            result = nearlyEqual(s.vignette, vignette);
        }

        if (result) {
            result = nearlyEqual(s.sharpness, sharpness);
        }

        if (result) {
            result = nearlyEqual(s.grain, grain);
        }

        if (result) {
            result = curvesEqual(s.redCurve, redCurve);
        }

        if (result) {
            result = curvesEqual(s.greenCurve, greenCurve);
        }

        if (result) {
            result = curvesEqual(s.blueCurve, blueCurve);
        }

        if (result) {
            result = curvesEqual(s.rgbCurve, rgbCurve);
        }

        // Colors are compared as a collection: the counts must match, and each color here must
        // have a similar one in s, whatever the order. A null list on either side gives false.
        if (!result || s.colorPreferences == null || colorPreferences == null) {
            result = false;
        } else if (colorPreferences.size() == s.colorPreferences.size()){
            for (final ApiColorPreference color : colorPreferences) {
                boolean foundColor = false;
                for (final ApiColorPreference colorCompare : s.colorPreferences) {
                    if (color.isSimilarTo(colorCompare)) {
                        foundColor = true;
                        break;
                    }
                }
                if (!foundColor) {
                    result = false;
                    break;
                }
            }
        } else {
            result = false;
        }

        return result;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    /**
     * An index outside the list is ignored. Removing a color before the selection shifts the
     * selection down, and the result is then clamped into the list. Example: with three colors and
     * index 2 selected, removing 0 gives 1, and removing 2 gives 1 through the clamp. Removing the
     * only color leaves the index at -1.
     */
    public void removeColor(int index) {
        if (index >= 0 && index < colorPreferences.size()) {
            colorPreferences.remove(index);
            if (index < currentColorIndex) {
                currentColorIndex--;
            }
            if (currentColorIndex < 0) {
                currentColorIndex = 0;
            } else if (currentColorIndex >= colorPreferences.size()) {
                currentColorIndex = colorPreferences.size() - 1;
            }
        }
    }

    public void setGreenCurve(int black, int darkTones, int midTones, int lightTones, int white) {
        getGreenCurve();
        greenCurve.set(0, black);
        greenCurve.set(1, darkTones);
        greenCurve.set(2, midTones);
        greenCurve.set(3, lightTones);
        greenCurve.set(4, white);
    }

    public float getContrast() {
        return contrast;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setBlueCurve(int black, int darkTones, int midTones, int lightTones, int white) {
        getBlueCurve();
        blueCurve.set(0, black);
        blueCurve.set(1, darkTones);
        blueCurve.set(2, midTones);
        blueCurve.set(3, lightTones);
        blueCurve.set(4, white);
    }

    public float getSaturation() {
        return saturation;
    }

    public void setFade(float fade) {
        this.fade = fade;
    }

    /**
     * Exact comparison: Float.compare tells 0.0 from -0.0 and the unset marker from 0, and list
     * order matters. isSameAs tolerates all of these.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApiFilter that = (ApiFilter) o;

        if (Float.compare(that.enhance, enhance) != 0) return false;
        if (Float.compare(that.brightness, brightness) != 0) return false;
        if (Float.compare(that.contrast, contrast) != 0) return false;
        if (Float.compare(that.saturation, saturation) != 0) return false;
        if (Float.compare(that.fade, fade) != 0) return false;
        if (Float.compare(that.temperature, temperature) != 0) return false;
        if (Float.compare(that.tint, tint) != 0) return false;
        if (Float.compare(that.vignette, vignette) != 0) return false;
        if (Float.compare(that.sharpness, sharpness) != 0) return false;
        if (Float.compare(that.grain, grain) != 0) return false;
        if (currentColorIndex != that.currentColorIndex) return false;
        if (colorPreferences != null ? !colorPreferences.equals(that.colorPreferences) : that.colorPreferences != null)
            return false;
        if (redCurve != null ? !redCurve.equals(that.redCurve) : that.redCurve != null) return false;
        if (greenCurve != null ? !greenCurve.equals(that.greenCurve) : that.greenCurve != null)
            return false;
        if (blueCurve != null ? !blueCurve.equals(that.blueCurve) : that.blueCurve != null)
            return false;
        return !(rgbCurve != null ? !rgbCurve.equals(that.rgbCurve) : that.rgbCurve != null);

    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getGrain() {
        return grain;
    }

    public float getFade() {
        return fade;
    }

    public float getTint() {
        return tint;
    }

    public float getVignette() {
        return vignette;
    }

    public float getSharpness() {
        return sharpness;
    }

    public void setTint(float tint) {
        this.tint = tint;
    }

    public float getEnhance() {
        // Any stored value within 0.001 of zero, not only the marker, reads as 0 because of
        // nearlyEqual's tolerance.
        if (nearlyEqual(enhance, Float.MIN_VALUE)) {
            return 0;
        } else {
            return enhance;
        }
    }

    public void setVignette(float vignette) {
        this.vignette = vignette;
    }

    /**
     * Consistent with equals, because fields that are equal under Float.compare have the same
     * bits. Both +0.0 and -0.0 contribute 0, since -0.0f != +0.0f is false.
     */
    @Override
    public int hashCode() {
        int result = (enhance != +0.0f ? Float.floatToIntBits(enhance) : 0);
        result = 31 * result + (brightness != +0.0f ? Float.floatToIntBits(brightness) : 0);
        result = 31 * result + (contrast != +0.0f ? Float.floatToIntBits(contrast) : 0);
        result = 31 * result + (saturation != +0.0f ? Float.floatToIntBits(saturation) : 0);
        result = 31 * result + (fade != +0.0f ? Float.floatToIntBits(fade) : 0);
        result = 31 * result + (temperature != +0.0f ? Float.floatToIntBits(temperature) : 0);
        result = 31 * result + (tint != +0.0f ? Float.floatToIntBits(tint) : 0);
        result = 31 * result + (vignette != +0.0f ? Float.floatToIntBits(vignette) : 0);
        result = 31 * result + (sharpness != +0.0f ? Float.floatToIntBits(sharpness) : 0);
        result = 31 * result + (grain != +0.0f ? Float.floatToIntBits(grain) : 0);
        result = 31 * result + (colorPreferences != null ? colorPreferences.hashCode() : 0);
        result = 31 * result + (redCurve != null ? redCurve.hashCode() : 0);
        result = 31 * result + (greenCurve != null ? greenCurve.hashCode() : 0);
        result = 31 * result + (blueCurve != null ? blueCurve.hashCode() : 0);
        result = 31 * result + (rgbCurve != null ? rgbCurve.hashCode() : 0);
        result = 31 * result + currentColorIndex;
        return result;
    }

    /**
     * Maps the marker to 0 in the same way as getEnhance. serialize writes the field through this
     * getter.
     */
    public float getBrightnessValue() {
        if (nearlyEqual(brightness, Float.MIN_VALUE)) {
            return 0;
        } else {
            return brightness;
        }
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    public float getContrastValue() {
        if (nearlyEqual(contrast, Float.MIN_VALUE)) {
            return 0;
        } else {
            return contrast;
        }
    }

    public void setGrain(float grain) {
        this.grain = grain;
    }

    public float getSaturationValue() {
        if (nearlyEqual(saturation, Float.MIN_VALUE)) {
            return 0;
        } else {
            return saturation;
        }
    }

    public float getFadeValue() {
        if (nearlyEqual(fade, Float.MIN_VALUE)) {
            return 0;
        } else {
            return fade;
        }
    }

    public float getTemperatureValue() {
        if (nearlyEqual(temperature, Float.MIN_VALUE)) {
            return 0;
        } else {
            return temperature;
        }
    }

    public float getTintValue() {
        if (nearlyEqual(tint, Float.MIN_VALUE)) {
            return 0;
        } else {
            return tint;
        }
    }

    public float getVignetteValue() {
        if (nearlyEqual(vignette, Float.MIN_VALUE)) {
            return 0;
        } else {
            return vignette;
        }
    }

    public float getSharpnessValue() {
        if (nearlyEqual(sharpness, Float.MIN_VALUE)) {
            return 0;
        } else {
            return sharpness;
        }
    }

    public float getGrainValue() {
        if (nearlyEqual(grain, Float.MIN_VALUE)) {
            return 0;
        } else {
            return grain;
        }
    }

    public int getCurrentColorIndex() {
        return currentColorIndex;
    }

    /**
     * Stores the default curve when the field is null or not five elements long. The returned list
     * is the live field, so changes to it change the filter.
     */
    public ArrayList<Integer> getRedCurve() {
        if (redCurve == null || redCurve.size() != 5) {
            redCurve = defaultCurve();
        }
        return redCurve;
    }

    public ArrayList<Integer> getGreenCurve() {
        if (greenCurve == null || greenCurve.size() != 5) {
            greenCurve = defaultCurve();
        }
        return greenCurve;
    }

    /**
     * Shows only the raw scalar adjustments, including the unset marker. Curves and colors are
     * left out.
     */
    @Override
    public String toString() {
        return "ApiFilter{" +
                "enhance=" + enhance +
                ", brightness=" + brightness +
                ", contrast=" + contrast +
                ", saturation=" + saturation +
                ", fade=" + fade +
                ", temperature=" + temperature +
                ", tint=" + tint +
                ", vignette=" + vignette +
                ", sharpness=" + sharpness +
                ", grain=" + grain +
                '}';
    }

    public ArrayList<Integer> getBlueCurve() {
        if (blueCurve == null || blueCurve.size() != 5) {
            blueCurve = defaultCurve();
        }
        return blueCurve;
    }

    public ArrayList<Integer> getRgbCurve() {
        if (rgbCurve == null || rgbCurve.size() != 5) {
            rgbCurve = defaultCurve();
        }
        return rgbCurve;
    }

    /**
     * Throws IndexOutOfBoundsException when the index is outside the list, for example -1 after
     * the last color has been removed.
     */
    public ApiColorPreference getCurrentColor() {
        return colorPreferences.get(currentColorIndex);
    }

    /**
     * Goes through getRgbCurve, so curveToPoints always receives five elements.
     */
    public int[] getRgbPoints() {
        return curveToPoints(getRgbCurve());
    }

    public int[] getRedPoints() {
        return curveToPoints(getRedCurve());
    }
}

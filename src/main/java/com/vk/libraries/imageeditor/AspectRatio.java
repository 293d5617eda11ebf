/*
 * Enumerates three crop ratios as width-to-height values and maps them to and from stored integer
 * codes. Every layout factor and the crop overlay drawable are derived from ratioValue.
 */
package com.vk.libraries.imageeditor;

import com.vk.snapster.R;

@SuppressWarnings("UnusedDeclaration")
public enum AspectRatio {
    RATIO_1X1(0),
    RATIO_4X3(1),
    RATIO_4X5(2);

    final int value;

    AspectRatio(final int value) {
        this.value = value;
    }

    /**
     * Unknown codes fall back to RATIO_1X1, so a stale or out-of-range stored value still yields a
     * usable ratio.
     */
    public static AspectRatio fromValue(final int value) {
        if (value == 0)
            return RATIO_1X1;
        else if (value == 1)
            return RATIO_4X3;
        else if (value == 2)
            return RATIO_4X5;

        return RATIO_1X1;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only portrait ratios grow the size. For RATIO_4X5, 1/0.8 = 1.25, so 800 becomes 1000; 1x1
     * and 4x3 return the size unchanged.
     */
    public int scaleForRatio(final int size) {
        if (ratioValue() < 1)
            return (int) (size * (1 / ratioValue()));

        return size;
    }

    public float clampedRatio() {
        return ratioValue() <= 1 ? ratioValue() : 1;
    }

    public float inverseRatio() {
        return !(ratioValue() <= 1) ? 1 / ratioValue() : 1;
    }

    /**
     * Measures how far the ratio is from 4:5 as a fraction of a side. RATIO_4X5 gives 0, RATIO_1X1
     * gives (1.25 - 1)/2 = 0.125, and RATIO_4X3 gives (1.25 - 0.75)/2 = 0.25.
     */
    public float paddingFraction() {
        if (ratioValue() == 4 / 5f)
            return 0;
        if (ratioValue() < 4 / 5f)
            return (1f - ratioValue() * (5 / 4f)) / 2;
        else
            return (5 / 4f - 1 / ratioValue()) / 2;
    }

    public float ratioValue() {
        return this == RATIO_1X1 ? 1f : (this == RATIO_4X3 ? 4 / 3f : 4 / 5f);
    }

    public int cropDrawableRes() {
        return this == RATIO_1X1 ? R.drawable.crop_1x1 : (this == RATIO_4X3 ? R.drawable.crop_4x3 : R.drawable.crop_4x5);
    }

}

/*
 * Piecewise-linear helpers for curves through three levels, start, mid and end, over a normalized
 * x from 0 to 1. The inverse methods map a level back to x.
 */
package com.vk.libraries.imageeditor.view;

public class CurveMath {

    /**
     * With mid at the average, the result is a straight line; for example, start 0, end 1 and x
     * 0.25 give 0.25.
     */
    public static float interpolateMid(float normalizedX, float start, float end) {
        return interpolateCurve(normalizedX, start, (start + end) / 2F, end);
    }

    /**
     * Below x 0.5 the result moves linearly from start to mid, and above 0.5 from mid to end. For
     * example, start 0, mid 0.2, end 1 and x 0.75 give 0.2 + 0.8 * 0.5 = 0.6.
     */
    public static float interpolateCurve(float normalizedX, float start, float mid, float end) {
        if (normalizedX < 0.5F) {
            return start + (mid - start) * normalizedX / 0.5F;
        } else if (normalizedX > 0.5F) {
            return mid + (end - mid) * (normalizedX - 0.5F) / 0.5F;
        } else {
            return mid;
        }
    }

    /**
     * Equal when the values differ by strictly less than 0.001.
     */
    public static boolean isNearlyEqual(float value1, float value2) {
        return Math.abs(value1 - value2) < 0.001f;
    }

    public static float inverseMid(float input, float start, float end) {
        return inverseCurve(input, start, (start + end) / 2F, end);
    }

    /**
     * Inverts interpolateCurve. Above mid, this works out to 0.5 + 0.5 * (input - mid) / (end -
     * mid), so start 0, mid 0.2, end 1 and input 0.6 return 0.75.
     */
    public static float inverseCurve(float input, float start, float mid, float end) {
        float x_axis;
        if (input < mid) {
            x_axis = 0.5F * (input - start) / (mid - start);
        } else if (input > mid) {
            x_axis = (0.5F * (end - mid) + (input - mid) * 0.5F) / (end - mid);
        } else {
            x_axis = 0.5F;
        }
        return x_axis;
    }
}

package com.vk.libraries.camera.capture;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import java.util.List;

/**
 * Focus-area arithmetic and parameter checks for the camera.
 */
public class FocusUtils {

    public static int clamp(int value, int min, int max) {
        if (value > max) {
            return max;
        }
        return value < min ? min : value;
    }

    public static void toRect(RectF src, Rect dst) {
        dst.left = Math.round(src.left);
        dst.top = Math.round(src.top);
        dst.right = Math.round(src.right);
        dst.bottom = Math.round(src.bottom);
    }

    /**
     * Maps camera driver coordinates (-1000..1000 on both axes) to view coordinates; its inverse
     * maps a touch into a focus area.
     */
    public static void prepareMatrix(Matrix matrix, boolean mirror, int displayOrientation, int viewWidth, int viewHeight) {
        matrix.setScale(mirror ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
    }

    public static boolean supportsFocusArea(Camera.Parameters params) {
        return params.getMaxNumFocusAreas() > 0 && containsString(Camera.Parameters.FOCUS_MODE_AUTO, params.getSupportedFocusModes());
    }

    public static boolean supportsMeteringArea(Camera.Parameters params) {
        return params.getMaxNumMeteringAreas() > 0;
    }

    public static boolean supportsAutoFocus(Camera.Parameters params) {
        return containsString(Camera.Parameters.FOCUS_MODE_AUTO, params.getSupportedFocusModes());
    }

    public static boolean supportsContinuousFocus(Camera.Parameters params) {
        return containsString(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, params.getSupportedFocusModes());
    }

    public static boolean containsString(String value, List<String> values) {
        return values != null && values.indexOf(value) >= 0;
    }

    /**
     * The picture rotation for a device held at deviceDegrees: the angle rounded to the nearest
     * 90, added to the sensor's orientation.
     */
    public static int toRotation(int deviceDegrees, int sensorDegrees) {
        int rounded = ((deviceDegrees + 45) / 90 * 90) % 360;
        return (sensorDegrees + rounded) % 360;
    }
}

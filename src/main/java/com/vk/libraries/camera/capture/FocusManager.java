/*
 * Tracks tap-to-focus for a Camera preview. onTouchFocus maps a touch to focus and metering areas
 * in driver coordinates and starts autofocus through the FocusHost, and onAutoFocus records the
 * outcome. focusState goes from indefinite to adjusting, to post-adjusting if onHalfPress arrives
 * mid-scan, then to success or fail; cancelAutoFocus returns it to indefinite and drops the areas.
 * A FocusHandler on the supplied looper runs that cancel three seconds after a touch result.
 * Nothing reaches the indicator until setIndicator is called, and the mapping matrix stays
 * identity until setPreviewSize gives nonzero sizes.
 */
package com.vk.libraries.camera.capture;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vk.libraries.camera.CameraControls;

import java.util.ArrayList;
import java.util.List;

public class FocusManager {

    /**
     * Must be non-null: every autofocus transition and touch calls into it.
     */
    FocusHost callback;

    private static final String TAG = "CAM_FocusManager";

    /**
     * State values. Their numeric order is not their sequence: POST_ADJUSTING (2) follows
     * ADJUSTING (1) only after a half press during a scan.
     */
    private static final int FOCUS_INDEFINITE = 0;
    private static final int FOCUS_ADJUSTING = 1;
    private static final int FOCUS_SUCCESS = 3;
    private static final int FOCUS_FAIL = 4;
    private static final int FOCUS_POST_ADJUSTING = 2;

    /**
     * Message code FocusHandler answers by cancelling autofocus.
     */
    private static final int RESET_TOUCH_FOCUS = 0;

    /**
     * Milliseconds a touch-focus result stays before the reset message cancels it.
     */
    private static final long RESET_TOUCH_FOCUS_DELAY = 3000;

    private Handler handler;
    private CameraControls indicator;
    private boolean mirror;
    /**
     * Preview-to-driver transform applied by mapAreaToRect, rewritten in place by updateMatrix.
     */
    private Matrix matrix;
    private boolean autoFocusStarted;
    private Camera.Parameters parameters;

    /**
     * Holds one Camera.Area, or null when no touch area is active; a non-null list makes
     * getFocusMode prefer auto and makes updateIndicator refresh instead of reset.
     */
    private List<Object> focusAreas;
    private List<Object> meteringAreas;
    /**
     * When non-null, getFocusMode returns it without checking support.
     */
    private String overrideFocusMode;
    private boolean focusAreaSupported;
    private boolean meteringAreaSupported;
    private boolean autoFocusSupported;
    /**
     * Last mode chosen by getFocusMode, which updateIndicator reads without recomputing.
     */
    private String currentFocusMode;
    private int displayOrientation;
    private int focusState = FOCUS_INDEFINITE;
    private int previewWidth;
    private int previewHeight;

    /**
     * The handler and matrix must exist before setMirror, because setMirror runs updateMatrix,
     * which writes into matrix.
     */
    public FocusManager(Camera.Parameters parameters, FocusHost callback, boolean isMirror, Looper looper) {
        handler = new FocusHandler(this, looper);
        matrix = new Matrix();
        setParameters(parameters);
        this.callback = callback;
        setMirror(isMirror);
    }

    // Centers an area of the scaled size on the given point, keeps it inside the preview
    // and maps it into camera driver coordinates.
    private void mapAreaToRect(int width, int height, float multiplier, int centerX, int centerY, int width1, int height1, Rect outRect) {
        // Example: a 1000x800 preview gives a 50x40 focus area; a touch at (10, 400) clamps the
        // left edge from -15 to 0, giving x 0..50 and y 380..420 before mapping.
        int dX = (int) (width * multiplier);
        int dY = (int) (height * multiplier);
        int x = FocusUtils.clamp(centerX - dX / 2, 0, width1 - dX);
        int y = FocusUtils.clamp(centerY - dY / 2, 0, height1 - dY);
        RectF rectF = new RectF(x, y, x + dX, y + dY);
        matrix.mapRect(rectF);
        FocusUtils.toRect(rectF, outRect);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setFocusArea(int width1, int height1, int centerX, int centerY, int width2, int height2) {
        // The Area, weight 1, is created once; later touches overwrite its rect in place.
        if (focusAreas == null) {
            focusAreas = new ArrayList<>();
            focusAreas.add(new Camera.Area(new Rect(), 1));
        }
        mapAreaToRect(width1, height1, 1.0f, centerX, centerY, width2, height2, ((Camera.Area) focusAreas.get(0)).rect);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void setMeteringArea(int width1, int height1, int centerX, int centerY, int width2, int height2) {
        if (meteringAreas == null) {
            meteringAreas = new ArrayList<>();
            meteringAreas.add(new Camera.Area(new Rect(), 1));
        }
        // Metering uses 1.5 times the focus size, so 50x40 becomes 75x60.
        mapAreaToRect(width1, height1, 1.5f, centerX, centerY, width2, height2, ((Camera.Area) meteringAreas.get(0)).rect);
    }

    private boolean isReady() {
        return (matrix != null) && (indicator != null);
    }

    private void updateMatrix() {
        // Without a preview size the previous matrix is kept.
        if (previewWidth == 0 || previewHeight == 0) return;
        Matrix matrix = new Matrix();
        FocusUtils.prepareMatrix(matrix, mirror, displayOrientation, previewWidth, previewHeight);
        // The inverse of the prepared matrix is written into the field that mapAreaToRect applies.
        matrix.invert(this.matrix);
    }

    private void notifyFocusStart() {
        // Reports only the first start, guarded by autoFocusStarted.
        if (autoFocusSupported && !autoFocusStarted) {
            autoFocusStarted = true;
            callback.onFocusUpdated();
        }
    }

    private void startAutoFocus() {
        Log.v(TAG, "Start autofocus.");
        callback.onAutoFocusStart();
        focusState = FOCUS_ADJUSTING;
        updateIndicator();
        // Dropping a pending reset stops an earlier touch's timer from cancelling this new scan.
        handler.removeMessages(RESET_TOUCH_FOCUS);
    }

    final void cancelAutoFocus() {
        Log.v(TAG, "Cancel autofocus.");
        // Clearing first makes updateIndicator below take its reset branch, since focusAreas is
        // then null.
        clearAreas();
        callback.onAutoFocusCancel();
        focusState = FOCUS_INDEFINITE;
        updateIndicator();
        handler.removeMessages(RESET_TOUCH_FOCUS);
    }

    private void resetFocusStateIfIdle() {
        // Acts only while the host reports autofocus running: the state returns to indefinite and
        // any pending reset is dropped.
        if (callback.isAutoFocusRunning()) {
            focusState = FOCUS_INDEFINITE;
            handler.removeMessages(RESET_TOUCH_FOCUS);
        }
    }

    private boolean isFocusAdjustable() {
        String focusMode = getFocusMode();
        return !focusMode.equals("infinity") &&
               !focusMode.equals("fixed") &&
               !focusMode.equals("edof");
    }

    public void onHalfPress() {
        if (!isReady()) return;
        // A half press during a scan marks it post-adjusting so onAutoFocus resets afterwards; a
        // finished or non-adjustable focus only gets the running check.
        if (isFocusAdjustable() && focusState != FOCUS_SUCCESS && focusState != FOCUS_FAIL) {
            if (focusState == FOCUS_ADJUSTING) {
                focusState = FOCUS_POST_ADJUSTING;
            } else if (focusState == FOCUS_INDEFINITE) {
                resetFocusStateIfIdle();
            }
        } else {
            resetFocusStateIfIdle();
        }
    }

    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        updateMatrix();
    }

    public void setPreviewSize(int width, int height) {
        // Equal sizes skip the matrix rebuild.
        if (previewWidth != width || previewHeight != height) {
            previewWidth = width;
            previewHeight = height;
            updateMatrix();
        }
    }

    public void setParameters(Camera.Parameters parameters) {
        // A null argument keeps the previous parameters and support flags.
        if (parameters == null) return;
        this.parameters = parameters;
        focusAreaSupported = FocusUtils.supportsFocusArea(parameters);
        meteringAreaSupported = FocusUtils.supportsMeteringArea(parameters);
        // Either auto or continuous focus counts as autofocus support.
        autoFocusSupported = FocusUtils.supportsAutoFocus(this.parameters) || FocusUtils.supportsContinuousFocus(this.parameters);
    }

    public void setIndicator(CameraControls indicator) {
        this.indicator = indicator;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        updateMatrix();
    }

    /**
     * After a half press the result is shown and the state reset if the host still reports
     * running; after a touch scan the result stays until the reset message, posted only when focus
     * areas exist. Callbacks in the indefinite state change nothing.
     */
    public void onAutoFocus(boolean focused, boolean shutterButtonPressed) {
        if (focusState == FOCUS_POST_ADJUSTING) {
            focusState = focused ? FOCUS_SUCCESS : FOCUS_FAIL;
            updateIndicator();
            resetFocusStateIfIdle();
        } else if (focusState == FOCUS_ADJUSTING) {
            focusState = focused ? FOCUS_SUCCESS : FOCUS_FAIL;
            updateIndicator();
            if (focusAreas != null) {
                handler.sendEmptyMessageDelayed(RESET_TOUCH_FOCUS, RESET_TOUCH_FOCUS_DELAY);
            }
            if (shutterButtonPressed) {
                notifyFocusStart();
            }
        } else if (focusState == FOCUS_INDEFINITE) {
        }
    }

    public String getFocusMode() {
        if (overrideFocusMode != null) {
            return overrideFocusMode;
        }
        // Prefers auto while a touch area is set, else continuous-picture; an unsupported choice
        // falls back to auto, then to the camera's current mode. Example: a device listing only
        // auto and fixed resolves continuous-picture to auto.
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();
        if (focusAreaSupported && focusAreas != null) {
            currentFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        } else {
            currentFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        }
        if (!FocusUtils.containsString(currentFocusMode, supportedFocusModes)) {
            if (FocusUtils.containsString(Camera.Parameters.FOCUS_MODE_AUTO, parameters.getSupportedFocusModes())) {
                currentFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
            } else {
                currentFocusMode = parameters.getFocusMode();
            }
        }
        return currentFocusMode;
    }

    public void onTouchFocus(int x, int y) {
        // Touches are ignored until an indicator is set, and while a half-pressed scan is pending.
        if (!isReady() || focusState == FOCUS_POST_ADJUSTING) return;
        // A new touch cancels an active or finished touch focus, clearing the old areas and the
        // indicator.
        if (focusAreas != null && (focusState == FOCUS_ADJUSTING
                                   || focusState == FOCUS_SUCCESS || focusState == FOCUS_FAIL)) {
            cancelAutoFocus();
        }

        // The focus area is 5% of the preview size in each dimension.
        int areaWidth = (int) (previewWidth * 0.05f);
        int areaHeight = (int) (previewHeight * 0.05f);
        int previewWidth = this.previewWidth;
        int previewHeight = this.previewHeight;

        // A null point only skips area setup; the indicator update and focus start still run.
        Point point = callback.getPointOnPreview(x, y);
        if (point != null) {
            if (focusAreaSupported) {
                setFocusArea(areaWidth, areaHeight, point.x, point.y, previewWidth, previewHeight);
            }
            if (meteringAreaSupported) {
                setMeteringArea(areaWidth, areaHeight, point.x, point.y, previewWidth, previewHeight);
            }
        }
        indicator.setPreviewSize(x, y);
        callback.onFocusUpdated();

        // Without focus-area support only the indicator shows the touch, and the same delayed
        // reset later cancels it.
        if (focusAreaSupported) {
            startAutoFocus();
        } else {
            updateIndicator();
            handler.removeMessages(RESET_TOUCH_FOCUS);
            handler.sendEmptyMessageDelayed(RESET_TOUCH_FOCUS, RESET_TOUCH_FOCUS_DELAY);
        }
    }

    public List getFocusAreas() {
        // Returns the live list, not a copy, and null when no touch area is set.
        return focusAreas;
    }

    public List getMeteringAreas() {
        return meteringAreas;
    }

    public void updateIndicator() {
        if (!isReady()) return;
        // Idle without areas resets, idle with areas or any scan refreshes; finished scans check
        // continuous-picture mode before success and fail, and both it and success disable the
        // indicator while fail deactivates it.
        if (focusState == FOCUS_INDEFINITE) {
            if (focusAreas == null) {
                indicator.reset();
            } else {
                indicator.refresh();
            }
        } else if (focusState == FOCUS_ADJUSTING || focusState == FOCUS_POST_ADJUSTING) {
            indicator.refresh();
        } else if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(currentFocusMode)) {
            indicator.setEnabled(false);
        } else if (focusState == FOCUS_SUCCESS) {
            indicator.setEnabled(false);
        } else if (focusState == FOCUS_FAIL) {
            indicator.setActive(false);
        }
    }

    public void clearAreas() {
        // Without an indicator the areas are kept, since isReady is false.
        if (isReady()) {
            indicator.reset();
            focusAreas = null;
            meteringAreas = null;
        }
    }
}

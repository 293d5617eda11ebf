/*
 * Drives one camera behind a SurfaceView. A camera is opened on attach, on surfaceCreated or on
 * startPreview, and the preview starts only once both a camera and a surface exist. openCamera
 * picks the side from facing, sets the sizes and the focus and flash modes, and builds a
 * FocusManager. handleTap passes taps to that FocusManager, which calls back through the FocusHost
 * methods to write focus settings into CameraHolder's shared parameters. release resets
 * previewRunning, autoFocusRunning and focusManager.
 */
package com.vk.libraries.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.vk.libraries.camera.capture.CameraHolder;
import com.vk.libraries.camera.capture.CameraProxy;
import com.vk.libraries.camera.capture.FocusHost;
import com.vk.libraries.camera.capture.FocusManager;
import com.vk.libraries.camera.capture.FocusUtils;
import com.vk.libraries.camera.capture.PictureSavedListener;

import java.io.File;
import java.util.List;

/**
 * The camera screen area: the preview kept at the camera's aspect ratio, the thirds grid, the
 * focus ring for tap-to-focus, and the camera itself (opened through CameraHolder, switched between
 * back and front, flash, capture).
 */
public class CameraView extends FrameLayout implements CameraController, FocusHost, SurfaceHolder.Callback, PictureSavedListener {
    /**
     * Every method here treats a null getCamera() as no camera open.
     */
    private final com.vk.libraries.camera.capture.CameraController controller;
    private final SurfaceView surfaceView;
    private final PreviewLayout previewLayout;
    private final GridView gridView;
    private final FocusIndicatorView focusIndicator;

    /**
     * Kept across release, so reopening uses the same side.
     */
    private CameraFacing facing = CameraFacing.BACK;
    private PhotoFileCallback photoFileCallback;
    private FocusManager focusManager;
    private Camera.Size previewSize;
    private SurfaceHolder surfaceHolder;
    private int displayOrientation;
    /**
     * Set only by startCameraPreview and cleared by release and surfaceDestroyed; it stops a
     * running preview from being started twice.
     */
    private boolean previewRunning;
    /**
     * Remembered even while closed; openCamera applies it to each newly opened camera.
     */
    private boolean flashEnabled;
    /**
     * True from camera.autoFocus until a result or a cancel arrives, so release can cancel a
     * pending focus.
     */
    boolean autoFocusRunning;

    public CameraView(Context context) {
        super(context);
        controller = new com.vk.libraries.camera.capture.CameraController(context, this);

        // Children are added bottom to top, so the grid, crosshair and focus ring draw over the
        // preview.
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        previewLayout = new PreviewLayout(this, surfaceView);
        addView(previewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        gridView = new GridView(context);
        gridView.setVisibility(View.GONE);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView(new CrosshairView(this, context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        focusIndicator = new FocusIndicatorView(context);
        addView(focusIndicator, new LayoutParams(CameraControls.ICON_SIZE, CameraControls.ICON_SIZE));

        setOnTouchListener(new ScrollAdapter(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        openCamera();
    }

    @Override
    public CameraFacing getCurrentMode() {
        return facing;
    }

    /**
     * Opens the camera on the given side, closing the one in use first.
     */
    @Override
    public void setFacing(CameraFacing cameraFacing) {
        facing = cameraFacing;
        // release must come first, because openCamera does nothing while a camera is still held.
        release();
        openCamera();
    }

    private void openCamera() {
        // This and each failure below return quietly and leave getCamera() null.
        if (controller.getCamera() != null) {
            return;
        }
        CameraHolder holder = CameraHolder.getInstance();
        int cameraId = facing == CameraFacing.FRONT ? holder.getFrontCameraId() : holder.getBackCameraId();
        if (cameraId < 0) {
            return;
        }
        CameraProxy camera = holder.tryOpen(cameraId);
        if (camera == null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        controller.attach(camera, info.orientation);

        displayOrientation = computeDisplayOrientation(info);
        camera.setDisplayOrientation(displayOrientation);

        // The parameters are edited in place, and refreshParameters is called once after all
        // edits.
        Camera.Parameters params = holder.getParameters();
        if (params != null) {
            previewSize = choosePreviewSize(params.getSupportedPreviewSizes());
            if (previewSize != null) {
                params.setPreviewSize(previewSize.width, previewSize.height);
            }
            Camera.Size pictureSize = largest(params.getSupportedPictureSizes());
            if (pictureSize != null) {
                params.setPictureSize(pictureSize.width, pictureSize.height);
            }
            if (FocusUtils.supportsContinuousFocus(params)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            if (isFlashSupported()) {
                params.setFlashMode(flashEnabled ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
            }
            controller.refreshParameters();
        }

        // Built even when params is null, and rebuilt on each open because release drops it.
        focusManager = new FocusManager(params, this, facing == CameraFacing.FRONT, Looper.getMainLooper());
        focusManager.setIndicator(focusIndicator);
        focusManager.setDisplayOrientation(displayOrientation);

        // If the surface already exists, as after setFacing, the preview starts now; otherwise
        // surfaceCreated starts it.
        if (surfaceHolder != null) {
            startCameraPreview();
        }
        post(new RefreshRunnable(this));
    }

    /**
     * Combines the screen rotation with the sensor angle. Example: a back sensor at 90 with the
     * screen at 0 gives (90-0+360)%360 = 90; a front sensor at 270 gives (360-270)%360 = 90.
     */
    private int computeDisplayOrientation(Camera.CameraInfo info) {
        int degrees = 0;
        if (getContext() instanceof Activity) {
            switch (((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The preview goes into a 4:5 portrait frame, so the size (in sensor orientation) closest to
     * 5:4 wins, and the larger one among equals, up to 1920 wide.
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // A height of zero or less is skipped so the ratio never divides by zero.
                if (size.width > 1920 || size.height <= 0) {
                    continue;
                }
                float diff = Math.abs((float) size.width / size.height - 1.25f);
                // Ratios within 0.01 count as equal, and the wider size wins. Example: 1280x1024
                // (diff 0) beats 1920x1080 (diff 0.53); between 640x480 and 1280x960, both 1.333,
                // 1280x960 wins in either order.
                if (best == null || diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && size.width > best.width)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        // Null for a null list, an empty list or a list of only skipped sizes; openCamera then
        // leaves the preview size unset.
        return best;
    }

    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Of sizes with equal area the first is kept; a null or empty list gives null.
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }

    private void startCameraPreview() {
        CameraProxy camera = controller.getCamera();
        // Each caller has already made sure surfaceHolder is set.
        if (camera != null && !previewRunning) {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            previewRunning = true;
        }
    }

    @Override
    public void release() {
        CameraProxy camera = controller.getCamera();
        if (camera != null) {
            // A pending autofocus is cancelled before the preview stops and the camera goes back
            // to CameraHolder.
            if (autoFocusRunning) {
                camera.cancelAutoFocus();
                autoFocusRunning = false;
            }
            camera.stopPreview();
            controller.detach();
            CameraHolder.getInstance().release();
        }
        // Reset even with no camera, so isReady is false after any release.
        previewRunning = false;
        focusManager = null;
        focusIndicator.reset();
    }

    /**
     * Starts the camera preview; the shutter uses takePicture.
     */
    @Override
    public void startPreview() {
        // With no camera, openCamera also starts the preview if the surface exists.
        if (controller.getCamera() == null) {
            openCamera();
        } else if (surfaceHolder != null) {
            startCameraPreview();
        }
    }

    @Override
    public void takePicture() {
        if (isReady()) {
            controller.takePicture();
        }
    }

    @Override
    public void onPictureSaved(File file) {
        if (photoFileCallback != null) {
            photoFileCallback.onPhotoFileReady(file);
        }
    }

    @Override
    public boolean isReady() {
        return controller.getCamera() != null && previewRunning;
    }

    @Override
    public boolean isFlashSupported() {
        // Flash counts as supported only with an open camera whose parameters list FLASH_MODE_ON.
        Camera.Parameters params = CameraHolder.getInstance().getParameters();
        return controller.getCamera() != null && params != null && FocusUtils.containsString(Camera.Parameters.FLASH_MODE_ON, params.getSupportedFlashModes());
    }

    @Override
    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    @Override
    public void setFlashEnabled(boolean enabled) {
        flashEnabled = enabled;
        if (isFlashSupported()) {
            CameraHolder.getInstance().getParameters().setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
            controller.refreshParameters();
        }
    }

    @Override
    public boolean isGridVisible() {
        return gridView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setGridVisibility(boolean visible) {
        gridView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPhotoFileReadyCallback(PhotoFileCallback photoFileCallback) {
        this.photoFileCallback = photoFileCallback;
    }

    boolean isCameraReady() {
        return controller.getCamera() != null && previewSize != null;
    }

    int getDisplayOrientation() {
        return displayOrientation;
    }

    /**
     * Needs isCameraReady(), because previewSize stays null until openCamera picks a size.
     */
    int getCameraPreviewWidth() {
        return previewSize.width;
    }

    int getCameraPreviewHeight() {
        return previewSize.height;
    }

    boolean isFrontCamera() {
        return facing == CameraFacing.FRONT;
    }

    void refreshPreview() {
        previewLayout.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (focusManager != null) {
            focusManager.setPreviewSize(surfaceView.getWidth(), surfaceView.getHeight());
        }
    }

    void handleTap(int x, int y) {
        // Taps are ignored until the preview runs, and the size is read again in case the layout
        // changed.
        if (focusManager != null && isReady()) {
            focusManager.setPreviewSize(surfaceView.getWidth(), surfaceView.getHeight());
            focusManager.onTouchFocus(x, y);
        }
    }

    // FocusHost

    @Override
    public Point getPointOnPreview(int x, int y) {
        // Converts view coordinates to SurfaceView coordinates, giving null outside it. Example:
        // with the surface at top 100 and 1080x1350, a tap at (540, 50) gives null and (540, 775)
        // gives (540, 675).
        int px = x - surfaceView.getLeft();
        int py = y - surfaceView.getTop();
        if (px < 0 || py < 0 || px >= surfaceView.getWidth() || py >= surfaceView.getHeight()) {
            return null;
        }
        return new Point(px, py);
    }

    /**
     * Copies FocusManager's areas and mode into the shared parameters, each area kind only where
     * supported; does nothing without parameters or a FocusManager.
     */
    private void applyFocusParameters() {
        Camera.Parameters params = CameraHolder.getInstance().getParameters();
        if (params == null || focusManager == null) {
            return;
        }
        if (FocusUtils.supportsFocusArea(params)) {
            params.setFocusAreas(focusManager.getFocusAreas());
        }
        if (FocusUtils.supportsMeteringArea(params)) {
            params.setMeteringAreas(focusManager.getMeteringAreas());
        }
        params.setFocusMode(focusManager.getFocusMode());
        controller.refreshParameters();
    }

    @Override
    public void onAutoFocusStart() {
        CameraProxy camera = controller.getCamera();
        if (camera != null) {
            // The new areas are set before focusing starts.
            applyFocusParameters();
            autoFocusRunning = true;
            camera.autoFocus(new FocusResultCallback(this));
        }
    }

    void onAutoFocusResult(boolean focused) {
        // A result that arrives after release finds focusManager null and only clears the flag.
        autoFocusRunning = false;
        if (focusManager != null) {
            focusManager.onAutoFocus(focused, false);
        }
    }

    @Override
    public void onAutoFocusCancel() {
        CameraProxy camera = controller.getCamera();
        if (camera != null) {
            camera.cancelAutoFocus();
            // Reapplied after cancelling so the camera takes FocusManager's current mode and
            // areas.
            autoFocusRunning = false;
            applyFocusParameters();
        }
    }

    @Override
    public boolean isAutoFocusRunning() {
        return autoFocusRunning;
    }

    @Override
    public void onFocusUpdated() {
        applyFocusParameters();
    }

    // SurfaceHolder.Callback

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface is the last thing the preview needs: open a camera if none is held, which
        // also starts the preview, or else just start it.
        surfaceHolder = holder;
        if (controller.getCamera() == null) {
            openCamera();
        } else {
            startCameraPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        refreshPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open and only the preview stops; surfaceCreated starts it again.
        surfaceHolder = null;
        CameraProxy camera = controller.getCamera();
        if (camera != null && previewRunning) {
            camera.stopPreview();
        }
        previewRunning = false;
    }
}

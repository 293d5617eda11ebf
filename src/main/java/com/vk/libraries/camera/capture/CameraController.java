package com.vk.libraries.camera.capture;

import android.content.Context;
import android.hardware.Camera;

import com.vk.snapster.android.core.App;

/**
 * The open camera's state for the capture helpers: takes the picture, saves it in the background
 * and follows the device orientation for the picture rotation.
 */
public class CameraController {
    private final Context context;
    final OrientationTracker orientationTracker;

    CameraProxy camera;
    int cameraOrientation;
    int outputOrientation;
    int lastOutputOrientation;
    PictureSavedListener pictureListener;

    /**
     * The context must be the activity; the saving task needs it.
     */
    public CameraController(Context context, PictureSavedListener pictureListener) {
        this.context = context;
        this.pictureListener = pictureListener;
        this.orientationTracker = new OrientationTracker(this, context);
    }

    public Context getContext() {
        return context;
    }

    public CameraProxy getCamera() {
        return camera;
    }

    /**
     * Starts using an opened camera whose sensor is turned by cameraOrientation degrees.
     */
    public void attach(CameraProxy camera, int cameraOrientation) {
        this.camera = camera;
        this.cameraOrientation = cameraOrientation;
        this.outputOrientation = cameraOrientation;
        Camera.Parameters params = CameraHolder.getInstance().getParameters();
        if (params != null) {
            params.setRotation(outputOrientation);
        }
        orientationTracker.enable();
    }

    public void detach() {
        orientationTracker.disable();
        camera = null;
    }

    void setOutputOrientation(int orientation) {
        outputOrientation = orientation;
    }

    /**
     * Pushes the holder's parameter snapshot to the camera.
     */
    public void refreshParameters() {
        Camera.Parameters params = CameraHolder.getInstance().getParameters();
        if (camera != null && params != null) {
            camera.setParameters(params);
        }
    }

    public void takePicture() {
        if (camera != null) {
            camera.takePicture(new NoOpShutterCallback(this), null, null, new PictureTakenListener(this));
        }
    }

    /**
     * The preview stops for the shot; it starts again while the file is written.
     */
    void handlePhotoTaken(byte[] bytes) {
        App.runInBackground(new SavePictureTask(this, bytes));
        if (camera != null) {
            camera.startPreview();
        }
    }
}

/*
 * Calls takePicture on the manager's camera from the handler thread, passing the four callbacks
 * given to CameraProxy.takePicture. Any exception is swallowed and operationLock is opened
 * afterwards in every case, so the waiting caller always resumes. Unlike CameraMessageHandler, a
 * failure here does not release the camera.
 */
package com.vk.libraries.camera.capture;

import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;

class TakePictureTask implements Runnable {
    final CameraProxy proxy;
    final ShutterCallback shutterCallback;
    final PictureCallback rawCallback;
    final PictureCallback postviewCallback;
    final PictureCallback jpegCallback;

    TakePictureTask(CameraProxy proxy, ShutterCallback shutterCallback, PictureCallback rawCallback, PictureCallback postviewCallback, PictureCallback jpegCallback) {
        this.proxy = proxy;
        this.shutterCallback = shutterCallback;
        this.rawCallback = rawCallback;
        this.postviewCallback = postviewCallback;
        this.jpegCallback = jpegCallback;
    }

    @Override
    public void run() {
        try {
            this.proxy.manager.camera.takePicture(this.shutterCallback, this.rawCallback, this.postviewCallback, this.jpegCallback);
        } catch (Exception e) {
        }
        // Reached after both success and a swallowed failure, so CameraProxy.takePicture never
        // stays blocked on this task.
        this.proxy.manager.operationLock.open();
    }
}

/*
 * Owns the single android.hardware.Camera and the background thread on which CameraMessageHandler
 * runs each camera call sent by CameraProxy. The camera, parameters, proxy and exception fields
 * are shared between the calling thread and that handler thread. operationLock signals when a
 * blocking call has finished.
 */
package com.vk.libraries.camera.capture;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusMoveCallback;
import android.hardware.Camera.Parameters;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;

public class CameraManager {
    private static CameraManager instance = new CameraManager();
    Camera camera;
    Handler handler;
    Parameters parameters;
    CameraProxy proxy;
    ConditionVariable operationLock = new ConditionVariable();
    Exception exception;

    private CameraManager() {
        HandlerThread cameraThread = new HandlerThread("Camera Handler Thread");
        cameraThread.start();
        this.handler = new CameraMessageHandler(this, cameraThread.getLooper());
    }

    public static CameraManager getInstance() {
        return instance;
    }

    @TargetApi(16)
    final void setAutoFocusMoveCallback(Camera camera, Object cb) {
        camera.setAutoFocusMoveCallback((AutoFocusMoveCallback) cb);
    }

    /**
     * Camera.open runs on the calling thread, not the handler thread. A proxy is created, and
     * replaces the previous one, only when a camera object is returned.
     */
    CameraProxy openCamera(int cameraId) {
        this.camera = Camera.open(cameraId);
        CameraProxy cameraProxy = null;
        if (this.camera != null) {
            this.proxy = new CameraProxy(this);
            cameraProxy = this.proxy;
        }
        return cameraProxy;
    }
}

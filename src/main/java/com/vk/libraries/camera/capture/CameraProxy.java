/*
 * Gives callers blocking methods over the camera held by CameraManager. Every method except
 * startPreview and setPreviewDisplay closes the shared operationLock before sending, then waits.
 * Those two only send, because their handler cases never open the lock. Results come back through
 * the manager's parameters and exception fields, and takePicture posts a Runnable instead of a
 * message code.
 */
package com.vk.libraries.camera.capture;

import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.view.SurfaceHolder;

// Forwards camera calls to the manager's handler thread; blocking calls wait on operationLock
public class CameraProxy {
    final CameraManager manager;

    /**
     * Throws when the manager holds no camera, so a proxy exists only after a successful
     * Camera.open.
     */
    CameraProxy(CameraManager manager) {
        this.manager = manager;
        if (manager.camera == null) {
            throw new RuntimeException("Camera is null");
        }
    }

    public void release() {
        // The lock is closed before sending. Closing after sending could undo an open the handler
        // had already made, leaving block waiting.
        this.manager.operationLock.close();
        this.manager.handler.sendEmptyMessage(1);
        this.manager.operationLock.block();
    }

    public void setDisplayOrientation(int degrees) {
        this.manager.operationLock.close();
        this.manager.handler.obtainMessage(13, degrees, 0).sendToTarget();
        this.manager.operationLock.block();
    }

    public void autoFocus(AutoFocusCallback cb) {
        this.manager.operationLock.close();
        this.manager.handler.obtainMessage(10, cb).sendToTarget();
        this.manager.operationLock.block();
    }

    public void setParameters(Parameters params) {
        this.manager.operationLock.close();
        this.manager.handler.obtainMessage(19, params).sendToTarget();
        this.manager.operationLock.block();
    }

    /**
     * Waits only until camera.takePicture has been called on the handler thread. TakePictureTask
     * opens the lock even if that call throws.
     */
    public void takePicture(ShutterCallback shutter, PictureCallback raw, PictureCallback postview, PictureCallback jpeg) {
        this.manager.operationLock.close();
        this.manager.handler.post(new TakePictureTask(this, shutter, raw, postview, jpeg));
        this.manager.operationLock.block();
    }

    public void setPreviewDisplay(SurfaceHolder surfaceHolder) {
        this.manager.handler.obtainMessage(23, surfaceHolder).sendToTarget();
    }

    /**
     * Rethrows the exception the handler stored while running code 2, once that code has finished.
     */
    public void reconnect() throws Exception {
        this.manager.operationLock.close();
        this.manager.handler.sendEmptyMessage(2);
        this.manager.operationLock.block();
        if (this.manager.exception != null) {
            throw this.manager.exception;
        }
    }

    public void startPreview() {
        this.manager.handler.sendEmptyMessage(6);
    }

    public void stopPreview() {
        this.manager.operationLock.close();
        this.manager.handler.sendEmptyMessage(7);
        this.manager.operationLock.block();
    }

    public void cancelAutoFocus() {
        this.manager.operationLock.close();
        this.manager.handler.sendEmptyMessage(11);
        this.manager.operationLock.block();
    }

    public Parameters getParameters() {
        this.manager.operationLock.close();
        this.manager.handler.sendEmptyMessage(20);
        this.manager.operationLock.block();
        Parameters result = this.manager.parameters;
        // Cleared after reading so a later failed read returns null rather than these parameters.
        this.manager.parameters = null;
        return result;
    }
}

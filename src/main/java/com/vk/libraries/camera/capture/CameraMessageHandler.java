/*
 * Runs camera operations on CameraManager's handler thread, with one message code per
 * android.hardware.Camera call. Arguments come from msg.obj or msg.arg1, and results are written
 * into the manager's fields. After a case breaks, operationLock opens so the CameraProxy caller
 * blocked on it continues. Several cases swallow camera exceptions, and reconnect stores its
 * failure for the proxy to rethrow. Any other RuntimeException, including one from an unknown
 * code, releases and clears the camera unless the message was the release itself, then propagates
 * without opening the lock.
 */
package com.vk.libraries.camera.capture;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.ErrorCallback;
import android.hardware.Camera.FaceDetectionListener;
import android.hardware.Camera.OnZoomChangeListener;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.vk.snapster.android.core.App;

import java.io.IOException;

class CameraMessageHandler extends Handler {
    final CameraManager manager;

    CameraMessageHandler(CameraManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @TargetApi(14)
    private void startFaceDetection() {
        this.manager.camera.startFaceDetection();
    }

    @TargetApi(14)
    private void setFaceDetectionListener(FaceDetectionListener listener) {
        this.manager.camera.setFaceDetectionListener(listener);
    }

    /**
     * The checked IOException is rethrown unchecked, so handleMessage's failure path releases the
     * camera.
     */
    @TargetApi(11)
    private void setPreviewTexture(Object surfaceTexture) {
        try {
            this.manager.camera.setPreviewTexture((SurfaceTexture) surfaceTexture);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @TargetApi(17)
    private void enableShutterSound(boolean enabled) {
        this.manager.camera.enableShutterSound(enabled);
    }

    @TargetApi(14)
    private void stopFaceDetection() {
        this.manager.camera.stopFaceDetection();
    }

    // Cases that return directly do not open operationLock
    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // Code 1 frees the camera and clears both references the manager holds.
                case 1:
                    this.manager.camera.release();
                    this.manager.camera = null;
                    this.manager.proxy = null;
                    break;
                case 2:
                    // Cleared first so CameraProxy.reconnect does not rethrow a failure left over
                    // from an earlier attempt.
                    this.manager.exception = null;
                    try {
                        this.manager.camera.reconnect();
                        break;
                    } catch (Exception ex) {
                        this.manager.exception = ex;
                        break;
                    }
                case 3:
                    this.manager.camera.unlock();
                    break;
                case 4:
                    this.manager.camera.lock();
                    break;
                case 5:
                    setPreviewTexture(msg.obj);
                    return;
                case 6:
                    // Code 6 comes from CameraProxy.startPreview, which does not wait. A failure
                    // is shown as a toast posted to the main thread rather than thrown.
                    try {
                        this.manager.camera.startPreview();
                        return;
                    } catch (Exception e) {
                        App.postOnMain(new ShowErrorToast(this));
                        return;
                    }
                case 7:
                    try {
                        // A failed stop is ignored, and the lock still opens so stopPreview
                        // returns.
                        this.manager.camera.stopPreview();
                        break;
                    } catch (Exception e) {
                        break;
                    }
                case 8:
                    // Codes 8 and 9 register a buffered preview callback and queue a byte array
                    // for it.
                    this.manager.camera.setPreviewCallbackWithBuffer((PreviewCallback) msg.obj);
                    break;
                case 9:
                    this.manager.camera.addCallbackBuffer((byte[]) msg.obj);
                    break;
                case 10:
                    try {
                        // Focus failures are dropped, so autoFocus returns normally either way.
                        this.manager.camera.autoFocus((AutoFocusCallback) msg.obj);
                        break;
                    } catch (Exception e) {
                        break;
                    }
                case 11:
                    try {
                        this.manager.camera.cancelAutoFocus();
                        break;
                    } catch (Exception e) {
                        break;
                    }
                case 12:
                    this.manager.setAutoFocusMoveCallback(this.manager.camera, msg.obj);
                    break;
                case 13:
                    try {
                        // arg1 carries the rotation in degrees sent by
                        // CameraProxy.setDisplayOrientation.
                        this.manager.camera.setDisplayOrientation(msg.arg1);
                        break;
                    } catch (Exception e) {
                        break;
                    }
                case 14:
                    this.manager.camera.setZoomChangeListener((OnZoomChangeListener) msg.obj);
                    break;
                case 15:
                    setFaceDetectionListener((FaceDetectionListener) msg.obj);
                    break;
                case 16:
                    startFaceDetection();
                    break;
                case 17:
                    stopFaceDetection();
                    break;
                case 18:
                    this.manager.camera.setErrorCallback((ErrorCallback) msg.obj);
                    break;
                case 19:
                    try {
                        // Code 19 comes from CameraProxy.setParameters. Rejected parameters are
                        // ignored and the caller is still released. Code 21 applies parameters the
                        // same way but returns without opening the lock.
                        this.manager.camera.setParameters((Parameters) msg.obj);
                        break;
                    } catch (Exception e) {
                        break;
                    }
                case 20:
                    try {
                        // The result is left for CameraProxy.getParameters to collect. On failure
                        // the field keeps its previous value, which that method resets to null
                        // after each read.
                        this.manager.parameters = this.manager.camera.getParameters();
                        break;
                    } catch (Exception e) {
                        break;
                    }
                case 21:
                    try {
                        this.manager.camera.setParameters((Parameters) msg.obj);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                case 22:
                    // Code 22 does no camera work and only opens the lock.
                    break;
                case 23:
                    try {
                        // Sent without waiting by CameraProxy.setPreviewDisplay; failures are
                        // dropped.
                        this.manager.camera.setPreviewDisplay((SurfaceHolder) msg.obj);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                case 24:
                    this.manager.camera.setPreviewCallback((PreviewCallback) msg.obj);
                    break;
                case 25:
                    // An arg1 of 1 enables the shutter sound, and any other value disables it.
                    enableShutterSound(msg.arg1 == 1);
                    break;
                default:
                    throw new RuntimeException("Invalid CameraProxy message=" + msg.what);
            }
        } catch (RuntimeException e) {
            // Skipped for code 1 so a failed release is not tried again. Otherwise the camera is
            // released and both references are cleared, so later messages see a null camera.
            if (msg.what != 1 && this.manager.camera != null) {
                try {
                    this.manager.camera.release();
                } catch (Exception releaseError) {
                    Log.e("CameraManager", "Fail to release the camera.");
                }
                this.manager.camera = null;
                this.manager.proxy = null;
            }
            // Rethrowing skips the lock open below.
            throw e;
        }
        this.manager.operationLock.open();
    }
}

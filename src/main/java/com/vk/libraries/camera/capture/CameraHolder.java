/*
 * Keeps a single process-wide record of which camera is open and hands out a CameraProxy for it. A
 * new proxy is created through CameraManager, or the existing one is reconnected when the same
 * camera id is opened again. The opened flag rejects a second open before a release, and each open
 * and release is added to a short in-memory history that is logged when a double open happens.
 * Release frees the proxy at once, or, while lastReleaseTime lies ahead, only stops the preview
 * and lets HolderHandler finish later on the holder's own thread.
 */
package com.vk.libraries.camera.capture;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CameraHolder {
    private static CameraHolder instance = null;
    /**
     * History of recent open and release calls, guarded by the class monitor and holding at most
     * 11 entries.
     */
    private static ArrayList<StateEntry> stateLog = new ArrayList<StateEntry>();
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Stays at -1 when the constructor finds no back-facing camera; frontCameraId follows the same
     * rule.
     */
    private int backCameraId = -1;
    private final CameraInfo[] cameraInfo;
    private int cameraId = -1;
    private final int cameraCount;
    private int frontCameraId = -1;
    private final Handler handler;
    /**
     * Deadline in milliseconds before which release only defers. Open resets it to 0, so a release
     * after an open takes the immediate branch.
     */
    private long lastReleaseTime;
    /**
     * Parameters cached at the first open of a camera and reapplied after a reconnect; set to null
     * by a full release.
     */
    private Parameters parameters;
    private CameraProxy proxy;

    /**
     * True from a successful open until the next release. HolderHandler reads it while holding
     * this object's lock.
     */
    boolean opened;

    private CameraHolder() {
        // This thread only runs deferred releases and is separate from CameraManager's camera
        // thread.
        HandlerThread cameraThread = new HandlerThread("CameraHolder");
        cameraThread.start();
        this.handler = new HolderHandler(this, cameraThread.getLooper());
        this.cameraCount = Camera.getNumberOfCameras();
        this.cameraInfo = new CameraInfo[this.cameraCount];
        for (int i = 0; i < this.cameraCount; i++) {
            this.cameraInfo[i] = new CameraInfo();
            Camera.getCameraInfo(i, this.cameraInfo[i]);
        }
        // Facing 0 is CameraInfo.CAMERA_FACING_BACK and 1 is CAMERA_FACING_FRONT. Only the first
        // camera of each direction is kept, so facings [0, 1, 1] give back id 0 and front id 1.
        for (int i = 0; i < this.cameraCount; i++) {
            if (this.backCameraId == -1 && this.cameraInfo[i].facing == 0) {
                this.backCameraId = i;
            } else if (this.frontCameraId == -1 && this.cameraInfo[i].facing == 1) {
                this.frontCameraId = i;
            }
        }
    }

    /**
     * Builds the instance on the first call. Both the method and the inner block lock the class,
     * so only one instance is ever created.
     */
    public static synchronized CameraHolder getInstance() {
        CameraHolder cameraHolder;
        synchronized (CameraHolder.class) {
            if (instance == null) {
                instance = new CameraHolder();
            }
            cameraHolder = instance;
        }
        return cameraHolder;
    }

    /**
     * Captures the camera id, the proxy's toString or "(null)", and the caller's full stack trace
     * as strings.
     */
    private static synchronized void recordState(int cameraId, CameraProxy mCameraDevice) {
        int i;
        synchronized (CameraHolder.class) {
            StateEntry state = new StateEntry();
            state.timestamp = System.currentTimeMillis();
            state.cameraId = cameraId;
            if (mCameraDevice == null) {
                state.description = "(null)";
            } else {
                state.description = mCameraDevice.toString();
            }
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            String[] strings = new String[stackTraceElements.length];
            for (i = 0; i < stackTraceElements.length; i++) {
                strings[i] = stackTraceElements[i].toString();
            }
            state.stackTrace = strings;
            // The oldest entry is dropped once more than 10 are held. At size 11, one entry is
            // removed and one added, so the log never exceeds 11.
            if (stateLog.size() > 10) {
                stateLog.remove(0);
            }
            stateLog.add(state);
        }
    }

    private static synchronized void dumpStateLog() {
        synchronized (CameraHolder.class) {
            // Logs the newest entry first, with each entry's time, camera id, proxy description
            // and stack lines.
            for (int i = stateLog.size() - 1; i >= 0; i--) {
                StateEntry state = (StateEntry) stateLog.get(i);
                Log.d("CameraHolder", "State " + i + " at " + timeFormat.format(new Date(state.timestamp)));
                Log.d("CameraHolder", "mCameraId = " + state.cameraId + ", mCameraDevice = " + state.description);
                Log.d("CameraHolder", "Stack:");
                for (int j = 0; j < state.stackTrace.length; j++) {
                    Log.d("CameraHolder", "  " + state.stackTrace[j]);
                }
            }
        }
    }

    /**
     * Returns a proxy for cameraId, or throws CameraOpenException when opening or reconnecting
     * fails. A second open without a release logs the history and throws RuntimeException instead.
     */
    public synchronized CameraProxy open(int cameraId) throws CameraOpenException {
        recordState(cameraId, this.proxy);
        if (this.opened) {
            Log.e("CameraHolder", "double open");
            dumpStateLog();
        }
        if (this.opened) {
            throw new RuntimeException("Camera is already opened");
        }
        // A proxy held for another camera id is fully released first, so at most one camera is
        // held.
        if (!(this.proxy == null || this.cameraId == cameraId)) {
            this.proxy.release();
            this.proxy = null;
            this.cameraId = -1;
        }
        if (this.proxy == null) {
            try {
                Log.v("CameraHolder", "open camera " + cameraId);
                this.proxy = CameraManager.getInstance().openCamera(cameraId);
                this.cameraId = cameraId;
            } catch (RuntimeException e) {
                Log.e("CameraHolder", "fail to connect Camera", e);
                throw new CameraOpenException(e);
            }
            // Caching the parameters here lets a later reconnect to the same id restore them.
            this.parameters = this.proxy.getParameters();
        } else {
            try {
                // Same id still held, for example after a deferred release: the existing proxy is
                // reattached instead of opening the camera again.
                this.proxy.reconnect();
            } catch (Exception ex) {
                Log.e("CameraHolder", "reconnect failed.");
                throw new CameraOpenException(ex);
            }
            this.proxy.setParameters(this.parameters);
        }
        this.opened = true;
        // Cancels any pending deferred release and clears the deadline, so the holder thread
        // cannot free the camera that was just opened.
        this.handler.removeMessages(1);
        this.lastReleaseTime = 0;
        return this.proxy;
    }

    public int getNumberOfCameras() {
        return this.cameraCount;
    }

    /**
     * Returns null instead of throwing when the camera is already open or fails to open. The
     * exception is builds whose Build.TYPE is "eng", where the failure is rethrown as
     * RuntimeException.
     */
    public synchronized CameraProxy tryOpen(int cameraId) {
        CameraProxy open;
        try {
            if (this.opened) {
                open = null;
            } else {
                open = open(cameraId);
            }
        } catch (CameraOpenException e) {
            if ("eng".equals(Build.TYPE)) {
                throw new RuntimeException(e);
            }
            open = null;
        }
        return open;
    }

    /**
     * Does nothing when no proxy is held; every call is still recorded in the history.
     */
    public synchronized void release() {
        recordState(this.cameraId, this.proxy);
        if (this.proxy != null) {
            long now = System.currentTimeMillis();
            // Before the deadline only stop the preview and retry the release later
            if (now < this.lastReleaseTime) {
                if (this.opened) {
                    this.opened = false;
                    this.proxy.stopPreview();
                }
                // The delay is the time left, so a deadline 300 ms away posts message 1 after 300
                // ms. Meanwhile the proxy and parameters stay, so an open of the same id
                // reconnects.
                this.handler.sendEmptyMessageDelayed(1, this.lastReleaseTime - now);
            } else {
                this.opened = false;
                this.proxy.release();
                this.proxy = null;
                this.parameters = null;
                this.cameraId = -1;
            }
        }
    }

    public int getBackCameraId() {
        return this.backCameraId;
    }

    public int getFrontCameraId() {
        return this.frontCameraId;
    }

    /**
     * Null before any open and after a full release.
     */
    public Parameters getParameters() {
        return this.parameters;
    }
}

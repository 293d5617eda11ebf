package com.vk.libraries.imageeditor;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer that draws registered targets on every frame and runs queued targets once
 */
public class EditorRenderer implements GLSurfaceView.Renderer {

    /**
     * ready is guarded by this; pendingActions is guarded by the list itself. frameCallbacks copies
     * on write, so a frame iterates it while targets are added or removed.
     */
    private boolean ready = false;
    private List<RenderTarget> pendingActions = new ArrayList<RenderTarget>();
    private List<RenderTarget> frameCallbacks = new CopyOnWriteArrayList<RenderTarget>();

    private synchronized boolean isReady() {
        return ready;
    }

    private int viewWidth;
    private int viewHeight;

    /**
     * Returns height of view in pixels
     *
     * @return height of view in pixels
     */
    public int getHeight() {
        return viewHeight;
    }

    public void queueAction(RenderTarget action) {
        synchronized (pendingActions) {
            pendingActions.add(action);
        }
    }

    /**
     * Returns width of view in pixels
     *
     * @return width of view in pixels
     */
    public int getWidth() {
        return viewWidth;
    }

    /**
     * Synchronously adds a target that is drawn on every frame
     *
     * @param drawable drawable
     */
    public synchronized void addFrameCallback(RenderTarget drawable) {
        this.frameCallbacks.add(drawable);
    }

    /**
     * Synchronously stops rendering
     */
    public synchronized void stop() {
        ready = false;

    }

    /**
     * Synchronously removes drawable from view
     *
     * @param drawable drawable
     */
    public synchronized void removeFrameCallback(RenderTarget drawable) {
        frameCallbacks.remove(drawable);
    }

    /**
     * Synchronously starts rendering if there are targets added
     */
    public synchronized void start() {
        // With no targets registered, rendering never starts, so an empty renderer never enters
        // the draw loop.
        if (frameCallbacks.size() != 0)
            ready = true;
    }


    @Override
    public void onDrawFrame(GL10 gl) {
        // Targets are drawn only between start() and stop(), but queued actions still run on every
        // frame.
        if (isReady()) {
            for (RenderTarget target : frameCallbacks) {
                target.drawFrame();
            }
        }
        // Queued actions run once, after this frame's targets, and the queue is then emptied.
        synchronized (pendingActions) {
            for (RenderTarget action : pendingActions)
                action.runQueued();
            pendingActions.clear();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Both sizes stay 0 until the first onSurfaceChanged call.
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0, 0, 0, 1);
        // With depth testing off, drawing order alone decides what ends up on top.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    }
}

package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.vk.libraries.imageeditor.render.FilterRenderer;

/**
 * Stand-in for the GL surface of the editor preview (a GLSurfaceView with a GLES2 renderer). It
 * keeps the GLSurfaceView calls its subclass makes, runs the renderer's frame on the UI thread
 * when a render is requested, and draws the frame the renderer's FilterRenderer was given, fitted
 * to the view. The frame is the bitmap the filter chain computed in Java.
 */
public class BaseGLView extends View {

    public static final int RENDERMODE_WHEN_DIRTY = GLSurfaceView.RENDERMODE_WHEN_DIRTY;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private GLSurfaceView.Renderer renderer;
    private boolean released;
    private boolean dirty = true;

    public BaseGLView(final Context context) {
        super(context);
    }

    public void setEGLContextClientVersion(final int version) {
    }

    public void setEGLConfigChooser(final int red, final int green, final int blue, final int alpha, final int depth, final int stencil) {
    }

    public void setRenderer(final GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(final int mode) {
    }

    public void requestRender() {
        released = false;
        dirty = true;
        postInvalidate();
    }

    /**
     * Runs the task on the render thread, here the UI thread.
     */
    public void queueEvent(final Runnable task) {
        post(task);
    }

    public void refresh() {
        requestRender();
    }

    public void redraw() {
        requestRender();
    }

    public void resetImage() {
        requestRender();
    }

    /**
     * Lets go of the surface: nothing is drawn until the next render request.
     */
    public void release() {
        released = true;
        invalidate();
    }

    /**
     * Reads the shown frame back into dst, scaled to its size.
     */
    public void getBitmap(final Bitmap dst) {
        final Bitmap frame = renderFrame();
        if (frame != null) {
            final Matrix m = new Matrix();
            m.setScale(dst.getWidth() / (float) frame.getWidth(), dst.getHeight() / (float) frame.getHeight());
            new Canvas(dst).drawBitmap(frame, m, paint);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderer != null) {
            renderer.onSurfaceChanged(null, w, h);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (released) {
            return;
        }
        final Bitmap frame = renderFrame();
        if (frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, null, new RectF(0, 0, getWidth(), getHeight()), paint);
        }
    }

    /**
     * Runs the renderer's frame when a render was requested since the last one, and returns the
     * frame shown.
     */
    private Bitmap renderFrame() {
        if (renderer == null) {
            return null;
        }
        if (dirty) {
            dirty = false;
            renderer.onDrawFrame(null);
        }
        return FilterRenderer.getFrame(renderer);
    }

}

/*
 * GL surface view that feeds a bitmap through an optional FilterChain into a FilterRenderer and
 * draws only when a render is requested. setImage and setFilterInternal stop the renderer, queue
 * the replaced source or chain on it, relink source, chain and renderer, then restart it. setImage
 * must run first, because setFilterInternal throws while no source exists. setFilter builds chains
 * on a single background executor via FilterApplyTask, which posts each result to the main thread.
 * The view sizes itself to the ratio given at construction.
 */
package com.vk.libraries.imageeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.vk.libraries.imageeditor.editor.ImageSource;
import com.vk.libraries.imageeditor.filter.FilterChain;
import com.vk.libraries.imageeditor.render.FilterRenderer;
import com.vk.libraries.imageeditor.render.RenderCallback;
import com.vk.snapster.ui.view.BaseGLView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageEditorView extends BaseGLView {

    /**
     * Not final because onDetachedFromWindow shuts it down and setFilter replaces it once shut
     * down, so a reattached view can still build filters.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private final float ratio;
    private ImageSource imageSource;
    private EditorRenderer renderer;
    FilterRenderer filterRenderer;
    private FilterChain filterStack;

    public ImageEditorView(final Context context, float ratio) {
        super(context);
        this.ratio = ratio;
        initRenderer();
    }

    private synchronized void initRenderer() {
        this.renderer = new EditorRenderer();
        setEGLContextClientVersion(2);
        // Requests 8 bits per RGBA channel, a 16-bit depth buffer and no stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(renderer);
        // Renders only on request, so every change must call requestRender.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        this.filterRenderer = new FilterRenderer(renderer);
    }

    final synchronized void setFilterInternal(final FilterChain filter) {
        if (imageSource == null)
            throw new IllegalStateException("You should set bitmap first");

        renderer.stop();
        imageSource.removeAllTargets();

        // The outgoing chain is queued on the renderer before being replaced. Passing null removes
        // the filter and links the source straight to the filter renderer.
        if (filterStack != null) {
            renderer.queueAction(filterStack);
        }

        this.filterStack = filter;

        if (filterStack == null) {
            imageSource.addTarget(filterRenderer);
        }
        else {
            imageSource.addTarget(filterStack);
            filterStack.addTarget(filterRenderer);
        }

        renderer.start();
        requestRender();
    }

    public synchronized void clearFilter(RenderCallback callback) {
        // The wrapper calls the caller's callback when the filter renderer reports done, then
        // unhooks itself.
        filterRenderer.setRenderCallback(new FilterReleaseCallback(this, callback));
        requestRender();
    }

    public synchronized FilterChain getFilter() {
        return filterStack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        final int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        // Fits the largest box of the view's ratio inside the offered space. For ratio 4/3 in
        // 1080x1920, sourceRatio 0.5625 is at most 1.333, giving 1080x810. For ratio 0.8 in the
        // same space, 0.5625 is below 0.8, giving 1080x1350.
        final float sourceRatio = measuredWidth / (float) measuredHeight;

        int width, height;
        if (ratio == 1f) {
            width = Math.min(measuredWidth, measuredHeight);
            height = Math.min(measuredWidth, measuredHeight);
        } else if (ratio > 1f) {
            if (sourceRatio <= ratio) {
                width = measuredWidth;
                height = (int) (measuredWidth / ratio);
            } else {
                width = (int) (measuredHeight * ratio);
                height = measuredHeight;
            }
        } else {
            if (sourceRatio >= ratio) {
                width = (int) (measuredHeight * ratio);
                height = measuredHeight;
            } else {
                width = measuredWidth;
                height = (int) (measuredWidth / ratio);
            }
        }

        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        );
    }

    public synchronized void setFilter(final FilterBuilder filter) {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        // A single-thread executor runs builds one at a time in submission order.
        executor.submit(new FilterApplyTask(this, filter));
    }

    @Override
    protected void onDetachedFromWindow() {
        synchronized (this) {
            // After shutdown, already queued builds still run, but no new task is accepted until
            // setFilter replaces the executor.
            executor.shutdown();
        }
        super.onDetachedFromWindow();
    }

    public synchronized void setImage(final Bitmap bitmap) {
        renderer.stop();

        // The previous source is unlinked and dropped from the frame callbacks before the new
        // source registers below, so only one source receives frames.
        if (imageSource != null) {
            imageSource.removeAllTargets();
            renderer.removeFrameCallback(imageSource);
            renderer.queueAction(imageSource);
        }
        this.imageSource = new ImageSource(bitmap);

        if (filterStack == null) {
            imageSource.addTarget(filterRenderer);
        } else {
            imageSource.addTarget(filterStack);
            // An installed chain survives image changes: its targets are reset to just the filter
            // renderer, and the new source feeds it.
            filterStack.removeAllTargets();
            filterStack.addTarget(filterRenderer);
        }

        renderer.addFrameCallback(imageSource);
        renderer.start();

        requestRender();
    }

}

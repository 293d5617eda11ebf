package com.vk.libraries.imageeditor.render;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.vk.libraries.imageeditor.EditorRenderer;
import com.vk.libraries.imageeditor.editor.FrameTarget;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the GL pass that draws the last frame of the graph to the screen: it keeps that
 * frame for the view of its renderer (see getFrame) and then tells the render callback.
 */
public class FilterRenderer implements FrameTarget {

    private static final Map<GLSurfaceView.Renderer, FilterRenderer> screens = new WeakHashMap<>();

    private RenderCallback callback;
    private Bitmap frame;

    public FilterRenderer(final EditorRenderer renderer) {
        synchronized (screens) {
            screens.put(renderer, this);
        }
    }

    /**
     * The frame last drawn for the view rendered by renderer, or null.
     */
    public static Bitmap getFrame(final GLSurfaceView.Renderer renderer) {
        final FilterRenderer screen;
        synchronized (screens) {
            screen = screens.get(renderer);
        }
        return screen != null ? screen.getFrame() : null;
    }

    public synchronized Bitmap getFrame() {
        return frame;
    }

    public synchronized void setRenderCallback(final RenderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFrame(final Bitmap frame) {
        final RenderCallback done;
        synchronized (this) {
            this.frame = frame;
            done = callback;
        }
        if (done != null) {
            done.onDone();
        }
    }

}

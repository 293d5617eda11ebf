package com.vk.libraries.imageeditor.editor;

import android.graphics.Bitmap;

import com.vk.libraries.imageeditor.RenderTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GL texture source of the preview: on every frame it hands its bitmap to its
 * targets (the filter chain, or the screen renderer).
 */
public class ImageSource implements RenderTarget {

    private final Bitmap bitmap;
    private final List<FrameTarget> targets = new ArrayList<>();

    public ImageSource(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public synchronized void addTarget(final FrameTarget target) {
        targets.add(target);
    }

    public synchronized void removeAllTargets() {
        targets.clear();
    }

    @Override
    public void drawFrame() {
        final List<FrameTarget> current;
        synchronized (this) {
            current = new ArrayList<>(targets);
        }
        for (final FrameTarget target : current) {
            target.onFrame(bitmap);
        }
    }

    @Override
    public void runQueued() {
        removeAllTargets();
    }

}

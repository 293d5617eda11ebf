package com.vk.libraries.imageeditor.filter;

import android.graphics.Bitmap;

import com.vk.libraries.imageeditor.RenderTarget;
import com.vk.libraries.imageeditor.editor.FrameTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview's filter graph: the frame of the image source runs through the filters in order
 * (the same Java image math as the export), and the result goes to the targets. Disabled, the
 * frame passes unchanged (hold to compare).
 */
public class FilterChain implements FrameTarget, RenderTarget {

    private final List<FilterOp> filters = new ArrayList<>();
    private final List<FrameTarget> targets = new ArrayList<>();
    private boolean enabled = true;

    public synchronized void append(final FilterOp filter) {
        filters.add(filter);
    }

    public synchronized <T> T findFilter(final Class<T> type) {
        for (final FilterOp filter : filters) {
            if (type.isInstance(filter)) {
                return type.cast(filter);
            }
        }
        return null;
    }

    public synchronized void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The strength of the whole chain: every filter's intensity.
     */
    public synchronized void setBrightness(final float intensity) {
        for (final FilterOp filter : filters) {
            filter.setIntensity(intensity);
        }
    }

    public synchronized void addTarget(final FrameTarget target) {
        targets.add(target);
    }

    public synchronized void removeAllTargets() {
        targets.clear();
    }

    @Override
    public void onFrame(final Bitmap frame) {
        final Bitmap out;
        final List<FrameTarget> current;
        synchronized (this) {
            if (enabled && !filters.isEmpty()) {
                out = frame.copy(Bitmap.Config.ARGB_8888, true);
                for (final FilterOp filter : filters) {
                    filter.apply(out);
                }
            } else {
                out = frame;
            }
            current = new ArrayList<>(targets);
        }
        for (final FrameTarget target : current) {
            target.onFrame(out);
        }
    }

    @Override
    public void drawFrame() {
    }

    @Override
    public void runQueued() {
        removeAllTargets();
    }

}

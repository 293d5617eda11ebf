/*
 * Smooth scroller that brings a target item into view and then moves it a further EDGE_PADDING
 * pixels, so it stops inside the list rather than flush with the border. It replaces the base
 * deceleration curve, uses a fixed per-pixel speed based on screen density, and takes the scroll
 * direction from the owning manager. It reads manager.recyclerView, which
 * AssetPickerLayoutManager.smoothScrollToPosition sets before starting it.
 */
package com.vk.snapster.ui.recyclerview.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

class AssetPickerSmoothScroller extends LinearSmoothScroller {


    final AssetPickerLayoutManager manager;

    public AssetPickerSmoothScroller(AssetPickerLayoutManager manager, Context context) {
        super(context);
        this.manager = manager;
        useDecelerateInterpolator();
    }

    // Swaps the scroller's private interpolator via reflection for a stronger deceleration
    private void useDecelerateInterpolator() {
        try {
            Field fieldDecelerateInterpolator = LinearSmoothScroller.class.getDeclaredField("mDecelerateInterpolator");
            fieldDecelerateInterpolator.setAccessible(true);
            fieldDecelerateInterpolator.set(this, new DecelerateInterpolator(3f));
        } catch (Exception e) {
        }
    }


    /**
     * The base shift grows by padding in the direction it already moves. For example, with padding
     * 140, a dx of -30 becomes -170 and a dx of 30 becomes 170. A dx of 0 means the item is fully
     * visible, but it is still nudged inward if it lies within padding of either edge: at x 40 the
     * result is 100, and with width 1080, x 900 and item width 100 the right gap is 80, giving
     * -60.
     */
    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        int padding = AssetPickerLayoutManager.EDGE_PADDING;

        int dx = super.calculateDxToMakeVisible(view, snapPreference);
        int correctedDx = 0;

        if (dx == 0) {
            if (view.getX() < padding) {
                correctedDx = (int) (padding - view.getX());
            } else if ((manager.recyclerView.getWidth() - view.getX() - view.getWidth()) < padding) {
                correctedDx = (int) (manager.recyclerView.getWidth() - view.getX() - view.getWidth() - padding);
            }
        } else if (dx < 0) {
            correctedDx = dx - padding;
        } else if (dx > 0) {
            correctedDx = dx + padding;
        }
        return correctedDx;
    }

    /**
     * Returns milliseconds per pixel, so one inch of travel takes 150 ms of base scroll time on
     * any density.
     */
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 150f / displayMetrics.densityDpi;
    }

    /**
     * The direction toward the target comes from the layout manager, which accounts for its
     * orientation and reverse layout.
     */
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return manager.computeScrollVectorForPosition(targetPosition);
    }

}

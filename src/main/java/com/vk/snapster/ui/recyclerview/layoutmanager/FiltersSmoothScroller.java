/*
 * Smooth scroller for the filters list that scrolls a target item into view and adds a 100dp
 * margin past the edge it moves toward, so the item ends up inside the list. It swaps in a
 * stronger deceleration curve, sets a density-based speed, and takes the direction from the owning
 * manager. It reads manager.recyclerView, which FiltersLayoutManager sets before starting it.
 */
package com.vk.snapster.ui.recyclerview.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.vk.snapster.android.core.ScreenUtils;

import java.lang.reflect.Field;

class FiltersSmoothScroller extends LinearSmoothScroller {


    final FiltersLayoutManager manager;

    public FiltersSmoothScroller(FiltersLayoutManager manager, Context context) {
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
     * The base shift is extended by padding in its own direction. With padding 200 (100dp at
     * density 2), -30 becomes -230. When dx is 0 the item is already fully visible and is moved
     * inward only if it lies within padding of an edge: x 50 gives 150, and width 1080, x 820 and
     * item width 100 leave a right gap of 160, giving -40.
     */
    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        // Recomputed from 100dp on each call, which is a wider margin than the 70dp the asset
        // picker uses.
        int padding = ScreenUtils.dpToPx(100);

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

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 150f / displayMetrics.densityDpi;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return manager.computeScrollVectorForPosition(targetPosition);
    }

}

/*
 * Moves innerSquareContainer up so the preview fits into targetHeight pixels. It also shrinks the
 * container when the preview view is taller than that.
 */
package com.vk.snapster.ui.editor;

import com.vk.snapster.android.filter.CubicBezierInterpolator;

class FitPreviewRunnable implements Runnable {

    final ImageEditorFragment owner;

    final int targetHeight;

    FitPreviewRunnable(ImageEditorFragment owner, int targetHeight) {
        this.owner = owner;
        this.targetHeight = targetHeight;
    }

    @Override
    public void run() {
        if (owner.filterPreview != null) {
            float viewHeight = owner.filterPreview.getHeight();
            float originalHeight = owner.innerSquareContainer.getHeight();
            // When the view already fits, only a shift up by half the surplus is animated. For
            // example, a 1000 px container with target 800 gives translationY -100.
            if (viewHeight <= targetHeight) {
                float translationY = -(originalHeight - targetHeight) / 2;
                owner.innerSquareContainer.animate().translationY(translationY).start();
            } else {
                // The int target divided by the float height gives a fractional scale. For
                // example, view 1000 and target 800 give scale 0.8 and translationY -100.
                float scale = targetHeight / viewHeight;
                float translationY = -(viewHeight - targetHeight) / 2;
                owner.innerSquareContainer.animate().scaleY(scale).scaleX(scale).translationY(
                        translationY).setInterpolator(CubicBezierInterpolator.fastOutSlowIn).start();
            }
        }
    }
}

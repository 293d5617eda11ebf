/*
 * Animates innerSquareContainer back to zero translation and scale 1, undoing FitPreviewRunnable
 * with the same fast-out-slow-in curve.
 */
package com.vk.snapster.ui.editor;

import com.vk.snapster.android.filter.CubicBezierInterpolator;

class ResetPreviewRunnable implements Runnable {

    final ImageEditorFragment owner;

    ResetPreviewRunnable(ImageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.innerSquareContainer.animate().translationY(0).scaleX(1).scaleY(1).setInterpolator(
                CubicBezierInterpolator.fastOutSlowIn).start();
    }
}

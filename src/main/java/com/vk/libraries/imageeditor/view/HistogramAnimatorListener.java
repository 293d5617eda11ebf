/*
 * Clears the histogram view's animator reference when an animation finishes or is cancelled.
 */
package com.vk.libraries.imageeditor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HistogramAnimatorListener extends AnimatorListenerAdapter {
    final HistogramView owner;

    HistogramAnimatorListener(HistogramView histogramView) {
        this.owner = histogramView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.animator = null;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancelling is handled the same way as finishing, so a cancelled animation does not stay
        // referenced.
        onAnimationEnd(animator);
    }
}

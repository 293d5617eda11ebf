/*
 * Animates a scale factor and offset over 600 ms on a decelerating curve. The constructor locks
 * the owner and attaches the listeners, run starts the animator when posted to a view, and cancel
 * stops it, which releases the lock through the end listener once it has started.
 */
package com.vk.libraries.imageeditor.transform;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

class ZoomAnimation implements Runnable {

    final ImageTransformer owner;
    float currentScale = 1f;
    float lastX = 0;
    float lastY = 0;
    final float targetScale;
    private final ValueAnimator animator;

    public ZoomAnimation(ImageTransformer owner, float scaleDelta, float tx, float ty) {
        this.owner = owner;
        // Final scale, used to rescale per-frame offsets.
        targetScale = owner.editor.getEditorState().getScale() * scaleDelta;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600L);
        animator.setInterpolator(new DecelerateInterpolator(3));
        owner.lockAnimation();
        animator.addListener(new AnimationEndListener(this, owner));
        animator.addUpdateListener(new AnimationUpdateListener(this, owner, scaleDelta, tx, ty));
    }

    public void cancel() {
        if (animator != null)
            animator.cancel();
    }

    @Override
    public void run() {
        if (animator != null)
            animator.start();
    }
}

/*
 * Releases the transformer's animation lock when a zoom animation finishes or is cancelled,
 * reaching the owner through the ZoomAnimation it was built for.
 */
package com.vk.libraries.imageeditor.transform;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final ZoomAnimation animation;
    final ImageTransformer transformer;

    AnimationEndListener(ZoomAnimation animation, ImageTransformer transformer) {
        this.animation = animation;
        this.transformer = transformer;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel takes the end path so the lock is not left set.
        onAnimationEnd(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.animation.owner.unlockAnimation();
    }
}

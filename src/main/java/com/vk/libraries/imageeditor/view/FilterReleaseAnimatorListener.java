/*
 * When the release animation ends, marks the tile idle and drops the animator so that the next
 * press builds a new one.
 */
package com.vk.libraries.imageeditor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FilterReleaseAnimatorListener extends AnimatorListenerAdapter {
    final FilterItemView owner;

    FilterReleaseAnimatorListener(FilterItemView view) {
        this.owner = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.pressState = 0;
        this.owner.pressAnimator = null;
    }
}

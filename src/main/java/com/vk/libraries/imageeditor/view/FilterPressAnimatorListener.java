/*
 * When the press animation ends, marks the tile idle and drops the animator so that the next touch
 * builds a new one.
 */
package com.vk.libraries.imageeditor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FilterPressAnimatorListener extends AnimatorListenerAdapter {
    final FilterItemView owner;

    FilterPressAnimatorListener(FilterItemView view) {
        this.owner = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.owner.pressState = 0;
        this.owner.pressAnimator = null;
    }
}

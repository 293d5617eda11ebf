/*
 * When a swipe's settle animation ends, lets the container complete or cancel the pop according to
 * backward, then clears the layer transforms and the busy flag.
 */
package com.vk.libraries.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeEndListener extends AnimatorListenerAdapter {
    final ScreenContainer container;
    final boolean backward;

    SwipeEndListener(ScreenContainer container, boolean backward) {
        this.container = container;
        this.backward = backward;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.onSwipeFinished(backward);
        container.resetLayers();
        container.setAnimationInProgress(false);
    }

}

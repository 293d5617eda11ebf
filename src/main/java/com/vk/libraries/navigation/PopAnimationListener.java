/*
 * Completes a pop when its animation ends. It removes the popped screen, brings the revealed layer
 * forward, clears leftover translation and the busy flag, and refills the hidden back layer with
 * the next screen down.
 */
package com.vk.libraries.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PopAnimationListener extends AnimatorListenerAdapter {
    final ScreenContainer container;
    final Screen oldScreen;

    PopAnimationListener(ScreenContainer container, Screen oldScreen) {
        this.container = container;
        this.oldScreen = oldScreen;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.popScreenToFront(oldScreen);
        container.backLayer.setTranslationX(0);
        container.setAnimationInProgress(false);
        container.refreshBackLayer(false);
        container.resetLayers();
    }

}

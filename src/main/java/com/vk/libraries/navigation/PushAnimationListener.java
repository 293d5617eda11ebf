/*
 * Completes a push when its animation ends. The previous screen is removed when trigger is true
 * and resumed otherwise. The new screen is then told its entry finished, and the container's layer
 * transforms, busy flag and hidden back layer are reset.
 */
package com.vk.libraries.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PushAnimationListener extends AnimatorListenerAdapter {
    final ScreenContainer container;
    final boolean trigger;
    final Screen oldScreen;
    final Screen newScreen;

    PushAnimationListener(ScreenContainer container, boolean trigger, Screen oldScreen, Screen newScreen) {
        this.container = container;
        this.trigger = trigger;
        this.oldScreen = oldScreen;
        this.newScreen = newScreen;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        container.finishTransition(trigger, oldScreen);
        newScreen.onEnterFinished();
        container.resetLayers();
        container.setAnimationInProgress(false);
        container.refreshBackLayer(false);
    }
}

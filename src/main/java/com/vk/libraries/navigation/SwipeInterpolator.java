/*
 * Quintic ease-out for swipe settling: f(t) = (t − 1)^5 + 1, so f(0) = 0, f(0.5) ≈ 0.97 and f(1) =
 * 1.
 */
package com.vk.libraries.navigation;

import android.view.animation.Interpolator;

class SwipeInterpolator implements Interpolator {
    final ScreenContainer container;

    SwipeInterpolator(ScreenContainer container) {
        this.container = container;
    }

    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}

/*
 * Builds the animator sets for a change of screen layers: on push the front layer slides in from
 * the right edge while the covered layer shrinks to 0.9 and dims to 0.5, and pop plays the
 * reverse. Each set runs its four animators together for 250 ms on a decelerating curve.
 */
package com.vk.libraries.navigation.transitions;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The look of the swipe-back gesture: the front screen slides in from the right over the screen
 * beneath, which sits at scale 0.9 and alpha 0.5 while covered.
 */
public class ScreenTransition implements Transition {
    public static final ScreenTransition instance = new ScreenTransition();

    static final int DURATION = 250;

    @Override
    public AnimatorSet createPushAnimation(View top, View back) {
        // The slide distance is the larger of the view's width and the screen width, so a layer
        // that is not laid out yet (width 0) still starts fully off screen: width 0 on a
        // 1080-pixel screen gives 1080.
        float width = Math.max(top.getWidth(), top.getResources().getDisplayMetrics().widthPixels);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(top, "translationX", width, 0),
                ObjectAnimator.ofFloat(back, "scaleX", 1.0f, 0.9f),
                ObjectAnimator.ofFloat(back, "scaleY", 1.0f, 0.9f),
                ObjectAnimator.ofFloat(back, "alpha", 1.0f, 0.5f)
        );
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(DURATION);
        return set;
    }

    @Override
    public AnimatorSet createPopAnimation(View top, View back) {
        float width = Math.max(back.getWidth(), back.getResources().getDisplayMetrics().widthPixels);
        AnimatorSet set = new AnimatorSet();
        // The leaving layer starts from its current translationX instead of 0, so a pop that
        // begins mid-swipe carries on from where the layer already is.
        set.playTogether(
                ObjectAnimator.ofFloat(back, "translationX", back.getTranslationX(), width),
                ObjectAnimator.ofFloat(top, "scaleX", 0.9f, 1.0f),
                ObjectAnimator.ofFloat(top, "scaleY", 0.9f, 1.0f),
                ObjectAnimator.ofFloat(top, "alpha", 0.5f, 1.0f)
        );
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(DURATION);
        return set;
    }
}

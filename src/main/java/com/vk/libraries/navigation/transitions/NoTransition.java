package com.vk.libraries.navigation.transitions;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Switches at once: a zero-length animator, so the set still ends and completes the change.
 */
public class NoTransition implements Transition {
    public static final NoTransition instance = new NoTransition();

    private static AnimatorSet immediate(View top) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(top, "alpha", 1f));
        set.setDuration(0);
        return set;
    }

    @Override
    public AnimatorSet createPushAnimation(View top, View back) {
        return immediate(top);
    }

    @Override
    public AnimatorSet createPopAnimation(View top, View back) {
        return immediate(top);
    }
}

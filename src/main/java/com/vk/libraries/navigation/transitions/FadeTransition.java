package com.vk.libraries.navigation.transitions;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Cross-fade for screens that show the same photo: the new screen fades in over the old one, and
 * on pop the leaving one fades out.
 */
public class FadeTransition implements Transition {
    static final int DURATION = 200;

    @Override
    public AnimatorSet createPushAnimation(View top, View back) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(top, "alpha", 0f, 1f));
        set.setDuration(DURATION);
        return set;
    }

    @Override
    public AnimatorSet createPopAnimation(View top, View back) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(back, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        return set;
    }
}

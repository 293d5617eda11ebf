package com.vk.libraries.navigation.transitions;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Animations between two screen layers. On push, top is the new screen's layer, already in front,
 * and back the covered one. On pop, top is the revealed layer and back the leaving one, still
 * drawn in front. The returned set must reach onAnimationEnd, which completes the stack change.
 */
public interface Transition {
    AnimatorSet createPushAnimation(View top, View back);

    AnimatorSet createPopAnimation(View top, View back);
}

/*
 * Clears the runner's background animator field when that animation ends. Cancellation is routed
 * through the same handler, so the field is nulled either way.
 */
package com.vk.libraries.imageeditor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BackgroundAnimatorListener extends AnimatorListenerAdapter {
	final ColorAnimationRunner runner;

	BackgroundAnimatorListener(final ColorAnimationRunner runner) {
		this.runner = runner;
	}

	@Override
	public void onAnimationCancel(final Animator animation) {
		onAnimationEnd(animation);
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		runner.backgroundAnimator = null;
	}
}

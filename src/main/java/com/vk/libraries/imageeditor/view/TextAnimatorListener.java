/*
 * Clears the runner's text animator field when the text color animation ends; cancellation is
 * routed through the same handler.
 */
package com.vk.libraries.imageeditor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TextAnimatorListener extends AnimatorListenerAdapter {
	final ColorAnimationRunner runner;

	TextAnimatorListener(final ColorAnimationRunner runner) {
		this.runner = runner;
	}

	@Override
	public void onAnimationCancel(final Animator animation) {
		onAnimationEnd(animation);
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		runner.textAnimator = null;
	}
}

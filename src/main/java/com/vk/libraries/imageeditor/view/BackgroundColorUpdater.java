/*
 * On each animation frame, stores the interpolated ARGB color in the runner and paints it onto
 * both the editor's bottom container and the selection overlay's ring, so the two change together.
 */
package com.vk.libraries.imageeditor.view;

import android.animation.ValueAnimator;

class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener {
	final ColorAnimationRunner runner;

	BackgroundColorUpdater(final ColorAnimationRunner runner) {
		this.runner = runner;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) {
		final int color = (Integer) animation.getAnimatedValue();
		runner.backgroundColor = color;
		runner.editor.bottomContainer.setBackgroundColor(runner.backgroundColor);
		runner.editor.squareOverlay.setRingColor(runner.backgroundColor);
	}
}

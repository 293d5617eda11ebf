/*
 * On each animation frame, stores the interpolated color as the runner's text color and applies it
 * to the editor's add-color text.
 */
package com.vk.libraries.imageeditor.view;

import android.animation.ValueAnimator;

class TextColorUpdater implements ValueAnimator.AnimatorUpdateListener {
	final ColorAnimationRunner runner;

	TextColorUpdater(final ColorAnimationRunner runner) {
		this.runner = runner;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) {
		final int color = (Integer) animation.getAnimatedValue();
		runner.textColor = color;
		runner.editor.addColorText.setTextColor(runner.textColor);
	}
}

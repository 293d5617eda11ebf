/*
 * Runnable that animates the color picker's chrome from its current colors toward the newly
 * selected color over 250 ms. Each run copies the editor's selected color into currentColor. It
 * then starts one ARGB animator for the background, applied by BackgroundColorUpdater, and one for
 * the contrasting text color, applied by TextColorUpdater. Their listeners null the animator
 * fields when each animation ends or is cancelled.
 */
package com.vk.libraries.imageeditor.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.vk.snapster.android.filter.CubicBezierInterpolator;
import com.vk.snapster.util.ColorUtils;

class ColorAnimationRunner implements Runnable {
	final ColorPickerView editor;
	int backgroundColor;
	ValueAnimator backgroundAnimator;

	int textColor;
	ValueAnimator textAnimator;

	ColorAnimationRunner(final ColorPickerView editor) {
		this.editor = editor;
		// Starting values match the editor's primary color and its contrasting color, so the first
		// run animates away from those.
		this.backgroundColor = editor.primaryColor;
		this.textColor = ColorUtils.contrastingColor(editor.primaryColor);
	}

	public void setBackgroundColor(final int color) {
		backgroundColor = color;
	}

	public void setTextColor(final int color) {
		textColor = color;
	}

	@Override
	public void run() {
		editor.currentColor = editor.selectedColor;

		// Cancelling first stops the old animator from writing backgroundColor. The new one then
		// starts from whatever color the old one last reached.
		if (backgroundAnimator != null) {
			backgroundAnimator.cancel();
		}

		backgroundAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), backgroundColor, editor.currentColor);
		backgroundAnimator.addUpdateListener(new BackgroundColorUpdater(this));
		backgroundAnimator.addListener(new BackgroundAnimatorListener(this));
		backgroundAnimator.setDuration(250);
		backgroundAnimator.setInterpolator(CubicBezierInterpolator.fastOutSlowIn);
		backgroundAnimator.start();

		if (textAnimator != null) {
			textAnimator.cancel();
		}

		textAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), textColor, ColorUtils.contrastingColor(editor.currentColor));
		textAnimator.addUpdateListener(new TextColorUpdater(this));
		textAnimator.addListener(new TextAnimatorListener(this));
		textAnimator.setDuration(250);
		textAnimator.setInterpolator(CubicBezierInterpolator.fastOutSlowIn);
		textAnimator.start();
	}
}

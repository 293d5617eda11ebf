/*
 * Reports the final overscroll of ElasticHorizontalScrollView to its listener when the spring-back
 * ends.
 */
package com.vk.snapster.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HorizontalOverscrollEndListener extends AnimatorListenerAdapter {
	final ElasticHorizontalScrollView scrollView;

	HorizontalOverscrollEndListener(ElasticHorizontalScrollView view) {
		this.scrollView = view;
	}

	/**
	 * A cancelled spring-back, such as one stopped by a new touch down, is reported the same way
	 * as one that finished.
	 */
	@Override
	public void onAnimationCancel(Animator animation) {
		onAnimationEnd(animation);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (scrollView.overscrollListener != null)
			scrollView.overscrollListener.onOverscroll(scrollView.getCurrentOverscroll());
	}
}

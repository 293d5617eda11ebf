/*
 * Reports ElasticScrollView's final overscroll to its listener when the spring-back ends.
 */
package com.vk.snapster.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class VerticalOverscrollEndListener extends AnimatorListenerAdapter {
	final ElasticScrollView scrollView;

	VerticalOverscrollEndListener(ElasticScrollView view) {
		this.scrollView = view;
	}

	/**
	 * A spring-back cancelled by a new touch down is reported the same way as one that finished.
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

/*
 * Spring-back step for ElasticScrollView: places the content's top at each animated value, keeping
 * its height and horizontal bounds. The listener is told only when the animation ends.
 */
package com.vk.snapster.view;

import android.animation.ValueAnimator;

class VerticalOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ElasticScrollView scrollView;

	VerticalOffsetUpdateListener(ElasticScrollView view) {
		scrollView = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int valueAnimatedValue = ((Integer) animation.getAnimatedValue()).intValue();

		scrollView.contentView.layout(
				scrollView.contentView.getLeft(),
				valueAnimatedValue,
				scrollView.contentView.getRight(),
				valueAnimatedValue + scrollView.contentView.getHeight()
		);
	}
}

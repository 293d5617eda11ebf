/*
 * Spring-back step for ElasticHorizontalScrollView: places the content's left edge at each
 * animated value, keeping its width, top and bottom. After each frame it reports the new
 * overscroll to the view's listener.
 */
package com.vk.snapster.view;

import android.animation.ValueAnimator;

class HorizontalOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ElasticHorizontalScrollView scrollView;

	HorizontalOffsetUpdateListener(ElasticHorizontalScrollView view) {
		scrollView = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int valueAnimatedValue = ((Integer) animation.getAnimatedValue()).intValue();

		scrollView.contentView.layout(valueAnimatedValue, scrollView.contentView.getTop(), valueAnimatedValue + scrollView.contentView.getWidth(), scrollView.contentView.getBottom());
		if (scrollView.overscrollListener != null)
			scrollView.overscrollListener.onOverscroll(scrollView.getCurrentOverscroll());
	}
}

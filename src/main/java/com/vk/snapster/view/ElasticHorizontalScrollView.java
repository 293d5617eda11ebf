/*
 * Lets the single child of a horizontal scroll view be dragged past either end with resistance,
 * then springs it back with an overshoot animation on release. The drag moves the child's layout
 * rather than the scroll position, so getCurrentOverscroll can derive the stretch by comparing the
 * two. An optional listener hears every overscroll change and may take over the release.
 * HorizontalOffsetUpdateListener and HorizontalOverscrollEndListener drive and report the
 * spring-back.
 */
package com.vk.snapster.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view whose content can be dragged past either edge and springs back on release.
 */
public class ElasticHorizontalScrollView extends HorizontalScrollView {

	/**
	 * A drag of d px at an edge shifts the content by d / 1.5, e.g. 30 px becomes 20 px.
	 */
	private float resistance = 1.5f;
	/**
	 * Spring-back length in milliseconds.
	 */
	private int animationDuration = 340;
	private ValueAnimator backAnimator;

	/**
	 * Set to the first child whenever a child is added or inflation finishes. The animation
	 * listeners read it directly.
	 */
	protected View contentView;

	/**
	 * -1 marks that no gesture is in progress.
	 */
	private int activePointerId;
	private int touchSlop;
	private float lastTouchX;
	HorizontalOverscrollListener overscrollListener;

	public ElasticHorizontalScrollView(Context context) {
		super(context);
		initTouchSlop();
	}

	public ElasticHorizontalScrollView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initTouchSlop();
	}

	public ElasticHorizontalScrollView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		initTouchSlop();
	}

	/**
	 * If the tracked pointer is gone, falls back to pointer 0 and resets lastTouchX to it, so the
	 * next delta doesn't jump by the distance between fingers.
	 */
	private int getActivePointerIndex(MotionEvent event) {
		int pointerIndex = event.findPointerIndex(activePointerId);
		if (pointerIndex == -1) {
			pointerIndex = 0;
			lastTouchX = event.getX();
			activePointerId = event.getPointerId(0);
		}

		return pointerIndex;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		findContentView();
	}

	/**
	 * Only outward drags at an edge move the content. E.g. delta -30 at the left edge calls
	 * offsetContent(-20), moving the content 20 px right. The listener hears the overscroll after
	 * every move regardless.
	 */
	private void handleScrollDelta(int delta) {
		if (canOverscrollBy(delta)) {
			offsetContent((int) (delta / resistance));
		}
		if (overscrollListener != null)
			overscrollListener.onOverscroll(getCurrentOverscroll());
	}

	private void initTouchSlop() {
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
	}

	private boolean canOverscrollBy(int delta) {
		if (delta == 0)
			return false;
		else if (delta < 0)
			return isAtLeftEdge();
		else
			return isAtRightEdge();
	}

	private boolean isOverscrolled() {
		return getCurrentOverscroll() != 0;
	}

	protected boolean isAtLeftEdge() {
		return getScrollX() == 0;
	}

	/**
	 * When the content is narrower than the view, the right edge is 0, so both edges match scroll
	 * position 0.
	 */
	private boolean isAtRightEdge() {
		int rightEdge = contentView.getMeasuredWidth() - getWidth();

		if (rightEdge < 0) {
			rightEdge = 0;
		}

		return getScrollX() == rightEdge;
	}

	private void findContentView() {
		if (getChildCount() == 0)
			return;

		contentView = getChildAt(0);
	}

	/**
	 * Moves the child's layout by -offset px without touching scrollX, which is what makes
	 * getCurrentOverscroll non-zero.
	 */
	protected void offsetContent(int offset) {
		contentView.layout(contentView.getLeft() - offset, contentView.getTop(), contentView.getRight() - offset, contentView.getBottom());
	}

	protected void releaseOverscroll() {
		if (isOverscrolled()) {
			animateBack();
		}
	}

	/**
	 * Animates the child's left from its current value back to 0 with a strong overshoot (tension
	 * 4). The update listener re-lays the child on each frame, and the end listener reports the
	 * final overscroll. The animator is kept in backAnimator so a new touch down can cancel it.
	 */
	private void animateBack() {
		final ValueAnimator animator = ObjectAnimator.ofInt(contentView.getLeft(), 0);
		animator.setDuration(animationDuration);
		animator.setInterpolator(new OvershootInterpolator(4));
		animator.addUpdateListener(new HorizontalOffsetUpdateListener(this));
		animator.addListener(new HorizontalOverscrollEndListener(this));
		backAnimator = animator;
		animator.start();
	}

	/**
	 * Negative when pulled past the left edge, positive when pulled past the right edge, 0 otherwise.
	 */
	public int getCurrentOverscroll() {
		// E.g. scrollX 0 with left 25 gives -25. scrollX 300 with left -20 and a right edge of 300
		// gives 320 - 300 = 20.
		int overscroll = getScrollX() - contentView.getLeft();
		if (overscroll > 0) {
			int rightEdge = Math.max(0, contentView.getMeasuredWidth() - getWidth());
			if (overscroll > rightEdge)
				overscroll -= rightEdge;
			else
				overscroll = 0;
		}
		return overscroll;
	}

	@Override
	public void onFinishInflate() {
		findContentView();
	}

	/**
	 * Steals the gesture once the finger is more than 30 px horizontally from the last recorded x;
	 * lastTouchX only advances after a move beyond the touch slop. Any exception is swallowed and
	 * reported as not intercepting.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = false;
		try {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				if (backAnimator != null)
					backAnimator.cancel();
				lastTouchX = event.getX();
				activePointerId = event.getPointerId(0);
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				activePointerId = -1;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (activePointerId != -1) {
					final float x = event.getX(getActivePointerIndex(event));
					final int deltaX = (int) (Math.abs(x - lastTouchX));

					if (deltaX > touchSlop) {
						lastTouchX = x;
					}
					if (deltaX > 30)
						return true;
				}
			}
			}

			result = super.onInterceptTouchEvent(event);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (overscrollListener != null)
			overscrollListener.onOverscroll(getCurrentOverscroll());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		try {
			// A down carrying edge flags is refused outright. Every other event still reaches
			// HorizontalScrollView below, so normal scrolling continues.
			if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0)
				return false;

			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_MOVE: {
				final float x = event.getX(getActivePointerIndex(event));
				// Positive when the finger moves left, matching the direction in which scrollX
				// grows.
				final int deltaX = (int) (lastTouchX - x);

				lastTouchX = x;

				if (contentView != null) {
					handleScrollDelta(deltaX);
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				// A listener returning true from onOverscrollRelease takes over the release, and
				// the spring-back is skipped.
				if (overscrollListener != null) {
					if (!overscrollListener.onOverscrollRelease(getCurrentOverscroll()))
						releaseOverscroll();
				} else
					releaseOverscroll();
				activePointerId = -1;
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				if (backAnimator != null)
					backAnimator.cancel();
				lastTouchX = event.getX();
				activePointerId = event.getPointerId(0);
				break;
			}
			}

			result = super.onTouchEvent(event);
		} catch (Exception e) {
		}
		return result;
	}

	public void setOnScrollListener(HorizontalOverscrollListener listener) {
		overscrollListener = listener;
	}
}

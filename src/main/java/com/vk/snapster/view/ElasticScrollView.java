/*
 * Vertical version of ElasticHorizontalScrollView: the single child can be dragged past the top or
 * bottom with resistance 2 and springs back with an overshoot over 250 ms. Drags move the child's
 * layout instead of scrollY, and getCurrentOverscroll compares the two. On release, the listener
 * receives the overscroll plus the fling velocity read from ScrollView's own velocity tracker, and
 * may take over. VerticalOffsetUpdateListener and VerticalOverscrollEndListener run and report the
 * spring-back.
 */
package com.vk.snapster.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ScrollView;

import com.vk.snapster.main.DensityUtils;

import java.lang.reflect.Field;

public class ElasticScrollView extends ScrollView {

	/**
	 * A drag of d px at an edge moves the content by d / 2, e.g. 30 px becomes 15 px.
	 */
	private float resistance = 2.0f;
	private int animationDuration = 250;
	private ValueAnimator backAnimator;

	VerticalOverscrollListener overscrollListener;
	/**
	 * Set to the first child whenever a child is added or inflation finishes. The animation
	 * listeners read it directly.
	 */
	View contentView;

	/**
	 * -1 means no gesture is in progress.
	 */
	private int activePointerId;
	private int touchSlop;
	private float lastTouchY;

	public ElasticScrollView(Context context) {
		super(context);
		initTouchSlop();
	}

	public ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchSlop();
	}

	public ElasticScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouchSlop();
	}

	/**
	 * Falls back to pointer 0 when the tracked pointer is gone and resets lastTouchY to it, so the
	 * next delta starts from that finger.
	 */
	private int getActivePointerIndex(MotionEvent event) {
		int pointerIndex;
		pointerIndex = event.findPointerIndex(activePointerId);
		if(pointerIndex == -1) {
			pointerIndex = 0;
			lastTouchY = event.getY();
			activePointerId = event.getPointerId(0);
		}

		return pointerIndex;
	}

	private void initTouchSlop() {
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
	}

	/**
	 * Only outward drags at an edge move the content: delta -30 at the top gives
	 * offsetContent(-15), shifting the content 15 px down. The listener hears the overscroll after
	 * every move.
	 */
	private void handleScrollDelta(int delta) {
		if(canOverscrollBy(delta)) {
			int scroll = (int) ((float) delta / resistance);
			offsetContent(scroll);
		}
		if(overscrollListener != null)
			overscrollListener.onOverscroll(getCurrentOverscroll());
	}

	/**
	 * Shifts the child's layout vertically by -offset without changing scrollY.
	 */
	private void offsetContent(int offset) {
		contentView.layout(contentView.getLeft(), contentView.getTop() - offset, contentView.getRight(), contentView.getBottom() - offset);
	}

	private boolean isOverscrolled() {
		return getCurrentOverscroll() != 0;
	}

	private void releaseOverscroll() {
		if(isOverscrolled()) {
			animateBack();
		}
	}

	private boolean canOverscrollBy(int delta) {
		if(delta == 0)
			return false;
		else if(delta < 0)
			return isAtTopEdge();
		else
			return isAtBottomEdge();
	}

	/**
	 * Animates the child's top from its current value back to 0 with the default overshoot.
	 * Per-frame updates don't notify the listener; only the end listener does. The animator is
	 * stored so a touch down can cancel it.
	 */
	private void animateBack() {
		final ValueAnimator animator = ObjectAnimator.ofInt(contentView.getTop(), 0);
		animator.setDuration(animationDuration);
		animator.setInterpolator(new OvershootInterpolator());
		animator.addUpdateListener(new VerticalOffsetUpdateListener(this));
		animator.addListener(new VerticalOverscrollEndListener(this));
		backAnimator = animator;
		animator.start();
	}

	private boolean isAtTopEdge() {
		return getScrollY() == 0;
	}

	/**
	 * Content shorter than the view gives a bottom edge of 0, the same position as the top.
	 */
	private boolean isAtBottomEdge() {
		int bottomEdge = (contentView.getMeasuredHeight() - getHeight());

		if(bottomEdge < 0) {
			bottomEdge = 0;
		}

		return getScrollY() == bottomEdge;
	}

	private void findContentView() {
		if(getChildCount() == 0)
			return;

		contentView = getChildAt(0);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		findContentView();
	}

	/**
	 * Negative when pulled past the top edge, positive when pulled past the bottom edge, 0 otherwise.
	 */
	public int getCurrentOverscroll() {
		// E.g. scrollY 0 with top 40 gives -40. scrollY 500 with top -30 and a bottom edge of 500
		// gives 530 - 500 = 30.
		int overscroll = getScrollY() - contentView.getTop();
		if (overscroll > 0) {
			int rightEdge = contentView.getMeasuredHeight() - getHeight();
			if (rightEdge < 0)
				rightEdge = 0;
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

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = false;
		try {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if (backAnimator != null)
					backAnimator.cancel();
				lastTouchY = event.getY();
				activePointerId = event.getPointerId(0);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				activePointerId = -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (activePointerId == -1)
					break;
				final float currentTouchY = event.getY(getActivePointerIndex(event));
				final int deltaY = (int) (Math.abs(currentTouchY - lastTouchY));

				if (deltaY > touchSlop) {
					lastTouchY = currentTouchY;
				}
				if (deltaY > DensityUtils.dpToPx(10)) {
					return true;
				}
			}

			result = super.onInterceptTouchEvent(event);
		} catch (Exception ignored) {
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
			if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0)
				return false;

			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				// Velocity stays 0 when the tracker can't be read.
				int velocity = 0;
				VelocityTracker velocityTracker = getVelocityTracker();
				if (velocityTracker != null) {
					// A unit of 1000 gives pixels per second. The tracker is read before
					// super.onTouchEvent handles the same up event, because ScrollView's own up
					// handling releases it.
					velocityTracker.computeCurrentVelocity(1000);
					// falls back to the first pointer if the tracked one is gone
					getActivePointerIndex(event);
					velocity = (int) velocityTracker.getYVelocity(activePointerId);
				}
				if (overscrollListener != null) {
					// A listener returning true takes over the release, and the spring-back is
					// skipped.
					if (!overscrollListener.onOverscrollRelease(getCurrentOverscroll(), velocity))
						releaseOverscroll();
				} else
					releaseOverscroll();
				activePointerId = -1;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				final float y = event.getY(getActivePointerIndex(event));
				// Positive when the finger moves up, matching the direction in which scrollY
				// grows.
				final int deltaY = (int) (lastTouchY - y);

				lastTouchY = y;

				if (contentView != null) {
					handleScrollDelta(deltaY);
				}

				break;
			}
			case MotionEvent.ACTION_DOWN: {
				if (backAnimator != null)
					backAnimator.cancel();
				lastTouchY = event.getY();
				activePointerId = event.getPointerId(0);
				break;
			}
			}

			// Every event still reaches ScrollView, so normal scrolling and flinging continue
			// alongside the elastic offset.
			result = super.onTouchEvent(event);
		} catch (Exception ignored) {
		}
		return result;
	}

	/**
	 * Reports the current overscroll at once, which reads contentView. A child must therefore
	 * already be attached when a non-null listener is set.
	 */
	public void setOnScrollListener(VerticalOverscrollListener listener) {
		this.overscrollListener = listener;
		if (listener != null)
			listener.onOverscroll(getCurrentOverscroll());
	}

	/**
	 * Looked up once and shared by all instances.
	 */
	private static Field velocityTrackerField;

	// reads ScrollView's private velocity tracker via reflection
	private VelocityTracker getVelocityTracker() {
		try {
			if (velocityTrackerField == null) {
				velocityTrackerField = ScrollView.class.getDeclaredField("mVelocityTracker");
				velocityTrackerField.setAccessible(true);
			}
			// Returns null if the field can't be found or read, and the caller then treats the
			// velocity as zero.
			return (VelocityTracker) velocityTrackerField.get(this);
		} catch (Exception ignored) {
		}
		return null;
	}
}

/*
 * Keeps a stack of Screen objects and shows them in two FrameLayout layers that swap roles on
 * every push and pop, plus a right-swipe gesture that reveals the screen below. A push builds the
 * new screen's view in the back layer and then swaps, so it becomes the front; a pop swaps first
 * and builds the lower screen's view in the new front. The animating flag and its start time are
 * shared by all entry points: while an animation is live, push, pop, back and touch input are
 * refused, and endStaleAnimation clears a flag older than 375 ms. The hosting Context must
 * implement ScreenHost.
 */
package com.vk.libraries.screenframework;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vk.libraries.screenframework.animation.DefaultAnimationProvider;
import com.vk.snapster.android.core.DisplayUtils;
import com.vk.snapster.android.core.PreferenceStore;
import com.vk.snapster.util.KeyboardHelper;
import com.vk.snapster.util.TransitionTracker;

import java.util.ArrayList;

public class ScreenContainer extends FrameLayout
{
	/**
	 * Set by startBackSwipe and cleared by removeTopScreen or a reset; while true, back presses
	 * are swallowed and touch events are claimed.
	 */
	protected boolean swiping;
	/**
	 * Set to null by clearScreens, after which hideKeyboard and the launch methods do nothing.
	 */
	protected ScreenHost activity = null;
	/**
	 * The last element is the visible top screen, and index 0 is the bottom.
	 */
	private final ArrayList<Screen> screens = new ArrayList<Screen>();
	/**
	 * Holds the layer that is being prepared or revealed; swapLayers exchanges it with frontLayer.
	 */
	FrameLayout backLayer;
	private FrameLayout frontLayer;

	private VelocityTracker velocityTracker;
	/**
	 * Set on ACTION_DOWN; a move can start a swipe only while this is true.
	 */
	private boolean tracking;
	private int activePointerId;

	private int downX;
	private int downY;

	private long animationStartTime;
	private boolean animating;
	/**
	 * Makes keyboard hiding and onSwipeStarted run once per swipe.
	 */
	private boolean dragStarted;

	public ScreenContainer(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// A Context that does not implement ScreenHost throws ClassCastException here.
		activity = (ScreenHost) context;
		initLayers();
	}

	public ScreenContainer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		activity = (ScreenHost) context;
		initLayers();
	}

	public ScreenContainer(Context context)
	{
		super(context);
		activity = (ScreenHost) context;
		initLayers();
	}

	/**
	 * Needs at least two screens. The lower screen's view is built into the back layer and
	 * resumed, and it receives the top screen's result as soon as the swipe begins, even if the
	 * swipe later snaps back.
	 */
	private void startBackSwipe(MotionEvent event)
	{
		tracking = false;
		swiping = true;
		// Re-basing downX keeps the front layer from jumping. If the swipe is recognised 10dp from
		// the touch-down point, the translation starts at 0 rather than 10dp.
		downX = (int) event.getX();
		dragStarted = false;

		Screen backScreen = screens.get(screens.size() - 2);
		View view = backScreen.createView(activity.getLayoutInflater(), null);
		backLayer.addView(view);
		backLayer.setVisibility(View.VISIBLE);
		backScreen.resume();
		backScreen.onResult(getCurrentScreen().getResult());
	}

	/**
	 * With byPushScreen the screen is destroyed and taken off the stack; otherwise it stays on the
	 * stack, paused, with its view detached.
	 */
	private void hideScreen(boolean byPushScreen, Screen screen)
	{
		if(screen != null)
		{
			if(byPushScreen)
			{
				removeScreen(screen);
			}
			else
			{
				screen.pause();
				if(screen.getScreenView() != null)
				{
					ViewGroup parent = (ViewGroup) screen.getScreenView().getParent();
					if(parent != null)
						parent.removeView(screen.getScreenView());
				}
			}

			backLayer.setVisibility(View.GONE);
		}
	}

	/**
	 * Without byPushScreen this completes a swipe back: the top screen is destroyed and the
	 * revealed layer becomes the front. With it, the screen below the top is paused and its view
	 * detached.
	 */
	private void removeTopScreen(boolean byPushScreen)
	{
		if(byPushScreen == false)
		{
			TransitionTracker.onSwipeBack();
			removeScreen(getCurrentScreen());

			swapLayers();
			bringChildToFront(frontLayer);
		}
		else
		{
			Screen screen = screens.get(screens.size() - 2);

			screen.pause();
			if(screen.getScreenView() != null)
			{
				ViewGroup parent = (ViewGroup) screen.getScreenView().getParent();
				if(parent != null)
					parent.removeView(screen.getScreenView());
			}
		}

		backLayer.setVisibility(View.GONE);
		swiping = false;
		resetLayerTransforms();
	}

	final void discardScreen(Screen discardHiddenScreen)
	{
		removeScreen(discardHiddenScreen);
		backLayer.setVisibility(View.GONE);
		bringChildToFront(frontLayer);
	}

	private void initLayers()
	{
		backLayer = new FrameLayout(activity);
		frontLayer = new FrameLayout(activity);

		addView(backLayer);
		addView(frontLayer);
	}

	/**
	 * The limit is 1.5 × 250 = 375 ms, the longest swipe duration computed in onTouchEvent. If an
	 * animation started 200 ms ago this returns true and the input is refused; at 400 ms the flag
	 * and transforms are reset and it returns false.
	 */
	private boolean endStaleAnimation()
	{
		final long dt = System.currentTimeMillis() - animationStartTime;
		final float animationDuration = (1.5f * 250.0F);

		if(animating && dt > animationDuration)
		{
			setAnimationInProgress(false);
			resetAfterSwipe();
		}

		return animating;
	}

	private void prepareAnimation()
	{
		resetLayerTransforms();
	}

	final void resetAfterSwipe()
	{
		resetLayerTransforms();
	}

	private void resetLayerTransforms()
	{
		setAlpha(1.0f);

		frontLayer.setAlpha(1.0f);
		frontLayer.setScaleX(1.0f);
		frontLayer.setScaleY(1.0f);
		frontLayer.setTranslationY(0.0f);
		frontLayer.setTranslationX(0.0f);
		backLayer.setAlpha(1.0f);
		backLayer.setScaleX(1.0f);
		backLayer.setScaleY(1.0f);
		backLayer.setTranslationX(0.0f);
		backLayer.setTranslationY(0.0f);
	}

	private void hideKeyboard()
	{
		if(activity != null)
		{
			KeyboardHelper.hideKeyboard((Context) activity);
		}
	}

	/**
	 * Only the references change and the drawing order stays the same, so callers use
	 * bringChildToFront when the new front must draw on top.
	 */
	private void swapLayers()
	{
		FrameLayout temp = frontLayer;
		frontLayer = backLayer;
		backLayer = temp;
	}

	final synchronized void setAnimationInProgress(boolean value)
	{
		if(value)
		{
			animating = true;
			animationStartTime = System.currentTimeMillis();
		}
		else
		{
			animating = false;
			animationStartTime = 0;
		}
	}

	public void resumeCurrentScreen()
	{
		final Screen screen = getCurrentScreen();

		if(screen != null && screen.isResumed() == false)
		{
			screen.resume();
		}
	}

	public void launchIntent(Intent intent)
	{
		if(activity != null && intent != null)
		{
			activity.startActivity(intent);
		}
	}

	public void launchIntentForResult(Intent intent, int requestCode)
	{
		if(activity != null && intent != null)
		{
			activity.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Requires a non-empty stack. With a single screen the activity finishes instead of animating.
	 */
	public void popScreen(boolean animated)
	{
		if(endStaleAnimation())
		{
			return;
		}

		hideKeyboard();
		resetLayerTransforms();

		final Screen outScreen = screens.get(screens.size() - 1);
		Screen inScreen = null;

		if(screens.size() > 1)
		{
			inScreen = screens.get(screens.size() - 2);
		}

		if(inScreen != null)
		{
			// After the swap, the outgoing screen's layer is the back layer and keeps its drawing
			// position above the incoming one.
			swapLayers();

			frontLayer.setVisibility(View.VISIBLE);
			View view = inScreen.createView(activity.getLayoutInflater(), null);
			frontLayer.addView(view);
			inScreen.resume();
			inScreen.onResult(outScreen.getResult());

			AnimatorSet set;
			if(animated && PreferenceStore.getInstance().getBoolean("pref_enable_animations"))
			{
				set = outScreen.getAnimationProvider().createPopAnimation(frontLayer, backLayer);
			}
			else
			{
				set = DefaultAnimationProvider.INSTANCE.createPopAnimation(frontLayer, backLayer);
			}
			// The outgoing screen is handed to PopTransitionListener, which handles the end of the
			// transition.
			set.addListener(new PopTransitionListener(this, outScreen));

			prepareAnimation();
			setAnimationInProgress(true);
			set.start();
		}
		else
		{
			activity.finish();
		}
	}

	public boolean pushScreen(Screen screen)
	{
		return pushScreenAnimated(screen, false, true);
	}

	/**
	 * Returns false when a live animation blocks the push. The lifecycle order is parent, create,
	 * view, stack, resume. exitScreen is null when the stack was empty.
	 */
	public boolean pushScreenAnimated(final Screen enterScreen, final boolean byPushScreen, boolean animated)
	{
		if(endStaleAnimation())
		{
			return false;
		}

		hideKeyboard();
		resetLayerTransforms();

		final Screen exitScreen = getCurrentScreen();

		enterScreen.setParentLayout(this);
		enterScreen.create();
		View view = enterScreen.createView(activity.getLayoutInflater(), null);
		backLayer.addView(view);
		screens.add(enterScreen);
		enterScreen.resume();
		swapLayers();

		frontLayer.setVisibility(View.VISIBLE);
		bringChildToFront(frontLayer);

		AnimatorSet set;
		// The first screen, an unanimated push or disabled animations all use the default
		// provider.
		if(screens.size() == 1 || animated == false || PreferenceStore.getInstance().getBoolean("pref_enable_animations") == false)
		{
			set = DefaultAnimationProvider.INSTANCE.createPushAnimation(frontLayer, backLayer);
		}
		else
		{
			set = enterScreen.getAnimationProvider().createPushAnimation(frontLayer, backLayer);
		}
		set.addListener(new PushTransitionListener(this, byPushScreen, exitScreen, enterScreen));

		prepareAnimation();
		setAnimationInProgress(true);
		set.start();

		return true;
	}

	public void pauseCurrentScreen()
	{
		Screen screen = getCurrentScreen();
		if(screen != null)
		{
			screen.pause();
		}
	}

	/**
	 * The screen's view is not removed from its layer here.
	 */
	public void removeScreen(Screen screen)
	{
		screen.pause();
		screen.destroy();
		screen.setParentLayout(null);
		screens.remove(screen);
	}

	public void clearScreens()
	{
		while(screens.isEmpty() == false)
		{
			removeScreen(screens.get(screens.size() - 1));
		}

		activity = null;
	}

	/**
	 * The screen is created but gets no view and is not resumed until it becomes visible through a
	 * pop or a swipe.
	 */
	public void insertScreenAtBottom(Screen screen)
	{
		screens.add(0, screen);
		screen.create();
		screen.setParentLayout(this);
	}

	/**
	 * Returns true when the back press is consumed. With a single screen the screen decides; with
	 * several, an unconsumed back press pops the top screen; an empty stack returns false.
	 */
	public boolean onBackPressed()
	{
		if(swiping || endStaleAnimation())
			return true;

		boolean result = true;

		if(screens.size() == 1)
		{
			result = screens.get(0).onBackPressed();
		}
		else if(getCurrentScreen() != null && getCurrentScreen().onBackPressed() == false)
		{
			// back event isn't consumed, remove the screen
			TransitionTracker.onBackPressed();
			popScreen(true);
		}
		else if(getCurrentScreen() == null)
		{
			result = false;
		}

		return result;
	}

	public void trimStack()
	{
		// Above 20 screens the stack is cut to half, always keeping the bottom and the newest
		// ones. With 25 screens, minStackSize is 12, so 13 screens at index 1 are removed, leaving
		// the bottom screen and the top 11.
		if(screens.size() > 20)
		{
			int minStackSize = screens.size() / 2;
			while(screens.size() > minStackSize)
			{
				removeScreen(screens.get(1));
			}
		}

		for(Screen screen : screens)
		{
			screen.onLowMemory();
		}
	}

	/**
	 * Does nothing with two or fewer screens, so the bottom screen is never removed this way.
	 */
	public void removeScreenBelowTop()
	{
		if(screens.size() > 2)
		{
			removeScreen(screens.get(screens.size() - 2));
		}
	}

	public Screen getCurrentScreen()
	{
		return !screens.isEmpty() ? screens.get(screens.size() - 1) : null;
	}

	public int getStackSize()
	{
		return screens.size();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// Once a swipe starts, children stop receiving the gesture.
		return endStaleAnimation() || onTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		Screen currentScreen = getCurrentScreen();
		if(endStaleAnimation() || currentScreen == null || currentScreen.isSwipeBackEnabled() == false)
			return false;

		// With one screen there is nothing to reveal.
		if(screens.size() <= 1)
			return swiping;

		if(event != null && event.getAction() == MotionEvent.ACTION_DOWN && !swiping)
		{
			prepareAnimation();

			activePointerId = event.getPointerId(0);
			tracking = true;
			downX = (int) event.getX();
			downY = (int) event.getY();

			if(velocityTracker != null)
			{
				velocityTracker.clear();
			}

		}
		else if(event != null && event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerId(0) == activePointerId)
		{
			if(velocityTracker == null)
			{
				velocityTracker = VelocityTracker.obtain();
			}

			// Leftward movement clamps to 0, so the front layer never moves past its resting
			// position.
			int dx = Math.max(0, (int) (event.getX() - downX));
			int dy = Math.abs((int) event.getY() - downY);

			velocityTracker.addMovement(event);

			// Starts when dx is at least 10dp and, by integer division, dx / 3 exceeds dy. With dx
			// 30 px, dy 9 passes and dy 10 does not.
			if(tracking && !swiping && dx >= DisplayUtils.dpToPx(10) && Math.abs(dx) / 3 > dy)
			{
				// start swiping!
				startBackSwipe(event);
			}
			else if(swiping)
			{
				if(!dragStarted)
				{
					// started dragging!
					hideKeyboard();
					currentScreen.onSwipeStarted();
					dragStarted = true;
				}

				frontLayer.setTranslationX(dx);
				// Back-layer alpha goes from 0.5 to 1 and scale from 0.9 to 1 linearly with dx
				// over the width. At half width, alpha is 0.75 and scale 0.95.
				backLayer.setAlpha(0.5f + 0.5f * (float) dx / getMeasuredWidth());
				backLayer.setScaleX(0.9f + (1.0f - 0.9f) * ((float) dx / getMeasuredWidth()));
				backLayer.setScaleY(0.9f + (1.0f - 0.9f) * ((float) dx / getMeasuredWidth()));
			}
		}
		else if(event != null && event.getPointerId(0) == activePointerId && (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP))
		{
			if(velocityTracker == null)
			{
				velocityTracker = VelocityTracker.obtain();
			}

			// Velocities are in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);

			if(!swiping)
			{
				final float velX = velocityTracker.getXVelocity();
				final float velY = velocityTracker.getYVelocity();

				// A fast horizontal fling with no drag still starts the swipe at release; the
				// snap-back test below then decides the outcome.
				if(velX >= 3500 && velX > Math.abs(velY) * 2)
				{
					startBackSwipe(event);

					if(dragStarted == false)
					{
						hideKeyboard();
						currentScreen.onSwipeStarted();
						dragStarted = true;
					}
				}
			}

			if(swiping)
			{
				float curX = frontLayer.getX();
				AnimatorSet animator = new AnimatorSet();
				// true when the swipe is released too early and the top screen slides back
				boolean snapBack = false;
				// Snaps back when the layer is within the first third of the width and the release
				// is either slower than 3500 px/s or less horizontal than vertical.
				if(curX < frontLayer.getMeasuredWidth() / 3.0f && (velocityTracker.getXVelocity() < 3500 || velocityTracker.getXVelocity() < velocityTracker.getYVelocity()))
				{
					snapBack = true;
					animator.playTogether(
							ObjectAnimator.ofFloat(frontLayer, "translationX", 0),
							ObjectAnimator.ofFloat(backLayer, "scaleX", 0.9f),
							ObjectAnimator.ofFloat(backLayer, "scaleY", 0.9f),
							ObjectAnimator.ofFloat(backLayer, "alpha", 0.5f)
							);
				}
				else
				{
					float dx = frontLayer.getMeasuredWidth() - curX;
					animator.playTogether(
							ObjectAnimator.ofFloat(frontLayer, "translationX", frontLayer.getMeasuredWidth()),
							ObjectAnimator.ofFloat(backLayer, "scaleX", 1),
							ObjectAnimator.ofFloat(backLayer, "scaleY", 1),
							ObjectAnimator.ofFloat(backLayer, "alpha", 1.0f)
							);
					curX = dx;
				}

				// The duration is 250 ms per full width left to travel, at least 50 ms, then
				// multiplied by 1.5. With width 1000, snapping back from 400 gives 150 ms and
				// completing from 400 gives 225 ms.
				long duration = (long) ((frontLayer.getMeasuredWidth() == 0 ? 0.0f : curX / frontLayer.getMeasuredWidth()) * 250.0f);
				duration = Math.max(duration, 50L);
				duration *= 1.5f;

				animator.setInterpolator(new SwipeInterpolator(this));
				animator.setDuration(duration);
				animator.addListener(new SwipeReleaseListener(this, snapBack));

				setAnimationInProgress(true);
				animator.start();
			}
			else
			{
				// not dragging & not animating
				resetAfterSwipe();
				tracking = false;
				swiping = false;
			}

			// The tracker is recycled after every release, so the next move obtains a fresh one.
			if(velocityTracker != null)
			{
				velocityTracker.recycle();
				velocityTracker = null;
			}
		}
		else if(event == null)
		{
			// something external is wrecking up our state
			// just force a reset
			resetAfterSwipe();
			tracking = false;
			swiping = false;

			if(velocityTracker != null)
			{
				velocityTracker.recycle();
				velocityTracker = null;
			}
		}

		return swiping;
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept)
	{
		// A child taking over the gesture resets any swipe tracking before the request propagates.
		onTouchEvent(null);
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}
}

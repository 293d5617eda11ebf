/*
 * Keeps a stack of Screen objects and shows them in two stacked FrameLayouts: frontLayer holds the
 * top screen's view and backLayer the one beneath while a transition runs. pushScreen and
 * popScreen put a view in backLayer, swap the two layer references and start an AnimatorSet,
 * marking an animation in progress so that further pushes, pops, back presses and touches are
 * refused until a listener or the 375 ms timeout clears it. The touch handlers add a swipe-back
 * gesture that moves frontLayer with the finger and then animates to completion or back. The
 * Context given to a constructor must implement ScreenHost.
 */
package com.vk.libraries.screen;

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

import com.vk.libraries.screen.animation.ScreenAnimations;
import com.vk.snapster.android.core.DensityUtils;
import com.vk.snapster.android.core.preferences.Preferences;
import com.vk.snapster.utils.ContextUtils;
import com.vk.snapster.utils.NavigationEvents;

import java.util.ArrayList;

public class ScreenContainer extends FrameLayout {

    /**
     * The constructor Context cast to ScreenHost; set to null by clearScreens, after which
     * hideKeyboard, launchActivity and startScreenForResult do nothing.
     */
    protected ScreenHost host;
    /**
     * The last element is the current screen; the one at size - 2 is the screen shown under it
     * during a pop or swipe.
     */
    private final ArrayList<Screen> screens = new ArrayList<>();

    /**
     * backLayer and frontLayer swap references in swapLayers, so neither always names the same
     * FrameLayout.
     */
    FrameLayout backLayer;
    private FrameLayout frontLayer;
    /**
     * True from a down event until a swipe starts or the gesture ends; a drag can start a swipe
     * only while it is set.
     */
    private boolean touchActive;
    private boolean animationInProgress;
    /**
     * Time the animation flag was set, read by checkAnimationTimeout; 0 when no animation runs.
     */
    private long animationStartTime;
    private int activePointerId;
    private int downX;
    private int downY;
    private VelocityTracker velocityTracker;
    protected boolean swiping;
    /**
     * Makes onSwipeStart and the keyboard hide run once per swipe.
     */
    private boolean transitionStarted;

    public ScreenContainer(Context context) {
        super(context);
        host = (ScreenHost) context;
        initLayers();
    }

    public ScreenContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        host = (ScreenHost) context;
        initLayers();
    }

    public ScreenContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        host = (ScreenHost) context;
        initLayers();
    }

    /**
     * Requires at least two screens. The screen below is resumed and handed the top screen's
     * result as soon as the swipe starts, before it is known whether the swipe completes; a
     * canceled swipe pauses it again in onSwipeEnd.
     */
    private void startSwipe(MotionEvent ev) {
        touchActive = false;
        swiping = true;
        // Restarting from the current x makes the drag begin at zero offset: a down at 100 that
        // crosses the threshold at 130 sets downX to 130, and a move to 140 then translates by 10.
        downX = (int) ev.getX();
        transitionStarted = false;
        Screen prevScreen = screens.get(screens.size() - 2);
        updateBackLayer(true);
        prevScreen.onResume();
        Screen lastScreen = getCurrentScreen();
        prevScreen.onResult(lastScreen.getResult());
    }

    /**
     * With removeNav true the screen is destroyed and removed from the stack; with false it is
     * only paused and stays in the stack.
     */
    final void removeScreenOrHide(boolean removeNav, Screen screen) {
        if (screen == null) return;
        if (removeNav) {
            destroyScreen(screen);
        } else {
            screen.onPause();
        }
    }

    /**
     * Puts the view of the screen below the top into backLayer and shows or hides backLayer; the
     * visibility change happens even when there is only one screen.
     */
    private void updateBackLayer(boolean checkView) {
        Screen prevScreen = screens.size() > 1 ? screens.get(screens.size() - 2) : null;
        if (prevScreen != null) {
            View view = prevScreen.getView(host.getLayoutInflater(), null);
            // The view is re-added only if it is not already backLayer's first child.
            if (backLayer.getChildCount() == 0 || backLayer.getChildAt(0) != view) {
                // A View can have only one parent, so it is detached from wherever it is before
                // addView.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                backLayer.removeAllViews();
                backLayer.addView(view);
            }
        }
        backLayer.setVisibility(checkView ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * When canceled, the screen below, resumed by startSwipe, is paused again and the top stays.
     * Otherwise the top is destroyed, and the layer showing the screen below becomes frontLayer
     * and is raised. Either way updateBackLayer(false) then loads the new screen below into the
     * now hidden backLayer.
     */
    private void onSwipeEnd(boolean canceled) {
        if (canceled) {
            screens.get(screens.size() - 2).onPause();
        } else {
            NavigationEvents.onSwipeBack();
            destroyScreen(getCurrentScreen());
            swapLayers();
            bringChildToFront(frontLayer);
        }
        swiping = false;
        updateBackLayer(false);
        resetLayers();
    }

    final void removeScreenKeepTop(Screen screen) {
        destroyScreen(screen);
        bringChildToFront(frontLayer);
    }

    private void initLayers() {
        backLayer = new FrameLayout(host);
        frontLayer = new FrameLayout(host);
        addView(backLayer);
        addView(frontLayer);
    }

    // Clears an animation flag that has been set for longer than 375 ms.
    private boolean checkAnimationTimeout() {
        // For example, a flag set 400 ms ago is cleared, the layers are reset, and false is
        // returned, so input is accepted again.
        if (animationInProgress && System.currentTimeMillis() - animationStartTime > 375.0f) {
            setAnimationInProgress(false);
            resetLayers();
        }
        return animationInProgress;
    }

    /**
     * Called before each push and pop and on each new touch, so transforms left by an interrupted
     * animation or swipe do not carry over.
     */
    final void resetLayers() {
        setAlpha(1f);
        frontLayer.setAlpha(1f);
        frontLayer.setScaleX(1f);
        frontLayer.setScaleY(1f);
        frontLayer.setTranslationY(0);
        frontLayer.setTranslationX(0);

        backLayer.setAlpha(1f);
        backLayer.setScaleX(1f);
        backLayer.setScaleY(1f);
        backLayer.setTranslationX(0f);
        backLayer.setTranslationY(0f);
    }

    private void hideKeyboard() {
        if (host != null) {
            ContextUtils.hideKeyboard(host);
        }
    }

    /**
     * Only the references change, not the drawing order, so callers that need the new front on top
     * call bringChildToFront.
     */
    private void swapLayers() {
        FrameLayout tempLayer = frontLayer;
        frontLayer = backLayer;
        backLayer = tempLayer;
    }

    /**
     * Setting true records the start time that checkAnimationTimeout measures from.
     */
    final synchronized void setAnimationInProgress(boolean value) {
        if (value) {
            animationInProgress = true;
            animationStartTime = System.currentTimeMillis();
        } else {
            animationInProgress = false;
            animationStartTime = 0;
        }
    }

    public void resumeCurrentScreen() {
        Screen screen = getCurrentScreen();
        if (screen != null && !screen.isResumed()) {
            screen.onResume();
        }
    }

    protected void forwardActivityResult(int requestNumber, int resultNumber, Intent requestIntent) {
        ScreenNavigator.forwardActivityResult(requestNumber, resultNumber, requestIntent);
    }

    public void launchActivity(Intent intent) {
        if (host != null && intent != null) {
            host.startActivity(intent);
        }
    }

    public void startScreenForResult(Screen screen, Intent intent, int requestNumber) {
        if (host != null) {
            ScreenNavigator.startScreenForResult(screen, intent, requestNumber);
        }
    }

    /**
     * Does nothing while an animation is in progress, and the stack must not be empty. With one
     * screen the host is finished instead. Otherwise the screen below is resumed and given the
     * top's result, and the top screen is only passed to PopListener, not removed here.
     */
    public void popScreen(boolean animated) {
        if (checkAnimationTimeout()) {
            return;
        }
        hideKeyboard();
        resetLayers();

        Screen lastScreen = screens.get(screens.size() - 1);
        Screen nextScreen = screens.size() > 1 ? screens.get(screens.size() - 2) : null;
        if (nextScreen != null) {
            updateBackLayer(true);
            nextScreen.onResume();
            nextScreen.onResult(lastScreen.getResult());
            // After the swap, frontLayer holds the screen being revealed and backLayer the closing
            // one, in that order for createCloseAnimation; this method does not change the drawing
            // order.
            swapLayers();

            AnimatorSet set;
            // When animated is false or the animations preference is off, ScreenAnimations.DEFAULT
            // is used.
            if (animated && Preferences.getInstance().getBoolean("pref_enable_animations")) {
                set = lastScreen.getAnimationProvider().createCloseAnimation(frontLayer, backLayer);
            } else {
                set = ScreenAnimations.DEFAULT.createCloseAnimation(frontLayer, backLayer);
            }
            set.addListener(new PopListener(this, lastScreen));
            setAnimationInProgress(true);
            set.start();
        } else {
            host.finish();
        }
    }

    public boolean pushScreen(Screen screen) {
        return pushScreen(screen, false, true);
    }

    /**
     * Returns false without any change while an animation is in progress. The new view goes into
     * backLayer, which the swap turns into frontLayer and raises above the old top's layer.
     * lastScreen, null on an empty stack, and removeLast go to PushListener.
     */
    public boolean pushScreen(Screen screen, boolean removeLast, boolean animated) {
        if (checkAnimationTimeout()) {
            return false;
        }
        hideKeyboard();
        resetLayers();

        Screen lastScreen = getCurrentScreen();
        screen.setParentLayout(this);
        screen.onCreate();
        View view = screen.getView(host.getLayoutInflater(), null);
        backLayer.removeAllViews();
        backLayer.addView(view);
        screens.add(screen);
        screen.onResume();
        swapLayers();
        frontLayer.setVisibility(View.VISIBLE);
        bringChildToFront(frontLayer);

        AnimatorSet set;
        // After add, a size of 1 means this is the first screen, which always gets the default
        // animation.
        if (screens.size() != 1 && animated && Preferences.getInstance().getBoolean("pref_enable_animations")) {
            set = screen.getAnimationProvider().createOpenAnimation(frontLayer, backLayer);
        } else {
            set = ScreenAnimations.DEFAULT.createOpenAnimation(frontLayer, backLayer);
        }
        set.addListener(new PushListener(this, removeLast, lastScreen, screen));
        setAnimationInProgress(true);
        set.start();

        return true;
    }

    public void hideCurrentScreen() {
        Screen screen = getCurrentScreen();
        if (screen != null) {
            screen.onPause();
        }
    }

    /**
     * Pauses, destroys and detaches the screen, then removes it from the stack; remove does
     * nothing if the screen is not in it.
     */
    public void destroyScreen(Screen screen) {
        screen.onPause();
        screen.onDestroy();
        screen.setParentLayout(null);
        screens.remove(screen);
    }

    public void clearScreens() {
        for (; !screens.isEmpty(); ) {
            destroyScreen(screens.get(screens.size() - 1));
        }
        host = null;
    }

    /**
     * The screen is created but not resumed and no view is made; its view is built when it becomes
     * the screen below the top.
     */
    public void insertScreenAtBottom(Screen screen) {
        screens.add(0, screen);
        screen.setParentLayout(this);
        screen.onCreate();
    }

    /**
     * Returns true while a swipe or animation runs, so the press is consumed. With one screen,
     * that screen decides. Otherwise, if the top does not handle the press, it is popped; an empty
     * stack returns false.
     */
    public boolean onBackPressed() {
        if (swiping || checkAnimationTimeout()) {
            return true;
        }
        boolean result;
        if (screens.size() == 1) {
            result = screens.get(0).onBackPressed();
        } else if (getCurrentScreen() != null && !getCurrentScreen().onBackPressed()) {
            NavigationEvents.onBackPressed();
            popScreen(true);
            result = true;
        } else {
            result = getCurrentScreen() != null;
        }
        return result;
    }

    public void removeBelowTop() {
        // Needs three or more screens, so the root at index 0 is never removed: [A, B, C] loses B.
        if (screens.size() > 2) {
            Screen screen = screens.get(screens.size() - 2);
            destroyScreen(screen);
        }
    }

    /**
     * Middle screens are destroyed without animation and then the top animates out: [A, B, C, D]
     * becomes [A, D], and popScreen reveals A.
     */
    public void popToRoot() {
        for(;screens.size() > 2;) {
            Screen screen = screens.get(1);
            destroyScreen(screen);
        }
        if (screens.size() > 1) {
            popScreen(true);
        }
    }

    public Screen getCurrentScreen() {
        return !screens.isEmpty() ? screens.get(screens.size() - 1) : null;
    }

    public int getStackSize(){
        return screens.size();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // All touches are taken from children while an animation runs; otherwise interception
        // starts once onTouchEvent reports a swipe.
        return checkAnimationTimeout() || onTouchEvent(ev);
    }

    // Swipe-back gesture: dragging the top screen to the right reveals the previous one.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The gesture needs a swipe-enabled top and at least two screens; the return value tells
        // whether a swipe is running.
        Screen currentScreen = getCurrentScreen();
        if (!checkAnimationTimeout() && currentScreen != null && currentScreen.isSwipeBackEnabled()) {
            if (screens.size() > 1) {
                // A new down is ignored while a swipe is still active.
                if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN && !swiping) {
                    resetLayers();
                    activePointerId = ev.getPointerId(0);
                    touchActive = true;
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    if (velocityTracker != null) {
                        velocityTracker.clear();
                    }
                } else if (ev != null && ev.getAction() == MotionEvent.ACTION_MOVE && ev.getPointerId(0) == activePointerId) {
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    int dx = Math.max(0, (int) (ev.getX() - downX));
                    int dy = Math.abs((int) ev.getY() - downY);
                    velocityTracker.addMovement(ev);
                    // A drag starts the swipe once it has moved at least 10 dp right and dx / 3,
                    // rounded down, exceeds the vertical distance: dx 60 with dy 15 gives 20 > 15
                    // and starts, while dy 25 does not.
                    if (touchActive && !swiping && dx >= DensityUtils.dp(10) && Math.abs(dx) / 3 > dy) {
                        startSwipe(ev);
                    } else if (swiping) {
                        if (!transitionStarted) {
                            hideKeyboard();
                            currentScreen.onSwipeStart();
                            transitionStarted = true;
                        }
                        // dx is clamped at 0, so dragging left of the start leaves the layer in
                        // place.
                        frontLayer.setTranslationX(dx);

                        // Progress runs from 0 to 1 across the width: at width 1000 and dx 250,
                        // backLayer's alpha is 0.625 and its scale 0.925.
                        float opacity = dx / (float) getMeasuredWidth();
                        backLayer.setAlpha(0.5f + 0.5f * opacity);
                        backLayer.setScaleX(0.9f + (1.0f - 0.9f) * opacity);
                        backLayer.setScaleY(0.9f + (1.0f - 0.9f) * opacity);
                    }
                } else if (ev != null && ev.getPointerId(0) == activePointerId && (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_POINTER_UP)) {
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.computeCurrentVelocity(1000);
                    if (!swiping) {
                        float velX = velocityTracker.getXVelocity();
                        float velY = velocityTracker.getYVelocity();

                        // A fast fling starts the swipe on release: at least 3500 px/s to the
                        // right and more than twice the vertical speed.
                        if (velX >= 3500 && velX > Math.abs(velY) * 2) {
                            startSwipe(ev);
                            if (!transitionStarted) {
                                hideKeyboard();
                                currentScreen.onSwipeStart();
                                transitionStarted = true;
                            }
                        }
                    }
                    if (swiping) {
                        float x = frontLayer.getX();
                        AnimatorSet set = new AnimatorSet();
                        // The swipe snaps back when the layer is less than a third across and the
                        // x velocity is below 3500 px/s or below the y velocity: at width 900, x
                        // 200 at 1000 px/s snaps back, while x 400 completes.
                        boolean backAnimation = x < frontLayer.getMeasuredWidth() / 3.0f && (velocityTracker.getXVelocity() < 3500 || velocityTracker.getXVelocity() < velocityTracker.getYVelocity());
                        if (!backAnimation) {
                            // x becomes the distance left to the right edge; for a snap-back, x is
                            // already the distance back to 0.
                            x = frontLayer.getMeasuredWidth() - x;
                            set.playTogether(
                                ObjectAnimator.ofFloat(frontLayer, "translationX", frontLayer.getMeasuredWidth()),
                                ObjectAnimator.ofFloat(backLayer, "scaleX", 1.0f),
                                ObjectAnimator.ofFloat(backLayer, "scaleY", 1.0f),
                                ObjectAnimator.ofFloat(backLayer, "alpha", 1.0f));
                        } else {
                            set.playTogether(
                                ObjectAnimator.ofFloat(frontLayer, "translationX", 0),
                                ObjectAnimator.ofFloat(backLayer, "scaleX", 0.9f),
                                ObjectAnimator.ofFloat(backLayer, "scaleY", 0.9f),
                                ObjectAnimator.ofFloat(backLayer, "alpha", 0.5f));
                        }
                        // The fraction of width still to cover times 250 ms, at least 50, times
                        // 1.5: at width 900, completing from x 300 gives 166 × 1.5 = 249 ms, and
                        // snapping back from x 60 hits the floor, giving 75 ms. A full width lasts
                        // 375 ms, the same limit checkAnimationTimeout uses.
                        long duration = (long) (Math.max((long) ((frontLayer.getMeasuredWidth() == 0 ? 0.0f : x / frontLayer.getMeasuredWidth()) * 250.0f), 50L) * 1.5f);
                        set.setInterpolator(new SwipeInterpolator(this));
                        set.setDuration(duration);
                        set.addListener(new SwipeEndListener(this, backAnimation));
                        setAnimationInProgress(true);
                        set.start();
                    } else {
                        resetLayers();
                        touchActive = false;
                        swiping = false;
                    }
                    // The tracker is released after each gesture end and obtained again on the
                    // next move.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                } else if (ev == null) {
                    resetLayers();
                    touchActive = false;
                    swiping = false;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
            }
            return swiping;
        } else {
            return false;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disableIntercept) {
        // When a child claims the touch stream, a null event first aborts any drag tracked here.
        onTouchEvent(null);
        super.requestDisallowInterceptTouchEvent(disableIntercept);
    }
}

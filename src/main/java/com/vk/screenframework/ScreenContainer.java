/*
 * Manages a stack of Screen objects shown in two full-size FrameLayout layers: the front layer
 * holds the visible top screen, and the back layer stages a screen during a transition. A push
 * inflates the new screen into the back layer and then swaps the layer references so it becomes
 * front. goBack swaps first and inflates the screen below into the new front layer. Touch handling
 * adds swipe-back: a horizontal drag inflates the previous screen behind, the front layer follows
 * the finger, and an animator on release either completes or cancels. An animation flag with a 375
 * ms timeout makes touches, pushes and back presses wait while a transition runs.
 */
package com.vk.screenframework;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.vk.snapster.util.KeyboardUtils;
import com.vk.snapster.main.AppSettings;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.other.Interpolators;

import java.util.ArrayList;

public class ScreenContainer extends FrameLayout {
    /**
     * swapLayers exchanges this reference with backLayer, so which FrameLayout plays each role
     * changes after every push, back navigation or completed swipe; bringChildToFront keeps the
     * front role drawn on top.
     */
    private FrameLayout frontLayer;
    FrameLayout backLayer;

    /**
     * In pixels; the same value is the horizontal distance that starts a swipe and the vertical
     * limit that rules one out.
     */
    private int touchSlop = DensityUtils.dpToPx(10);
    /**
     * Set on ACTION_DOWN and cleared when a swipe starts or the gesture ends, so one down can
     * start at most one swipe.
     */
    private boolean gestureStarted;
    private int activePointerId;
    /**
     * Reset in startSwipeBack to the x where dragging begins, so the front layer starts at zero
     * translation instead of jumping by the slop.
     */
    private int downX;
    private int downY;
    private VelocityTracker velocityTracker;
    private int verticalMovement;

    private boolean animationInProgress;
    /**
     * Zero whenever no animation is running; checkAnimationTimeout measures from this value.
     */
    private long animationStartTime;

    private boolean initialized = false;
    protected Activity activity = null;
    protected boolean isDragging;
    /**
     * Makes the keyboard hide and onSwipeStart run once per swipe start; startSwipeBack clears it.
     */
    private boolean backPrepared;

    /**
     * The last element is the visible screen; index size - 2 is the one revealed by back
     * navigation or a swipe.
     */
    private final ArrayList<Screen> screenStack = new ArrayList<>();

    public ScreenContainer(Context context) {
        super(context);
        // The Context must be an Activity, or this cast throws ClassCastException; the same holds
        // for both other constructors.
        this.activity = (Activity) context;
        initLayers();
    }

    public ScreenContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        initLayers();
    }

    public ScreenContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (Activity) context;
        initLayers();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Screen current = getCurrentScreen();
        if (current != null) {
            current.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While an animation is live, every touch is intercepted so children receive none;
        // otherwise the gesture is taken from children once onTouchEvent reports a drag.
        return checkAnimationTimeout() || onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (checkAnimationTimeout()) {
            return false;
        }

        Screen current = getCurrentScreen();
        if (current != null && current.isSwipeEnabled()) {
            // Swipe-back needs a screen below the current one to reveal.
            if (screenStack.size() > 1) {
                // Only a down with no drag in progress arms tracking. Hardware layers are enabled
                // here and disabled again at release if no drag started.
                if (event != null && event.getAction() == MotionEvent.ACTION_DOWN && !isDragging) {
                    enableHardwareLayers();
                    activePointerId = event.getPointerId(0);
                    gestureStarted = true;
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    verticalMovement = 0;
                    if (velocityTracker != null) {
                        velocityTracker.clear();
                    }
                } else if (event != null && event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerId(0) == activePointerId) {
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }

                    // Clamped at zero, so moving left of the down point keeps the front layer at
                    // rest.
                    int dx = Math.max(0, (int) (event.getX() - downX));
                    // dy is the absolute offset from the down point. verticalMovement keeps the
                    // largest such offset seen during the gesture.
                    int dy = Math.abs((int) event.getY() - downY);
                    verticalMovement = Math.max(verticalMovement, dy);

                    velocityTracker.addMovement(event);

                    // verticalMovement never decreases during a gesture, so once vertical travel
                    // reaches the slop this gesture can no longer start a swipe. For example, with
                    // a 30 px slop, dx 30 with maximum vertical 12 starts one.
                    if (gestureStarted && !isDragging && dx >= touchSlop && verticalMovement < touchSlop) {
                        if (!backPrepared) {
                            hideKeyboard();
                            current.onSwipeStart();
                            backPrepared = true;
                        }
                        startSwipeBack(event);
                    } else if (isDragging) {
                        // Progress p = dx / width moves the back layer from scale 0.9 and alpha
                        // 0.5 at p = 0 to 1.0 at p = 1. For example, width 1000 and dx 400 gives
                        // alpha 0.7 and scale 0.94.
                        frontLayer.setTranslationX(dx);
                        backLayer.setAlpha(0.5f + (dx / (float) getMeasuredWidth()) * 0.5f);
                        backLayer.setScaleX(0.9f + (dx / (float) getMeasuredWidth()) * (1.0f - 0.9f));
                        backLayer.setScaleY(0.9f + (dx / (float) getMeasuredWidth()) * (1.0f - 0.9f));
                    }
                } else if (event != null && event.getPointerId(0) == activePointerId && (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP)) {
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    // Velocities are in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);

                    if (!isDragging) {
                        final float velX = velocityTracker.getXVelocity();
                        final float velY = velocityTracker.getYVelocity();

                        // A fast, mostly horizontal fling starts the swipe-back even without a drag
                        boolean startedTracking = velX >= 3500 && velX > Math.abs(velY) * 2;

                        if (startedTracking) {
                            if (!backPrepared) {
                                hideKeyboard();
                                current.onSwipeStart();
                                backPrepared = true;
                            }

                            startSwipeBack(event);
                        }
                    }

                    // Reached either from a drag or from the fling just above, which set
                    // isDragging with the front layer still at zero translation.
                    if (isDragging) {
                        float x = frontLayer.getX();

                        AnimatorSet animatorSet = new AnimatorSet();
                        long duration;

                        boolean goBack = true;
                        final float velX = velocityTracker.getXVelocity();
                        final float velY = velocityTracker.getYVelocity();
                        // goBack true means the swipe is cancelled and the current screen snaps
                        // back. It completes when the layer has moved a third of its width or on a
                        // fast rightward fling. For example, with width 900, x 300 completes. velY
                        // is compared signed here.
                        if (x >= frontLayer.getMeasuredWidth() / 3f || velX >= 3500 && velX >= velY) {
                            goBack = false;
                        }

                        if (!goBack) {
                            // x becomes the distance left to the right edge, so the duration below
                            // reflects only the remaining travel.
                            x = frontLayer.getMeasuredWidth() - x;
                            animatorSet.playTogether(
                                    ObjectAnimator.ofFloat(frontLayer, "translationX", frontLayer.getMeasuredWidth()),
                                    ObjectAnimator.ofFloat(backLayer, "scaleX", 1.0f),
                                    ObjectAnimator.ofFloat(backLayer, "scaleY", 1.0f),
                                    ObjectAnimator.ofFloat(backLayer, "alpha", 1.0f)
                            );
                        } else {
                            animatorSet.playTogether(
                                    ObjectAnimator.ofFloat(frontLayer, "translationX", 0),
                                    ObjectAnimator.ofFloat(backLayer, "scaleX", 0.90f),
                                    ObjectAnimator.ofFloat(backLayer, "scaleY", 0.90f),
                                    ObjectAnimator.ofFloat(backLayer, "alpha", 0.5f)
                            );
                        }

                        // Duration scales with the remaining distance
                        float duration1 = (frontLayer.getMeasuredWidth() == 0 ? 0 : x / (float) frontLayer.getMeasuredWidth());
                        // For example, width 1000 with 400 px left gives 0.4 * 250 = 100 ms, then
                        // 150 ms after the 1.5 factor. The floor gives at least 75 ms, and the
                        // longest run is 375 ms, the same limit checkAnimationTimeout uses.
                        duration = Math.max((long) (duration1 * 250), 50);

                        final boolean goBackAnimator = goBack;
                        duration = (long) (duration * 1.5f);
                        animatorSet.setInterpolator(new DecelerateInterpolator());
                        animatorSet.setDuration(duration);
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // finishBackNavigation runs first so that resetLayers inside
                                // disableHardwareLayers clears transforms on the layers in their
                                // final roles.
                                finishBackNavigation(goBackAnimator);
                                disableHardwareLayers();
                                setAnimationInProgress(false);
                            }
                        });
                        // From here until the listener fires, or 375 ms pass, touches, pushes and
                        // back presses are blocked.
                        setAnimationInProgress(true);
                        animatorSet.start();
                    } else {
                        // Release without a drag clears the state that was armed on down.
                        disableHardwareLayers();
                        gestureStarted = false;
                        isDragging = false;
                    }

                    // The tracker is recycled after each release; the next move obtains a fresh
                    // one.
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                } else if (event == null) {
                    disableHardwareLayers();
                    gestureStarted = false;
                    isDragging = false;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
            }
            // Returning isDragging lets onInterceptTouchEvent take over the gesture once a drag
            // starts.
            return isDragging;
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // When a child asks not to be intercepted, pending swipe tracking is cancelled first.
        onTouchEvent(null);
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * Inflates the screen below the top into the back layer, stretched to fill it, then shows and
     * resumes it. It needs at least two screens, which onTouchEvent checks before calling.
     */
    private void startSwipeBack(MotionEvent event) {
        gestureStarted = false;
        isDragging = true;
        downX = (int) event.getX();
        backPrepared = false;

        Screen prevScreen = screenStack.get(screenStack.size() - 2);
        View prevViewContent = prevScreen.createView(activity.getLayoutInflater(), null);
        backLayer.addView(prevViewContent);

        ViewGroup.LayoutParams layoutParams = prevViewContent.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        prevViewContent.setLayoutParams(layoutParams);

        backLayer.setVisibility(View.VISIBLE);

        prevScreen.onResume();
        // State passes from the top screen to the revealed one: restoreState receives what the
        // current screen's saveState returns.
        prevScreen.restoreState(getCurrentScreen().saveState());
    }

    /**
     * After a push, prev is the screen that was on top before and whose view now sits in the back
     * layer. removeLast destroys it and takes it off the stack; otherwise it is paused and its
     * view detached, but it stays on the stack. prev is null only for the first push.
     */
    private void finishTransition(boolean removeLast, Screen prev) {
        if (prev == null) return;

        if (removeLast) {
            destroyScreen(prev);
        } else {
            prev.onPause();
            if (prev.getView() != null) {
                ViewGroup parent = (ViewGroup) prev.getView().getParent();
                if (parent != null) {
                    parent.removeView(prev.getView());
                }
            }
        }

        backLayer.setVisibility(View.GONE);
    }

    /**
     * goBackAnimator true means the swipe was cancelled: the revealed screen is paused and its
     * view removed, and the top screen stays. False destroys the top screen, removing it from the
     * stack, and swaps layers so the layer holding the revealed screen becomes front and is drawn
     * on top.
     */
    private void finishBackNavigation(boolean goBackAnimator) {
        if (goBackAnimator) {
            Screen prev = screenStack.get(screenStack.size() - 2);
            prev.onPause();
            if (prev.getView() != null) {
                ViewGroup parent = (ViewGroup) prev.getView().getParent();
                if (parent != null) {
                    parent.removeView(prev.getView());
                }
            }
        } else {
            destroyScreen(getCurrentScreen());
            swapLayers();
            bringChildToFront(frontLayer);
        }

        backLayer.setVisibility(GONE);
        isDragging = false;
        resetLayers();
    }

    /**
     * The back layer is added before the front layer, so the front layer starts on top by child
     * order; later swaps rely on bringChildToFront to keep that true.
     */
    private void initLayers() {
        if (!initialized) {
            initialized = true;
            backLayer = new FrameLayout(activity);
            addView(backLayer);
            LayoutParams layoutParams = (LayoutParams) backLayer.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            backLayer.setLayoutParams(layoutParams);

            frontLayer = new FrameLayout(activity);
            addView(frontLayer);
            layoutParams = (LayoutParams) frontLayer.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            frontLayer.setLayoutParams(layoutParams);
        }
    }

    // Clears a stale animation flag if the animation did not end in time
    private boolean checkAnimationTimeout() {
        // 375 ms matches the longest swipe completion (250 * 1.5), and push and back animations
        // run 250 or 150 ms. If onAnimationEnd never arrives, the flag clears at the next check.
        if (animationInProgress && System.currentTimeMillis() - animationStartTime > 375.0f) {
            setAnimationInProgress(false);
            disableHardwareLayers();
        }
        return animationInProgress;
    }

    /**
     * Both layers are rendered through hardware layers while animating, and their transforms are
     * reset before the animation sets its own.
     */
    private void enableHardwareLayers() {
        frontLayer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        backLayer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        resetLayers();
    }

    final void disableHardwareLayers() {
        frontLayer.setLayerType(View.LAYER_TYPE_NONE, null);
        backLayer.setLayerType(View.LAYER_TYPE_NONE, null);
        resetLayers();
    }

    /**
     * Also restores the container's own alpha, and clears translations left by a drag or by the 30
     * dp offset of type 2 transitions.
     */
    private void resetLayers() {
        setAlpha(1.0f);
        frontLayer.setAlpha(1.0f);
        frontLayer.setScaleX(1.0f);
        frontLayer.setScaleY(1.0f);
        frontLayer.setTranslationY(0);
        frontLayer.setTranslationX(0);

        backLayer.setAlpha(1.0f);
        backLayer.setScaleX(1.0f);
        backLayer.setScaleY(1.0f);
        backLayer.setTranslationX(0);
        backLayer.setTranslationY(0);
    }

    private void hideKeyboard() {
        if (activity != null) {
            KeyboardUtils.hide(activity);
        }
    }

    /**
     * Swaps references only; the drawing order is unchanged until a caller uses bringChildToFront.
     */
    private void swapLayers() {
        FrameLayout tempLayer = frontLayer;
        frontLayer = backLayer;
        backLayer = tempLayer;
    }

    /**
     * Clearing the flag also zeroes the start time.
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
        Screen currentScreen = getCurrentScreen();
        if (currentScreen != null) {
            currentScreen.onResume();
        }
    }

    /**
     * After clearStack sets activity to null, this method and the one below do nothing.
     */
    public void startScreenActivity(Intent intent) {
        if (activity != null && intent != null) {
            activity.startActivity(intent);
        }
    }

    public void startScreenActivityForResult(Intent intent, int requestCode) {
        if (activity != null && intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * With one screen on the stack, this finishes the activity. Otherwise the screen below is
     * inflated into the new front layer, which is still drawn underneath, so the outgoing back
     * layer animates off above it. Calls made while an animation is running are ignored.
     */
    public void goBack(boolean animated) {
        if (checkAnimationTimeout()) {
            return;
        }

        hideKeyboard();
        resetLayers();

        // An empty stack makes this get throw IndexOutOfBoundsException.
        Screen lastFragment = screenStack.get(screenStack.size() - 1);
        final Screen currentFragment = screenStack.size() > 1 ? screenStack.get(screenStack.size() - 2) : null;
        if (currentFragment != null) {
            // After the swap, backLayer holds the outgoing top screen's view and frontLayer is the
            // empty staging layer.
            swapLayers();
            frontLayer.setVisibility(View.VISIBLE);
            View view = currentFragment.createView(activity.getLayoutInflater(), null);
            frontLayer.addView(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
            currentFragment.onResume();
            currentFragment.restoreState(lastFragment.saveState());

            // Type 1 slides the old screen right while the revealed one grows from 0.9 and
            // brightens from 0.5. Type 2 fades the old screen out and drops it by 30 dp. Type 0,
            // animated false, or the preference turned off removes the old screen at once.
            if (lastFragment.getTransitionType() != 0 && animated && AppSettings.getInstance().getBoolean("pref_enable_animations")) {
                AnimatorSet animatorSet = new AnimatorSet();
                if (lastFragment.getTransitionType() == 1) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(backLayer, "translationX", 0, getMeasuredWidth()), ObjectAnimator.ofFloat(frontLayer, "scaleX", 0.9f, 1.0f), ObjectAnimator.ofFloat(frontLayer, "scaleY", 0.9f, 1.0f), ObjectAnimator.ofFloat(frontLayer, "alpha", 0.5f, 1.0f));
                    animatorSet.setInterpolator(Interpolators.STANDARD);
                    animatorSet.setDuration(250);
                } else if (lastFragment.getTransitionType() == 2) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(backLayer, "alpha", 1, 0), ObjectAnimator.ofFloat(backLayer, "translationY", 0, DensityUtils.dpToPx(30)));
                    animatorSet.setDuration(150);
                }
                animatorSet.setInterpolator(Interpolators.STANDARD);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Only at the end is the outgoing screen destroyed and the new front layer
                        // brought above the hidden back layer.
                        removeScreenAndRestore(lastFragment);
                        backLayer.setTranslationX(0);
                        disableHardwareLayers();
                        setAnimationInProgress(false);
                    }
                });
                enableHardwareLayers();
                setAnimationInProgress(true);
                animatorSet.start();
            } else {
                removeScreenAndRestore(lastFragment);
            }
        } else {
            activity.finish();
        }
    }

    /**
     * Destroys the screen, hides the layer that held it, and raises the front layer to the top of
     * the drawing order.
     */
    final void removeScreenAndRestore(Screen lastFragment) {
        destroyScreen(lastFragment);
        backLayer.setVisibility(View.GONE);
        bringChildToFront(frontLayer);
    }

    /**
     * Keeps the previous screen on the stack and animates when the screen's transition type and
     * the preference allow it.
     */
    public boolean pushScreen(Screen screen) {
        return pushScreenAnimated(screen, false, true);
    }

    /**
     * Returns false only when an animation is still running; otherwise it always pushes and
     * returns true. The new view is inflated into the back layer, and the swap with
     * bringChildToFront makes that layer the visible front.
     */
    public boolean pushScreenAnimated(final Screen screen, final boolean removeLast, boolean animated) {
        if (checkAnimationTimeout()) {
            return false;
        }

        // onDetach is called before setContainer attaches this container.
        screen.onDetach();
        hideKeyboard();
        resetLayers();
        final Screen currentScreen = getCurrentScreen();
        screen.setContainer(this);
        View fragmentView = screen.createView(activity.getLayoutInflater(), null);
        backLayer.addView(fragmentView);
        ViewGroup.LayoutParams layoutParams = fragmentView.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        fragmentView.setLayoutParams(layoutParams);

        screenStack.add(screen);
        screen.onResume();
        swapLayers();
        frontLayer.setVisibility(View.VISIBLE);
        bringChildToFront(frontLayer);
        // The first screen never animates, because nothing lies under it.
        if (screenStack.size() != 1 && screen.getTransitionType() != 0 && animated && AppSettings.getInstance().getBoolean("pref_enable_animations")) {
            AnimatorSet animatorSet = new AnimatorSet();
            if (screen.getTransitionType() == 1) {
                // Type 1 ends with the old screen at scale 0.9 and alpha 0.5, the same state
                // swipe-back starts dragging from.
                animatorSet.playTogether(ObjectAnimator.ofFloat(frontLayer, "translationX", getMeasuredWidth(), 0), ObjectAnimator.ofFloat(backLayer, "scaleX", 1.0f, 0.9f), ObjectAnimator.ofFloat(backLayer, "scaleY", 1.0f, 0.9f), ObjectAnimator.ofFloat(backLayer, "alpha", 1.0f, 0.5f));
                animatorSet.setInterpolator(Interpolators.STANDARD);
                animatorSet.setDuration(250);
            } else if (screen.getTransitionType() == 2) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(frontLayer, "alpha", 0, 1), ObjectAnimator.ofFloat(frontLayer, "translationY", DensityUtils.dpToPx(30), 0));
                animatorSet.setDuration(150);
            }
            animatorSet.setInterpolator(Interpolators.STANDARD);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finishTransition(removeLast, currentScreen);
                    screen.onTransitionEnd();
                    disableHardwareLayers();
                    setAnimationInProgress(false);
                }
            });
            enableHardwareLayers();
            setAnimationInProgress(true);
            animatorSet.start();
        } else {
            // Without animation, the previous screen is paused or destroyed at once.
            finishTransition(removeLast, currentScreen);
        }
        return true;
    }

    public void pauseCurrentScreen() {
        Screen current = getCurrentScreen();
        if (current != null) {
            current.onPause();
        }
    }

    /**
     * Runs the pause, destroy and detach callbacks, then removes the screen by equality; if the
     * screen is not on the stack, the callbacks still run.
     */
    public void destroyScreen(Screen screen) {
        screen.onPause();
        screen.onDestroy();
        screen.setContainer(null);
        screenStack.remove(screen);
    }

    /**
     * Destroys screens from the top down, then drops the activity reference.
     */
    public void clearStack() {
        while (!screenStack.isEmpty()) {
            destroyScreen(screenStack.get(screenStack.size() - 1));
        }
        activity = null;
    }

    /**
     * No view is created here; the screen is inflated only when back navigation or a swipe reveals
     * it.
     */
    public void insertScreenAtBottom(Screen screen) {
        screenStack.add(0, screen);
        screen.onDetach();
        screen.setContainer(this);
    }

    /**
     * Returns true when the press is consumed: while dragging or animating, it is swallowed. With
     * one screen, the screen's own answer decides. Otherwise, a screen that does not consume the
     * press triggers an animated goBack.
     */
    public boolean handleBackPressed() {
        if (isDragging || checkAnimationTimeout()) {
            return true;
        }

        if (screenStack.size() == 1) {
            return screenStack.get(0).onBackPressed();
        } else {
            if (getCurrentScreen() != null && !getCurrentScreen().onBackPressed()) {
                goBack(true);
            } else if (getCurrentScreen() == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Above 20 screens, this destroys from index 1 upward until half remain, keeping the bottom
     * screen and the top screen. For example, 21 screens shrink to 10, which destroys 11. Every
     * remaining screen then gets onTrimMemory.
     */
    public void trimMemory() {
        if (screenStack.size() > 20) {
            int size = screenStack.size() / 2;
            while (screenStack.size() > size) {
                destroyScreen(screenStack.get(1));
            }
        }

        for (Screen screen : screenStack) {
            screen.onTrimMemory();
        }
    }

    /**
     * Through checkAnimationTimeout, this may also clear a timed-out animation flag.
     */
    public boolean isBusy() {
        return isDragging || checkAnimationTimeout();
    }

    public Screen getCurrentScreen() {
        return !screenStack.isEmpty() ? screenStack.get(screenStack.size() - 1) : null;
    }

    public int getStackSize() {
        return screenStack.size();
    }
}

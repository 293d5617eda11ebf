/*
 * Holds a stack of Screens and shows them in two overlapping FrameLayouts: topLayer displays the
 * current screen and backLayer the one beneath it, and the two references are swapped instead of
 * moving views. Pushes, pops and edge swipes each start an AnimatorSet whose listener later edits
 * the stack and calls resetLayers and setAnimationInProgress(false). While the animating flag is
 * set, navigation and touches are refused, and checkAnimationTimeout clears the flag once 375 ms
 * have passed. Swipe tracking keeps startX, startY, pointerId and the pendingSwipe, swiping and
 * prepared flags across onTouchEvent calls.
 */
package com.vk.libraries.navigation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vk.libraries.navigation.transitions.ScreenTransition;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.android.core.prefs.PreferenceStore;
import com.vk.snapster.util.Analytics;
import com.vk.snapster.util.KeyboardUtils;

import java.util.ArrayList;

public class ScreenContainer extends FrameLayout {
    /**
     * True from swipe start until onSwipeFinished; while set, back presses are swallowed and
     * touches are intercepted.
     */
    protected boolean swiping;
    /**
     * Package-visible so PopAnimationListener can reset its translation; the layer it refers to
     * changes with every swapLayers.
     */
    FrameLayout backLayer;
    protected NavigationActivity host = null;
    private FrameLayout topLayer;
    /**
     * Set on ACTION_DOWN while the gesture may still turn into a swipe.
     */
    private boolean pendingSwipe;
    /**
     * Whether the current swipe has already hidden the keyboard.
     */
    private boolean prepared;
    private boolean animating;
    /**
     * Wall-clock start of the current animation, or 0 when idle; checkAnimationTimeout measures
     * from it.
     */
    private long animationStart;
    private VelocityTracker velocityTracker;
    private int pointerId;
    private int startX;
    private int startY;
    /**
     * Ordered bottom to top; the last element is the current screen.
     */
    private final ArrayList<Screen> screens = new ArrayList<Screen>();

    public ScreenContainer(Context context) {
        super(context);
        // The context must be a NavigationActivity, or this cast fails.
        host = (NavigationActivity) context;
        createLayers();
    }

    public void resumeCurrentScreen() {
        final Screen current = getCurrentScreen();
        if (current != null && !current.isPaused()) {
            current.pause();
        }
    }

    protected void deliverActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultRouter.deliverResult(requestCode, resultCode, data);
    }

    /**
     * Expects at least one screen. With two or more, it loads the screen beneath into backLayer,
     * passes it the popped screen's saved state, swaps so that layer becomes top, and animates.
     * With exactly one screen, it finishes the activity. The popped screen stays in the list until
     * PopAnimationListener removes it.
     */
    public void popScreen(final boolean trigger) {
        if (checkAnimationTimeout()) return;
        hideKeyboard();
        resetLayers();
        final Screen oldScreen = screens.get(screens.size() - 1);
        final Screen newScreen = screens.size() > 1 ? screens.get(screens.size() - 2) : null;
        if (newScreen != null) {
            refreshBackLayer(true);
            newScreen.pause();
            newScreen.onCreate(oldScreen.getSavedState());
            swapLayers();
            final AnimatorSet animation;
            // The screen's own pop transition is used only for triggered pops with the animation
            // preference on.
            if (trigger && PreferenceStore.getInstance().getBooleanOrFalse("pref_enable_animations")) {
                animation = oldScreen.getTransition().createPopAnimation(topLayer, backLayer);
            } else {
                animation = ScreenTransition.instance.createPopAnimation(topLayer, backLayer);
            }
            animation.addListener(new PopAnimationListener(this, oldScreen));
            setAnimationInProgress(true);
            animation.start();
        } else {
            host.finish();
        }
    }

    /**
     * Plain push: the previous screen is kept (trigger false) and the screen's transition is
     * allowed.
     */
    public boolean pushScreen(Screen screen) {
        return pushScreen(screen, false, true);
    }

    /**
     * Builds the new screen's view into backLayer, appends the screen, then swaps so that layer
     * becomes top and is brought forward. With trigger set, PushAnimationListener removes the
     * previous screen after the animation, replacing it; otherwise the previous screen stays
     * beneath. Returns false only when a running animation blocks the push.
     */
    public boolean pushScreen(Screen screen, boolean trigger, boolean transition) {
        if (checkAnimationTimeout()) return false;
        hideKeyboard();
        resetLayers();
        final Screen oldScreen = getCurrentScreen();
        screen.attachToContainer(this);
        screen.onPrepare();
        View view = screen.getView(host.getLayoutInflater(), null);
        backLayer.removeAllViews();
        backLayer.addView(view);
        screens.add(screen);
        screen.pause();
        swapLayers();
        topLayer.setVisibility(View.VISIBLE);
        bringChildToFront(topLayer);
        final AnimatorSet animation;
        // The first screen, a push with transition off, and disabled animations all use
        // ScreenTransition's push animation instead of the screen's own.
        if (screens.size() != 1 && transition && PreferenceStore.getInstance().getBooleanOrFalse("pref_enable_animations")) {
            animation = screen.getTransition().createPushAnimation(topLayer, backLayer);
        } else {
            animation = ScreenTransition.instance.createPushAnimation(topLayer, backLayer);
        }
        animation.addListener(new PushAnimationListener(this, trigger, oldScreen, screen));
        setAnimationInProgress(true);
        animation.start();
        return true;
    }

    final void finishTransition(boolean trigger, Screen oldScreen) {
        // oldScreen is null when the pushed screen was the first one.
        if (null == oldScreen) {
            return;
        }
        if (trigger) {
            removeScreen(oldScreen);
        } else {
            oldScreen.resume();
        }
    }

    public void pauseCurrentScreen() {
        final Screen current = getCurrentScreen();
        if (current != null) {
            current.resume();
        }
    }

    /**
     * Clears paused, destroys and detaches the screen (dropping its view), then removes it from
     * the list. A screen not in the list is still destroyed.
     */
    public void removeScreen(Screen screen) {
        screen.resume();
        screen.destroy();
        screen.attachToContainer(null);
        screens.remove(screen);
    }

    /**
     * Empties the stack from the top down, then clears host.
     */
    public void destroyAll() {
        while (!screens.isEmpty()) {
            removeScreen(screens.get(screens.size() - 1));
        }
        host = null;
    }

    /**
     * Returns true when the press was handled here, and presses during a swipe or animation are
     * swallowed. With one screen, the result is that screen's consumesBack, so false lets the
     * activity finish. With more, the top screen either consumes the press or is popped with
     * animation. An empty stack returns false.
     */
    public boolean handleBackPressed() {
        if (swiping || checkAnimationTimeout()) return true;
        boolean handle = true;
        if (screens.size() == 1) {
            handle = screens.get(0).consumesBack();
        } else {
            if (getCurrentScreen() != null && !getCurrentScreen().consumesBack()) {
                Analytics.sendBackButtonEvent();
                popScreen(true);
            } else if (getCurrentScreen() == null) {
                handle = false;
            }
        }
        return handle;
    }

    /**
     * Removes every screen between the root and the top without animation, then animates a pop
     * from the top to the root. For example, [A,B,C,D,E] becomes [A,E] and then pops to A.
     */
    public void popToRoot() {
        while (screens.size() > 2) {
            removeScreen(screens.get(1));
        }
        if (screens.size() > 1) {
            popScreen(true);
        }
    }

    public Screen getCurrentScreen() {
        return !screens.isEmpty() ? screens.get(screens.size() - 1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts every touch while an animation runs, and otherwise whenever onTouchEvent
        // reports an active swipe, taking the gesture away from child views.
        return checkAnimationTimeout() || onTouchEvent(ev);
    }

    public int getStackSize() {
        return screens.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final Screen screen = getCurrentScreen();
        // Swiping needs a current screen that allows it, and below, at least two screens.
        if (checkAnimationTimeout() || screen == null || !screen.isSwipeEnabled()) return false;
        if (screens.size() > 1) {
            // A fresh DOWN arms a possible swipe, remembering the first pointer and the start
            // point.
            if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN && !swiping && !pendingSwipe) {
                resetLayers();
                pointerId = ev.getPointerId(0);
                pendingSwipe = true;
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                if (velocityTracker != null) velocityTracker.clear();
            } else if (ev != null && ev.getAction() == MotionEvent.ACTION_MOVE && ev.getPointerId(0) == pointerId) {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                // dx counts only rightward movement; leftward drags clamp to 0.
                int dx = Math.max(0, (int) (ev.getX() - startX));
                int dy = Math.abs((int) ev.getY() - startY);
                velocityTracker.addMovement(ev);
                // A drag becomes a swipe after 10 dp to the right while being more than three
                // times as horizontal as vertical. For example, dx 60 px with dy 15 px qualifies,
                // since 20 > 15.
                if (pendingSwipe && !swiping && dx >= ScreenUtils.dpToPx(10) && Math.abs(dx) / 3 > dy) {
                    startSwipe(ev);
                } else if (swiping) {
                    // Keyboard hiding and onSwipeStarted run once per swipe, on its first move.
                    if (!prepared) {
                        hideKeyboard();
                        screen.onSwipeStarted();
                        prepared = true;
                    }
                    topLayer.setTranslationX(dx);
                    // The back layer fades in and grows with the drag: at dx equal to half the
                    // width, alpha is 0.75 and scale is about 0.95.
                    backLayer.setAlpha(0.5f + dx / (float) getMeasuredWidth() * 0.5f);
                    backLayer.setScaleX(0.9f + dx / (float) getMeasuredWidth() * 0.100000024f);
                    backLayer.setScaleY(0.9f + dx / (float) getMeasuredWidth() * 0.100000024f);
                }
            } else if (ev != null && ev.getPointerId(0) == pointerId && (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_POINTER_UP)) {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                // Velocities are in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                if (!swiping) {
                    float velX = velocityTracker.getXVelocity();
                    float velY = velocityTracker.getYVelocity();
                    // A fast rightward fling that never crossed the drag threshold still starts a
                    // swipe: it needs at least 3500 px/s and more than twice the vertical speed.
                    if (velX >= 3500 && velX > Math.abs(velY) * 2) {
                        startSwipe(ev);
                        if (!prepared) {
                            hideKeyboard();
                            prepared = true;
                        }
                    }
                }
                if (swiping) {
                    float x = topLayer.getX();
                    boolean backward;
                    AnimatorSet animatorSet = new AnimatorSet();
                    float velX = velocityTracker.getXVelocity();
                    float velY = velocityTracker.getYVelocity();
                    // The swipe snaps back only when the top layer is less than a third of the way
                    // across and the fling is not fast enough. For example, with width 900 and
                    // velX 1000, x 200 snaps back while x 400 completes the pop.
                    backward = x < topLayer.getMeasuredWidth() / 3.0f && (velX < 3500 || velX < velY);
                    if (!backward) {
                        // x becomes the distance still to travel, so the duration scales with it.
                        x = topLayer.getMeasuredWidth() - x;
                        animatorSet.playTogether(
                                ObjectAnimator.ofFloat(topLayer, "translationX", topLayer.getMeasuredWidth()),
                                ObjectAnimator.ofFloat(backLayer, "scaleX", 1.0f),
                                ObjectAnimator.ofFloat(backLayer, "scaleY", 1.0f),
                                ObjectAnimator.ofFloat(backLayer, "alpha", 1.0f)
                        );
                    } else {
                        animatorSet.playTogether(
                                ObjectAnimator.ofFloat(topLayer, "translationX", 0),
                                ObjectAnimator.ofFloat(backLayer, "scaleX", 0.9f),
                                ObjectAnimator.ofFloat(backLayer, "scaleY", 0.9f),
                                ObjectAnimator.ofFloat(backLayer, "alpha", 0.5f)

                        );
                    }
                    // Duration is 1.5 × max(250 × remaining fraction, 50) ms. Completing from x
                    // 600 on width 1000 leaves 0.4, giving 150 ms; a nearly finished or
                    // snapped-back short swipe bottoms out at 75 ms, as does a zero width.
                    float coef = topLayer.getMeasuredWidth() == 0 ? 0 : x / (float) (topLayer.getMeasuredWidth());
                    float duration = Math.max((long) (250 * coef), 50L);
                    duration = duration * 1.5f;
                    animatorSet.setInterpolator(new SwipeInterpolator(this));
                    animatorSet.setDuration((long) duration);
                    animatorSet.addListener(new SwipeEndListener(this, backward));
                    setAnimationInProgress(true);
                    animatorSet.start();

                } else {
                    // Released without becoming a swipe: the armed gesture is dropped.
                    resetLayers();
                    pendingSwipe = false;
                    swiping = false;
                }
                // The tracker is recycled at every gesture end; the next move obtains a fresh one.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            } else if (ev == null) {
                resetLayers();
                pendingSwipe = false;
                swiping = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
        }
        // Returning true keeps the gesture intercepted and consumed for the rest of the swipe.
        return swiping;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // a null event cancels any swipe in progress
        onTouchEvent(null);
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * Turns an armed gesture into a swipe. It resets startX so dx counts from here, then loads the
     * screen beneath into the visible back layer with the top screen's saved state, as popScreen
     * does. Requires at least two screens.
     */
    private void startSwipe(MotionEvent ev) {
        pendingSwipe = false;
        swiping = true;
        startX = (int) ev.getX();
        prepared = false;
        Screen newScreen = screens.get(screens.size() - 2);
        refreshBackLayer(true);
        newScreen.pause();
        newScreen.onCreate(getCurrentScreen().getSavedState());
    }

    /**
     * A completed swipe removes the top screen and swaps so the revealed layer becomes top. A
     * snapped-back swipe only resumes the screen beneath. Either way, the back layer is then
     * refilled and hidden.
     */
    void onSwipeFinished(boolean backward) {
        if (!backward) {
            Analytics.sendBackSwipeEvent();
            removeScreen(getCurrentScreen());
            swapLayers();
            bringChildToFront(topLayer);
        } else {
            final Screen newScreen = screens.get(screens.size()-2);
            newScreen.resume();
        }
        swiping = false;
        refreshBackLayer(false);
        resetLayers();
    }

    private void createLayers() {
        backLayer = new FrameLayout(host);
        topLayer = new FrameLayout(host);
        addView(backLayer);
        addView(topLayer);
    }

    /**
     * Treats an animation older than 375 ms (250 × 1.5) as finished, clearing the flag and the
     * transforms. Returns whether an animation is still considered running.
     */
    private boolean checkAnimationTimeout() {
        if (animating && System.currentTimeMillis() - animationStart > (250 * 1.5f)) {
            setAnimationInProgress(false);
            resetLayers();
        }
        return animating;
    }

    private void hideKeyboard() {
        if (host != null) {
            KeyboardUtils.hideKeyboard(host);
        }
    }

    /**
     * Swaps only the references; the views keep their drawing order until bringChildToFront.
     */
    private void swapLayers() {
        FrameLayout tempLayer = topLayer;
        topLayer = backLayer;
        backLayer = tempLayer;
    }

    /**
     * Restores full opacity, unit scale and zero translation on the container and both layers.
     */
    final void resetLayers() {
        setAlpha(1.0f);
        topLayer.setAlpha(1.0f);
        topLayer.setScaleX(1.0f);
        topLayer.setScaleY(1.0f);
        topLayer.setTranslationY(0);
        topLayer.setTranslationX(0);
        backLayer.setAlpha(1.0f);
        backLayer.setScaleX(1.0f);
        backLayer.setScaleY(1.0f);
        backLayer.setTranslationX(0);
        backLayer.setTranslationY(0);
    }

    void popScreenToFront(Screen screenToPop) {
        removeScreen(screenToPop);
        bringChildToFront(topLayer);
    }

    /**
     * Records the start time so checkAnimationTimeout can measure how long the animation has run.
     */
    final synchronized void setAnimationInProgress(boolean progress) {
        if (progress){
            animating = true;
            animationStart = System.currentTimeMillis();
        } else {
            animating = false;
            animationStart = 0;
        }
    }

    /**
     * Puts the view of the screen beneath the top into backLayer, detaching it from any previous
     * parent first because a view can have only one parent. It is not re-added when already shown,
     * and with fewer than two screens only the visibility changes.
     */
    final void refreshBackLayer(boolean visible) {
        final Screen newScreen = screens.size() > 1 ? screens.get(screens.size() - 2) : null;
        if (newScreen != null) {
            View v = newScreen.getView(host.getLayoutInflater(), null);
            if (backLayer.getChildCount() == 0 || backLayer.getChildAt(0) != v) {
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                backLayer.removeAllViews();
                backLayer.addView(v);
            }
        }
        backLayer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}

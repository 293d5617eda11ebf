/*
 * Base class for one page in a ScreenContainer stack. A subclass supplies its view through
 * onCreateView. When pushing, the container calls attachToContainer, onPrepare and getView, and it
 * calls pause, resume and destroy as the screen moves through the stack. Navigation helpers such
 * as pushScreen, popSelf and clearBackStack delegate to the attached container and do nothing when
 * no container is attached.
 */
package com.vk.libraries.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vk.libraries.navigation.transitions.NoTransition;
import com.vk.libraries.navigation.transitions.ScreenTransition;
import com.vk.libraries.navigation.transitions.Transition;
import com.vk.snapster.android.core.App;

public abstract class Screen {
    public static int NO_INDEX = -1;
    public static int FIRST_INDEX = 0;
    public static int SECOND_INDEX = 1;
    private boolean destroyed = false;
    private boolean paused = false;
    private Bundle arguments;
    private boolean swipeEnabled = true;
    private ScreenContainer container;
    private View view;
    private Transition transition = NoTransition.instance;
    private Bundle savedState;

    /**
     * Instantiates klass by reflection, so it needs a public no-argument constructor. Any failure
     * is swallowed, and the screen is pushed only when context is a NavigationActivity; otherwise
     * it is discarded.
     */
    public static void launch(Context context, Class klass, Bundle args) {
        try {
            Screen screen = (Screen) klass.newInstance();
            screen.setArguments(args);
            if (context instanceof NavigationActivity) {
                ((NavigationActivity)context).pushScreen(screen);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates the view once and caches it until attachToContainer drops it. Making it clickable
     * lets it consume touches so they do not fall through to the layer beneath.
     */
    public View getView(LayoutInflater inflater, ViewGroup container) {
        if (view == null) {
            view = onCreateView(inflater, container);
            view.setClickable(true);
        }
        return view;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public void onCreate(Bundle savedState) {

    }

    /**
     * Returns an empty string instead of throwing when the id is missing or the screen is
     * detached, since getResources fails without an activity.
     */
    public String getString(int id) {
        try {
            return getResources().getString(id);
        } catch (Exception e) {
            return "";
        }
    }

    public void popSelf() {
        if (!destroyed && container != null) {
            container.popScreen(true);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void setTransition(Transition transition) {
        this.transition = transition;
    }

    /**
     * Moving to a different container, or to null on removal, detaches and forgets the cached
     * view, so the next getView builds it again for the new host. Reattaching to the same
     * container keeps the view.
     */
    protected void attachToContainer(ScreenContainer container) {
        if (this.container == container) {
            return;
        }
        this.container = container;
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) parent.removeView(view);
            view = null;
        }
    }

    public void postToUi(Runnable action) {
        App.postOnMain(action);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void onPrepare() {
    }

    public boolean pushScreen(Screen screen) {
        return container != null && container.pushScreen(screen);
    }

    public void clearBackStack() {
        if (!destroyed && container != null) {
            container.popToRoot();
        }
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public void destroy() {
        destroyed = true;
        App.getImageCache().cancelRequests(this);
        if (view != null) {
            App.getImageCache().cancelRequests(this);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean consumesBack() {
        return false;
    }

    public boolean isAttached() {
        return getActivity() != null && !destroyed;
    }

    /**
     * Null once detached, or after destroyAll clears the container's host.
     */
    public NavigationActivity getActivity() {
        return container != null ? container.host : null;
    }

    public Resources getResources() {
        return getActivity().getResources();
    }

    public void onSwipeStarted() {
    }

    public void onEnterFinished() {
    }

    public Bundle getSavedState() {
        return savedState;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    /**
     * A null transition, as set by setTransition(null), falls back to ScreenTransition; the field
     * starts as NoTransition.
     */
    public Transition getTransition() {
        if (transition == null) {
            transition = ScreenTransition.instance;
        }
        return transition;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isPaused() {
        return paused;
    }

}

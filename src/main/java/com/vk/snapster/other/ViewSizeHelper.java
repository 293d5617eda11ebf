package com.vk.snapster.other;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewSizeHelper {

    /**
     * Calls the listener once with the view's size: at once when the view already has one,
     * otherwise before the first draw after a layout that gave it one.
     */
    public static void addSizeListener(final View view, final ViewSizeListener listener) {
        if (view.getWidth() > 0 || view.getHeight() > 0) {
            listener.onSizeReady(view.getWidth(), view.getHeight());
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.getWidth() == 0 && view.getHeight() == 0) {
                    return true;
                }
                // The observer taken before the view was attached is not the live one, so the
                // listener is removed through the view's current observer.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                listener.onSizeReady(view.getWidth(), view.getHeight());
                return true;
            }
        });
    }
}

package com.vk.snapster.util;

import android.view.View;

/**
 * Shows a view with a short fade and hides it at once. A null view is ignored.
 */
public final class PagerViewUtils {

    private PagerViewUtils() {
    }

    public static void setVisibilityAnimated(final View view, final int visibility) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (visibility == View.VISIBLE) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
            }
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(200).setListener(null);
        } else {
            view.setVisibility(visibility);
            view.setAlpha(1f);
        }
    }
}

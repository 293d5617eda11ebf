/*
 * Click listener for the splash screen's editor text that forwards to
 * SplashActivity.onStartClicked, which opens the media picker; the private constructor leaves
 * create as the only way in.
 */
package com.vk.snapster.ui.activity;

import android.view.View;

final class EditorClickListener implements View.OnClickListener {

    private final SplashActivity activity;

    private EditorClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SplashActivity activity) {
        return new EditorClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onStartClicked(v);
    }
}

/*
 * Click listener for the splash screen's download text that forwards the clicked view to
 * SplashActivity.openExportPage; the private constructor leaves create as the only way to make
 * one.
 */
package com.vk.snapster.ui.activity;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {

    private final SplashActivity activity;

    private DownloadClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SplashActivity activity) {
        return new DownloadClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.openExportPage(v);
    }
}

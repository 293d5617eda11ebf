/*
 * Receives the downloaded copy of a shared stream for PickerLaunchTask and loads it into the
 * task's activity, or finishes that activity when the path is null or empty.
 */
package com.vk.snapster.ui.activity;

import android.text.TextUtils;

import com.vk.snapster.util.PathCallback;

class StreamPathCallback implements PathCallback {

    final PickerLaunchTask launchTask;

    StreamPathCallback(PickerLaunchTask launchTask) {
        this.launchTask = launchTask;
    }

    @Override
    public void onPathResolved(String resolvedPath) {
        if (!TextUtils.isEmpty(resolvedPath)) {
            launchTask.activity.loadFile(resolvedPath, launchTask.activity.getIntent().getExtras());
        } else launchTask.activity.finish();
    }
}

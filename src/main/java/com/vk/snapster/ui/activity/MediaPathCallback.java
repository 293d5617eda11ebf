/*
 * Takes the local path of a downloaded image for MediaPickerActivity and loads it into the crop
 * screen with the intent extras, or finishes the activity when the path is null or empty.
 */
package com.vk.snapster.ui.activity;

import android.text.TextUtils;

import com.vk.snapster.util.PathCallback;

class MediaPathCallback implements PathCallback {

    final MediaPickerActivity activity;

    MediaPathCallback(MediaPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathResolved(String resolvedPath) {
        if (!TextUtils.isEmpty(resolvedPath)) {
            activity.loadFile(resolvedPath, activity.getIntent().getExtras());
        } else activity.finish();
    }
}

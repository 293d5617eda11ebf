/*
 * Receives the path of a downloaded image for DefaultAppMediaPickerActivity and opens it in the
 * picker, or finishes the activity when the path is null or empty.
 */
package com.vk.snapster.ui.activity;

import android.text.TextUtils;

import com.vk.snapster.util.PathCallback;

class DefaultPickerPathCallback implements PathCallback {

    final DefaultAppMediaPickerActivity activity;

    DefaultPickerPathCallback(DefaultAppMediaPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathResolved(final String path) {
        if (!TextUtils.isEmpty(path)) {
            activity.openPickedFile(path);
        } else activity.finish();
    }
}

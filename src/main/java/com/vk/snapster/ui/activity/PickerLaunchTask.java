/*
 * Chooses the picker's first screen once storage permission is granted, checking the activity's
 * intent in a fixed order.
 */
package com.vk.snapster.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vk.snapster.android.core.tasks.DelayedRunnable;
import com.vk.snapster.ui.camera.ImagePickerFragment;
import com.vk.snapster.util.UriPathResolver;

class PickerLaunchTask extends DelayedRunnable {

    final MediaPickerActivity activity;

    PickerLaunchTask(MediaPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A "file" extra takes precedence and is loaded straight into the crop screen.
        if (activity.getIntent().hasExtra("file")) {
            activity.loadFile(activity.getIntent().getStringExtra("file"), activity.getIntent().getExtras());
        } else if (activity.getIntent().hasExtra(Intent.EXTRA_STREAM)) {
            Uri uri = activity.getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
            // A shared stream with no URI closes the picker; otherwise the image is downloaded and
            // StreamPathCallback loads it.
            if (uri == null) {
                activity.finish();
            } else {
                uri.getPath();
                UriPathResolver.downloadImage(activity, uri, new StreamPathCallback(this));
            }
        } else {
            // With neither extra, the image grid opens with the intent extras or an empty bundle.
            Bundle args = activity.getIntent().getExtras();
            if (args == null) args = new Bundle();
            activity.pushScreen(new ImagePickerFragment(args));
        }
    }
}

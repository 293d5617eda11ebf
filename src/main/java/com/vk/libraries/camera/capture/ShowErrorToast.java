/*
 * Shows a short toast with the camera_failed string, using the application context.
 * CameraMessageHandler posts it to the main thread when starting the preview fails.
 */
package com.vk.libraries.camera.capture;

import android.content.Context;
import android.widget.Toast;

import com.vk.snapster.R;
import com.vk.snapster.android.core.App;

class ShowErrorToast implements Runnable {
    final CameraMessageHandler handler;

    ShowErrorToast(CameraMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Context context = App.getAppContext();
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(R.string.camera_failed), 0).show();
    }
}

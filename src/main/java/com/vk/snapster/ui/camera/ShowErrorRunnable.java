/*
 * Delayed failure handler for the crop screen: if the fragment is still attached, it shows a
 * generic error toast and closes the screen; otherwise it does nothing.
 */
package com.vk.snapster.ui.camera;

import android.widget.Toast;

import com.vk.snapster.R;

class ShowErrorRunnable implements Runnable {
    final ImageLoadListener listener;

    ShowErrorRunnable(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        if (listener.fragment.isAttached()) {
            Toast.makeText(listener.fragment.getActivity(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
            listener.fragment.popSelf();
        }
    }
}

/*
 * Finishes CameraHolder's deferred release on the holder's own thread. Message 1 releases only if
 * the camera has not been opened again, holding the holder's lock so the check and release cannot
 * interleave with open. Other codes are ignored.
 */
package com.vk.libraries.camera.capture;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class HolderHandler extends Handler {
    final CameraHolder holder;

    HolderHandler(CameraHolder holder, Looper looper) {
        super(looper);
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                synchronized (this.holder) {
                    if (!this.holder.opened) {
                        this.holder.release();
                    }
                }
                return;
            default:
                return;
        }
    }
}

/*
 * Runs on the given looper and turns message code 0 into a call to the owning FocusManager's
 * cancelAutoFocus. FocusManager posts that code as its delayed touch-focus reset, and other codes
 * are ignored.
 */
package com.vk.libraries.camera.capture;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FocusHandler extends Handler {

    final FocusManager owner;

    public FocusHandler(FocusManager focusManager, Looper looper) {
        super(looper);
        owner = focusManager;
    }

    @Override public void handleMessage(Message msg) {
        switch (msg.what) {
            // Delayed reset of the touch focus
            case 0: {
                owner.cancelAutoFocus();
                break;
            }
            default:
                break;
        }
    }
}

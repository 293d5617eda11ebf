package com.vk.snapster.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A non-cancelable spinner dialog with a message, and a dismiss that survives a gone window.
 */
public final class ProgressDialogs {

    private ProgressDialogs() {
    }

    public static ProgressDialog createProgressDialog(Context context, int msgRes) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(context.getString(msgRes));
        return dialog;
    }

    public static void dismissSafely(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window is no longer attached
            }
        }
    }
}

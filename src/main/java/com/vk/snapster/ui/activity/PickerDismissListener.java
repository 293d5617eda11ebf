/*
 * Finishes DefaultAppMediaPickerActivity whenever its source dialog is dismissed, except when
 * onDestroy caused the dismissal, which the destroyed flag shows.
 */
package com.vk.snapster.ui.activity;

import android.content.DialogInterface;

class PickerDismissListener implements DialogInterface.OnDismissListener {

    final DefaultAppMediaPickerActivity activity;

    PickerDismissListener(DefaultAppMediaPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.destroyed) {
            activity.finish();
        }
    }
}

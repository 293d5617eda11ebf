package com.vk.snapster.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The camera-or-gallery dialog's item listener: index 0 takes a photo (request 0), index 1 picks
 * one from the gallery (request 1).
 */
class SourceChoiceListener implements DialogInterface.OnClickListener {

    final DefaultAppMediaPickerActivity activity;

    SourceChoiceListener(DefaultAppMediaPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A choice closes the dialog; the activity must stay to receive the photo.
        activity.dialog.setOnDismissListener(null);
        if (which == 0) {
            activity.launchCamera();
        } else {
            Intent getIntent = new Intent();
            getIntent.setType("image/*");
            getIntent.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(Intent.createChooser(getIntent, "Select Picture"), 1);
        }
    }
}

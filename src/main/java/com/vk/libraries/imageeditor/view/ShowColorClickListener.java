package com.vk.libraries.imageeditor.view;

import android.view.View;

class ShowColorClickListener implements View.OnClickListener {
    final CropView owner;

    ShowColorClickListener(CropView cropView) {
        owner = cropView;
    }

    @Override
    public void onClick(View view) {
        // The crop is applied before the callback cancels the crop session.
        owner.applyCrop();
        owner.cropCallback.cancelCrop();
    }
}

package com.vk.libraries.imageeditor.view;

import android.view.View;

class ShowSaturationClickListener implements View.OnClickListener {
    final CropView owner;

    ShowSaturationClickListener(CropView cropView) {
        owner = cropView;
    }

    @Override
    public void onClick(View view) {
        // The crop is applied before the callback applies it to the image state.
        owner.applyCrop();
        owner.cropCallback.applyCrop();
    }
}

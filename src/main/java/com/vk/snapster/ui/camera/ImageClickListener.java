/*
 * Routes a thumbnail tap: the camera position switches the fragment to camera mode, and any other
 * position selects adapter position minus camera index, for example position 4 with index 1
 * selects 3.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

    final ImageViewHolder holder;
    final ImagePickerFragment fragment;

    ImageClickListener(ImageViewHolder holder, ImagePickerFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (holder.getAdapterPosition() == holder.fragment.getCameraPosition()) {
            holder.fragment.showCameraMode();
        } else {
            holder.fragment.selectItem(holder.getAdapterPosition() - holder.fragment.getCameraIndex());
        }
    }
}

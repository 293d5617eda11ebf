/*
 * Holds one thumbnail tile with an image view and a camera button, of which ImageAdapter makes
 * only one visible, and routes taps on the whole tile to ImageClickListener.
 */
package com.vk.snapster.ui.camera;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.vk.libraries.imageloader.view.PhotoPickerImageView;
import com.vk.snapster.R;

class ImageViewHolder extends RecyclerView.ViewHolder {

    final ImagePickerFragment fragment;

    PhotoPickerImageView imageView;
    View cameraButton;

    public ImageViewHolder(ImagePickerFragment fragment, Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.adapter_horizontal_image_pick, null));

        this.fragment = fragment;

        this.imageView = (PhotoPickerImageView) itemView.findViewById(R.id.iv_image);
        // A zero fade duration makes recycled tiles show their new image at once, without a fade.
        this.imageView.getHierarchy().setFadeDuration(0);
        this.cameraButton = itemView.findViewById(R.id.fl_camera);
        itemView.setOnClickListener(new ImageClickListener(this, fragment));
    }
}

/*
 * Click handler that resets the crop view's adjuster, matches the transform's source size to the
 * current bitmap, and then updates the crop controller's image matrix.
 */
package com.vk.libraries.imageeditor.view;

import android.graphics.Bitmap;
import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final CropView owner;

    ApplyClickListener(CropView cropView) {
        owner = cropView;
    }

    @Override
    public void onClick(View view) {
        owner.adjuster.reset();
        Bitmap bitmap = owner.cropCallback.getImageState().getBitmap();
        if (bitmap != null) {
            // The source size is set only when a bitmap exists, so the matrix update that follows
            // works on the bitmap's real dimensions.
            owner.cropCallback.getImageState().getTransform().setSourceSize(bitmap.getWidth(),
                    bitmap.getHeight());
        }
        owner.cropController.updateImageMatrix();
    }
}

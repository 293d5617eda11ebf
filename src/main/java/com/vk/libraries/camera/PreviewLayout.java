/*
 * Positions its single child, the camera preview, inside its own bounds according to the owning
 * CameraView's preview size. That size is swapped when the display orientation is 90 or 270, and
 * the layout's own size is used before the camera is ready. The back camera's preview always fits
 * inside the layout with bars on two sides, and the front camera's always covers it and overflows.
 */
package com.vk.libraries.camera;

import android.view.View;
import android.view.ViewGroup;

class PreviewLayout extends ViewGroup {
    final CameraView owner;

    public PreviewLayout(CameraView owner, View child) {
        super(owner.getContext());
        this.owner = owner;
        addView(child);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            int width = right - left;
            int height = bottom - top;
            int previewWidth;
            int previewHeight;
            // Before the camera is ready, the preview aspect equals the layout's, so wider is
            // false and the child fills the bounds exactly.
            if (this.owner.isCameraReady()) {
                if (this.owner.getDisplayOrientation() != 90 && this.owner.getDisplayOrientation() != 270) {
                    previewWidth = this.owner.getCameraPreviewWidth();
                    previewHeight = this.owner.getCameraPreviewHeight();
                } else {
                    previewWidth = this.owner.getCameraPreviewHeight();
                    previewHeight = this.owner.getCameraPreviewWidth();
                }
            } else {
                previewHeight = height;
                previewWidth = width;
            }
            boolean wider = width * previewHeight > height * previewWidth;
            // Centre the child, keeping the preview's aspect ratio along one axis
            if ((wider && !this.owner.isFrontCamera()) || (!wider && this.owner.isFrontCamera())) {
                int scaledWidth = (previewWidth * height) / previewHeight;
                child.layout((width - scaledWidth) / 2, 0, (scaledWidth + width) / 2, height);
            } else {
                int scaledHeight = (previewHeight * width) / previewWidth;
                child.layout(0, (height - scaledHeight) / 2, width, (scaledHeight + height) / 2);
            }
        }
    }
}

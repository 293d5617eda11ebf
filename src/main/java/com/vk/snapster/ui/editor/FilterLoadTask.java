/*
 * Background job that prepares the editor image in stages. It loads the bitmap and adopts any
 * pending crop transform. It then loads the preview and posts it, builds the filter, and posts
 * FilterReadyRunnable. Between stages it stops early if a pending back press was handled, and any
 * exception posts FilterErrorRunnable instead.
 */
package com.vk.snapster.ui.editor;

import android.graphics.Bitmap;

class FilterLoadTask implements Runnable {
    final ImageEditorFragment owner;

    FilterLoadTask(ImageEditorFragment imageEditorFragment) {
        this.owner = imageEditorFragment;
    }

    @Override
    public void run() {
        try {
            Bitmap copy = this.owner.imageState.loadBitmap();
            // A transform handed over in editorListener is copied only once and then cleared,
            // while the image state keeps its own default scale.
            if (!(this.owner.editorListener == null || copy == null)) {
                float defaultScale = this.owner.imageState.getTransform().getDefaultScale();
                this.owner.imageState.getTransform().copyFrom(this.owner.editorListener);
                this.owner.imageState.getTransform().setDefaultScale(defaultScale);
                // Rescales from the handed-over width to the current one; for example, 1080 over
                // 2160 gives 0.5 on both axes.
                float width = ((float) this.owner.editorListener.getWidth()) / ((float) this.owner.imageState.getTransform().getWidth());
                this.owner.imageState.getTransform().getMatrix().preScale(width, width);
                this.owner.editorListener = null;
            }
            if (!this.owner.handleBackIfPending()) {
                Bitmap preview = this.owner.imageState.loadPreview();
                if (preview != null) {
                    this.owner.postToUi(new FilterBitmapApplier(this, preview));
                }
                if (!this.owner.handleBackIfPending()) {
                    this.owner.imageState.prepareFilter();
                    if (!this.owner.handleBackIfPending()) {
                        if (preview != null) {
                            this.owner.postToUi(new FilterReadyRunnable(this));
                        }
                    }
                }
            }
        } catch (Exception e) {
            this.owner.postToUi(new FilterErrorRunnable(this));
        }
    }
}

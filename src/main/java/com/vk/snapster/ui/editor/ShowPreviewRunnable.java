/*
 * Runs through App.runInBackground. It loads the cropped preview from imageState into the preview
 * field, then posts ApplyFilterRunnable to show it.
 */
package com.vk.snapster.ui.editor;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.vk.snapster.android.core.App;

class ShowPreviewRunnable implements Runnable {

    final ProcessingRunnable parent;

    final ImageView imageView;

    /**
     * The picture re-rendered with the committed crop.
     */
    Bitmap preview;

    ShowPreviewRunnable(ProcessingRunnable parent, ImageView imageView) {
        this.parent = parent;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        preview = parent.parent.owner.imageState.loadPreview();
        // preview is set before posting because ApplyFilterRunnable reads it through its parent
        // reference.
        App.postOnMain(new ApplyFilterRunnable(this));
    }
}

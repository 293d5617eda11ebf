package com.vk.snapster.ui.editor;

import android.widget.ImageView;

import com.vk.snapster.android.core.App;

class ShowPreviewRunnable implements Runnable {

    final ProcessingRunnable parent;

    final ImageView imageView;

    ShowPreviewRunnable(ProcessingRunnable parent, ImageView imageView) {
        this.parent = parent;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // Runs in the background; ApplyFilterRunnable then continues on the main thread.
        parent.parent.owner.imageState.buildFilter(true);
        App.postOnMain(new ApplyFilterRunnable(this));
    }
}

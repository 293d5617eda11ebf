/*
 * Starts re-rendering after a crop. It lays an ImageView holding the committed bitmap over the
 * preview and hides the crop panel. It then refreshes the filter list and hands off to
 * ShowPreviewRunnable in the background.
 */
package com.vk.snapster.ui.editor;

import android.app.Dialog;
import android.widget.ImageView;

import com.vk.snapster.android.core.App;

class ProcessingRunnable implements Runnable {

    final SaveFilterCallbacks parent;

    final Dialog dialog;

    ProcessingRunnable(SaveFilterCallbacks parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        final ImageView imageView = new ImageView(parent.owner.getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageBitmap(parent.owner.imageState.getBitmap());
        // The overlay stays until RemoveOverlayRunnable takes it out after the new preview has
        // rendered.
        parent.owner.innerSquareContainer.addView(imageView);
        parent.owner.hideCropPanel();
        parent.owner.filterAdapter.notifyDataSetChanged();

        App.runInBackground(new ShowPreviewRunnable(this, imageView));
    }
}

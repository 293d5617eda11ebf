/*
 * Serves the crop panel for ImageEditorFragment through the fragment's shared imageState.
 * Cancelling reverts the crop and redraws. Applying commits the crop and starts a chain:
 * ProcessingRunnable, ShowPreviewRunnable, ApplyFilterRunnable, FilterLoadListener, then
 * RemoveOverlayRunnable. That chain re-renders the preview and finally dismisses the dialog
 * created here.
 */
package com.vk.snapster.ui.editor;

import android.app.Dialog;

import com.vk.libraries.imageeditor.ImageState;
import com.vk.libraries.imageeditor.view.ImageStateHost;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.ui.dialog.ProgressDialogs;

class SaveFilterCallbacks implements ImageStateHost {

    final ImageEditorFragment owner;

    SaveFilterCallbacks(ImageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public ImageState getImageState() {
        return owner.imageState;
    }

    @Override
    public void cancelCrop() {
        // Reverting before the redraw makes the preview show the uncropped state. The redraw is
        // skipped when no preview view exists.
        owner.imageState.revertChanges();
        owner.hideCropPanel();
        if (owner.filterPreview != null) {
            owner.filterPreview.redraw();
        }
    }

    @Override
    public void applyCrop() {
        // Commits the crop, then blocks input with a non-cancelable progress dialog. The preview
        // is fitted to the crop's aspect ratio.
        owner.imageState.commitChanges();
        final Dialog dialog = ProgressDialogs.createProgressDialog(owner.getActivity(), R.string.processing_image);
        dialog.setCancelable(false);
        dialog.show();
        owner.showPreview(owner.imageState.getTransform().getRatio().ratioValue());
        // The dialog is handed down the chain so RemoveOverlayRunnable, four steps later, can
        // dismiss it.
        App.postOnMain(new ProcessingRunnable(this, dialog));
    }
}

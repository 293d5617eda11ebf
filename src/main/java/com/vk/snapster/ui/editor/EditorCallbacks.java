/*
 * Connects the image editor library's EditorCallback to ImageEditorFragment, reading and changing
 * the fragment's imageState and filterPreview. Calls that touch the preview do nothing while
 * filterPreview is null. The filter panel closes one of two ways. applyChanges keeps the edits,
 * asking first when a saved filter was edited, and closeEditor reverts them. Both paths end in
 * finishFilterPanel.
 */
package com.vk.snapster.ui.editor;

import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;

import com.vk.api.model.ApiFilter;
import com.vk.jni.Native;
import com.vk.libraries.imageeditor.ImageEditorView;
import com.vk.libraries.imageeditor.ImageState;
import com.vk.libraries.imageeditor.filter.FilterChain;
import com.vk.libraries.imageeditor.view.EditorCallback;
import com.vk.snapster.R;

class EditorCallbacks implements EditorCallback {

    final ImageEditorFragment owner;

    EditorCallbacks(ImageEditorFragment owner) {
        this.owner = owner;
    }

    /**
     * Commits before finishing so the panel closes with the changes kept. Both dialog buttons and
     * the plain applyChanges path call this.
     */
    final void commitFilter() {
        owner.imageState.commitChanges();
        owner.finishFilterPanel();
    }

    @Override
    public FilterChain getFilterHolder() {
        // Returns null when the fragment has no preview view.
        return owner.filterPreview != null ? owner.filterPreview.getFilter() : null;
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (owner.filterPreview != null) {
            // buildFilter gets false while loading and true once loading ends, so the filter is
            // rebuilt on both transitions.
            owner.filterPreview.setFilter(owner.imageState.buildFilter(!isLoading));
        }
    }

    @Override
    public ImageState getImageState() {
        return owner.imageState;
    }

    @Override
    public void refreshPreview() {
        if (owner.filterPreview != null) {
            owner.filterPreview.redraw();
        }
    }

    @Override
    public Bitmap getBitmap() {
        // The image state's bitmap is copied into a mutable ARGB_8888 bitmap, and the copy is what
        // gets passed on and returned. Sharpness goes through ApiFilter.scaleForDisplay with the
        // copy's width and height; the arguments follow the order of ImageRenderer.applyFilter.
        Bitmap result = owner.imageState.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        Native.a(result, false, null, owner.imageState.getSettings().getBrightnessValue(),
                owner.imageState.getSettings().getContrastValue(), owner.imageState.getSettings().getSaturationValue(),
                owner.imageState.getSettings().getFadeValue(), owner.imageState.getSettings().getTemperatureValue(),
                owner.imageState.getSettings().getTintValue(), owner.imageState.getSettings().getVignetteValue(),
                ApiFilter.scaleForDisplay(owner.imageState.getSettings().getSharpnessValue(), result.getWidth(), result.getHeight()),
                owner.imageState.getSettings().getEnhance(), owner.imageState.getSettings().getGrainValue(),
                owner.imageState.getIntensity(),
                owner.imageState.getSettings().getRedPoints(), owner.imageState.getSettings().getGreenPoints(),
                owner.imageState.getSettings().getBluePoints(), owner.imageState.getSettings().getRgbPoints());
        return result;
    }

    @Override
    public void applyChanges() {
        // The choice dialog appears only for an edited saved filter. In every other case the
        // editor is refreshed and the changes are committed without asking.
        if (getImageState().isSavedFilter() && getImageState().hasChanges()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
            // Both buttons commit first. "Create new" then refreshes the editor, while "use
            // current" writes the settings into the current filter and reloads the list.
            builder.setMessage(R.string.make_changes_in_current_filter_or_create_a_new_one).setPositiveButton(R.string.create_new, new CreateNewFilterClickListener(this)).setNegativeButton(R.string.use_current, new UseCurrentFilterClickListener(this));
            builder.show();
        } else {
            owner.refreshEditor();
            commitFilter();
        }
    }

    @Override
    public void closeEditor() {
        // Reverting before finishing drops the uncommitted edits, so the panel closes on the last
        // committed state.
        owner.imageState.revertChanges();
        owner.finishFilterPanel();
    }

    @Override
    public void showCurves() {
        owner.toggleFilterIntensity();
    }

    @Override
    public ImageEditorView getEditorSession() {
        // Can be null, because filterPreview is checked for null elsewhere in this class.
        return owner.filterPreview;
    }
}

/*
 * Implemented by the host of the settings views. They read the image state, the filter chain and
 * the bitmap through it, and ask it to refresh the preview, show curves, set loading, close the
 * editor or apply changes.
 */
package com.vk.libraries.imageeditor.view;

import android.graphics.Bitmap;

import com.vk.libraries.imageeditor.ImageEditorView;
import com.vk.libraries.imageeditor.ImageState;
import com.vk.libraries.imageeditor.filter.FilterChain;

public interface EditorCallback {

    ImageState getImageState();

    ImageEditorView getEditorSession();

    FilterChain getFilterHolder();

    Bitmap getBitmap();

    void refreshPreview();

    void showCurves();

    void setLoading(boolean loading);

    void closeEditor();

    void applyChanges();

}

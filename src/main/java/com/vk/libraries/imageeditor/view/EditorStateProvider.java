/*
 * Supplies the crop view's current image transform to the transform code.
 */
package com.vk.libraries.imageeditor.view;

import com.vk.libraries.imageeditor.ImageTransform;
import com.vk.libraries.imageeditor.transform.EditorProvider;

class EditorStateProvider implements EditorProvider {
    final CropView owner;

    EditorStateProvider(CropView cropView) {
        this.owner = cropView;
    }

    @Override
    public ImageTransform getEditorState() {
        // Returns null until the crop view has a callback.
        return owner.cropCallback != null ? owner.cropCallback.getImageState().getTransform() : null;
    }
}

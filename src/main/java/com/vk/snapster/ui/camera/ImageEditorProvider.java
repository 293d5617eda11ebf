/*
 * Supplies the image transformer with the crop fragment's transform. The field is read on each
 * call, so a later replacement of imageEditor is picked up.
 */
package com.vk.snapster.ui.camera;

import com.vk.libraries.imageeditor.ImageTransform;
import com.vk.libraries.imageeditor.transform.EditorProvider;

class ImageEditorProvider implements EditorProvider {
    final ImageLoadListener listener;

    ImageEditorProvider(ImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageTransform getEditorState() {
        return listener.fragment.imageEditor;
    }
}

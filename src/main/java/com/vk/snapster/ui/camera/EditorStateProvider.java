/*
 * Gives the image transformer the picker fragment's current ImageTransform, reading the field on
 * each call instead of holding its own reference.
 */
package com.vk.snapster.ui.camera;

import com.vk.libraries.imageeditor.ImageTransform;
import com.vk.libraries.imageeditor.transform.EditorProvider;

class EditorStateProvider implements EditorProvider {

    final EditorImageCallback parent;

    EditorStateProvider(EditorImageCallback editorImageCallback) {
        this.parent = editorImageCallback;
    }

    @Override
    public ImageTransform getEditorState() {
        return this.parent.editor.imageEditor;
    }
}

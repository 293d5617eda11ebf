/*
 * Supplies the ImageTransform state that transform code reads and changes.
 */
package com.vk.libraries.imageeditor.transform;

import com.vk.libraries.imageeditor.ImageTransform;

public interface EditorProvider {
    ImageTransform getEditorState();
}

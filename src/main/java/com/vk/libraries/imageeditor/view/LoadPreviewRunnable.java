/*
 * Runs in the background from ColorEditorView.show() and stores the controller's bitmap in
 * sourceBitmap, which refreshPreview needs.
 */
package com.vk.libraries.imageeditor.view;

class LoadPreviewRunnable implements Runnable {
    final ColorEditorView colorEditor;

    LoadPreviewRunnable(ColorEditorView colorEditorView) {
        this.colorEditor = colorEditorView;
    }

    @Override
    public void run() {
        this.colorEditor.sourceBitmap = this.colorEditor.controller.getBitmap();
    }
}

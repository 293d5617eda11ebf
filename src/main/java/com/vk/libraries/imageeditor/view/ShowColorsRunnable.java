package com.vk.libraries.imageeditor.view;

/**
 * Posted on the main thread 300 ms after ColorEditorView's setup, and moves every control to the
 * current color's values.
 */
class ShowColorsRunnable implements Runnable {
    final ColorEditorView colorEditor;

    ShowColorsRunnable(ColorEditorView colorEditorView) {
        this.colorEditor = colorEditorView;
    }

    @Override
    public void run() {
        this.colorEditor.updateControls(this.colorEditor.controller.getImageState().getSettings().getCurrentColor());
    }
}

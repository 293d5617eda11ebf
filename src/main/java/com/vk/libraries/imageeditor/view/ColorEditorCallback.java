/*
 * Reacts to the color picker that ColorEditorView.refreshPreview opens. Either outcome closes the
 * picker; choosing a hue first stores it as a new color entry and resyncs the swatches and
 * controls.
 */
package com.vk.libraries.imageeditor.view;

class ColorEditorCallback implements CropCallback {
    final ColorEditorView colorEditor;

    ColorEditorCallback(ColorEditorView colorEditorView) {
        this.colorEditor = colorEditorView;
    }

    @Override
    public void onAction() {
        this.colorEditor.clearPreview();
    }

    @Override
    public void onColorChanged(int hue) {
        this.colorEditor.controller.getImageState().getSettings().addColor(hue);
        this.colorEditor.controller.setLoading(true);
        this.colorEditor.swatchAdapter.notifyDataSetChanged();
        // Runs after addColor, so the controls show whichever color the settings hold as current
        // after the addition.
        this.colorEditor.updateControls(this.colorEditor.controller.getImageState().getSettings().getCurrentColor());
        this.colorEditor.clearPreview();
    }
}

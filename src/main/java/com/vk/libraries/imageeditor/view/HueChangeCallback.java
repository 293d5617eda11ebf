/*
 * Stores a hue chosen on the color adjuster in the current color preference, then pushes the whole
 * preference to the color-correction filter and refreshes the preview.
 */
package com.vk.libraries.imageeditor.view;

import com.vk.api.model.ApiColorPreference;
import com.vk.libraries.imageeditor.filter.effect.ColorCorrectionFilter;

class HueChangeCallback implements ValueChangeListener {
    final ColorEditorView colorEditor;

    HueChangeCallback(ColorEditorView colorEditorView) {
        this.colorEditor = colorEditorView;
    }

    @Override
    public void onValueChanged(int value) {
        ApiColorPreference w = this.colorEditor.controller.getImageState().getSettings().getCurrentColor();
        if (w != null) {
            // The preference changes even when no filter is found; only the filter update and the
            // preview refresh are skipped in that case.
            w.setColor(value);
            ColorCorrectionFilter f = this.colorEditor.getColorCorrectionFilter();
            if (f != null) {
                f.applyPreference(w);
                this.colorEditor.controller.refreshPreview();
            }
        }
    }
}

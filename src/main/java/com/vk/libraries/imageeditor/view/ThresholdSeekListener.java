package com.vk.libraries.imageeditor.view;

import com.vk.api.model.ApiColorPreference;
import com.vk.libraries.imageeditor.filter.effect.ColorCorrectionFilter;
import com.vk.snapster.ui.view.SeekBarProgressListener;
import com.vk.snapster.ui.view.VkSeekBar;

/**
 * Maps a threshold seek bar position through ColorEditorView.applyGamma rather than a plain
 * interpolation, stores the result in the current color preference, then pushes that preference to
 * the filter and refreshes the preview.
 */
class ThresholdSeekListener implements SeekBarProgressListener {
    final ColorEditorView colorEditor;

    ThresholdSeekListener(ColorEditorView colorEditorView) {
        this.colorEditor = colorEditorView;
    }

    @Override
    public void onProgressChanged(VkSeekBar seekBar, float value) {
        float gammaProgress = this.colorEditor.applyGamma(value);
        ApiColorPreference w = this.colorEditor.controller.getImageState().getSettings().getCurrentColor();
        if (w != null) {
            // The value is stored even without a filter, so updateControls still reads it back
            // later.
            w.setThreshold(gammaProgress);
            ColorCorrectionFilter f = this.colorEditor.getColorCorrectionFilter();
            if (f != null) {
                f.applyPreference(w);
                this.colorEditor.controller.refreshPreview();
            }
        }
    }
}

package com.vk.libraries.imageeditor.view;

import com.vk.api.model.ApiColorPreference;
import com.vk.libraries.imageeditor.filter.effect.ColorCorrectionFilter;
import com.vk.snapster.ui.view.SeekBarProgressListener;
import com.vk.snapster.ui.view.VkSeekBar;

/**
 * Maps a smoothness seek bar position into smoothingMin..smoothingMax with
 * CurveMath.interpolateMid and stores it in the current color preference. It then pushes that
 * preference to the color-correction filter and refreshes the preview.
 */
class SmoothnessSeekListener implements SeekBarProgressListener {
    final ColorEditorView colorEditor;

    SmoothnessSeekListener(ColorEditorView colorEditorView) {
        this.colorEditor = colorEditorView;
    }

    @Override
    public void onProgressChanged(VkSeekBar seekBar, float value) {
        float val = CurveMath.interpolateMid(value, ApiColorPreference.smoothingMin, ApiColorPreference.smoothingMax);
        ApiColorPreference w = this.colorEditor.controller.getImageState().getSettings().getCurrentColor();
        if (w != null) {
            // The value is stored even without a filter, so updateControls still reads it back
            // later.
            w.setSmoothing(val);
            ColorCorrectionFilter f = this.colorEditor.getColorCorrectionFilter();
            if (f != null) {
                f.applyPreference(w);
                this.colorEditor.controller.refreshPreview();
            }
        }
    }
}

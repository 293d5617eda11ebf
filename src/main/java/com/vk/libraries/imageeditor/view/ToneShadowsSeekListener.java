package com.vk.libraries.imageeditor.view;

import com.vk.libraries.imageeditor.filter.effect.PhotoEffectFilter;
import com.vk.snapster.ui.view.SeekBarProgressListener;
import com.vk.snapster.ui.view.VkSeekBar;

/**
 * Maps the seek bar position through CurveMath.interpolateCurve with the points -1, 0 and 1 and
 * stores the result as the settings' brightness. The tone-curve filter, when present, gets the
 * same value and the preview refreshes.
 */
class ToneShadowsSeekListener implements SeekBarProgressListener {
    final BasicSettingsView settingsView;

    ToneShadowsSeekListener(BasicSettingsView basicSettingsView) {
        this.settingsView = basicSettingsView;
    }

    @Override
    public void onProgressChanged(VkSeekBar seekBar, float value) {
        float val = CurveMath.interpolateCurve(value, -1.0f, 0.0f, 1.0f);
        // The setting is stored even when getToneCurveFilter returns null.
        this.settingsView.editorCallback.getImageState().getSettings().setBrightness(val);
        PhotoEffectFilter f = this.settingsView.getToneCurveFilter();
        if (f != null) {
            f.setBrightness(val);
            this.settingsView.editorCallback.refreshPreview();
        }
    }
}

package com.vk.libraries.imageeditor.view;

import com.vk.libraries.imageeditor.filter.effect.PhotoEffectFilter;
import com.vk.snapster.ui.view.SeekBarProgressListener;
import com.vk.snapster.ui.view.VkSeekBar;

/**
 * Maps the seek bar position into -1..1 with CurveMath.interpolateMid and stores it as the
 * settings' saturation. The tone-curve filter, when present, gets the same value and the preview
 * refreshes.
 */
class ToneHighlightsSeekListener implements SeekBarProgressListener {
    final BasicSettingsView settingsView;

    ToneHighlightsSeekListener(BasicSettingsView basicSettingsView) {
        this.settingsView = basicSettingsView;
    }

    @Override
    public void onProgressChanged(VkSeekBar seekBar, float value) {
        float val = CurveMath.interpolateMid(value, -1.0f, 1.0f);
        // The setting is stored even when getToneCurveFilter returns null.
        this.settingsView.editorCallback.getImageState().getSettings().setSaturation(val);
        PhotoEffectFilter f = this.settingsView.getToneCurveFilter();
        if (f != null) {
            f.setSaturation(val);
            this.settingsView.editorCallback.refreshPreview();
        }
    }
}

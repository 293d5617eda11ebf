/*
 * Maps the warmth bar position with interpolateCurve over -1, 0, 1 to a signed temperature, stores
 * it, and applies it to the photo effect filter before refreshing the preview.
 */
package com.vk.libraries.imageeditor.view;

import com.vk.libraries.imageeditor.filter.effect.PhotoEffectFilter;
import com.vk.snapster.ui.view.SeekBarProgressListener;
import com.vk.snapster.ui.view.VkSeekBar;

class WarmthSeekListener implements SeekBarProgressListener {
    final BasicSettingsView settingsView;

    WarmthSeekListener(BasicSettingsView basicSettingsView) {
        settingsView = basicSettingsView;
    }

    @Override
    public void onProgressChanged(VkSeekBar seekBar, float value) {
        float temperature = CurveMath.interpolateCurve(value, -1f, 0f, 1f);
        settingsView.editorCallback.getImageState().getAdjustments().setTemperature(temperature);

        PhotoEffectFilter filter = settingsView.getToneCurveFilter();
        // If no filter is found, the temperature is stored but not applied or redrawn.
        if (filter != null) {
            filter.setTemperature(temperature);
            settingsView.editorCallback.refreshPreview();
        }
    }
}

/*
 * Maps the enhance bar position to an amount with interpolateMid over 0 to 1, stores it in the
 * adjustments, then pushes it to the filter as auto enhance and refreshes the preview.
 */
package com.vk.libraries.imageeditor.view;

import com.vk.libraries.imageeditor.filter.effect.PhotoEffectFilter;
import com.vk.snapster.ui.view.SeekBarProgressListener;
import com.vk.snapster.ui.view.VkSeekBar;

class EnhanceSeekListener implements SeekBarProgressListener {
    final BasicSettingsView settingsView;

    EnhanceSeekListener(BasicSettingsView basicSettingsView) {
        settingsView = basicSettingsView;
    }

    @Override
    public void onProgressChanged(VkSeekBar seekBar, float value) {
        float enhance = CurveMath.interpolateMid(value, 0f, 1f);
        settingsView.editorCallback.getImageState().getAdjustments().setEnhance(enhance);

        PhotoEffectFilter filter = settingsView.getToneCurveFilter();
        // Without a photo effect filter the value is only stored, and the preview is not
        // refreshed.
        if (filter != null) {
            filter.setAutoEnhance(enhance);
            settingsView.editorCallback.refreshPreview();
        }
    }
}

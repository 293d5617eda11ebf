/*
 * Maps the sharpness bar position with interpolateMid over 0 to 1, stores it in the adjustments,
 * then pushes it to the photo effect filter and refreshes the preview.
 */
package com.vk.libraries.imageeditor.view;

import com.vk.libraries.imageeditor.filter.effect.PhotoEffectFilter;
import com.vk.snapster.ui.view.SeekBarProgressListener;
import com.vk.snapster.ui.view.VkSeekBar;

class SharpnessSeekListener implements SeekBarProgressListener {
    final BasicSettingsView settingsView;

    SharpnessSeekListener(BasicSettingsView basicSettingsView) {
        settingsView = basicSettingsView;
    }

    @Override
    public void onProgressChanged(VkSeekBar seekBar, float value) {
        float sharpness = CurveMath.interpolateMid(value, 0f, 1f);
        settingsView.editorCallback.getImageState().getAdjustments().setSharpness(sharpness);

        PhotoEffectFilter filter = settingsView.getToneCurveFilter();
        // If no filter is found, the value is stored and nothing is redrawn.
        if (filter != null) {
            filter.setSharpness(sharpness);
            settingsView.editorCallback.refreshPreview();
        }
    }
}

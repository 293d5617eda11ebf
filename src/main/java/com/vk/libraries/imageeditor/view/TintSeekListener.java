/*
 * Maps the tint bar position with interpolateCurve over -1, 0, 1, which spans negative and
 * positive tint, stores it, and applies it to the filter before refreshing the preview.
 */
package com.vk.libraries.imageeditor.view;

import com.vk.libraries.imageeditor.filter.effect.PhotoEffectFilter;
import com.vk.snapster.ui.view.SeekBarProgressListener;
import com.vk.snapster.ui.view.VkSeekBar;

class TintSeekListener implements SeekBarProgressListener {
    final BasicSettingsView settingsView;

    TintSeekListener(BasicSettingsView basicSettingsView) {
        settingsView = basicSettingsView;
    }

    @Override
    public void onProgressChanged(VkSeekBar seekBar, float value) {
        float tint = CurveMath.interpolateCurve(value, -1f, 0f, 1f);
        settingsView.editorCallback.getImageState().getAdjustments().setTint(tint);

        PhotoEffectFilter filter = settingsView.getToneCurveFilter();
        // If no filter is found, only the stored value changes.
        if (filter != null) {
            filter.setTint(tint);
            settingsView.editorCallback.refreshPreview();
        }
    }
}

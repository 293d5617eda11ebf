/*
 * Maps the fade bar position with interpolateMid over 0 to 1, stores the result in the
 * adjustments, and passes it to the photo effect filter before refreshing the preview.
 */
package com.vk.libraries.imageeditor.view;

import com.vk.libraries.imageeditor.filter.effect.PhotoEffectFilter;
import com.vk.snapster.ui.view.SeekBarProgressListener;
import com.vk.snapster.ui.view.VkSeekBar;

class FadeSeekListener implements SeekBarProgressListener {
    final BasicSettingsView settingsView;

    FadeSeekListener(BasicSettingsView basicSettingsView) {
        settingsView = basicSettingsView;
    }

    @Override
    public void onProgressChanged(VkSeekBar seekBar, float value) {
        float mid = CurveMath.interpolateMid(value, 0f, 1f);
        settingsView.editorCallback.getImageState().getAdjustments().setFade(mid);

        PhotoEffectFilter filter = settingsView.getToneCurveFilter();
        // If no filter is found, only the stored value changes.
        if (filter != null) {
            filter.setFade(mid);
            settingsView.editorCallback.refreshPreview();
        }
    }
}

/*
 * On a tap on the vignette label, sets vignette to 0 when there is no preset or the stored value
 * nearly equals the preset's; otherwise it restores the preset's vignette. It then re-syncs the
 * bars.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.api.model.ApiFilterWrapper;

class VignetteResetClickListener implements View.OnClickListener {
    final BasicSettingsView settingsView;

    VignetteResetClickListener(BasicSettingsView basicSettingsView) {
        settingsView = basicSettingsView;
    }

    @Override
    public void onClick(View view) {
        ApiFilterWrapper filterPresetWrapper = settingsView.editorCallback.getImageState().getFilterWrapper();
        // For example, with a preset vignette of 0.6 and a current 0.1, one tap gives 0.6 and a
        // second tap gives 0.
        if (filterPresetWrapper == null || CurveMath.isNearlyEqual(
                filterPresetWrapper.preset.getVignette(), settingsView.editorCallback.getImageState().getAdjustments().getVignette())) {
            settingsView.editorCallback.getImageState().getAdjustments().setVignette(0f);
        } else {
            settingsView.editorCallback.getImageState().getAdjustments().setVignette(filterPresetWrapper.preset.getVignette());
        }

        settingsView.syncWithFilter();
    }
}

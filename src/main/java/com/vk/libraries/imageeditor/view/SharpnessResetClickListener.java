/*
 * On a tap on the sharpness label, restores the preset's sharpness if a preset is set and the
 * stored value differs from it; otherwise it sets sharpness to 0. It then re-syncs the bars.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.api.model.ApiFilterWrapper;

class SharpnessResetClickListener implements View.OnClickListener {
    final BasicSettingsView settingsView;

    SharpnessResetClickListener(BasicSettingsView basicSettingsView) {
        settingsView = basicSettingsView;
    }

    @Override
    public void onClick(View view) {
        ApiFilterWrapper filterPresetWrapper = settingsView.editorCallback.getImageState().getFilterWrapper();
        // For example, with a preset of 0.5 and a current 0.8, the first tap gives 0.5 and the
        // second gives 0.
        if (filterPresetWrapper != null && !CurveMath.isNearlyEqual(
                filterPresetWrapper.preset.getSharpness(), settingsView.editorCallback.getImageState().getAdjustments().getSharpness())) {
            settingsView.editorCallback.getImageState().getAdjustments().setSharpness(filterPresetWrapper.preset.getSharpness());
        } else {
            settingsView.editorCallback.getImageState().getAdjustments().setSharpness(0f);
        }
        settingsView.syncWithFilter();
    }
}

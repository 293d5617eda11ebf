/*
 * On a tap on the warmth label, sets the temperature to 0 when there is no preset or the stored
 * temperature nearly equals the preset's; otherwise it restores the preset's temperature. It then
 * re-syncs the bars.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.api.model.ApiFilterWrapper;

class WarmthResetClickListener implements View.OnClickListener {
    final BasicSettingsView settingsView;

    WarmthResetClickListener(BasicSettingsView basicSettingsView) {
        settingsView = basicSettingsView;
    }

    @Override
    public void onClick(View view) {
        ApiFilterWrapper filterPresetWrapper = settingsView.editorCallback.getImageState().getFilterWrapper();
        // For example, with a preset temperature of 0.3 and a current -0.4, one tap gives 0.3 and
        // a second tap gives 0.
        if (filterPresetWrapper == null || CurveMath.isNearlyEqual(
                filterPresetWrapper.preset.getTemperature(), settingsView.editorCallback.getImageState().getAdjustments().getTemperature())) {
            settingsView.editorCallback.getImageState().getAdjustments().setTemperature(0f);
        } else {
            settingsView.editorCallback.getImageState().getAdjustments().setTemperature(filterPresetWrapper.preset.getTemperature());
        }

        settingsView.syncWithFilter();
    }
}

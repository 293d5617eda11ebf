/*
 * On a tap on the grain label, restores the preset's grain when a preset is set and the stored
 * grain differs from it; otherwise it sets grain to 0. It then re-syncs the bars.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.api.model.ApiFilterWrapper;

class GrainResetClickListener implements View.OnClickListener {
    final BasicSettingsView settingsView;

    GrainResetClickListener(BasicSettingsView basicSettingsView) {
        settingsView = basicSettingsView;
    }

    @Override
    public void onClick(View view) {
        ApiFilterWrapper filterPresetWrapper = settingsView.editorCallback.getImageState().getFilterWrapper();
        // For example, with a preset grain of 0.2 and a current 0.6, one tap sets 0.2 and a second
        // tap sets 0.
        if (filterPresetWrapper != null && !CurveMath.isNearlyEqual(
                filterPresetWrapper.preset.getGrain(), settingsView.editorCallback.getImageState().getAdjustments().getGrain())) {
            settingsView.editorCallback.getImageState().getAdjustments().setGrain(filterPresetWrapper.preset.getGrain());
        } else {
            settingsView.editorCallback.getImageState().getAdjustments().setGrain(0f);
        }
        settingsView.syncWithFilter();
    }
}

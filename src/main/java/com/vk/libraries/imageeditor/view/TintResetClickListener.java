/*
 * On a tap on the tint label, sets tint to 0 when there is no preset or the stored tint nearly
 * equals the preset's; otherwise it restores the preset's tint. It then re-syncs the bars.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.api.model.ApiFilterWrapper;

class TintResetClickListener implements View.OnClickListener {
    final BasicSettingsView settingsView;

    TintResetClickListener(BasicSettingsView basicSettingsView) {
        settingsView = basicSettingsView;
    }

    @Override
    public void onClick(View view) {
        ApiFilterWrapper filterPresetWrapper = settingsView.editorCallback.getImageState().getFilterWrapper();
        // For example, with a preset tint of -0.2 and a current 0.5, one tap gives -0.2 and the
        // next gives 0.
        if (filterPresetWrapper == null || CurveMath.isNearlyEqual(
                filterPresetWrapper.preset.getTint(), settingsView.editorCallback.getImageState().getAdjustments().getTint())) {
            settingsView.editorCallback.getImageState().getAdjustments().setTint(0f);
        } else {
            settingsView.editorCallback.getImageState().getAdjustments().setTint(filterPresetWrapper.preset.getTint());
        }

        settingsView.syncWithFilter();
    }
}

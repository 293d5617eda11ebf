/*
 * On a tap on the enhance label, restores the preset's enhance value if a preset is set and the
 * stored value differs from it; otherwise it sets enhance to 0. It then re-syncs the bars.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.api.model.ApiFilterWrapper;

class EnhanceResetClickListener implements View.OnClickListener {
    final BasicSettingsView settingsView;

    EnhanceResetClickListener(BasicSettingsView basicSettingsView) {
        settingsView = basicSettingsView;
    }

    @Override
    public void onClick(View view) {
        ApiFilterWrapper filterPresetWrapper = settingsView.editorCallback.getImageState().getFilterWrapper();
        // For example, with a preset enhance of 0.4 and a current value of 0.9, one tap sets 0.4,
        // and a second tap finds the values equal and sets 0.
        if (filterPresetWrapper != null && !CurveMath.isNearlyEqual(
                filterPresetWrapper.preset.getEnhance(), settingsView.editorCallback.getImageState().getAdjustments().getEnhance())) {
            settingsView.editorCallback.getImageState().getAdjustments().setEnhance(filterPresetWrapper.preset.getEnhance());
        } else {
            settingsView.editorCallback.getImageState().getAdjustments().setEnhance(0f);
        }

        settingsView.syncWithFilter();
    }
}

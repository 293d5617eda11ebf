/*
 * On a tap on the fade label, sets fade to 0 when there is no preset or the stored value already
 * nearly equals the preset's; otherwise it restores the preset's fade. It then re-syncs the bars.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.api.model.ApiFilterWrapper;

class FadeResetClickListener implements View.OnClickListener {
    final BasicSettingsView settingsView;

    FadeResetClickListener(BasicSettingsView basicSettingsView) {
        settingsView = basicSettingsView;
    }

    @Override
    public void onClick(View view) {
        ApiFilterWrapper filterPresetWrapper = settingsView.editorCallback.getImageState().getFilterWrapper();
        // For example, with a preset fade of 0.3, a current 0.7 becomes 0.3, and the next tap
        // gives 0.
        if (filterPresetWrapper == null || CurveMath.isNearlyEqual(
                filterPresetWrapper.preset.getFade(), settingsView.editorCallback.getImageState().getAdjustments().getFade())) {
            settingsView.editorCallback.getImageState().getAdjustments().setFade(0f);
        } else {
            settingsView.editorCallback.getImageState().getAdjustments().setFade(filterPresetWrapper.preset.getFade());
        }

        settingsView.syncWithFilter();
    }
}

package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.api.model.ApiFilterWrapper;

/**
 * Clicking the label resets the settings' contrast. It becomes 0 when no filter preset is applied
 * or when the value already equals the preset's; otherwise it returns to the preset's contrast, so
 * a second click goes from the preset value to 0.
 */
class ToneMidtonesResetListener implements View.OnClickListener {
    final BasicSettingsView settingsView;

    ToneMidtonesResetListener(BasicSettingsView basicSettingsView) {
        this.settingsView = basicSettingsView;
    }

    @Override
    public void onClick(View view) {
        ApiFilterWrapper wrapper = this.settingsView.editorCallback.getImageState().getFilterWrapper();
        if (wrapper == null || CurveMath.isNearlyEqual(wrapper.preset.getContrast(), this.settingsView.editorCallback.getImageState().getSettings().getContrast())) {
            this.settingsView.editorCallback.getImageState().getSettings().setContrast(0.0f);
        } else {
            this.settingsView.editorCallback.getImageState().getSettings().setContrast(wrapper.preset.getContrast());
        }
        // syncWithFilter then brings the view in line with the new value.
        this.settingsView.syncWithFilter();
    }
}

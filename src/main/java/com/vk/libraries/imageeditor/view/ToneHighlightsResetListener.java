/*
 * Clicking the label resets the settings' saturation. It becomes 0 when no filter preset is
 * applied or when the value already equals the preset's; otherwise it returns to the preset's
 * saturation, so a second click goes from the preset value to 0.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.api.model.ApiFilterWrapper;

class ToneHighlightsResetListener implements View.OnClickListener {
    final BasicSettingsView settingsView;

    ToneHighlightsResetListener(BasicSettingsView basicSettingsView) {
        this.settingsView = basicSettingsView;
    }

    @Override
    public void onClick(View view) {
        ApiFilterWrapper wrapper = this.settingsView.editorCallback.getImageState().getFilterWrapper();
        if (wrapper == null || CurveMath.isNearlyEqual(wrapper.preset.getSaturation(), this.settingsView.editorCallback.getImageState().getSettings().getSaturation())) {
            this.settingsView.editorCallback.getImageState().getSettings().setSaturation(0.0f);
        } else {
            this.settingsView.editorCallback.getImageState().getSettings().setSaturation(wrapper.preset.getSaturation());
        }
        // syncWithFilter then brings the view in line with the new value.
        this.settingsView.syncWithFilter();
    }
}

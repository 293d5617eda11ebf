/*
 * Switches the advanced settings screen to the color correction tab when its button is clicked.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class ColorCorrectionTabListener implements View.OnClickListener {
    final AdvancedSettingsView view;

    ColorCorrectionTabListener(AdvancedSettingsView advancedSettingsView) {
        view = advancedSettingsView;
    }

    @Override
    public void onClick(View clickedView) {
        view.showColorCorrection();
    }
}

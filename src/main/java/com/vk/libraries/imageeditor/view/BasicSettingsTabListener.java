/*
 * Switches the advanced settings screen to the basic sliders tab when the settings button is
 * clicked.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class BasicSettingsTabListener implements View.OnClickListener {
    final AdvancedSettingsView view;

    BasicSettingsTabListener(AdvancedSettingsView advancedSettingsView) {
        view = advancedSettingsView;
    }

    @Override
    public void onClick(View clickedView) {
        view.showBasicSettings();
    }
}

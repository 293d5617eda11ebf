/*
 * Switches the advanced settings screen to the curves tab when its button is clicked.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class CurvesTabListener implements View.OnClickListener {
    final AdvancedSettingsView view;

    CurvesTabListener(AdvancedSettingsView advancedSettingsView) {
        view = advancedSettingsView;
    }

    @Override
    public void onClick(View clickedView) {
        view.showCurves();
    }
}

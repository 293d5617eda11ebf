package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.api.model.ApiColorPreference;

/**
 * Clicking the threshold label toggles the current color between its preset value and the default.
 * If a matching preset color exists and differs, its threshold is restored; otherwise, including a
 * second click, thresholdDefault is set.
 */
class ThresholdResetListener implements View.OnClickListener {
    final ColorEditorView colorEditor;

    ThresholdResetListener(ColorEditorView colorEditorView) {
        this.colorEditor = colorEditorView;
    }

    @Override
    public void onClick(View view) {
        ApiColorPreference w = this.colorEditor.controller.getImageState().getSettings().getCurrentColor();
        if (w != null) {
            ApiColorPreference firstPref = this.colorEditor.findMatchingPreference(w);
            if (firstPref == null || CurveMath.isNearlyEqual(w.getClampedThreshold(), firstPref.getClampedThreshold())) {
                w.setThreshold(ApiColorPreference.thresholdDefault);
            } else {
                w.setThreshold(firstPref.getClampedThreshold());
            }
            // Only the controls are resynced here, and updateControls maps the threshold back
            // through toLinearValue.
            this.colorEditor.refreshSwatches();
        }
    }
}

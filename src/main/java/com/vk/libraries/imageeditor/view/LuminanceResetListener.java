/*
 * Clicking the luminance label toggles the current color between its preset value and the default.
 * If a matching preset color exists and differs, its value is restored; otherwise, including a
 * second click after a restore, luminanceDefault is set.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.api.model.ApiColorPreference;

class LuminanceResetListener implements View.OnClickListener {
    final ColorEditorView colorEditor;

    LuminanceResetListener(ColorEditorView colorEditorView) {
        this.colorEditor = colorEditorView;
    }

    @Override
    public void onClick(View view) {
        ApiColorPreference w = this.colorEditor.controller.getImageState().getSettings().getCurrentColor();
        if (w != null) {
            ApiColorPreference firstPref = this.colorEditor.findMatchingPreference(w);
            if (firstPref == null || CurveMath.isNearlyEqual(w.getClampedLuminance(), firstPref.getClampedLuminance())) {
                w.setLuminanceAdjustment(ApiColorPreference.luminanceDefault);
            } else {
                w.setLuminanceAdjustment(firstPref.getClampedLuminance());
            }
            // Only the controls are resynced here; this listener does not update the filter
            // itself.
            this.colorEditor.refreshSwatches();
        }
    }
}

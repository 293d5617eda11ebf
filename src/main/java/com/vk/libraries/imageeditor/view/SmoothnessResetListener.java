package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.api.model.ApiColorPreference;

/**
 * Clicking the smoothness label toggles the current color between its preset value and the
 * default. If a matching preset color exists and differs, its smoothing is restored; otherwise,
 * including a second click, smoothingDefault is set.
 */
class SmoothnessResetListener implements View.OnClickListener {
    final ColorEditorView colorEditor;

    SmoothnessResetListener(ColorEditorView colorEditorView) {
        this.colorEditor = colorEditorView;
    }

    @Override
    public void onClick(View view) {
        ApiColorPreference w = this.colorEditor.controller.getImageState().getSettings().getCurrentColor();
        if (w != null) {
            ApiColorPreference firstPref = this.colorEditor.findMatchingPreference(w);
            if (firstPref == null || CurveMath.isNearlyEqual(w.getClampedSmoothing(), firstPref.getClampedSmoothing())) {
                w.setSmoothing(ApiColorPreference.smoothingDefault);
            } else {
                w.setSmoothing(firstPref.getClampedSmoothing());
            }
            // Only the controls are resynced here; this listener does not update the filter
            // itself.
            this.colorEditor.refreshSwatches();
        }
    }
}

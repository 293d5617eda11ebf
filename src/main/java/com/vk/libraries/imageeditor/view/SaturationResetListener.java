package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.api.model.ApiColorPreference;

/**
 * Clicking the saturation label toggles the current color between its preset value and the
 * default. If a matching preset color exists and its saturation differs, that saturation is
 * restored; otherwise, including a second click, saturationDefault is set.
 */
class SaturationResetListener implements View.OnClickListener {
    final ColorEditorView colorEditor;

    SaturationResetListener(ColorEditorView colorEditorView) {
        this.colorEditor = colorEditorView;
    }

    @Override
    public void onClick(View view) {
        ApiColorPreference w = this.colorEditor.controller.getImageState().getSettings().getCurrentColor();
        if (w != null) {
            ApiColorPreference firstPref = this.colorEditor.findMatchingPreference(w);
            if (firstPref == null || CurveMath.isNearlyEqual(w.getClampedSaturation(), firstPref.getClampedSaturation())) {
                w.setSaturationAdjustment(ApiColorPreference.saturationDefault);
            } else {
                w.setSaturationAdjustment(firstPref.getClampedSaturation());
            }
            // Only the controls are resynced here; this listener does not update the filter
            // itself.
            this.colorEditor.refreshSwatches();
        }
    }
}

/*
 * Click handler that resets the currently selected channel's stored curve, shows the result and
 * re-applies all curves.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class ResetButtonListener implements View.OnClickListener {
    final CurveEditorView owner;

    ResetButtonListener(CurveEditorView curveEditorView) {
        this.owner = curveEditorView;
    }

    @Override
    public void onClick(View view) {
        int resetCurve = owner.getCurrentCurve();
        if (resetCurve == 0) {
            // Each reset method returns the channel's new points, which are drawn straight away
            // because the overlay did not produce this change.
            this.owner.applyCurvePoints(this.owner.callback.getImageState().getCurves().resetRgbCurve());
        } else if (resetCurve == 1) {
            this.owner.applyCurvePoints(this.owner.callback.getImageState().getCurves().resetRedCurve());
        } else if (resetCurve == 2) {
            this.owner.applyCurvePoints(this.owner.callback.getImageState().getCurves().resetGreenCurve());
        } else if (resetCurve == 3) {
            this.owner.applyCurvePoints(this.owner.callback.getImageState().getCurves().resetBlueCurve());
        }
        // Refreshes the histogram as a user change and pushes the curves to the filter, in the
        // same order as CurveUpdateListener.
        this.owner.refreshCurves(true);
        this.owner.applyToneCurve();
    }
}

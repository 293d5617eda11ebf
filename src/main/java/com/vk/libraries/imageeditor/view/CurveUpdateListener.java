/*
 * Writes curve changes from the overlay into the stored curve of the currently selected channel,
 * then refreshes the editor.
 */
package com.vk.libraries.imageeditor.view;

class CurveUpdateListener implements CurveChangeListener {
    final CurveEditorView owner;

    CurveUpdateListener(CurveEditorView curveEditorView) {
        this.owner = curveEditorView;
    }

    @Override
    public void onCurveChanged(int y0, int y1, int y2, int y3, int y4, boolean fromUser) {
        // Uses the numbering returned by getCurrentCurve, which only returns 0 to 3.
        int currentCurve = owner.getCurrentCurve();
        if (currentCurve == 0) {
            this.owner.callback.getImageState().getCurves().setRgbCurve(y0, y1, y2, y3, y4);
        } else if (currentCurve == 1) {
            this.owner.callback.getImageState().getCurves().setRedCurve(y0, y1, y2, y3, y4);
        } else if (currentCurve == 2) {
            this.owner.callback.getImageState().getCurves().setGreenCurve(y0, y1, y2, y3, y4);
        } else if (currentCurve == 3) {
            this.owner.callback.getImageState().getCurves().setBlueCurve(y0, y1, y2, y3, y4);
        }
        // Runs after the store because both refreshCurves and applyToneCurve read the updated
        // image state.
        this.owner.refreshCurves(fromUser);
        this.owner.applyToneCurve();
    }
}

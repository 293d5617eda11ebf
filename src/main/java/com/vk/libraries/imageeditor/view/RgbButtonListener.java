/*
 * Click handler that switches the owning curve editor to show and edit the combined RGB curve.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class RgbButtonListener implements View.OnClickListener {
    final CurveEditorView owner;

    RgbButtonListener(CurveEditorView curveEditorView) {
        this.owner = curveEditorView;
    }

    @Override
    public void onClick(View view) {
        owner.showRgbCurve();
    }
}

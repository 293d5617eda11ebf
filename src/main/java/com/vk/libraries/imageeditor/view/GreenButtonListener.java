/*
 * Click handler that switches the owning curve editor to show and edit the green channel curve.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class GreenButtonListener implements View.OnClickListener {
    final CurveEditorView owner;

    GreenButtonListener(CurveEditorView curveEditorView) {
        this.owner = curveEditorView;
    }

    @Override
    public void onClick(View view) {
        owner.showGreenCurve();
    }
}

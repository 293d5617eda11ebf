/*
 * Click handler that switches the owning curve editor to show and edit the blue channel curve.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class BlueButtonListener implements View.OnClickListener {
    final CurveEditorView owner;

    BlueButtonListener(CurveEditorView curveEditorView) {
        this.owner = curveEditorView;
    }

    @Override
    public void onClick(View view) {
        owner.showBlueCurve();
    }
}

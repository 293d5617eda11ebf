/*
 * Click handler that switches the owning curve editor to show and edit the red channel curve.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class RedButtonListener implements View.OnClickListener {
    final CurveEditorView owner;

    RedButtonListener(CurveEditorView curveEditorView) {
        this.owner = curveEditorView;
    }

    @Override
    public void onClick(View view) {
        owner.showRedCurve();
    }
}

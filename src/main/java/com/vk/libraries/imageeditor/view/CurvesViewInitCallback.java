/*
 * Calls refreshCurves(true) on the curves editor when the delayed task fires; AdvancedSettingsView
 * schedules it with a 500 delay right after creating that view.
 */
package com.vk.libraries.imageeditor.view;

import com.vk.snapster.android.core.tasks.WeakRunnable;

class CurvesViewInitCallback extends WeakRunnable<CurveEditorView> {
    final AdvancedSettingsView view;

    CurvesViewInitCallback(AdvancedSettingsView advancedSettingsView, CurveEditorView curveEditorView) {
        super(curveEditorView);
        view = advancedSettingsView;
    }

    @Override
    public void onTargetReady(CurveEditorView curveView) {
        // Skips the refresh when no view is handed over.
        if (curveView != null) {
            curveView.refreshCurves(true);
        }
    }
}

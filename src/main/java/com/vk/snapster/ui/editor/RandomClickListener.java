/*
 * Click handler for the random button. It randomizes the current filter's settings, refreshes the
 * preview, resets intensity to full, snapshots and persists the state, and shows a centered toast.
 */
package com.vk.snapster.ui.editor;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.vk.snapster.R;

class RandomClickListener implements View.OnClickListener {
    final ImageEditorFragment editor;

    RandomClickListener(ImageEditorFragment imageEditorFragment) {
        editor = imageEditorFragment;
    }

    @Override
    public void onClick(View view) {
        editor.imageState.getFilter().randomize();

        if (editor.filterPreview != null) {
            editor.filterPreview.refresh();
        }

        editor.applyIntensity(1);
        editor.imageState.snapshot();
        editor.refreshEditor();

        // This listener sets settingsApplied and never clears it, so the toast appears only on the
        // first random click for a given editor.
        if (!editor.settingsApplied) {
            editor.settingsApplied = true;
            Toast toast = Toast.makeText(editor.getActivity(), R.string.random_settings_applied, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}

/*
 * Seek bar listener for the main intensity bar. Each progress change goes straight to the editor's
 * applyIntensity, which syncs both bars, the image state and the preview.
 */
package com.vk.snapster.ui.editor;

import com.vk.snapster.ui.view.SeekBarProgressListener;
import com.vk.snapster.ui.view.VkSeekBar;

class IntensityChangeListener implements SeekBarProgressListener {
    final ImageEditorFragment editor;

    IntensityChangeListener(ImageEditorFragment imageEditorFragment) {
        editor = imageEditorFragment;
    }

    @Override
    public void onProgressChanged(VkSeekBar seekBar, float value) {
        editor.applyIntensity(value);
    }
}

/*
 * Forwards each progress change from a VkSeekBar to ImageEditorFragment.applyIntensity, passing
 * the float unchanged and ignoring which bar sent it.
 */
package com.vk.snapster.ui.editor;

import com.vk.snapster.ui.view.SeekBarProgressListener;
import com.vk.snapster.ui.view.VkSeekBar;

class VkSeekBarChangeListener implements SeekBarProgressListener {

    final ImageEditorFragment owner;

    VkSeekBarChangeListener(ImageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(VkSeekBar vkSeekBar, float v) {
        owner.applyIntensity(v);
    }
}

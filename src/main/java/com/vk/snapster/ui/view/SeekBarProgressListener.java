package com.vk.snapster.ui.view;

/**
 * Gets the progress of a VkSeekBar, 0 to 1, as it changes.
 */
public interface SeekBarProgressListener {
    void onProgressChanged(VkSeekBar seekBar, float value);
}

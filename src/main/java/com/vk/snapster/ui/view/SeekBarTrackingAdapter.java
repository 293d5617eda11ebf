package com.vk.snapster.ui.view;

import com.vk.snapster.android.filter.ThrottledRunner;

/**
 * Hands the seek bar's progress to its listener, as often as the throttling lets it.
 */
class SeekBarTrackingAdapter extends ThrottledRunner {
    final VkSeekBar seekBar;

    SeekBarTrackingAdapter(VkSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void execute(boolean force) {
        if (seekBar.listener != null) {
            seekBar.listener.onProgressChanged(seekBar, seekBar.progress);
        }
    }
}

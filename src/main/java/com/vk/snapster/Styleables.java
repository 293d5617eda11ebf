package com.vk.snapster;

/**
 * Attribute sets read with obtainStyledAttributes; an entry's position is the index the view
 * reads.
 */
public final class Styleables {

    /**
     * 0 origin (float), 1 thumb (reference), 2 centered (boolean).
     */
    public static final int[] VkSeekBar = {R.attr.vsb_origin, R.attr.vsb_thumb, R.attr.vsb_centered};

    private Styleables() {
    }
}

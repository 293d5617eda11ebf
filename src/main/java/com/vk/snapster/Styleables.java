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

    /**
     * 0 shadow drawable (reference), 1 shadow visible (boolean), 2 top offset (dimension),
     * 3 shadow height (dimension).
     */
    public static final int[] DrawShadowFrameLayout = {R.attr.dsfl_shadowDrawable, R.attr.dsfl_shadowVisible,
            R.attr.dsfl_topOffset, R.attr.dsfl_shadowHeight};

    /**
     * 0 max width (dimension), 1 max height (dimension).
     */
    public static final int[] ConstrainedLinearLayout = {R.attr.cll_maxWidth, R.attr.cll_maxHeight};

    private Styleables() {
    }
}

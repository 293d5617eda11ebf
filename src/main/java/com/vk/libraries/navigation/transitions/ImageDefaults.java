package com.vk.libraries.navigation.transitions;

/**
 * Transition of the photo screens (picker, editor, filter manager), used when
 * pref_enable_animations is on.
 */
public final class ImageDefaults {
    public static final Transition transition = new FadeTransition();

    private ImageDefaults() {
    }
}

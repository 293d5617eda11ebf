package com.vk.libraries.navigation.transitions;

/**
 * Transition of the other screens, used when pref_enable_animations is on.
 */
public final class TransitionDefaults {
    public static final Transition transition = ScreenTransition.instance;

    private TransitionDefaults() {
    }
}

/*
 * Runnable that calls the owning view's down/up listener's long-press callback and does nothing
 * when no listener is set.
 */
package com.vk.libraries.imageeditor.view;

class ColorAdjusterRunnable implements Runnable {
    final ColorAdjusterView owner;

    ColorAdjusterRunnable(ColorAdjusterView colorAdjusterView) {
        this.owner = colorAdjusterView;
    }

    @Override
    public void run() {
        if (owner.downUpListener != null) {
            owner.downUpListener.onLongPress();
        }
    }
}

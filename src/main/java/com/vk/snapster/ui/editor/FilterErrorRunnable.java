/*
 * Posted when FilterLoadTask throws. If the editor is still attached, it clears the crop-loading
 * flag and closes the editor screen.
 */
package com.vk.snapster.ui.editor;

class FilterErrorRunnable implements Runnable {

    final FilterLoadTask owner;

    FilterErrorRunnable(FilterLoadTask filterLoadTask) {
        this.owner = filterLoadTask;
    }

    @Override
    public void run() {
        if (this.owner.owner.isAttached()) {
            this.owner.owner.cropLoading = false;
            this.owner.owner.popSelf();
        }
    }
}

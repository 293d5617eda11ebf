/*
 * A long press on the toolbar's back icon clears the fragment's back stack; returning true
 * consumes the press, so no tap follows.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

class NavigationLongClickListener implements View.OnLongClickListener {

    final ToolbarFragment fragment;

    NavigationLongClickListener(ToolbarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.clearBackStack();
        return true;
    }
}

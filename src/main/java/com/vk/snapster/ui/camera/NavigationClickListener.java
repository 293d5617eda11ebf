/*
 * Handles a tap on the toolbar's back icon by calling popSelf on the owning ToolbarFragment.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {

    final ToolbarFragment fragment;

    NavigationClickListener(ToolbarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popSelf();
    }
}

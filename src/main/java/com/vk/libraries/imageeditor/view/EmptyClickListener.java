/*
 * Click handler with an empty body; clicks on a view that uses it do nothing.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final CropView owner;

    EmptyClickListener(CropView cropView) {
        this.owner = cropView;
    }

    @Override
    public void onClick(View view) {

    }
}

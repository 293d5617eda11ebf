/*
 * Forwards a swatch click to the adapter's selection listener with the holder's position, read at
 * click time so it is current after rebinding. Does nothing when no listener is set.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class SwatchClickListener implements View.OnClickListener {
    final SwatchAdapter adapter;
    final PaletteViewHolder holder;

    SwatchClickListener(SwatchAdapter swatchAdapter, PaletteViewHolder paletteViewHolder) {
        this.adapter = swatchAdapter;
        this.holder = paletteViewHolder;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.selectionListener != null) {
            this.adapter.selectionListener.onColorSelected(this.holder.getPosition());
        }
    }
}

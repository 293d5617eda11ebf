/*
 * RecyclerView row holder that keeps its adapter, the FrameLayout root passed to the base class as
 * the item view, and that row's ColorIndicatorView.
 */
package com.vk.libraries.imageeditor.view;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

public class PaletteViewHolder extends RecyclerView.ViewHolder {
    final SwatchAdapter adapter;
    public FrameLayout colorView;
    public ColorIndicatorView item;

    public PaletteViewHolder(SwatchAdapter adapter, FrameLayout colorView, ColorIndicatorView item) {
        super(colorView);
        this.adapter = adapter;
        this.colorView = colorView;
        this.item = item;
    }
}

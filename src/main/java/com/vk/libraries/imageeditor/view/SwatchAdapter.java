/*
 * Shows one swatch per color preference in the image settings, plus one trailing item. It reads
 * the list from the owner's controller on every call, so notifyDataSetChanged is all it needs to
 * stay in step. Each item is a ColorIndicatorView inside a FrameLayout, and a click on it goes to
 * selectionListener with the item's position.
 */
package com.vk.libraries.imageeditor.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vk.api.model.ApiColorPreference;
import com.vk.snapster.android.core.ScreenUtils;

public class SwatchAdapter extends RecyclerView.Adapter {
    /**
     * SwatchClickListener reads this at click time; clicks are ignored while it is null.
     */
    ColorListener selectionListener;
    final ColorEditorView owner;
    /**
     * Extra outer space, in pixels, added at both ends of the list.
     */
    private final int edgePadding = ScreenUtils.dpToPx(3);
    private final int itemPadding = ScreenUtils.dpToPx(2);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((PaletteViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public SwatchAdapter(ColorEditorView owner) {
        this.owner = owner;
    }

    public PaletteViewHolder createItemView(ViewGroup parent, int type) {
        ColorIndicatorView civView = new ColorIndicatorView(this.owner.getContext());
        FrameLayout container = new FrameLayout(this.owner.getContext());
        container.addView(civView);
        PaletteViewHolder pvh = new PaletteViewHolder(this, container, civView);
        container.setOnClickListener(new SwatchClickListener(this, pvh));
        return pvh;
    }

    /**
     * The trailing item, at the position equal to the list size, gets type 1 and no color. Every
     * other item gets type 0, its color's channels, and a selected flag when its position equals
     * the current color index.
     */
    public void bindItemView(PaletteViewHolder holder, int position) {
        if (position == this.owner.controller.getImageState().getSettings().getColorPreferences().size()) {
            holder.item.setType(1);
        } else {
            ApiColorPreference cp = (ApiColorPreference) this.owner.controller.getImageState().getSettings().getColorPreferences().get(position);
            holder.item.setType(0);
            holder.item.setColor(cp.getRedChannel(), cp.getGreenChannel(), cp.getBlueChannel(), position == this.owner.controller.getImageState().getSettings().getCurrentColorIndex());
        }
        // Neighbouring items each give half of itemPadding, so two swatches end up about
        // itemPadding apart. The two ends add edgePadding plus twice itemPadding instead. With an
        // empty color list, position 0 is also the trailing item and takes the first-item padding.
        if (position == 0) {
            holder.colorView.setPadding(this.edgePadding + ((int) (((float) this.itemPadding) * 2.0f)), this.itemPadding, this.itemPadding / 2, this.itemPadding);
        } else if (position == this.owner.controller.getImageState().getSettings().getColorPreferences().size()) {
            holder.colorView.setPadding(this.itemPadding / 2, this.itemPadding, this.edgePadding + ((int) (((float) this.itemPadding) * 2.0f)), this.itemPadding);
        } else {
            holder.colorView.setPadding(this.itemPadding / 2, this.itemPadding, this.itemPadding / 2, this.itemPadding);
        }
    }

    public void setSelectionListener(ColorListener l) {
        this.selectionListener = l;
    }

    @Override
    public int getItemCount() {
        // One more than the number of colors, to make room for the trailing item, so the count is
        // never zero.
        return this.owner.controller.getImageState().getSettings().getColorPreferences().size() + 1;
    }
}

/*
 * Holder for one filter row. The constructor looks up the title, preview and remove and save
 * buttons once and attaches listeners. Those listeners read the holder's filter field at click
 * time. bind sets that field, shows the filter's relative date as the title and loads the
 * fragment's image into the preview with the filter applied.
 */
package com.vk.snapster.ui.filtermanager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vk.api.model.ApiFilterWrapper;
import com.vk.libraries.imageloader.ImageType;
import com.vk.libraries.imageloader.view.FilterImageView;
import com.vk.snapster.R;
import com.vk.snapster.android.core.ServerTime;

class FilterViewHolder extends com.vk.snapster.ui.filtermanager.BaseViewHolder<ApiFilterWrapper> {

    private FrameLayout root;

    private TextView titleView;

    private FilterImageView previewView;

    private ImageView removeButton;

    private ImageView saveButton;

    public FilterViewHolder(SavedFiltersFragment owner, View v) {
        super(owner, v);
        this.owner = owner;

        root = (FrameLayout) v;
        titleView = (TextView) root.findViewById(R.id.tv_filter_title);
        previewView = (FilterImageView) root.findViewById(R.id.iv_filter_preview);
        removeButton = (ImageView) root.findViewById(R.id.iv_remove);
        removeButton.setOnClickListener(new RemoveClickListener(this, owner));
        saveButton = (ImageView) root.findViewById(R.id.iv_save);
        saveButton.setOnClickListener(new SaveClickListener(this, owner));
    }

    /**
     * Set by bind and read by RemoveClickListener and SaveClickListener. It is null before the
     * first bind, a case SaveClickListener checks.
     */
    ApiFilterWrapper filter;

    @Override
    public void bind(ApiFilterWrapper item) {
        filter = item;
        // The title is the relative time from the filter's date, not its name.
        titleView.setText(ServerTime.relativeTime(item.date));
        previewView.setFilter(item);
        // owner.uri is set in onPrepare only when the fragment's arguments carry a uri.
        previewView.loadImage(owner.uri, ImageType.AVATAR);
    }

    final SavedFiltersFragment owner;
}

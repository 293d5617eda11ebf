/*
 * Feeds the picker's thumbnail strip, showing each photo entry in an ImageViewHolder. While
 * fragment.cameraActive is set, an extra leading tile stands for the camera, backed by
 * placeholderEntry. In that mode positions, item count and selection are all shifted by
 * fragment.getCameraIndex(), and a selectedIndex of -1 marks the camera tile as selected.
 */
package com.vk.snapster.ui.camera;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.vk.libraries.imageloader.ImageSize;
import com.vk.libraries.mediapicker.ImageEntry;

import java.util.ArrayList;

class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    final ImagePickerFragment fragment;

    private final Context context;
    /**
     * Compared by identity in onBindViewHolder to recognise the camera tile; its contents are
     * never drawn.
     */
    private final ImageEntry placeholderEntry = new ImageEntry(0, null, 0, 0L);

    private final ArrayList<ImageEntry> entries = new ArrayList<>();

    public ImageAdapter(ImagePickerFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    public ImageEntry getEntry(int pos) {
        // With the camera active, position 0 is the camera tile; with a camera index of 1,
        // position 3 reads entries[2].
        return fragment.cameraActive ? (pos > 0 ? entries.get(pos - fragment.getCameraIndex()) : placeholderEntry) : entries.get(pos);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(fragment, context);
    }

    public ArrayList<ImageEntry> getEntries() {
        // Returns the live list, not a copy.
        return entries;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        ImageEntry entry = getEntry(position);

        if (entry == placeholderEntry) {
            holder.imageView.setVisibility(View.GONE);
            holder.cameraButton.setVisibility(View.VISIBLE);
            holder.itemView.setSelected(-1 == fragment.selectedIndex);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.cameraButton.setVisibility(View.GONE);
            holder.imageView.setRotation(entry.getExifOrientation());
            holder.imageView.loadImage(entry.getDisplayPath(), ImageSize.VERY_SMALL);
            // Photo tiles compare the adapter position with selectedIndex shifted by the camera tile.
            holder.itemView.setSelected(position == fragment.selectedIndex + fragment.getCameraIndex());
        }
    }

    public void setEntries(ArrayList<ImageEntry> entries_) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter.
        entries.clear();
        entries.addAll(entries_);
    }

    @Override
    public int getItemCount() {
        return fragment.cameraActive ? entries.size() + fragment.getCameraIndex() : entries.size();
    }
}

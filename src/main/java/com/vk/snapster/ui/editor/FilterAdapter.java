/*
 * Feeds the editor's filter strip. Each row is an AspectRatioFrameLayout holding a FilterItemView
 * and an inflated divider, and binding chooses which of the two is shown from the wrapper's id.
 * The list, the selected filter id and the image state are read from the editor fragment on every
 * bind and count, so the editor owns that data and changes appear only after a notify call, as
 * FilterBitmapApplier makes. Taps go through FilterItemClickListener, which uses markSelected and
 * the listener set here.
 */
package com.vk.snapster.ui.editor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vk.api.model.ApiFilterWrapper;
import com.vk.libraries.imageeditor.view.FilterItemView;
import com.vk.snapster.R;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.ui.view.AspectRatioFrameLayout;

public class FilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {

    final ImageEditorFragment editor;
    /**
     * FilterItemClickListener consults this listener. While it is null, only the last item
     * responds to taps.
     */
    OnFilterClickListener listener;
    private Context context;

    public FilterAdapter(ImageEditorFragment imageEditorFragment, Context context) {
        this.editor = imageEditorFragment;
        this.context = context;
    }

    /**
     * Visits only the rows currently attached to the recycler and marks child 0, the
     * FilterItemView, selected only if it is the tapped view. Rows scrolled out of view get their
     * state back from currentFilterId when bindHolder rebinds them.
     */
    void markSelected(View view) {
        for (int childCount = 0; childCount < this.editor.filtersRecycler.getChildCount(); childCount++) {
            FrameLayout frameLayout = (FrameLayout) this.editor.filtersRecycler.getChildAt(childCount);
            frameLayout.getChildAt(0).setSelected(frameLayout.getChildAt(0) == view);
        }
    }

    public FilterViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        AspectRatioFrameLayout aspectRatioFrameLayout = new AspectRatioFrameLayout(this.context);
        FilterItemView filterItemView = new FilterItemView(this.context);
        // Both children go into every row, so a single holder type serves filters, the manager
        // entry and dividers; bindHolder switches their visibility.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_filters_divider, null);
        aspectRatioFrameLayout.addView(filterItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        aspectRatioFrameLayout.addView(inflate);
        aspectRatioFrameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FilterViewHolder filterViewHolder = new FilterViewHolder(this, aspectRatioFrameLayout, filterItemView, inflate);
        // The listener is bound to the holder rather than to a position, so it reads the current
        // adapter position at click time.
        filterItemView.setOnClickListener(new FilterItemClickListener(this, filterViewHolder));
        return filterViewHolder;
    }

    public void bindHolder(FilterViewHolder filterViewHolder, int position) {
        ApiFilterWrapper filterWrapper = (ApiFilterWrapper) this.editor.filters.get(position);
        // Rows are classified by string id: the divider id gets an aspect ratio of zero, a fixed
        // 25dp width and only the divider shown.
        if (filterWrapper.id.equals("FILTER_ID_DIVIDER")) {
            ((AspectRatioFrameLayout) filterViewHolder.itemView).setAspectRatio(0.0f);
            filterViewHolder.itemView.getLayoutParams().width = ScreenUtils.dpToPx(25);
            filterViewHolder.divider.setVisibility(View.VISIBLE);
            filterViewHolder.filterView.setVisibility(View.GONE);
        } else if (filterWrapper.id.equals("FILTER_ID_FILTER_MANAGER")) {
            ((AspectRatioFrameLayout) filterViewHolder.itemView).setAspectRatio(0.89361703f);
            filterViewHolder.divider.setVisibility(View.GONE);
            filterViewHolder.filterView.setVisibility(View.VISIBLE);
            // The manager entry gets no title, selection or filtered image here, unlike an
            // ordinary filter.
            filterViewHolder.filterView.resetImage();
        } else {
            ((AspectRatioFrameLayout) filterViewHolder.itemView).setAspectRatio(0.89361703f);
            filterViewHolder.divider.setVisibility(View.GONE);
            filterViewHolder.filterView.setVisibility(View.VISIBLE);
            // A saved filter has no name; it shows its date.
            filterViewHolder.filterView.setTitle(filterWrapper.name != null ? filterWrapper.name : filterWrapper.formattedDate);
            // Selection follows the editor's currentFilterId, so rebinding redraws the highlight
            // after the filter changes.
            filterViewHolder.filterView.setSelected(filterWrapper.id.equals(this.editor.currentFilterId));
            // The preview is drawn from the editor's current source and thumbnail, using this
            // row's filter wrapper.
            filterViewHolder.filterView.setImage(this.editor.imageState.getSource(), filterWrapper, this.editor.imageState.getThumbnail());
        }
    }

    public void setListener(OnFilterClickListener onFilterClickListener) {
        this.listener = onFilterClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, dividers and the manager entry included; FilterItemClickListener
        // treats the last position as the manager entry.
        return this.editor.filters.size();
    }

    @Override
    public void onBindViewHolder(FilterViewHolder filterViewHolder, int position) {
        bindHolder(filterViewHolder, position);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }
}

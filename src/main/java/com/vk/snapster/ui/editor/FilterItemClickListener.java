/*
 * Handles a tap on a filter-strip row. The last position opens the saved-filters screen for the
 * current source image. Any other row is acted on only when a listener exists, the editor's click
 * throttle is idle and the listener allows that position.
 */
package com.vk.snapster.ui.editor;

import android.view.View;

import com.vk.api.model.ApiFilterWrapper;
import com.vk.libraries.navigation.Screen;
import com.vk.snapster.ui.filtermanager.SavedFiltersFragment;

class FilterItemClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    final FilterViewHolder holder;

    FilterItemClickListener(FilterAdapter filterAdapter, FilterViewHolder filterViewHolder) {
        this.adapter = filterAdapter;
        this.holder = filterViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.getAdapterPosition() == this.adapter.editor.filterAdapter.getItemCount() - 1) {
            Screen.launch(this.adapter.editor.getActivity(), SavedFiltersFragment.class, SavedFiltersFragment.createArguments(this.adapter.editor.imageState.getSource().toString()));
        } else if (this.adapter.listener != null && !this.adapter.editor.clickThrottle.isPending() && this.adapter.listener.canSelect(this.holder.getAdapterPosition())) {
            this.adapter.markSelected(view);
            try {
                // Tapping the filter already in use toggles its intensity rather than reselecting
                // it. If the lookup throws, for example because the position is -1 and get fails,
                // the tap falls back to plain selection.
                if (((ApiFilterWrapper) this.adapter.editor.filters.get(this.holder.getAdapterPosition())).id.equals(this.adapter.editor.currentFilterId)) {
                    this.adapter.editor.toggleFilterIntensity();
                } else {
                    this.adapter.editor.selectFilterAt(this.holder.getAdapterPosition(), true);
                }
            } catch (Exception e) {
                this.adapter.editor.selectFilterAt(this.holder.getAdapterPosition(), true);
            }
        }
    }
}

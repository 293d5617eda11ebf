/*
 * Maps the owner fragment's savedFilters and tempFilters lists onto one set of RecyclerView
 * positions and lets the drag library reorder rows within each list. savedStart and tempStart give
 * the offsets that item lookup, view types, drag ranges and moves all share. A change to the row
 * layout must therefore go through those two methods. The adapter keeps no copy: it reads and
 * changes the owner's lists and filterIds map directly. After each move it stores the reordered
 * list through FilterCatalog.
 */
package com.vk.snapster.ui.filtermanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.snapster.R;
import com.vk.snapster.filters.FilterCatalog;

import java.util.ArrayList;

/**
 * Rows of the filter manager. When there are saved filters they come first, between two empty
 * rows; the temp filters follow. Rows move by drag only within their own list.
 */
class FilterListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements DraggableItemAdapter<BaseViewHolder> {

    private static final int TYPE_TEMP = 0;
    private static final int TYPE_SAVED = 1;
    private static final int TYPE_EMPTY = 2;

    private final SavedFiltersFragment owner;
    private final LayoutInflater inflater;

    FilterListAdapter(SavedFiltersFragment owner, Context context) {
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
        setHasStableIds(true);
    }

    /**
     * Rows before the first saved filter: one empty row, or none without saved filters.
     */
    private int savedStart() {
        return owner.savedFilters.isEmpty() ? 0 : 1;
    }

    private int tempStart() {
        // With saved filters, the temp rows come after the leading empty row, the saved rows and
        // the trailing empty row. With 3 saved filters, tempStart is 5: rows 0 and 4 are empty, 1
        // to 3 are saved, and 5 onward are temp.
        return owner.savedFilters.isEmpty() ? 0 : owner.savedFilters.size() + 2;
    }

    private Object getItem(int position) {
        int saved = position - savedStart();
        if (!owner.savedFilters.isEmpty() && saved >= 0 && saved < owner.savedFilters.size()) {
            return owner.savedFilters.get(saved);
        }
        int temp = position - tempStart();
        if (temp >= 0 && temp < owner.tempFilters.size()) {
            return owner.tempFilters.get(temp);
        }
        // Null belongs to the two empty rows, and EmptyViewHolder receives it in bind.
        return null;
    }

    @Override
    public int getItemCount() {
        // Without saved filters tempStart is 0, so the count is the size of the temp list alone.
        return tempStart() + owner.tempFilters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This check comes first, so with no saved filters (tempStart 0) every row is a temp row.
        if (position >= tempStart()) {
            return TYPE_TEMP;
        }
        int saved = position - savedStart();
        // Rows before tempStart that are not saved rows are the two empty ones, at position 0 and
        // at savedFilters.size() + 1.
        return saved >= 0 && saved < owner.savedFilters.size() ? TYPE_SAVED : TYPE_EMPTY;
    }

    @Override
    public long getItemId(int position) {
        Object item = getItem(position);
        if (item != null && owner.filterIds.containsKey(item)) {
            // Filter ids come from the owner's filterIds map, keyed by the filter object itself.
            // This keeps an id with its filter when the filter moves, as stable ids require.
            return owner.filterIds.get(item);
        }
        // The two empty rows: the first and the one after the saved filters.
        return position == 0 ? -1 : -2;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEMP || viewType == TYPE_SAVED) {
            View view = inflater.inflate(R.layout.layout_filter_manager_item, parent, false);
            return new FilterViewHolder(owner, view);
        }
        return new EmptyViewHolder(owner, inflater.inflate(R.layout.layout_filter_manager_empty, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Empty rows receive null here; the raw holder type is why the call is unchecked.
        holder.bind(getItem(position));
        if (holder instanceof FilterViewHolder) {
            // Remove and save act on the saved list only, so temp rows can just be moved.
            int visibility = getItemViewType(position) == TYPE_SAVED ? View.VISIBLE : View.GONE;
            holder.itemView.findViewById(R.id.iv_remove).setVisibility(visibility);
            holder.itemView.findViewById(R.id.iv_save).setVisibility(visibility);
        }
    }

    /**
     * A filter row is picked up by its preview.
     */
    @Override
    public boolean onCheckCanStartDrag(BaseViewHolder holder, int position, int x, int y) {
        if (!(holder instanceof FilterViewHolder)) {
            return false;
        }
        // A drag starts only when the touch point falls inside the row's preview image.
        return SavedFiltersFragment.isInsideView(holder.itemView.findViewById(R.id.iv_filter_preview), x, y);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_SAVED) {
            // Both bounds are inclusive. With 3 saved filters the range is 1 to 3, so a saved row
            // can never land on an empty row or in the temp list.
            return new ItemDraggableRange(savedStart(), savedStart() + owner.savedFilters.size() - 1);
        }
        // Temp rows run from tempStart to the last row.
        return new ItemDraggableRange(tempStart(), tempStart() + owner.tempFilters.size() - 1);
    }

    /**
     * Moves the filter within its list and stores the new order.
     */
    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A drop on the same position changes nothing and writes nothing.
        if (fromPosition == toPosition) {
            return;
        }
        // The drag range keeps both positions inside one list. The type of fromPosition therefore
        // picks the list and the offset used for both positions.
        if (getItemViewType(fromPosition) == TYPE_SAVED) {
            move(owner.savedFilters, fromPosition - savedStart(), toPosition - savedStart());
            FilterCatalog.getInstance().saveSavedFilters(owner.savedFilters);
        } else {
            move(owner.tempFilters, fromPosition - tempStart(), toPosition - tempStart());
            FilterCatalog.getInstance().saveFilters(owner.tempFilters);
        }
    }

    private static void move(ArrayList<ApiFilterWrapper> filters, int from, int to) {
        // Removing and then inserting at the target index shifts the rows between them: [A, B, C]
        // moved from 0 to 2 becomes [B, C, A].
        filters.add(to, filters.remove(from));
    }
}

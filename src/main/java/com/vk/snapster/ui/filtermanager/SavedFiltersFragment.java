/*
 * Screen for managing saved and temporary filters in a draggable RecyclerView. onPrepare reads the
 * image uri argument. onCreateView loads both lists from FilterCatalog, assigns each filter an id
 * in filterIds and wraps FilterListAdapter in a drag-and-drop adapter. The dialogs built here
 * start the edits: the listeners they create change savedFilters and tempFilters, write them back
 * to FilterCatalog and notify adapter directly. destroy releases the drag manager and the wrapped
 * adapter.
 */
package com.vk.snapster.ui.filtermanager;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.vk.api.model.ApiFilterWrapper;
import com.vk.libraries.navigation.transitions.ImageDefaults;
import com.vk.snapster.R;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.filters.FilterCatalog;
import com.vk.snapster.ui.camera.ToolbarFragment;
import com.vk.snapster.util.KeyboardUtils;
import com.vk.snapster.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Manage saved filters
 */
public class SavedFiltersFragment extends ToolbarFragment {

    RecyclerView recyclerView;
    /**
     * Edited in place by DeleteFilterClickListener and RenameFilterCallback, which persist it with
     * saveSavedFilters.
     */
    final ArrayList<ApiFilterWrapper> savedFilters = new ArrayList<ApiFilterWrapper>();
    /**
     * Persisted with saveFilters; renamed filters are inserted at index 0.
     */
    final ArrayList<ApiFilterWrapper> tempFilters = new ArrayList<ApiFilterWrapper>();
    /**
     * Maps each loaded filter object to the negative id given in loadFilters.
     */
    final HashMap<Object, Long> filterIds = new HashMap<Object, Long>();
    FilterListAdapter adapter;
    private RecyclerView.Adapter wrapperAdapter;
    private com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager touchHelper;
    private final int viewTypeTemp = 0;
    private final int viewTypeSaved = 1;
    private final int viewTypeEmpty = 2;
    private final int viewTypeLoading = 3;
    /**
     * Image the previews are rendered on; it stays null unless the arguments carry a uri.
     */
    Uri uri;

    public SavedFiltersFragment() {
        setTransition(ImageDefaults.transition);
    }

    /**
     * A null or empty path adds no "uri" key, so onPrepare then leaves uri unset.
     */
    public static Bundle createArguments(String filePath) {
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(filePath)) {
            args.putString("uri", filePath);
        }
        return args;
    }

    /**
     * Does nothing when the fragment is not attached. The flag chooses the message and becomes
     * DeleteFilterClickListener's isTemp.
     */
    void confirmDelete(final ApiFilterWrapper filterWrapper, final int position,
            boolean isTempFilter) {
        if (isAttached()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(
                    isTempFilter ? R.string.temp_filter_delete_confirm : R.string.saved_filter_delete_confirm);
            builder.setPositiveButton(R.string.yes,
                    new DeleteFilterClickListener(this, isTempFilter, filterWrapper, position));
            builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
            builder.show();
        }
    }

    /**
     * Skipped without an activity. initialName is both the hint and the starting text, and the
     * positive button hands nameCallback the trimmed text or initialName.
     */
    void showSaveDialog(final String initialName, final NameCallback nameCallback) {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.save_filter);

            final FrameLayout frameLayout = new FrameLayout(getActivity());
            final EditText editText = new EditText(getActivity());
            editText.setHint(initialName);
            editText.setText(initialName);
            editText.setSingleLine(true);
            final FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            int margin = ScreenUtils.dpToPx(10);
            layoutParams.setMargins(margin, margin, margin, margin);
            frameLayout.addView(editText, layoutParams);
            builder.setView(frameLayout);
            builder.setPositiveButton(R.string.save,
                    new SaveFilterClickListener(this, editText, nameCallback, initialName));
            builder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
            builder.show();
            // The selection is set after showing the dialog so the cursor sits at the end of the
            // prefilled name.
            KeyboardUtils.showKeyboard(editText);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Tests a point in parent coordinates against the view's bounds shifted by its rounded
     * translation, with edges counting as inside. For example, left 10, right 110 and translationX
     * 4.6 give xInt 5 and an accepted x range of 15 to 115.
     */
    static boolean isInsideView(View view, int x, int y) {
        final int xInt = (int) (ViewCompat.getTranslationX(view) + 0.5f);
        final int yInt = (int) (ViewCompat.getTranslationY(view) + 0.5f);
        final int left = view.getLeft() + xInt;
        final int right = xInt + view.getRight();
        final int top = view.getTop() + yInt;
        final int bottom = yInt + view.getBottom();
        return (x >= left) && (x <= right) && (y >= top) && (y <= bottom);
    }

    /**
     * Appends the catalog's lists to tempFilters and savedFilters; null or empty results add
     * nothing.
     */
    @SuppressWarnings("unchecked") private void loadFilters() {
        ArrayList<ApiFilterWrapper> temps = FilterCatalog.getInstance().getFilters(false);
        if (temps != null && temps.size() > 0) {
            tempFilters.addAll(temps);
        }
        ArrayList<ApiFilterWrapper> saved = FilterCatalog.getInstance().getFiltersWithDates();
        if (saved != null && saved.size() > 0) {
            savedFilters.addAll(saved);
        }
        // Negative ids, counting down from -100, one per filter
        long id = -100;
        // Temp filters take the higher ids. With two temp filters and one saved filter, the ids
        // are -100, -101 and -102.
        for (ApiFilterWrapper wrapper : tempFilters) {
            filterIds.put(wrapper, id--);
        }
        for (ApiFilterWrapper wrapper : savedFilters) {
            filterIds.put(wrapper, id--);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_filters_edit, null);

        setupToolbarWithTitleRes(view, R.string.edit_filters);

        ViewUtils.setBackgroundCompat(toolbar,
                new ColorDrawable(getResources().getColor(R.color.primary_image)));

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_filters);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The drag manager is created first because the adapter given to the RecyclerView is
        // wrapped by it.
        touchHelper = new com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager();
        touchHelper.setDraggingItemShadowDrawable((NinePatchDrawable) getResources().getDrawable(R.drawable.material_shadow_z3));

        // Both lists are filled before the adapter is built on this fragment.
        loadFilters();

        adapter = new FilterListAdapter(this, getActivity());
        // The RecyclerView gets the wrapper, while the listeners notify adapter itself.
        wrapperAdapter = touchHelper.createWrappedAdapter(adapter);

        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.addItemDecoration(new com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator((NinePatchDrawable) getResources().getDrawable(R.drawable.material_shadow_z1)));

        touchHelper.attachRecyclerView(recyclerView);
        return view;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Without a uri argument, uri keeps its previous value.
        if (getArguments() != null && getArguments().containsKey("uri")) {
            uri = Uri.parse(getArguments().getString("uri"));
        }
    }

    @Override
    public void destroy() {
        // Each reference is nulled after release, so a repeated destroy skips both steps.
        if (touchHelper != null) {
            touchHelper.release();
            touchHelper = null;
        }
        if (wrapperAdapter != null) {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(wrapperAdapter);
            wrapperAdapter = null;
        }
        super.destroy();
    }

    @Override
    public void resume() {
        // A drag still in progress is cancelled before the base resume runs.
        touchHelper.cancelDrag();
        super.resume();
    }
}

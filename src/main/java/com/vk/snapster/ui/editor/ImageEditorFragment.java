/*
 * Hosts the photo editor screen: an input image shown in a preview view with the chosen filter, a
 * horizontal strip of filters, an intensity seek bar, and lazily built overlay panels for advanced
 * settings and cropping. onPrepare must run before onCreateView, because it builds the ImageState
 * from the file and arguments that loading and selecting filters then use. A filter choice flows
 * through selectFilter into imageState and from there into filterPreview, and intensity changes
 * flow through applyIntensity the same way. Both panels are added to dialogContainer on first use,
 * share one click throttle and snapshot imageState when opened, and the back key closes whichever
 * one is showing.
 */
package com.vk.snapster.ui.editor;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.vk.api.model.ApiFilter;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.libraries.imageeditor.FilterLutCache;
import com.vk.libraries.imageeditor.ImageEditorView;
import com.vk.libraries.imageeditor.ImageState;
import com.vk.libraries.imageeditor.ImageTransform;
import com.vk.libraries.imageeditor.gesture.ImageGestureDetector;
import com.vk.libraries.imageeditor.transform.ImageTransformer;
import com.vk.libraries.imageeditor.view.AdvancedSettingsView;
import com.vk.libraries.imageeditor.view.CropView;
import com.vk.libraries.imageeditor.view.FilterItemView;
import com.vk.libraries.navigation.NavigationActivity;
import com.vk.libraries.navigation.transitions.ImageDefaults;
import com.vk.libraries.notifications.NotificationCenter;
import com.vk.libraries.notifications.NotificationListener;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.Debouncer;
import com.vk.snapster.android.core.EventIds;
import com.vk.snapster.android.core.Logger;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.android.core.prefs.PreferenceStore;
import com.vk.snapster.filters.FilterCatalog;
import com.vk.snapster.ui.camera.BaseFragment;
import com.vk.snapster.ui.recyclerview.layoutmanager.FiltersLayoutManager;
import com.vk.snapster.ui.view.VkSeekBar;
import com.vk.snapster.util.PagerViewUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageEditorFragment extends BaseFragment implements ProgressListener {
    private final File inputFile;
    /**
     * Entries in display order as built by loadFilters; updateFilterSelection reads this list by
     * adapter position, so positions here must match the adapter's.
     */
    final ArrayList<ApiFilterWrapper> filters = new ArrayList<ApiFilterWrapper>();
    FilterAdapter filterAdapter;
    FrameLayout innerSquareContainer;
    AdvancedSettingsView filterPanel;
    /**
     * When true, handleBackIfPending reports the back press as handled and posts a refresh
     * instead.
     */
    boolean hasPendingBack;
    private FrameLayout dialogContainer;
    /**
     * Created lazily by showProgress and reused for every later call; hideProgress dismisses it
     * but keeps the instance.
     */
    private volatile ProgressDialog progressDialog;
    private boolean forceSquare;
    private boolean useImageDimensions;
    private int mode;
    private int sendToId;
    private VkSeekBar intensitySeekBar;
    ImageButton settingsButton;
    ImageButton cropButton;
    ImageTransform editorListener;
    FrameLayout squareContainer;
    ImageState imageState;
    RecyclerView filtersRecycler;
    boolean settingsApplied;
    /**
     * Id of the selected filter; it starts at the built-in original entry, which loadFilters
     * always puts at position 0.
     */
    String currentFilterId = "FILTER_ID_ORIGINAL";
    String timestamp;
    View clickStealer;
    /**
     * Set to true by startCropSession along with disabling the settings and crop buttons.
     */
    boolean cropLoading;
    CropView cropView;
    private ImageButton randomButton;
    private final View.OnClickListener clickListener = new PanelClickListener(this);
    /**
     * Shared by showFilterPanel and showCropPanel: while it is pending, a call to either returns
     * at once, so rapid taps cannot open both panels.
     */
    final Debouncer clickThrottle = new Debouncer(1000);
    private NotificationListener storeEventListener = new ReloadListener(this);
    private NotificationListener contextEventListener = new FilterRefreshListener(this);
    private final Debouncer filterThrottle = new Debouncer(1500);
    ImageEditorView filterPreview;
    /**
     * Gap used both as the recycler's left padding and as the right offset that
     * FilterSpacingDecoration adds to each item.
     */
    final int listPadding = ScreenUtils.dpToPx(6);

    public ImageEditorFragment(File inputFile) {
        super();
        this.inputFile = inputFile;
        setSwipeEnabled(false);
        setTransition(ImageDefaults.transition);
    }

    public ImageEditorFragment(File inputFile, ImageTransform editorListener) {
        this(inputFile);
        this.editorListener = editorListener;
    }

    /**
     * Toggles the intensity bar that belongs to the current view and does nothing while the
     * original filter is selected. With the filter panel visible the panel's bar is toggled,
     * otherwise the main bar; the other bar, when present, is set GONE without animation so at
     * most one shows.
     */
    final void toggleFilterIntensity() {
        if (!"FILTER_ID_ORIGINAL".equals(currentFilterId)) {
            View from;
            View to;

            if (isFilterPanelVisible()) {
                from = filterPanel != null ? filterPanel.getFilterIntensitySeekBar() : null;
                to = intensitySeekBar;
            } else {
                from = intensitySeekBar;
                to = filterPanel != null ? filterPanel.getFilterIntensitySeekBar() : null;
            }

            if (from != null && from.getVisibility() == View.VISIBLE) {
                PagerViewUtils.setVisibilityAnimated(from, View.GONE);
            } else {
                PagerViewUtils.setVisibilityAnimated(from, View.VISIBLE);
            }

            if (to != null) {
                to.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides every intensity bar. The main bar is animated out first, then the bar for the current
     * mode is animated out and the other is set GONE, so both end hidden whichever panel is
     * showing.
     */
    final void hideFilterIntensity() {
        PagerViewUtils.setVisibilityAnimated(intensitySeekBar, View.GONE);

        View from;
        View to;

        if (isFilterPanelVisible()) {
            from = filterPanel != null ? filterPanel.getFilterIntensitySeekBar() : null;
            to = intensitySeekBar;
        } else {
            from = intensitySeekBar;
            to = filterPanel != null ? filterPanel.getFilterIntensitySeekBar() : null;
        }

        if (from != null) {
            PagerViewUtils.setVisibilityAnimated(from, View.GONE);
        }

        if (to != null) {
            to.setVisibility(View.GONE);
        }
    }

    private void postDelayedRefresh() {
        App.postOnMainDelayed(new ResetPreviewRunnable(this), 30);
    }

    /**
     * Only GONE counts as hidden, so an INVISIBLE panel still reports as visible.
     */
    final synchronized boolean isFilterPanelVisible() {
        return filterPanel != null && filterPanel.getVisibility() != View.GONE;
    }

    private synchronized boolean isCropPanelVisible() {
        return cropView != null && cropView.getVisibility() != View.GONE;
    }

    /**
     * Rebuilds the preview's filter from imageState; this is skipped when no preview exists yet.
     */
    private void applyFilterToPreview() {
        if (filterPreview != null) {
            filterPreview.setFilter(imageState.buildFilter(true));
        }
    }

    /**
     * Returns true only when hasPendingBack is set, and in that case the refresh is posted to the
     * main thread rather than run inline.
     */
    final boolean handleBackIfPending() {
        boolean returnToEditor = false;

        if (hasPendingBack) {
            returnToEditor = true;
            App.postOnMain(new PendingRefreshRunnable(this));
        }

        return returnToEditor;
    }

    /**
     * Opens the share dialog over the current imageState, with this fragment serving as its
     * ProgressListener.
     */
    final void startImageSave() {
        ShareDialog dialog = new ShareDialog(getActivity(), this, imageState);
        dialog.showShareDialog();
    }

    /**
     * Marks each currently attached item view as selected when its list entry's id matches
     * currentFilterId. Items scrolled in later are updated when the scroll listener calls this
     * again.
     */
    final void updateFilterSelection() {
        for (int i = 0; i < filtersRecycler.getChildCount(); i++) {
            // A failure for one child skips only that child. Examples are an unbound child whose
            // adapter position is -1, which makes filters.get throw, or a child that is not a
            // FrameLayout.
            try {
                FrameLayout item = (FrameLayout) filtersRecycler.getChildAt(i);
                ApiFilterWrapper wrapper = filters.get(filtersRecycler.getChildAdapterPosition(item));
                FilterItemView view = (FilterItemView) item.getChildAt(0);
                view.setSelected(wrapper.id.equals(currentFilterId));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Rebuilds the list in this order: the original entry, the base catalog filters, a divider
     * plus the dated filters when any exist, and a trailing filter-manager entry. It then
     * reselects currentFilterId without animation, which does nothing if that id is no longer
     * present.
     */
    final void loadFilters() {
        filters.clear();

        ApiFilterWrapper defaultFilter = new ApiFilterWrapper();
        defaultFilter.name = getString(R.string.no_filter);
        defaultFilter.preset = ApiFilter.createDefault();
        defaultFilter.id = "FILTER_ID_ORIGINAL";
        filters.add(defaultFilter);

        ArrayList<ApiFilterWrapper> baseFilters = FilterCatalog.getInstance().getFilters(true);
        filters.addAll(baseFilters);

        ArrayList<ApiFilterWrapper> dateFilters = FilterCatalog.getInstance().getFiltersWithDates();

        if (dateFilters != null && dateFilters.size() > 0) {
            ApiFilterWrapper dividerWrapper = new ApiFilterWrapper();
            dividerWrapper.id = "FILTER_ID_DIVIDER";
            filters.add(dividerWrapper);
            filters.addAll(FilterCatalog.getInstance().getFiltersWithDates());
        }

        ApiFilterWrapper managerWrapper = new ApiFilterWrapper();
        managerWrapper.id = "FILTER_ID_FILTER_MANAGER";
        filters.add(managerWrapper);
        // The adapter is notified before reselecting, so the scroll in selectFilter targets
        // positions in the new list.
        filterAdapter.notifyDataSetChanged();
        selectFilter(currentFilterId, false);
    }

    /**
     * Creates the advanced settings panel on first use and adds it to dialogContainer; the panel's
     * own intensity bar starts at the state's intensity and hidden.
     */
    private void ensureFilterPanel() {
        if (filterPanel == null) {
            filterPanel = new AdvancedSettingsView(getActivity());
            filterPanel.setOnClickListener(clickListener);
            dialogContainer.addView(filterPanel);
            filterPanel.setEditorCallback(new EditorCallbacks(this));
            VkSeekBarChangeListener seekBarListener = new VkSeekBarChangeListener(this);
            filterPanel.getFilterIntensitySeekBar().setValue(imageState.getIntensity());
            filterPanel.getFilterIntensitySeekBar().setVisibility(View.GONE);
            filterPanel.getFilterIntensitySeekBar().setOnSeekBarChangeListener(seekBarListener);
        }
    }

    /**
     * Builds the crop view on first use. The height passed to it is half the extra space the inner
     * container has beyond the smaller screen side: a 1400 px container on a 1080 px side gives
     * 160. When the container is not taller, for example still 0 before layout, 56 dp is used
     * instead.
     */
    private void ensureCropView() {
        if (cropView == null) {
            int containerHeight = innerSquareContainer.getHeight();
            int screenDimens = ScreenUtils.getMinScreenSize();
            int saveHeight;

            if (containerHeight > screenDimens) {
                saveHeight = (containerHeight - screenDimens) / 2;
            } else {
                saveHeight = ScreenUtils.dpToPx(56);
            }

            cropView = new CropView(getActivity(), saveHeight);
            cropView.setOnClickListener(clickListener);
            cropView.setForceSquare(forceSquare);
            dialogContainer.addView(cropView);
            cropView.setCropCallback(new SaveFilterCallbacks(this));
        }
    }

    /**
     * Runs PersistFilterRunnable off the main thread.
     */
    final void refreshEditor() {
        App.runInBackground(new PersistFilterRunnable(this));
    }

    /**
     * Linear search by id that returns the position or -1; filterId must not be null, since equals
     * is called on it.
     */
    private int indexOfFilter(String filterId) {
        if (filters != null) {
            int i = 0;

            for (ApiFilterWrapper wrapper : filters) {
                if (filterId.equals(wrapper.id)) {
                    return i;
                }

                ++i;
            }
        }

        return -1;
    }

    /**
     * Replaces the preview. Any existing one is removed from the container and released, and then
     * a new full-size, centered ImageEditorView is created with the given insets. Nothing happens
     * while detached, and no preview is made when there is no activity.
     */
    void showPreview(float insets) {
        if (!isAttached()) {
            return;
        }

        if (filterPreview != null) {
            innerSquareContainer.removeAllViews();
            filterPreview.release();
            filterPreview = null;
        }

        NavigationActivity activity = getActivity();

        if (activity != null) {
            filterPreview = new ImageEditorView(activity, insets);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            innerSquareContainer.addView(filterPreview, params);
        }
    }

    /**
     * Ignores out-of-range positions and entries whose isValid is false; otherwise it selects the
     * entry by id.
     */
    void selectFilterAt(int position, boolean skipToIndex) {
        if (position >= 0 && position < filters.size()) {
            ApiFilterWrapper wrapper = filters.get(position);

            if (wrapper.isValid()) {
                selectFilter(wrapper.id, skipToIndex);
            }
        }
    }

    /**
     * Selects by id and ignores an unknown id. It updates the highlight and scroll position and
     * pushes the filter into imageState and the preview. When the id changed it swaps in that
     * filter's saved intensity, and it prefetches lookup tables for up to three neighbours on each
     * side.
     */
    void selectFilter(String filterId, boolean skipToIndex) {
        int index = indexOfFilter(filterId);

        if (index != -1) {
            ApiFilterWrapper selectedFilter = filters.get(index);
            String oldId = currentFilterId;
            currentFilterId = selectedFilter.id;
            updateFilterSelection();

            if (skipToIndex) {
                filtersRecycler.smoothScrollToPosition(index);
            } else {
                filtersRecycler.scrollToPosition(index);
            }

            imageState.setFilter(selectedFilter);

            if (filterPreview != null) {
                filterPreview.setFilter(imageState.buildFilter(true));
            }

            if (!selectedFilter.id.equals(oldId)) {
                // The current intensity is saved under the old id before applyIntensity overwrites
                // it with the new filter's stored value, so switching back brings the old value
                // back.
                imageState.setIntensity(oldId, imageState.getIntensity());
                applyIntensity(imageState.getIntensity(selectedFilter.id));

                // An intensity within 0.05 of full hides both bars: 0.97 differs by 0.03 and hides
                // them, while 0.9 differs by 0.1 and shows them.
                if (Math.abs(imageState.getIntensity(selectedFilter.id) - 1) < 0.05f) {
                    if (filterPanel != null) {
                        filterPanel.getFilterIntensitySeekBar().setVisibility(View.GONE);
                    }

                    intensitySeekBar.setVisibility(View.GONE);
                } else {
                    if (filterPanel != null) {
                        filterPanel.getFilterIntensitySeekBar().setVisibility(View.VISIBLE);
                    }

                    intensitySeekBar.setVisibility(View.VISIBLE);
                }
            }

            // preload the lookup tables of the neighbouring filters
            for (int i = -3; i <= 3; ++i) {
                if (i != 0) {
                    int prefetchIndex = index + i;

                    // Starting above 0 skips the original entry at position 0; the divider and
                    // manager entries are skipped just below.
                    if (prefetchIndex > 0 && prefetchIndex < filters.size()) {
                        ApiFilterWrapper wrapper = filters.get(prefetchIndex);

                        if (!"FILTER_ID_DIVIDER".equals(wrapper.id) && !"FILTER_ID_FILTER_MANAGER".equals(wrapper.id)) {
                            FilterLutCache.prefetch(wrapper.preset.getColorPreferences(), true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Pushes one intensity value into both seek bars, into imageState and into the preview
     * filter's brightness, then redraws. It is used by the main bar's listener and to reset the
     * intensity to 1.
     */
    void applyIntensity(float progress) {
        intensitySeekBar.setProgress(progress, false);

        if (filterPanel != null) {
            if (filterPanel.getFilterIntensitySeekBar() != null) {
                filterPanel.getFilterIntensitySeekBar().setProgress(progress, false);
            }
        }

        imageState.setIntensity(progress);

        if (filterPreview != null && filterPreview.getFilter() != null) {
            filterPreview.getFilter().setBrightness(progress);
            filterPreview.refresh();
        }
    }

    private void postDelayedScroll(int size) {
        App.postOnMainDelayed(new FitPreviewRunnable(this, size), 30);
    }

    /**
     * Whole seconds since the epoch as a string, for example 12,345 ms gives "12".
     */
    final void updateTimestamp() {
        timestamp = String.valueOf((int) (System.currentTimeMillis() / 1000L));
    }

    /**
     * Touches on the square preview go through an ImageGestureDetector, which reports to
     * FilterToggleListener and to FilterNavigationListener as its gesture listener.
     */
    private void setupTouchGesture() {
        ImageGestureDetector touchListener = new ImageGestureDetector(getActivity(), new FilterToggleListener(this));
        FilterNavigationListener listener = new FilterNavigationListener(this);
        touchListener.setGestureListener(listener);
        squareContainer.setOnTouchListener(touchListener);
    }

    final int currentFilterIndex() {
        return indexOfFilter(currentFilterId);
    }

    /**
     * Blocks input with clickStealer and disables the settings and crop buttons. The background
     * FilterLoadTask is started only while the fragment is attached.
     */
    private void startCropSession() {
        clickStealer.setVisibility(View.VISIBLE);
        settingsButton.setEnabled(false);
        cropButton.setEnabled(false);
        cropLoading = true;

        if (isAttached()) {
            App.runInBackground(new FilterLoadTask(this));
        }
    }

    /**
     * Opens the advanced settings panel unless clickThrottle is pending. A visible main intensity
     * bar is handed over to the panel's own bar so only one shows, and FitPreviewRunnable is
     * posted after a short delay with the smaller screen side.
     */
    final synchronized void showFilterPanel() {
        if (!clickThrottle.isPending()) {
            clickThrottle.restart();
        } else {
            return;
        }

        ensureFilterPanel();
        imageState.snapshot();
        filterPanel.showBasicSettings();
        filterPanel.setVisibility(View.VISIBLE);

        if (intensitySeekBar.getVisibility() == View.VISIBLE) {
            intensitySeekBar.setVisibility(View.GONE);
            filterPanel.getFilterIntensitySeekBar().setVisibility(View.VISIBLE);
        } else {
            filterPanel.getFilterIntensitySeekBar().setVisibility(View.GONE);
        }

        postDelayedScroll(ScreenUtils.getMinScreenSize());
    }

    /**
     * Closes the advanced panel and rebuilds the preview filter from imageState. A visible panel
     * intensity bar is handed back to the main bar, and ResetPreviewRunnable is scheduled after a
     * short delay.
     */
    final synchronized void finishFilterPanel() {
        if (filterPanel != null) {
            filterPanel.setVisibility(View.GONE);
        }

        applyFilterToPreview();

        if (filterPanel != null && filterPanel.getFilterIntensitySeekBar().getVisibility() == View.VISIBLE) {
            intensitySeekBar.setVisibility(View.VISIBLE);
            filterPanel.getFilterIntensitySeekBar().setVisibility(View.GONE);
        } else {
            intensitySeekBar.setVisibility(View.GONE);
        }

        postDelayedRefresh();
    }

    /**
     * Opens the crop view unless clickThrottle is pending. imageState is snapshotted first, and
     * consumesBack later calls restore on it. Making the view visible happens in a runnable posted
     * to the main thread.
     */
    final synchronized void showCropPanel() {
        if (!clickThrottle.isPending()) {
            clickThrottle.restart();
        } else {
            return;
        }

        ensureCropView();
        imageState.snapshot();
        cropView.showCrop();
        App.postOnMain(new ShowViewAndRefreshRunnable(this));
    }

    /**
     * Hides the crop overlay and sets it GONE, which is the state isCropPanelVisible checks.
     */
    final synchronized void hideCropPanel() {
        if (cropView != null) {
            cropView.hideCrop();
            cropView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one indeterminate, non-cancelable dialog on first use and reuses it afterwards. A
     * null or empty title or message is replaced by an empty string, so text from an earlier call
     * does not remain.
     */
    @Override
    public synchronized void showProgress(String title, String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if (!TextUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        } else {
            progressDialog.setTitle("");
        }

        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        } else {
            progressDialog.setMessage("");
        }

        progressDialog.show();
    }

    /**
     * Wires up the views; loadFilters calls selectFilter, which uses imageState, so onPrepare must
     * already have run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root) {
        View container = inflater.inflate(R.layout.activity_image_editor, null);

        // layout
        clickStealer = container.findViewById(R.id.click_stealer_top);
        clickStealer.setOnClickListener(new EmptyClickListener(this));
        intensitySeekBar = (VkSeekBar) container.findViewById(R.id.vsb_filter_intensity);
        dialogContainer = (FrameLayout) container.findViewById(R.id.fl_dialog_container);
        container.findViewById(R.id.ib_bottom_done).setOnClickListener(new EditorClickListener(this));
        innerSquareContainer = (FrameLayout) container.findViewById(R.id.fl_inner_square_container);
        squareContainer = (FrameLayout) container.findViewById(R.id.fl_square_container);
        // The square preview container takes its height from ImageTransformer.canvasHeight before
        // the gesture listener is attached to it.
        squareContainer.getLayoutParams().height = ImageTransformer.canvasHeight;
        setupTouchGesture();

        // recycler view
        filtersRecycler = (RecyclerView) container.findViewById(R.id.rv_filters);
        filtersRecycler.requestLayout();
        FiltersLayoutManager llm = new FiltersLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        llm.scrollToPosition(0);
        filtersRecycler.setHasFixedSize(true);
        filtersRecycler.setLayoutManager(llm);
        filtersRecycler.addOnScrollListener(new EditorScrollListener(this));
        filterAdapter = new FilterAdapter(this, getActivity());
        filterAdapter.setListener(new FilterItemPredicate(this));
        filtersRecycler.setAdapter(filterAdapter);
        // The left padding plus the decoration's right offset gives equal gaps, and clipToPadding
        // false lets items scroll through the padded strip.
        filtersRecycler.setPadding(listPadding, 0, 0, 0);
        filtersRecycler.setClipToPadding(false);
        filtersRecycler.addItemDecoration(new FilterSpacingDecoration(this));
        // Needs filterAdapter and filtersRecycler assigned above, since it notifies the adapter
        // and scrolls the list.
        loadFilters();

        // buttons
        settingsButton = (ImageButton) container.findViewById(R.id.ib_editor_settings);
        cropButton = (ImageButton) container.findViewById(R.id.ib_editor_crop);
        randomButton = (ImageButton) container.findViewById(R.id.ib_editor_random);
        settingsButton.setOnClickListener(new SettingsClickListener(this));
        cropButton.setOnClickListener(new CropClickListener(this));
        randomButton.setOnClickListener(new RandomClickListener(this));

        // intensity
        intensitySeekBar.setVisibility(View.GONE);
        IntensityChangeListener seekBarListener = new IntensityChangeListener(this);
        intensitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        // Starts at full intensity with the main bar hidden.
        applyIntensity(1);
        return container;
    }

    /**
     * Closes the screen at once if the input file is missing, before any state or observers exist.
     * Otherwise it reads the square and crop flags, the target id and the mode from the arguments,
     * defaulting to false or 0. It then registers the two notification observers that destroy
     * removes.
     */
    @Override
    public void onPrepare() {
        super.onPrepare();
        updateTimestamp();

        if (inputFile == null || !inputFile.exists()) {
            popSelf();
            return;
        }

        forceSquare = getArguments().getBoolean("flag_square", false);
        useImageDimensions = getArguments().getBoolean("use_image_dimensions_for_crop", false);
        imageState = new ImageState(inputFile, forceSquare, useImageDimensions);
        sendToId = getArguments().getInt("send_to_id", 0);
        mode = getArguments().getInt("mode", 0);
        NotificationCenter.getInstance().addObserver(EventIds.STORE_EVENT, storeEventListener);
        NotificationCenter.getInstance().addObserver(EventIds.CONTEXT_EVENT, contextEventListener);
    }

    /**
     * Undoes onPrepare's observer registration, drops the cached lookup tables, and writes empty
     * strings for the stored post description and location.
     */
    @Override
    public void destroy() {
        super.destroy();
        NotificationCenter.getInstance().removeObserver(storeEventListener);
        NotificationCenter.getInstance().removeObserver(contextEventListener);
        FilterLutCache.clearCache();
        PreferenceStore.getInstance().edit().putString("current_post_desc", "").commit();
        PreferenceStore.getInstance().edit().putString("current_post_loc", "").commit();
    }

    /**
     * Dismisses only a dialog that is showing; an IllegalArgumentException from dismiss is logged
     * instead of propagating.
     */
    @Override
    public synchronized void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ex) {
                Logger.logError(ex);
            }
        }
    }

    /**
     * If the input file is gone, RefreshFiltersRunnable is posted with a delay of 500; otherwise
     * the crop session setup starts.
     */
    @Override
    public void pause() {
        super.pause();

        if (inputFile == null || !inputFile.exists()) {
            App.postOnMainDelayed(new RefreshFiltersRunnable(this), 500);
        } else {
            startCropSession();
        }
    }

    /**
     * Releases the preview but leaves filterPreview set.
     */
    @Override
    public void resume() {
        super.resume();

        if (filterPreview != null) {
            filterPreview.release();
        }
    }

    /**
     * The filter panel takes precedence and is closed by its own handleClose. Otherwise a visible
     * crop view applies its crop, imageState.restore is called, and the view is hidden. The
     * default handling runs only when neither is showing.
     */
    @Override
    public boolean consumesBack() {
        if (isFilterPanelVisible()) {
            filterPanel.handleClose();
            return true;
        } else if (isCropPanelVisible()) {
            cropView.applyCrop();
            imageState.restore();
            hideCropPanel();
            return true;
        }

        return super.consumesBack();
    }
}

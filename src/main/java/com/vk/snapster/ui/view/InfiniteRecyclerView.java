/*
 * Wraps a VkRecyclerView in a SwipeRefreshLayout and pages data into it through an
 * InfiniteScrollAdapter, in both directions, using string cursors held in a PagingState. loadData
 * resets the cursors and asks the adapter to reload. Scrolling and item insertions call
 * checkLoadMore, which asks loadPage for the next or previous page while the user is near either
 * end. startLoading and finishLoading wrap every request: they set the loading flag that blocks
 * overlapping page requests, and through updateStateViews they switch between the first-load
 * container, the list, the empty message and the network-error message. A failed load sets
 * networkErrorEnabled, which lets a connection-change event or a reattach retry with refreshData.
 */
package com.vk.snapster.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.VkLinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vk.libraries.events.EventBus;
import com.vk.libraries.events.EventListener;
import com.vk.snapster.R;
import com.vk.snapster.android.core.CoreEvents;
import com.vk.snapster.android.core.DensityUtils;
import com.vk.snapster.android.core.NetworkState;
import com.vk.snapster.android.other.ViewUtils;
import com.vk.snapster.android.paging.PagingState;
import com.vk.snapster.ui.recyclerview.RecyclerAdapter;
import com.vk.snapster.ui.recyclerview.VkRecyclerView;
import com.vk.snapster.ui.recyclerview.adapter.RecyclerAdapterBase;
import com.vk.snapster.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.vk.snapster.util.AnimUtils;

public class InfiniteRecyclerView extends FrameLayout {

    /**
     * Reason codes for loadData and loadPage. They pick which progress indicator startLoading
     * shows, and which cursor is cleared when a page comes back empty.
     */
    public static int LOAD_PREV = 0, LOAD_NEXT = 1, LOAD_FIRST = 2, LOAD_REFRESH = 3;
    /**
     * Set by every failed load and cleared by every successful one. While it is set and the list
     * is empty, updateStateViews shows the network-error container and connectionListener reloads.
     */
    boolean networkErrorEnabled;
    private VkRecyclerView recyclerView;
    FrameLayout emptyViewContainer;
    FrameLayout networkErrorContainer;
    private FrameLayout firstLoadContainer;
    private View internalLayout;
    /**
     * When true, updateStateViews fades the containers with AnimUtils. Otherwise it cancels
     * running animations and sets visibility directly.
     */
    private boolean enableAnimations;
    /**
     * Holds the previous and next cursors and the page size; it is reached only through this
     * view's synchronized accessors.
     */
    private final PagingState pagingState = new PagingState();
    /**
     * True from startLoading until finishLoading. loadPage skips requests while it is set, and so
     * does loadData unless cached is true.
     */
    private boolean loading = false;
    /**
     * checkLoadMore does nothing until this is true; loadData, enableLoading and setLoadingEnabled
     * set it.
     */
    private boolean loadingEnabled = false;
    /**
     * How close, in adapter positions, either end must be before checkLoadMore asks for another
     * page. Example: with 100 items and last visible position 92, 100 - 92 = 8 < 10, so the next
     * page loads.
     */
    private int loadingStartOffset = 10;
    private int rowSize;
    SwipeRefreshLayout swipeRefreshLayout;
    InfiniteScrollAdapter infiniteScrollAdapter;
    /**
     * Spinners added as a list header and footer; startLoading shows them only for LOAD_PREV and
     * LOAD_NEXT.
     */
    private View topProgress, bottomProgress;

    /**
     * Runs the swipe-refresh spinner changes on the main looper. showProgressDelayed and
     * hideProgress first cancel whichever runnable is still pending, so only the latest request
     * takes effect.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showProgressRunnable = new Runnable() {
        @Override
        public void run() {
            swipeRefreshLayout.setRefreshing(true);
        }
    };
    private final Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * Subscribed only while attached. On a connection change it reloads only when the last load
     * failed and nothing is shown.
     */
    private final EventListener connectionListener = new EventListener() {
        @Override
        public void onEvent(int event, Object data) {
            if (networkErrorEnabled && isEmpty()) {
                refreshData();
            }
        }
    };

    public InfiniteRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InfiniteRecyclerView(Context context) {
        super(context);
        init();
    }

    /**
     * Inflates the layout and wires pull-to-refresh, scroll and adapter-data observers. It then
     * attaches a footer holding the empty and error containers, adds the progress views, and
     * applies defaults: one column, page size 30, full-screen network message.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_infinite_recycler, this);
        firstLoadContainer = (FrameLayout) findViewById(R.id.internal_vir_first_load_container);
        recyclerView = (VkRecyclerView) findViewById(R.id.internal_vir_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.internal_vir_swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts paging from the initial cursor rather than
                // loading an adjacent page.
                loadData(false, LOAD_REFRESH);
            }
        });

        // Inflated without a parent so it can be added to the list as a footer; the empty and
        // error messages then live inside the scrolling list.
        internalLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_infinite_recycler_internal, null);

        emptyViewContainer = (FrameLayout) internalLayout.findViewById(R.id.internal_vir_empty_view_container);
        networkErrorContainer = (FrameLayout) internalLayout.findViewById(R.id.internal_vir_network_error_container);

        recyclerView.addFooterView(internalLayout);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll step re-checks the distance to both ends, so paging follows scroll
                // position.
                checkLoadMore();
            }

        });

        recyclerView.setDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Checking after each insertion means a page too short to reach the end threshold
                // immediately triggers another load.
                onInserted(positionStart);
                checkLoadMore();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onRemoved(positionStart);
            }


        });

        topProgress = createProgressView();
        bottomProgress = createProgressView();
        getRecyclerView().addHeaderView(topProgress);
        getRecyclerView().addFooterView(bottomProgress);
        topProgress.setVisibility(GONE);
        bottomProgress.setVisibility(GONE);

        setEnableAnimations(true);
        setRowSize(1);
        setPageSize(30);
        // The adapter is still null here, so isEmpty is true and the first-load container is shown
        // from the start.
        updateStateViews(true);
        setFullScreenNetworkMessage(true);
        setFullScreenEmptyMessage(false);
    }

    /**
     * Fetches one page from the given cursor unless a load is running. The callback stores the
     * returned cursors and returns true only for LOAD_FIRST. For LOAD_NEXT or LOAD_PREV, an empty
     * page clears that direction's cursor.
     */
    private synchronized void loadPage(final int reason, String startFrom) {
        if (infiniteScrollAdapter == null) {
            throw new IllegalStateException("You must set InfiniteScrollAdapter first!");
        }

        if (!isLoading()) {
            startLoading(reason);

            infiniteScrollAdapter.loadPage(startFrom, new InfiniteDataCallback() {
                @Override
                public boolean onComplete(int newItemCount, String prevFrom, String nextFrom) {
                    setPrevFrom(prevFrom);
                    setNextFrom(nextFrom);

                    networkErrorEnabled = false;
                    finishLoading();
                    if (reason == LOAD_FIRST) {
                        return true;
                    } else if (newItemCount == 0) {
                        if (reason == LOAD_NEXT) {
                            setNextFrom(null);
                        } else if (reason == LOAD_PREV) {
                            setPrevFrom(null);
                        }
                    }
                    return false;
                }

                @Override
                public void onError() {
                    // Cursors are left unchanged, so the next scroll asks for the same page again.
                    networkErrorEnabled = true;
                    finishLoading();
                }
            });
        }
    }

    /**
     * With afterStartLoading true and nothing in the list, it hides the list, shows the first-load
     * container and disables this view. Otherwise it shows the list and picks the error container,
     * the empty container or neither, based on isEmpty and networkErrorEnabled.
     */
    private void updateStateViews(boolean afterStartLoading) {
        if (isEmpty() && afterStartLoading) {
            setEnabled(false);
            if (enableAnimations) {
                AnimUtils.animateVisibility(firstLoadContainer, VISIBLE);
                AnimUtils.animateVisibility(swipeRefreshLayout, GONE);
            } else {
                AnimUtils.cancelAnimation(firstLoadContainer);
                AnimUtils.cancelAnimation(swipeRefreshLayout);
                firstLoadContainer.setVisibility(VISIBLE);
                swipeRefreshLayout.setVisibility(GONE);
            }
            emptyViewContainer.setVisibility(GONE);
            networkErrorContainer.setVisibility(GONE);
        } else {
            setEnabled(true);
            if (enableAnimations) {
                AnimUtils.animateVisibility(swipeRefreshLayout, VISIBLE);
                AnimUtils.animateVisibility(firstLoadContainer, GONE);
            } else {
                AnimUtils.cancelAnimation(firstLoadContainer);
                AnimUtils.cancelAnimation(swipeRefreshLayout);
                swipeRefreshLayout.setVisibility(VISIBLE);
                firstLoadContainer.setVisibility(GONE);
            }

            // The error message wins over the empty message when both apply.
            if (isEmpty() && networkErrorEnabled) {
                emptyViewContainer.setVisibility(GONE);
                networkErrorContainer.setVisibility(VISIBLE);
            } else if (isEmpty()) {
                networkErrorContainer.setVisibility(GONE);
                emptyViewContainer.setVisibility(VISIBLE);
            } else {
                networkErrorContainer.setVisibility(GONE);
                emptyViewContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * Builds a 40dp square centered spinner with 16dp margins on every side.
     */
    private View createProgressView() {
        int margin = DensityUtils.dpToPx(16);
        View progressView = new ContextProgressView(getContext());
        LayoutParams params = new LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(40));
        params.gravity = Gravity.CENTER;
        params.setMargins(margin, margin, margin, margin);
        progressView.setLayoutParams(params);
        return progressView;
    }

    /**
     * Clears the loading flag, re-evaluates the containers as after a finished load, re-enables
     * the view and hides all three progress indicators.
     */
    private synchronized void finishLoading() {
        loading = false;
        updateStateViews(false);
        setEnabled(true);
        hideProgress();
        topProgress.setVisibility(GONE);
        bottomProgress.setVisibility(GONE);
    }

    /**
     * Sets loading before anything else so a second loadPage is refused. Only LOAD_REFRESH passes
     * true to updateStateViews, so only a refresh of an empty list shows the first-load container;
     * LOAD_FIRST shows the list area with the delayed swipe spinner.
     */
    private synchronized void startLoading(int reason) {
        loading = true;
        updateStateViews(reason == LOAD_REFRESH);
        setEnabled(false);
        if (reason == LOAD_FIRST) {
            // The spinner appears only after 500 ms. If the load finishes sooner, hideProgress
            // cancels it before it shows.
            showProgressDelayed();
        } else if (reason == LOAD_NEXT) {
            bottomProgress.setVisibility(VISIBLE);
        } else if (reason == LOAD_PREV) {
            topProgress.setVisibility(VISIBLE);
        }
    }

    /**
     * Needs loadingEnabled and a connection. When both ends are within loadingStartOffset, the
     * bottom is served first. Example: first visible position 3 with offset 10 and a non-empty
     * prevFrom gives a LOAD_PREV request.
     */
    private void checkLoadMore() {
        if (loadingEnabled && NetworkState.isConnected()) {
            boolean canLoadToBottom = getRecyclerView().getAdapter().getItemCount() - getRecyclerView().getLastVisiblePosition() < loadingStartOffset;
            boolean canLoadToUp = getRecyclerView().getFirstVisiblePosition() < loadingStartOffset;
            if (canLoadToBottom && !TextUtils.isEmpty(getNextFrom())) {
                loadPage(LOAD_NEXT, getNextFrom());
            } else if (canLoadToUp && !TextUtils.isEmpty(getPrevFrom())) {
                loadPage(LOAD_PREV, getPrevFrom());
            }
        }
    }

    public synchronized void onInserted(int start) {
        pagingState.onItemsInserted(start);
    }

    public synchronized void onRemoved(int start) {
        pagingState.onItemsRemoved(start);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void applyListStyle() {
        setBackgroundResource(R.color.grey_list_bg);
        getRecyclerView().setDivider(getResources().getDrawable(R.drawable.shadow_post));
        getRecyclerView().setDividerSize(DensityUtils.dpToPx(8));
    }

    public VkRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * A missing adapter counts as empty; otherwise getRealItemCount is used rather than
     * getItemCount.
     */
    public boolean isEmpty() {
        return getRecyclerView().getAdapter() == null || getRecyclerView().getAdapter().getRealItemCount() == 0;
    }

    public RecyclerAdapterBase getAdapter() {
        return recyclerView.getAdapter();
    }

    /**
     * Returns 0 when no adapter is set; getRealCount below does the same with getRealItemCount.
     */
    public int getFullCount() {
        RecyclerAdapter adapter = (RecyclerAdapter) getRecyclerView().getAdapter();
        return adapter != null ? adapter.getItemCount() : 0;
    }

    public synchronized String getNextFrom() {
        return pagingState.getNextFrom();
    }

    public synchronized int getPageSize() {
        return pagingState.getPageSize();
    }

    public synchronized String getPrevFrom() {
        return pagingState.getPrevFrom();
    }

    public int getRealCount() {
        RecyclerAdapter adapter = (RecyclerAdapter) getRecyclerView().getAdapter();
        return adapter != null ? adapter.getRealItemCount() : 0;
    }

    public int getRowSize() {
        return rowSize;
    }

    /**
     * Has an effect only with a VkLinearLayoutManager, such as the one setRowSize(1) installs;
     * other managers are ignored.
     */
    public void reverseLayout() {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof VkLinearLayoutManager) {
            ((VkLinearLayoutManager) layoutManager).reverseNextLayout();
        }
    }

    /**
     * Does nothing when there are no real items. The -1000 px offset places the last position well
     * above the start edge so the list rests at its end.
     */
    @SuppressLint("NewApi")
    public void scrollToBottom() {
        if (getRealCount() > 0) {
            final RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(getRecyclerView().getAdapter().getItemCount() - 1, -1000);
            } else if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(getRecyclerView().getAdapter().getItemCount() - 1, -1000);
            }
        }
    }

    public void scrollToTop() {
        getRecyclerView().scrollToPosition(0);
    }

    /**
     * At position 0 but partly scrolled, it smooth-scrolls directly. Otherwise it jumps to
     * position 1 and smooth-scrolls to 0 on the next pre-draw, so the animation covers about one
     * item instead of the whole list.
     */
    public void scrollToTopSmooth() {
        if (getFullCount() != 0) {
            if (getRecyclerView().getFirstVisiblePosition() == 0) {
                if (getRecyclerView().getChildCount() > 0 && getRecyclerView().getChildAt(0).getTop() != 0) {
                    getRecyclerView().smoothScrollToPosition(0);
                }
            } else {
                getRecyclerView().getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself first so the smooth scroll runs only
                                // once.
                                getRecyclerView().getViewTreeObserver().removeOnPreDrawListener(this);
                                getRecyclerView().smoothScrollToPosition(0);
                                return true;
                            }
                        }
                );
                getRecyclerView().scrollToPosition(1);
            }
        }
    }

    public void updateViews() {
        updateStateViews(false);
    }

    public void refreshData() {
        loadData(false, LOAD_REFRESH);
    }

    public void loadFirstPage() {
        loadData(false, LOAD_FIRST);
    }

    public synchronized void enableLoading() {
        setLoadingEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subscription is paired with the unsubscribe in onDetachedFromWindow. A failed, empty
        // view is retried on reattach as well as on connection changes.
        EventBus.getInstance().subscribe(CoreEvents.CONNECTION_CHANGED, connectionListener);

        if (networkErrorEnabled && isEmpty()) {
            refreshData();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getInstance().unsubscribe(connectionListener);
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    /**
     * The 500 ms delay is the same one startLoading uses for LOAD_FIRST.
     */
    public void showProgressDelayed() {
        handler.removeCallbacks(showProgressRunnable);
        handler.removeCallbacks(hideProgressRunnable);
        handler.postDelayed(showProgressRunnable, 500L);
    }

    public void hideProgress() {
        handler.removeCallbacks(showProgressRunnable);
        handler.removeCallbacks(hideProgressRunnable);
        // Posted rather than run directly, so the hide happens on the main looper after any work
        // already queued there.
        handler.post(hideProgressRunnable);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setEnableAnimations(boolean enableAnimations) {
        this.enableAnimations = enableAnimations;
    }

    /**
     * Full screen sizes the empty container to this view's measured size once measurement is done,
     * so the footer message fills the viewport. Otherwise the container wraps its content.
     */
    public void setFullScreenEmptyMessage(boolean onFullScreen) {
        if (onFullScreen) {
            ViewUtils.runOnMeasured(this, new Runnable() {
                @Override
                public void run() {
                    emptyViewContainer.setLayoutParams(new LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
                }
            });
        } else {
            emptyViewContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }

    public void setFullScreenNetworkMessage(boolean onFullScreen) {
        if (onFullScreen) {
            ViewUtils.runOnMeasured(this, new Runnable() {
                @Override
                public void run() {
                    networkErrorContainer.setLayoutParams(new LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
                }
            });
        } else {
            networkErrorContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Must be set before any load: loadPage throws IllegalStateException without it, and loadData
     * calls it directly.
     */
    public void setInfiniteScrollAdapter(InfiniteScrollAdapter infiniteScrollAdapter) {
        this.infiniteScrollAdapter = infiniteScrollAdapter;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Enabling checks at once, so a list already near an edge starts loading without waiting for a
     * scroll.
     */
    public synchronized void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
        checkLoadMore();
    }

    public void setLoadingStartOffset(int loadingStartOffset) {
        this.loadingStartOffset = loadingStartOffset;
    }

    public synchronized void setNextFrom(String nextFrom) {
        pagingState.setNextFrom(nextFrom);
    }

    public void setNoItemsCustomView(View customView) {
        setNoItemsView(customView, 0);
    }

    /**
     * Unlike setNoItemsView, leaves the custom view's layout params untouched.
     */
    public void setNoItemsCustomViewRaw(View customView) {
        emptyViewContainer.removeAllViews();
        emptyViewContainer.addView(customView);
    }

    /**
     * Only changes text when the current empty view contains a tv_no_items_text view; otherwise
     * nothing happens.
     */
    public void setNoItemsText(String text) {
        View container = emptyViewContainer.findViewById(R.id.tv_no_items_text);
        if (container != null) {
            TextView textView = (TextView) container;
            textView.setText(text);
        }
    }

    /**
     * Устанавливаем вью, которое отображается при отсутствии данных (например, пустой список друзей)
     *
     * @param customView  вью, отображаемое при отсутствии данных
     * @param topPadding высота кастомного вью; если не больше нуля, размер задаётся после измерения списка
     */
    public void setNoItemsView(final View customView, int topPadding) {
        // Passing null just clears the empty container.
        emptyViewContainer.removeAllViews();
        if (customView != null) {
            emptyViewContainer.addView(customView);
            if (topPadding > 0) {
                customView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, topPadding));
            } else {
                ViewUtils.runOnMeasured(this, new Runnable() {
                    @Override
                    public void run() {
                        LayoutParams layoutParams = new LayoutParams(getMeasuredWidth(), getMeasuredHeight());
                        customView.setLayoutParams(layoutParams);
                    }
                });

            }
        }
    }

    /**
     * Resets the cursors and reloads from the adapter. cached true lets it start even while a load
     * is running. It sets loadingEnabled directly, without the immediate checkLoadMore that
     * setLoadingEnabled performs.
     */
    public void loadData(final boolean cached, final int reason) {
        if (!isLoading() || cached) {
            loadingEnabled = true;
            // With pull-to-refresh reversed (from the bottom), paging starts on the previous side:
            // prevFrom becomes "0" and nextFrom null. Otherwise it is the other way round.
            if (swipeRefreshLayout.isReversed()) {
                setNextFrom(null);
                setPrevFrom("0");
            } else {
                setNextFrom("0");
                setPrevFrom(null);
            }
            startLoading(reason);
            infiniteScrollAdapter.reload(new InfiniteDataCallback() {
                @Override
                public boolean onComplete(int newItemCount, String prevFrom, String nextFrom) {
                    setPrevFrom(prevFrom);
                    setNextFrom(nextFrom);
                    // Unlike loadPage, a reload that returns zero items keeps whatever cursors it
                    // returned.
                    networkErrorEnabled = false;
                    finishLoading();
                    return true;
                }

                @Override
                public void onError() {
                    networkErrorEnabled = true;
                    finishLoading();
                }
            });
        }
    }

    public synchronized void setPageSize(int pageSize) {
        pagingState.setPageSize(pageSize);
    }


    public synchronized void setPrevFrom(String prevFrom) {
        pagingState.setPrevFrom(prevFrom);
    }

    public void setPullToRefreshFromBottom(boolean fromBottom) {
        // Also decides which cursor loadData starts from.
        swipeRefreshLayout.setReversed(fromBottom);
    }

    /**
     * One column uses VkLinearLayoutManager, which reverseLayout needs. Any other value uses a
     * grid with rowSize spans and predictive item animations. Either way, a previously set layout
     * manager is replaced.
     */
    public void setRowSize(int rowSize) {
        this.rowSize = rowSize;
        if (rowSize == 1) {
            recyclerView.setLayoutManager(new VkLinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), rowSize) {
                @Override
                public boolean supportsPredictiveItemAnimations() {
                    return true;
                }
            });
        }
    }

    public void setTopProgressEnabled(boolean isEnabled) {
        // Inserts the header only when it is absent, so repeated enabling does not add it twice.
        if (isEnabled && !getRecyclerView().hasHeaderView(topProgress)) {
            getRecyclerView().insertHeaderView(topProgress);
        } else if (!isEnabled) {
            getRecyclerView().removeHeaderView(topProgress);
        }
    }

}

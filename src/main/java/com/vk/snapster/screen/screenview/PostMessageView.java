/*
 * Builds the screen for sending a captured image to friends. It is one list whose headers are the
 * image and description, a divider, a search row and a spacer divider, followed by a paged friend
 * list and a footer spacer. The view registers itself as the listener of listController. Its fetch
 * and reload methods issue the friend requests, and results come back through onUsersLoaded or
 * onLoadFailed, which append to loadedUsers and refresh the adapter. Row taps toggle ids in
 * selectedUserIds, and updateSelectionState animates the timer button in or out, guarded by the
 * animating flag. Picking a time on that button hands the description, seconds and selected ids to
 * the PostSubmitListener.
 */
package com.vk.snapster.screen.screenview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vk.api.ApiRequest;
import com.vk.api.collection.ApiUsers;
import com.vk.api.model.ApiPlace;
import com.vk.api.model.ApiUser;
import com.vk.api.response.common.UsersCollectionResponse;
import com.vk.imageloader.ImageLoader;
import com.vk.snapster.R;
import com.vk.snapster.sharing.FileSharer;
import com.vk.snapster.main.AppSettings;
import com.vk.snapster.main.App;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.main.Fonts;
import com.vk.snapster.main.SessionManager;
import com.vk.snapster.other.EmptyStateList;
import com.vk.snapster.other.ListStateBuilder;
import com.vk.snapster.other.TransparentTouchListener;
import com.vk.snapster.other.UsersLoadListener;
import com.vk.snapster.other.UsersRequest;
import com.vk.snapster.view.LocationSelectionCallback;
import com.vk.snapster.view.LocationSelectionView;
import com.vk.snapster.view.PostMessageSearchView;
import com.vk.snapster.view.PullCallback;
import com.vk.snapster.view.PullTimerButton;
import com.vk.snapster.view.QueryChangeListener2;
import com.vk.snapster.view.VkRefreshableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PostMessageView extends FrameLayout implements UsersLoadListener<ApiUsers> {

    /**
     * Cap on chosen recipients; a tap on an unselected user once 20 are chosen adds nothing and
     * plays the timer button's collapse animation instead.
     */
    private static final int MAX_SELECTED_USERS = 20;

    /**
     * Read once when the view is created and sent as user_id in both friend requests, so a later
     * session change is not picked up here.
     */
    private final int userId = SessionManager.getInstance().getUserId();

    /**
     * 56dp in pixels. The timer button slides this far, and the list keeps this much bottom
     * padding while the button is shown.
     */
    final int rowHeight = DensityUtils.dpToPx(56);

    /**
     * Fixed at 8dp by its onMeasure override.
     */
    View headerDividerView;
    /**
     * Lives in the footer; its height is set in onUsersLoaded so the search row can always be
     * scrolled to the top, even with few rows.
     */
    View spacerView;

    /**
     * Set when the query changes so arriving results scroll to the search row. Cleared 100 ms
     * after a load, or at once on failure.
     */
    boolean loadPending;
    /**
     * True while a show or hide animation runs; both animations refuse to start while it is set.
     */
    boolean animating;

    private boolean initialized = false;

    EditText descriptionEditText;

    EmptyStateList listController;
    private View listDividerView;

    UsersAdapter adapter;

    PullTimerButton timerButton;

    private View headerView;

    private FrameLayout footerContainer;

    PostSubmitListener callback;

    private ImageView imageView;

    PostMessageSearchView searchView;

    private LocationSelectionView locationSelectionView;

    private ApiRequest currentRequest;

    VkRefreshableListView listView;
    /**
     * A HashSet, so an id can appear only once and insertion order is not kept.
     */
    final Set<Integer> selectedUserIds = new HashSet<Integer>();

    /**
     * The last time picked on the timer button; 0 until one is picked.
     */
    int timeInSeconds = 0;

    /**
     * Pages of users appended as they arrive; reloadUsers clears it before the first page.
     */
    final ArrayList<ApiUser> loadedUsers = new ArrayList<ApiUser>();

    public PostMessageView(Context context) {
        super(context);
        init();
    }

    public PostMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Header and footer views are added before setupAdapter sets the adapter, which older Android
     * list views require. The first friend load is started at the end of setup.
     */
    private void init() {
        if (!initialized) {
            initialized = true;

            headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_post_header, null);
            ((TextView) headerView.findViewById(R.id.tv_description)).setTypeface(Fonts.getDefault());
            imageView = (ImageView) headerView.findViewById(R.id.iv_image_to_post);
            descriptionEditText = (EditText) headerView.findViewById(R.id.et_description);
            locationSelectionView = (LocationSelectionView) headerView.findViewById(R.id.view_location_selection);
            // The location selector row is hidden, though locationSelectionView is still wired to
            // setLocation and its callback setter.
            headerView.findViewById(R.id.ll_location_selector).setVisibility(View.GONE);
            ((TextView) headerView.findViewById(R.id.tv_description)).setTypeface(Fonts.getDefault());
            descriptionEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    if (callback != null) {
                        // The listener is told before the text is saved, and this runs on every
                        // edit, including setText from setDescription.
                        callback.onDescriptionChanged(getDescription());
                    }
                    // commit writes the draft description synchronously under the key
                    // current_post_desc on each keystroke.
                    AppSettings.getInstance().getPreferences().edit().putString("current_post_desc", editable.toString()).commit();
                }
            });

            searchView = new PostMessageSearchView(getContext());
            searchView.setEditable(true);
            searchView.setQueryChangeListener(new QueryChangeListener2() {
                @Override
                public void onQueryChanged(String query) {
                    // Picks the empty-state text for the new query: no friends when blank or
                    // whitespace, nothing found otherwise.
                    if (isQueryEmpty()) {
                        listController.getEmptyTextView().setText(R.string.no_friends);
                    } else {
                        listController.getEmptyTextView().setText(R.string.nothing_found);
                    }
                    scrollToList();
                    // Marks the load as query-driven so onUsersLoaded keeps the search row
                    // scrolled into view when results land.
                    loadPending = true;
                    listController.reload();
                }
            });
            searchView.setTransparentTouchListener(new TransparentTouchListener() {
                @Override
                public void onTransparentTouch(View view, int x, int y) {
                    // A touch on the search view's transparent area also jumps the list to the
                    // search row.
                    scrollToList();
                }
            });

            LayoutInflater.from(getContext()).inflate(R.layout.layout_post_message, this);
            listView = (VkRefreshableListView) findViewById(R.id.lv_content);
            // Lets rows draw into the bottom padding reserved beneath the timer button while it is
            // visible.
            listView.getListView().setClipToPadding(false);
            timerButton = (PullTimerButton) findViewById(R.id.ptb_timer);

            // The page size of 20 is also sent as the count parameter in fetchUsers.
            listController = ListStateBuilder.forList(listView)
                    .setEmptyText(getContext().getString(R.string.no_friends))
                    .setPageSize(20)
                    .setListener(this)
                    .setRefreshEnabled(false)
                    .setLoadThreshold(30)
                    .build();

            listDividerView = LayoutInflater.from(getContext()).inflate(R.layout.view_list_divider, null);

            // Forces an 8dp height whatever height spec the list passes in.
            headerDividerView = new View(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    setMeasuredDimension(getMeasuredWidth(), DensityUtils.dpToPx(8));
                }
            };

            footerContainer = new FrameLayout(getContext());
            spacerView = new View(getContext());
            // The spacer starts at height 0 and is sized once results arrive.
            footerContainer.addView(spacerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

            // Header positions: 0 image header, 1 divider, 2 search view, 3 spacer divider.
            // scrollToList depends on the search view being position 2.
            listView.getListView().addHeaderView(headerView, null, false);
            listView.getListView().addHeaderView(listDividerView, null, false);
            listView.getListView().addHeaderView(searchView, null, false);
            listView.getListView().addHeaderView(headerDividerView, null, false);
            listView.getListView().addFooterView(footerContainer, null, false);

            // Attaches the adapter and the tap handler that toggles recipients.
            setupAdapter();

            // The first load starts here, with the refresh indicator shown.
            listController.setRefreshing(true);
            listController.reload();

            timerButton.setCallback(new PullCallback() {

                @Override
                public void onTimeSelected(int secondsLeft) {
                    // The time is stored on every pick, but submission happens only with a
                    // listener and at least one recipient.
                    timeInSeconds = secondsLeft;
                    if (callback != null && !selectedUserIds.isEmpty()) {
                        callback.onSubmit(descriptionEditText.getText().toString(), secondsLeft, getSelectedUsers());
                    }
                }

            });
        }
    }

    /**
     * Runs after each selection change and again when each animation ends. A selection that
     * changes mid-animation is therefore caught up once the animation finishes.
     */
    final void updateSelectionState() {
        timerButton.setSelectedUsersCount(selectedUserIds.size());
        if (selectedUserIds.isEmpty()) {
            hideTimerButton();
        } else {
            showTimerButton();
        }
    }

    final void scrollToList() {
        // Position 2 is the search view header, so this brings the search row to the top.
        listView.getListView().setSelection(2);
    }

    private void showTimerButton() {
        // Does nothing if the button is already visible or another animation is running;
        // updateSelectionState retries when that animation ends.
        if (timerButton.getVisibility() != VISIBLE && !animating) {
            timerButton.setVisibility(VISIBLE);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(timerButton, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(timerButton, "translationY", rowHeight, 0f)
            );
            set.setDuration(300L);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Bottom padding is reserved only after the slide-in ends, so the last rows
                    // can then scroll clear of the button.
                    listView.getListView().setPadding(0, 0, 0, rowHeight);
                    listView.getListView().setTranslationY(0);
                    animating = false;
                    updateSelectionState();
                }
            });
            animating = true;
            set.start();
        }
    }

    private void hideTimerButton() {
        if (timerButton.getVisibility() == VISIBLE && !animating) {
            // How far the list starts shifted up, so it slides down together with the button.
            int pos = 0;

            // When the list end is shown above the button, slide the list down along with the button
            if (listView.getListView().getChildCount() > 0 && listView.getListView().getLastVisiblePosition() - listView.getListView().getHeaderViewsCount() - listView.getListView().getFooterViewsCount() == adapter.getCount() - 1) {
                View lastView = listView.getListView().getChildAt(listView.getListView().getChildCount() - 1);
                if (lastView.getBottom() >= (listView.getListView().getHeight() - rowHeight) && lastView.getBottom() < listView.getListView().getHeight()) {
                    // Example: list height 1000, rowHeight 168 and last row bottom 900. Since 900
                    // is at least 832 and below 1000, pos is 100 and the list animates from -100
                    // to 0.
                    pos = listView.getListView().getHeight() - lastView.getBottom();
                }
            }

            pos = Math.max(0, pos);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(timerButton, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(timerButton, "translationY", 0f, rowHeight),
                    ObjectAnimator.ofFloat(listView.getListView(), "translationY", -pos, 0)
            );
            set.setDuration(300L);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    timerButton.setVisibility(View.GONE);
                    animating = false;
                    updateSelectionState();
                }
            });
            animating = true;
            set.start();

            // Padding is dropped as the animation starts, not when it ends; the -pos start offset
            // keeps the rows from jumping.
            listView.getListView().setPadding(0, 0, 0, 0);

            // Small scroll back and forth to make the list re-lay out its children
            listView.getListView().scrollBy(0, -5);
            listView.getListView().scrollBy(0, 5);
        }
    }

    protected void setupAdapter() {
        adapter = new UsersAdapter(this);
        listView.getListView().setAdapter(adapter);

        listView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tap positions count the four headers, which are subtracted here. Footer taps
                // fall at or beyond adapter.getCount and are ignored.
                int listPos = position - listView.getListView().getHeaderViewsCount();
                if (listPos >= 0 && listPos < adapter.getCount()) {
                    ApiUser item = adapter.getUser(listPos);
                    // Tapping a selected user removes them. An unselected user is added only if
                    // they accept private messages and fewer than 20 are chosen.
                    if (selectedUserIds.contains(item.id)) {
                        selectedUserIds.remove(item.id);
                    } else  {
                        if (selectedUserIds.size() < MAX_SELECTED_USERS && item.can_write_private_message) {
                            selectedUserIds.add(item.id);
                        } else {
                            timerButton.animateCollapse();
                        }
                    }
                    updateSelectionState();
                    // Rows are redrawn to show the new selection state.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onLoadFailed(int i, String message) {
        // Stops the refresh indicator, shows the message and clears loadPending at once rather
        // than after a delay.
        listController.setRefreshing(false);
        listController.setError(message);
        loadPending = false;
    }

    @Override
    public void onUsersLoaded(final ApiUsers users) {
        if (users != null) {
            // The spacer is first set to the full list height so scrollToList can reach the search
            // row before rows are measured; the delayed pass below trims it.
            FrameLayout.LayoutParams spacerLayoutParams = (FrameLayout.LayoutParams) spacerView.getLayoutParams();
            spacerLayoutParams.height = listView.getHeight();
            spacerView.requestLayout();
            if (loadPending) {
                scrollToList();
            }

            // Passes the page size and a runnable that appends the page to loadedUsers and
            // refreshes the adapter.
            listController.onPageLoaded(users.items.size(), new Runnable() {
                @Override
                public void run() {
                    loadedUsers.addAll(users.items);
                    // Focus is read before notifyDataSetChanged; if the search view had it, a
                    // layout is requested on the next frame.
                    boolean focused = searchView.isFocused();
                    adapter.notifyDataSetChanged();
                    if (focused) {
                        searchView.post(new Runnable() {
                            @Override
                            public void run() {
                                searchView.requestLayout();
                            }
                        });
                    }

                    // After 50 ms the spacer is resized from measured heights. Each row is assumed
                    // to be 56dp.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Spacer fills the rest of the screen so the search view can be scrolled to the top
                            int listHeight = adapter.getCount() * DensityUtils.dpToPx(56)
                                    + headerDividerView.getHeight();

                            listHeight = listHeight + listController.getStateView().getHeight();

                            // Example: list 1800, search row 150, giving target 1650. With 5 rows
                            // of 168, a divider of 24 and a state view of 0, content is 864 and
                            // the spacer becomes 786. With 20 rows, content exceeds 1650 and the
                            // spacer is 0.
                            int targetViewHeight = listView.getListView().getHeight() - searchView.getHeight();
                            FrameLayout.LayoutParams spacerLayoutParams = (FrameLayout.LayoutParams) spacerView.getLayoutParams();
                            int currentSpacerHeight = spacerLayoutParams.height;
                            int neededSpacerHeight = listHeight < targetViewHeight ? targetViewHeight - listHeight : 0;
                            // Layout is requested only when the height actually changes.
                            if (currentSpacerHeight != neededSpacerHeight) {
                                spacerLayoutParams.height = neededSpacerHeight;
                                spacerView.requestLayout();
                            }
                            if (loadPending) {
                                scrollToList();
                            }
                        }
                    }, 50L);
                }
            });

            ImageLoader.preloadUserPhotos(users.items);

            // The total count from the response is handed to listController.
            listController.setTotalCount(users.count);
        } else {
            // A null response is reported as an error with no message.
            listController.setError((String) null);
        }
        // The delay is longer than the 50 ms spacer pass, so if that pass is already scheduled it
        // still sees loadPending set.
        App.runOnUiDelayed(new Runnable() {
            @Override
            public void run() {
                loadPending = false;
            }
        }, 100L);
    }

    public void setLocation(ApiPlace place, boolean mandatory) {
        locationSelectionView.selectPlace(place, mandatory);
    }

    @Override
    public void reloadUsers(UsersRequest request) {
        // Always asks for offset 0. loadedUsers is cleared before onUsersLoaded appends, so the
        // first page replaces rather than extends the list.
        fetchUsers("0", request.wrap(new ApiRequest.Callback() {
            @Override
            public void onSuccess(Object o) {
                ApiUsers users = (ApiUsers) o;
                loadedUsers.clear();
                adapter.notifyDataSetChanged();
                onUsersLoaded(users);
            }

            @Override
            public void onFailure(int errorCode, String userMessage) {
                onLoadFailed(errorCode, userMessage);
            }
        }));
    }

    @Override
    public void fetchUsers(String offset, ApiRequest.Callback callback) {
        // Any earlier request is cancelled before a new one takes its place in currentRequest.
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        // A non-blank query uses friends.search with the query text, which is sent untrimmed;
        // otherwise friends.get is used. Both order by hints and ask for one page.
        if (searchView != null && !isQueryEmpty()) {
            currentRequest = ApiRequest.create("friends.search", UsersCollectionResponse.class)
                    .withCallback(callback)
                    .param("user_id", userId)
                    .param("offset", offset)
                    .param("q", searchView.getQuery().toString())
                    .param("fields", "name,photo_50,photo_100,photo_200,photo_400_orig,friend_status,status,can_write_private_message,is_friend,crop_photo,sex,verified")
                    .param("order", "hints")
                    .param("count", listController.getPageSize());
        } else {
            currentRequest = ApiRequest.create("friends.get", UsersCollectionResponse.class)
                    .withCallback(callback)
                    .param("user_id", userId)
                    .param("offset", offset)
                    .param("fields", "name,photo_50,photo_100,photo_200,photo_400_orig,friend_status,status,can_write_private_message,is_friend,crop_photo,sex,verified")
                    .param("order", "hints")
                    .param("count", listController.getPageSize());
        }
        currentRequest.exec();
    }

    public boolean isQueryEmpty() {
        if (searchView != null) {
            CharSequence query = searchView.getQuery();
            // Whitespace-only text counts as empty. A null searchView, as before init creates it,
            // is also treated as empty.
            return query == null || query.toString().trim().length() == 0;
        }
        return true;
    }

    public PostSubmitListener getCallback() {
        return callback;
    }

    public String getDescription() {
        return descriptionEditText.getText().toString();
    }

    public ArrayList<Integer> getSelectedUsers() {
        // Returns a copy, so callers cannot change the selection; the order follows HashSet
        // iteration.
        return new ArrayList<Integer>(selectedUserIds);
    }

    public int getTimeInSeconds() {
        return timeInSeconds;
    }

    public void setCallback(PostSubmitListener callback) {
        this.callback = callback;
    }

    public void setDescription(String description) {
        // Skips setText when the text is equal, which avoids firing the watcher and rewriting the
        // saved draft.
        if (!getDescription().equals(description)) {
            descriptionEditText.setText(description);
        }
    }

    public void setImageBitmap(Bitmap bmp) {
        imageView.setImageBitmap(bmp);
    }

    public void setLocationSelectionCallback(LocationSelectionCallback callback) {
        locationSelectionView.setLocationSelectionCallback(callback);
    }

    public void setResultFile(final File file) {
        // Tapping the image shares the file and replaces any earlier click listener.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FileSharer.share(getContext(), file);
            }
        });
    }

}

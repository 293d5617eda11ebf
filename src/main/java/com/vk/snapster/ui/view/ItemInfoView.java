/*
 * Shows one photo with its likes, view count, comment preview and place, and in suggestion mode
 * replaces the likes and comment rows with decline and accept buttons for a suggested post.
 * bindPhoto fills every child from an ApiPhoto and stores it in the photo field, which the click
 * handlers, the like animation and addComment all read later. setSuggestionMode should run before
 * bindPhoto, because bindPhoto reads its flag to label the two buttons. Accept and reject pass
 * through one throttler and send an API call whose result goes to handleSuggestionResult, which
 * shows a toast or snackbar and reports the removed photo to the remove listener.
 */
package com.vk.snapster.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vk.api.ApiCallback;
import com.vk.api.ApiMethods;
import com.vk.api.ResultCallback;
import com.vk.api.collection.ApiLikes;
import com.vk.api.model.ApiComment;
import com.vk.api.model.ApiPhoto;
import com.vk.api.model.ApiUser;
import com.vk.libraries.eventbus.EventBus;
import com.vk.libraries.imageloader.ImageType;
import com.vk.libraries.imageloader.view.VkImageView;
import com.vk.libraries.screen.ScreenNavigator;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.AppSession;
import com.vk.snapster.android.core.ClickThrottler;
import com.vk.snapster.android.core.CoreEvents;
import com.vk.snapster.android.core.Fonts;
import com.vk.snapster.controller.CommentController;
import com.vk.snapster.controller.CommentPoster;
import com.vk.snapster.controller.LikeController;
import com.vk.snapster.controller.UserController;
import com.vk.snapster.ui.activity.MainActivity;
import com.vk.snapster.ui.adapter.PhotoRemoveListener;
import com.vk.snapster.ui.screen.CommentsScreen;
import com.vk.snapster.ui.screen.PhotoEditScreen;
import com.vk.snapster.ui.screen.PlaceScreen;

public class ItemInfoView extends LinearLayout {

    /**
     * Static, so one throttler is shared by every ItemInfoView and accept or reject clicks in any
     * instance go through the same throttle state.
     */
    private final static ClickThrottler clickThrottler = new ClickThrottler(500L);

    /**
     * Read once at construction and compared with photo.fromId to tell the user's own suggested
     * posts from other people's.
     */
    private final int currentUserId;

    private FrameLayout imageContainer;
    private LinearLayout viewsContainer;
    private TextView viewsText;
    private LayoutTextView likesView;

    ImageView bigLikeView;
    private VkImageView bigPhotoView;
    private ImageButton likeButton;
    private FrameLayout likesPanel;
    private LinearLayout suggestionPanel;

    private TopDividerTextView commentView;
    private TextView publishButton;
    private TextView declineButton;

    private final GestureDetectorCompat gestureDetector;

    ItemInfoTextView infoView;
    ApiPhoto photo;
    /**
     * While this is non-null, playLikeAnimation does nothing, so repeated taps cannot stack
     * animations or send the like request again.
     */
    AnimatorSet likeAnimation;

    /**
     * Passed as the first id to the accept, cancel and reject calls, and also where setGroupRole
     * and banUser take their group; bindPhoto falls back to the photo owner's id when given 0.
     */
    int suggestionId;

    private PhotoRemoveListener removeListener;

    private boolean suggestionMode;

    public ItemInfoView(Context context) {
        super(context);
        currentUserId = AppSession.getInstance().getUserId();
        gestureDetector = new GestureDetectorCompat(getContext(), new TouchGestureListener(this));
        initViews();
    }

    public ItemInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentUserId = AppSession.getInstance().getUserId();
        gestureDetector = new GestureDetectorCompat(getContext(), new TouchGestureListener(this));
        initViews();
    }

    public ItemInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentUserId = AppSession.getInstance().getUserId();
        gestureDetector = new GestureDetectorCompat(getContext(), new TouchGestureListener(this));
        initViews();
    }

    /**
     * Scales to 1.2, then 0.985, then 1.01, and settles at 1.0, taking 125 + 160 + 205 + 300 = 790
     * ms in total; one set is built for scaleX and one for scaleY so both axes pulse together.
     */
    private AnimatorSet createPulseAnimator(@NonNull String property) {
        final AnimatorSet set = new AnimatorSet();
        set.playSequentially(
            ObjectAnimator.ofFloat(bigLikeView, property, 1.2f).setDuration(125),
            ObjectAnimator.ofFloat(bigLikeView, property, 0.985f).setDuration(160),
            ObjectAnimator.ofFloat(bigLikeView, property, 1.01f).setDuration(205),
            ObjectAnimator.ofFloat(bigLikeView, property, 1.0f).setDuration(300)
        );
        return set;
    }

    private ResultCallback<Integer> createSnackbarRequest(@NonNull final String text, @NonNull final ApiPhoto photo, @StringRes final int actionTextRes,
                                             @Nullable final rx.functions.Action0 setupItemCallback) {
        // The result is routed to handleSuggestionResult with the message, action label, photo and
        // optional action callback captured here.
        return new ResultCallback<>(result -> handleSuggestionResult(setupItemCallback, text, actionTextRes, photo, result));
    }

    private ApiCallback<Integer> createCommentRequest(@NonNull final ApiPhoto photo, @NonNull final ApiComment comment) {
        return new CommentRequestCallback(this, photo, comment);
    }

    @SuppressLint("NewApi")
    private void initViews() {
        setOrientation(VERTICAL);

        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below can only run after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_item_info, this, true);
        imageContainer = (FrameLayout) findViewById(R.id.fl_image_container);
        // Raw touches on the image area go to the gesture detector, which is built with a
        // TouchGestureListener on this view.
        imageContainer.setOnTouchListener(this::handleTouch);
        bigLikeView = (ImageView) findViewById(R.id.iv_big_like);
        bigLikeView.setVisibility(GONE);
        bigPhotoView = (VkImageView) findViewById(R.id.iv_big_photo);
        infoView = (ItemInfoTextView) findViewById(R.id.iitv);
        infoView.getCommentCountTextView().setOnClickListener(this::onViewsClick);

        infoView.getText().setOnLongClickListener(new InfoLongClickListener(this));

        // likes panel
        likesPanel = (FrameLayout) findViewById(R.id.fl_likes_panel);
        likeButton = (ImageButton) findViewById(R.id.btn_like);
        final LikeButtonClickListener likeClick = new LikeButtonClickListener(this);
        likeButton.setOnClickListener(likeClick);
        likesView = (LayoutTextView) findViewById(R.id.ltv_likes);
        likesView.setOnClickListener(new LikesClickListener(this));
        viewsContainer = (LinearLayout) findViewById(R.id.ll_views_count_container);
        viewsText = (TextView) findViewById(R.id.tv_views_count);

        // place block
        infoView.getLocationTextView().setOnClickListener(this::onLocationClick);

        infoView.getFcv1().setOnClickListener(new FirstItemClickListener(this));
        infoView.getFcv2().setOnClickListener(new SecondItemClickListener(this));
        infoView.getFcv3().setOnClickListener(new ThirdItemClickListener(this));

        // comment block
        commentView = (TopDividerTextView) findViewById(R.id.tv_comment_body_click);
        commentView.setTypeface(Fonts.medium());
        commentView.setOnClickListener(new CommentBodyClickListener(this));

        // suggestion
        suggestionPanel = (LinearLayout) findViewById(R.id.ll_suggestion_panel);
        declineButton = (TextView) findViewById(R.id.tv_suggest_decline);
        publishButton = (TextView) findViewById(R.id.tv_suggest_publish);
        declineButton.setOnClickListener(this::onRejectClick);
        publishButton.setOnClickListener(this::onAcceptClick);

    }

    /**
     * Layouts are reset first so the text layout is rebuilt from current data, for example after
     * addComment changes the comment count and list.
     */
    final void refreshInfo() {
        if (photo != null) {
            photo.resetLayouts();
            infoView.setPhoto(photo);
            infoView.getText().setLayout(photo.getTextLayout());
        }
    }

    private void showPhotoDialog() {
        // The current time cast to int is used as a one-off key; this local shadows the
        // suggestionId field, which stays unchanged, and the same key goes to both the event
        // subscriptions and the comments screen arguments.
        final int suggestionId = (int) System.currentTimeMillis();

        subscribeToEvents(suggestionId);

        ScreenNavigator.open(getContext(),
            CommentsScreen.class,
            CommentsScreen.createArgs(photo, suggestionId)
        );
    }

    /**
     * Shows the big like icon over the photo and, unless the photo is already liked, likes it
     * through LikeController.
     */
    final void playLikeAnimation() {
        if (likeAnimation == null) {
            bigLikeView.setAlpha(0.0f);
            bigLikeView.setScaleX(1.0f);
            bigLikeView.setScaleY(1.0f);
            bigLikeView.setVisibility(VISIBLE);
            // The like is toggled only when likes exist and are not yet the user's, or when likes
            // is null, so this animation never removes an existing like.
            if ((photo != null && photo.likes != null && !photo.likes.userLikes) || photo.likes == null) {
                LikeController.toggleLike(photo, new PhotoLoadCallback(this));
            }
            // The fade-in (125 ms) runs alongside both 790 ms pulses, so this set lasts 790 ms;
            // the fade-out after it brings the whole animation to 790 + 420 = 1210 ms.
            final AnimatorSet set = new AnimatorSet();
            set.playTogether(
                ObjectAnimator.ofFloat(bigLikeView, "alpha", 1.0f).setDuration(125),
                createPulseAnimator("scaleX"),
                createPulseAnimator("scaleY")
            );
            likeAnimation = new AnimatorSet();
            likeAnimation.playSequentially(
                set,
                ObjectAnimator.ofFloat(bigLikeView, "alpha", 0).setDuration(420)
            );
            likeAnimation.addListener(new AnimatorEndListener(this));
            likeAnimation.start();
        }
    }

    final void reloadPhotoState() {
        LikeController.toggleLike(photo, new ReloadCallback(this));
    }

    /**
     * Both comment events are subscribed under the same key with one listener, so comments added
     * or deleted on the screen opened with that key reach this view.
     */
    public void subscribeToEvents(final int suggestionId) {
        CoreEventListener listener = new CoreEventListener(this);
        EventBus.getInstance().subscribe(CoreEvents.COMMENT_ADDED, suggestionId, listener);
        EventBus.getInstance().subscribe(CoreEvents.COMMENT_DELETED, suggestionId, listener);
    }

    void onAcceptClick(final View v) {
        if (clickThrottler.isThrottled()) {
            return;
        }
        // The click is registered before the null checks, so even a click that returns early
        // counts against the throttle.
        clickThrottler.registerClick();

        // Copied into a local so the snackbar action lambda keeps the id in effect at click time
        // even if the view is rebound later.
        final int suggestionId = this.suggestionId;
        final ApiUser user = UserController.getUser(photo.fromId);
        if (photo == null || user == null) {
            return;
        }
        // A post that still needs editing opens the edit screen instead of being accepted.
        if (photo.needsEditing()) {
            MainActivity.openScreen(new PhotoEditScreen(photo));
        } else {
            // On success the snackbar offers an action that gives the author the "publisher" role,
            // with a toast built from the author's name and gender.
            ApiMethods.acceptSuggestedPost(suggestionId, photo.fromId, photo.getId()).withContext(getContext()).build().execute(
                createSnackbarRequest(getResources().getString(R.string.suggest_accepted_snack, user.firstName), photo,
                    R.string.suggest_accepted_snack_action,
                    () -> ApiMethods.setGroupRole(suggestionId, user.getId(), "publisher").build()
                        .execute(new ResultCallback(App.getRes()
                            .getString(user.isFemale() ? R.string.s_appoint_author_f : R.string.s_appoint_author_m, user.firstName)))));
        }
    }

    public void bindPhoto(final ApiPhoto photo, final int suggestionId) {
        // The view may be rebound to another photo, so a running like animation from the previous
        // photo is cancelled first.
        if (likeAnimation != null) {
            likeAnimation.cancel();
        }
        this.photo = photo;

        // With suggestionId 0 and a photo whose ownerId is -5, the field becomes -5; any non-zero
        // argument is stored as is.
        if (suggestionId == 0) {
            this.suggestionId = photo.ownerId;
        } else {
            this.suggestionId = suggestionId;
        }

        // Photos that allow comments show a left-aligned preview or a "comment" prompt; otherwise
        // a centred notice that commenting is not possible.
        if (this.photo.canComment) {
            commentView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            final String title = CommentController.getCommentPreview(photo, true);
            if (!TextUtils.isEmpty(title)) {
                commentView.setText(title);
            } else {
                commentView.setText(R.string.comment_);
            }
        } else {
            commentView.setGravity(Gravity.CENTER);
            commentView.setText(R.string.cant_write_comment);
        }

        bigPhotoView.setAspectRatio(photo.getAspectRatio());

        bigPhotoView.setBlur(photo.getBlur());

        final String loadingUrl = photo.getBigPhotoUrl();
        if (loadingUrl != null) {
            bigPhotoView.load(loadingUrl, ImageType.BIG);
        }

        // With 0 views the container becomes INVISIBLE rather than GONE, so it keeps its space and
        // the row does not shift.
        if (photo.views > 0) {
            viewsContainer.setVisibility(VISIBLE);

            viewsText.setText(String.valueOf(photo.views));
        } else {
            viewsContainer.setVisibility(INVISIBLE);
        }

        // No animation on bind, so the like button jumps straight to the new photo's state.
        updateLikes(false);

        infoView.setPhoto(photo);

        // For the user's own suggestion the buttons read cancel and edit; for someone else's they
        // read decline and accept, with a green accept label.
        if (suggestionMode) {
            if (photo.fromId == currentUserId) {
                declineButton.setText(R.string.cancel);
                publishButton.setTextColor(ContextCompat.getColor(getContext(), R.color.accent));
                publishButton.setText(R.string.edit);
            } else {
                declineButton.setText(R.string.decline);
                publishButton.setTextColor(ContextCompat.getColor(getContext(), R.color.accent_green));
                publishButton.setText(R.string.accept);
            }
        }
    }

    void handleSuggestionResult(@Nullable final rx.functions.Action0 setupItemCallback,
                                @NonNull final String text, @StringRes final int actionTextRes, @NonNull ApiPhoto photo, @Nullable Integer result) {
        // Only a result of exactly 1 counts as success; null or any other value shows nothing and
        // keeps the photo.
        if (result != null && result == 1) {
            if (setupItemCallback == null) {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            } else {
                // With an action callback a long snackbar offers it; without one, as for a
                // cancelled own post, a short toast is shown instead.
                Snackbar.make(this, text, Snackbar.LENGTH_LONG).setAction(actionTextRes, v -> setupItemCallback.call()).show();
            }
            // SUGGESTION_HANDLED is posted only when a remove listener is set.
            if (removeListener != null) {
                removeListener.onPhotoRemoved(photo);
                EventBus.getInstance().post(CoreEvents.SUGGESTION_HANDLED);
            }
        }
    }

    public void addComment(@NonNull String postId, @NonNull ApiPhoto photo, @NonNull ApiComment comment) {
        // Does nothing until a photo has been bound.
        if (this.photo != null) {
            // The photo bound now is captured for the callback, so the result is applied to this
            // photo even if the view is rebound before the request finishes.
            final ApiPhoto currentPhoto = this.photo;
            final ApiComment commentItem = CommentController.createComment(comment, photo, postId);
            final CommentPoster req = new CommentPoster(this.photo, photo, comment, commentItem, new CommentAddCallback(this, currentPhoto, commentItem));
            req.post();

            // The comment is added locally right away: prepareComments runs before count and items
            // are touched, the count goes up by one and the new comment goes to index 0 so it
            // shows as the newest.
            this.photo.prepareComments();
            this.photo.comments.count++;
            this.photo.comments.items.add(0, commentItem);

            refreshInfo();
        }
    }

    public void updateLikes(boolean animate) {
        // A liked state is shown only when the count is above 0; with count 0 or null likes the
        // empty layout and unliked state are used whatever userLikes says.
        if (photo != null && photo.likes != null && photo.likes.count > 0) {
            likesView.setLayout(photo.likes.getLayout());

            if (photo.likes.userLikes) {
                LikeController.setLikeState(likeButton, true, animate);
            } else {
                LikeController.setLikeState(likeButton, false, animate);
            }
        } else {
            likesView.setLayout(ApiLikes.EMPTY_LAYOUT);
            LikeController.setLikeState(likeButton, false, animate);
        }
    }

    boolean handleTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    void onRejectClick(View v) {
        if (clickThrottler.isThrottled()) {
            return;
        }
        clickThrottler.registerClick();

        final int suggestionId = this.suggestionId;
        final ApiUser user = UserController.getUser(photo.fromId);
        if (photo == null || user == null) {
            return;
        }
        // The user's own suggestion is cancelled rather than rejected, with action label 0 and no
        // callback, so handleSuggestionResult shows a toast.
        if (photo.fromId == currentUserId) {
            ApiMethods.cancelSuggestedPost(suggestionId, photo.fromId, photo.getId()).withContext(getContext()).build()
                .execute(createSnackbarRequest(App.getStr(R.string.suggested_post_canceled), photo,
                    0, null));
        } else {
            // Rejecting someone else's post shows a snackbar whose action bans the author from the
            // group given by suggestionId.
            ApiMethods.rejectSuggestedPost(suggestionId, photo.fromId, photo.getId()).withContext(getContext()).build()
                .execute(createSnackbarRequest(getResources().getString(
                    user.isFemale() ? R.string.suggest_rejected_snack_f : R.string.suggest_rejected_snack_m,
                    user.firstName), photo, R.string.suggest_rejected_snack_action,
                    () -> ApiMethods.banUser(user.getId(), suggestionId).build()
                        .execute(new ResultCallback(App.getRes()
                            .getString(user.isFemale() ? R.string.s_blacklisted_f : R.string.s_blacklisted_m, user.firstName)))));
        }
    }

    void onLocationClick(View v) {
        if (photo == null || TextUtils.isEmpty(photo.placeName)) {
            return;
        }

        ScreenNavigator.open(getContext(), PlaceScreen.class,
            PlaceScreen.createArgs(photo.placeName, photo.latitude, photo.longitude));
    }

    void onViewsClick(View v) {
        // The comments screen opens only when the photo has at least one comment.
        if (photo == null || photo.comments == null || photo.comments.count <= 0) {
            return;
        }

        showPhotoDialog();
    }

    public TextView getCommentClickHandler() {
        return commentView;
    }

    public ApiPhoto getCurrentPhoto() {
        return photo;
    }

    public void setRemoveListener(PhotoRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Sets the flag that bindPhoto reads and switches which panels are visible; the likes panel
     * and comment row are always hidden exactly when the suggestion panel is shown.
     */
    public void setSuggestionMode(boolean suggestionMode) {
        this.suggestionMode = suggestionMode;
        if (suggestionMode) {
            likesPanel.setVisibility(GONE);
            commentView.setVisibility(GONE);
            suggestionPanel.setVisibility(VISIBLE);
        } else {
            likesPanel.setVisibility(VISIBLE);
            commentView.setVisibility(VISIBLE);
            suggestionPanel.setVisibility(GONE);
        }
    }
}

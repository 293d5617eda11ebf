/*
 * Shows one photo card (image, text and comments layout, like count, like button, filter indicator
 * and a comment strip) and routes taps to like, menu, likes list, photo screen and comment
 * actions. setData() binds an ApiPhoto to every sub-view and cancels any running like animation.
 * The photo field it sets is read by every handler when it fires, so menus and callbacks compare a
 * captured photo against it to drop results for a card that has since been rebound. A double tap
 * on the image plays the heart animation and likes the photo if it is not liked yet. New comments
 * are shown at once and rolled back on error. Comment updates from the opened photo screen come
 * back through event subscriptions keyed by a request id.
 */
package com.vk.snapster.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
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

import com.vk.api.ApiRequest;
import com.vk.api.collection.ApiComments;
import com.vk.api.collection.ApiLikes;
import com.vk.api.model.ApiComment;
import com.vk.api.model.ApiPhoto;
import com.vk.api.response.common.IntResponse;
import com.vk.events.Analytics;
import com.vk.events.EventListener;
import com.vk.imageloader.ImageSize;
import com.vk.imageloader.view.VkImageView;
import com.vk.screenframework.Screen;
import com.vk.snapster.R;
import com.vk.snapster.actions.CommentDrafts;
import com.vk.snapster.actions.CommentListener;
import com.vk.snapster.actions.CommentSender;
import com.vk.snapster.actions.PhotoDeleter;
import com.vk.snapster.activity.MainActivity;
import com.vk.snapster.endpoint.FilterEndpoint;
import com.vk.snapster.endpoint.LikeEndpoint;
import com.vk.snapster.endpoint.PhotoCallback;
import com.vk.snapster.endpoint.UserEndpoint;
import com.vk.snapster.main.AnalyticsEvent;
import com.vk.snapster.main.App;
import com.vk.snapster.main.SessionManager;
import com.vk.snapster.screen.EditPostScreen;
import com.vk.snapster.screen.PhotoLikesScreen;
import com.vk.snapster.screen.PhotoScreen;
import com.vk.snapster.ui.input.ActivityResultHandler;
import com.vk.snapster.ui.view.TopDividerTextView;
import com.vk.snapster.utils.KeyboardUtils;
import com.vk.snapster.view.popup.MenuItemListener;
import com.vk.snapster.view.popup.PopupMenuBuilder;

public class ItemInfoView extends LinearLayout {

    /**
     * Guards initViews() so the layout is inflated at most once per instance, whichever
     * constructor runs.
     */
    private boolean initialized = false;

    /**
     * Heart overlay; it is visible only while likeAnimator runs and GONE otherwise.
     */
    ImageView bigLike;
    LayoutTextView textView;

    /**
     * Photo bound by setData(). It is null until the first call, and handlers read it when they
     * fire, not when they were set up.
     */
    ApiPhoto photo;
    private LayoutTextView likesView;
    private TopDividerTextView commentClickView;
    private VkImageView bigPhoto;
    private ImageButton optionButton;
    private ImageButton likeButton;
    private ImageButton filterIndicator;
    private FrameLayout imageContainer;

    public ItemInfoView(Context context) {
        super(context);
        initViews();
    }

    public ItemInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ItemInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @SuppressLint("NewApi")
    private void initViews() {
        if (initialized) return;
        initialized = true;

        setOrientation(LinearLayout.VERTICAL);

        // attachToRoot is true, so the inflated children go straight into this vertical
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_item_info, this, true);

        imageContainer = (FrameLayout) findViewById(R.id.fl_image_container);
        // Image touches go to gestureDetector. It is a field initializer, so it already exists
        // when a constructor calls initViews().
        imageContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

        bigLike = (ImageView) findViewById(R.id.iv_big_like);
        bigLike.setVisibility(View.GONE);

        bigPhoto = (VkImageView) findViewById(R.id.iv_big_photo);
        textView = (LayoutTextView) findViewById(R.id.ltv_text);
        // Tapping the text opens the photo screen without focusing comments.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhoto(false);
            }
        });

        likeButton = (ImageButton) findViewById(R.id.btn_like);
        OnClickListener onLikeListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                likePhoto();
            }
        };
        likeButton.setOnClickListener(onLikeListener);

        optionButton = (ImageButton) findViewById(R.id.btn_option);
        filterIndicator = (ImageButton) findViewById(R.id.btn_filter_indicator);

        OnClickListener onOptionListener = new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Capture the photo at tap time, so no menu is shown if setData() swaps it
                // within the 100 ms.
                final ApiPhoto photo = ItemInfoView.this.photo;
                App.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check also drops taps made before any setData().
                        if (photo == null || photo != ItemInfoView.this.photo)
                            return;
                        // Own photos get the owner menu, others get the viewer menu
                        if (photo.owner_id == SessionManager.getInstance().getUserId())
                            showOwnerMenu(view);
                        else
                            showOtherMenu(view);
                    }
                }, 100);
            }
        };
        optionButton.setOnClickListener(onOptionListener);
        // The filter indicator opens the same menu as the options button.
        filterIndicator.setOnClickListener(onOptionListener);

        likesView = (LayoutTextView) findViewById(R.id.ltv_likes);
        likesView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Screen.open(getContext(), PhotoLikesScreen.class, PhotoLikesScreen.createArgs(photo));
            }
        });
        commentClickView = (TopDividerTextView) findViewById(R.id.tv_comment_body_click);
        commentClickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored when no photo is bound or the photo disallows comments.
                if (photo == null || !photo.can_comment)
                    return;
                ActivityResultHandler.open(ItemInfoView.this);
            }
        });
    }

    /**
     * Builds the owner popup: "save filter" only when the photo has a filter, then edit, delete
     * and copy link. shownPhoto pins the photo at build time, so a choice made after setData()
     * rebinds the card is ignored.
     */
    private void showOwnerMenu(View view) {
        PopupMenuBuilder builder = createPopupMenu(view);
        final ApiPhoto shownPhoto = photo;
        if (photo != null && photo.has_filter) {
            builder.addItem(R.id.menu_save_filter, R.string.save_filter, R.drawable.popup_filter);
        }
        builder.addItem(R.id.menu_edit_post, R.string.edit, R.drawable.popup_edit);
        builder.addItem(R.id.menu_delete, R.string.delete, R.drawable.popup_delete);
        builder.addItem(R.id.menu_copy_link, R.string.copy_link, R.drawable.popup_link);
        builder.setListener(new MenuItemListener() {
            @Override
            public void onItemClick(int menuItemId) {
                if (photo != shownPhoto)
                    return;
                switch (menuItemId) {
                    case R.id.menu_delete: {
                        if (photo != null)
                            PhotoDeleter.delete(photo.id);
                        break;
                    }
                    case R.id.menu_edit_post: {
                        if (photo != null)
                            MainActivity.showScreenStatic(new EditPostScreen(photo));
                        break;
                    }
                    case R.id.menu_save_filter: {
                        FilterEndpoint.getInstance().saveFilter(photo);
                        break;
                    }
                    case R.id.menu_copy_link: {
                        if (photo != null)
                            KeyboardUtils.copyToClipboard(photo.getLink());
                        break;
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Resets the heart overlay, likes the photo when the user has not liked it yet, and runs a
     * bounce-and-fade animation. While likeAnimator is non-null the method returns at once, so
     * rapid double taps neither restart the animation nor send a second like.
     */
    final void playLikeAnimation() {
        if (likeAnimator != null) return;

        // Starts transparent at unit scale, so the first phase fades the heart in from these
        // values.
        bigLike.setAlpha(0f);
        bigLike.setScaleX(1f);
        bigLike.setScaleY(1f);
        bigLike.setVisibility(View.VISIBLE);

        // Double tap only likes, it never removes an existing like
        if (photo != null && (photo.likes == null || !photo.likes.user_likes)) {
            LikeEndpoint.toggleLike(photo, new PhotoCallback() {
                @Override
                public void onPhotoUpdated(ApiPhoto photo) {
                    updateLikes(true);
                }
            });
        }

        // Phase one fades in over 125 ms while both axes bounce. The set ends with its longest
        // child, the 790 ms scale sequence (125+160+205+300).
        AnimatorSet first = new AnimatorSet();
        first.playTogether(ObjectAnimator.ofFloat(bigLike, "alpha", 1f).setDuration(125),
                createScaleAnimator("scaleX"), createScaleAnimator("scaleY"));

        likeAnimator = new AnimatorSet();
        // The fade-out then takes 420 ms, so a full run is about 790 + 420 = 1210 ms.
        likeAnimator.playSequentially(first,
                ObjectAnimator.ofFloat(bigLike, "alpha", 0f).setDuration(420));

        // Cancel goes through the same cleanup, because setData() cancels a running animation. The
        // overlay must be hidden and likeAnimator cleared so that the next double tap can start a
        // new run.
        likeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bigLike.setVisibility(View.GONE);
                likeAnimator = null;
            }
        });
        likeAnimator.start();

    }

    /**
     * Non-null while a like animation runs; it is also the re-entry guard in playLikeAnimation().
     */
    AnimatorSet likeAnimator;
    /**
     * This field initializer runs after super(context) in each constructor, so getContext()
     * already returns the view's context here.
     */
    final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true from onDown keeps the detector receiving the rest of the
                    // gesture; a double tap could not be recognized otherwise.
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    playLikeAnimation();
                    return true;
                }
            });

    /**
     * Bounces one scale axis through 1.2, 0.985 and 1.01, then settles at 1, over 125+160+205+300
     * = 790 ms.
     */
    private AnimatorSet createScaleAnimator(String property) {
        AnimatorSet below = new AnimatorSet();
        below.playSequentially(
                ObjectAnimator.ofFloat(bigLike, property, 1.2f).setDuration(125),
                ObjectAnimator.ofFloat(bigLike, property, 0.985f).setDuration(160),
                ObjectAnimator.ofFloat(bigLike, property, 1.01f).setDuration(205),
                ObjectAnimator.ofFloat(bigLike, property, 1f).setDuration(300));
        return below;
    }

    /**
     * Viewer popup: "save filter" when the photo has a filter, then hide user, copy link and
     * report. It uses the same pinned-photo check as the owner menu.
     */
    private void showOtherMenu(View v) {
        PopupMenuBuilder builder = createPopupMenu(v);
        final ApiPhoto shownPhoto = photo;
        if (photo != null && photo.has_filter) {
            builder.addItem(R.id.menu_save_filter, R.string.save_filter, R.drawable.popup_filter);
        }
        builder.addItem(R.id.menu_hide_user, R.string.dont_show_photos_from_this_user, R.drawable.popup_hide);
        builder.addItem(R.id.menu_copy_link, R.string.copy_link, R.drawable.popup_link);
        builder.addItem(R.id.menu_report, R.string.report, R.drawable.popup_alert);
        builder.setListener(new MenuItemListener() {
            @Override
            public void onItemClick(int menuItemId) {
                if (photo != shownPhoto)
                    return;
                switch (menuItemId) {
                    case R.id.menu_hide_user: {
                        hideUser();
                        break;
                    }
                    case R.id.menu_report: {
                        showReportDialog();
                        break;
                    }
                    case R.id.menu_save_filter: {
                        FilterEndpoint.getInstance().saveFilter(photo);
                        break;
                    }
                    case R.id.menu_copy_link: {
                        if (photo != null)
                            KeyboardUtils.copyToClipboard(photo.getLink());
                        break;
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * Uses the current time, cast to int, as a request id. It subscribes to comment events for
     * that id before opening PhotoScreen with the same id, so the listener is in place before the
     * screen starts.
     */
    private void openPhoto(boolean focusToComments) {
        int reqId = (int) System.currentTimeMillis();
        listenForCommentEvents(reqId);
        Screen.open(getContext(), PhotoScreen.class, PhotoScreen.createArgs(photo, focusToComments, reqId));
    }

    private PopupMenuBuilder createPopupMenu(View v) {
        return new PopupMenuBuilder(getContext(), v);
    }

    /**
     * The callback ignores its argument and redraws likes from the photo field, with animation.
     */
    final void likePhoto() {
        LikeEndpoint.toggleLike(photo, new PhotoCallback() {
            @Override
            public void onPhotoUpdated(ApiPhoto photo) {
                updateLikes(true);
            }
        });
    }

    /**
     * The tapped item's index is sent as the "reason" parameter, so the order of this array
     * decides the value each label reports. Reordering the labels changes what is sent.
     */
    final void showReportDialog() {
        final CharSequence[] items = {
                getResources().getString(R.string.spam),
                getResources().getString(R.string.child_pornography),
                getResources().getString(R.string.extremism),
                getResources().getString(R.string.violence),
                getResources().getString(R.string.drug_advocacy),
                getResources().getString(R.string.adult_content),
                getResources().getString(R.string.insult)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.report);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The 'which' argument contains the index position
                // of the selected item
                if (photo != null) {
                    // The request is sent only when a photo is bound; the dialog is dismissed
                    // either way.
                    ApiRequest.create("photos.report", IntResponse.class)
                            .param("owner_id", photo.owner_id).param("photo_id", photo.id)
                            .param("reason", which)
                            .withCallback(new ApiRequest.Callback() {
                                @Override
                                public void onFailure(int i, String s) {
                                    Toast.makeText(getContext(), R.string.error_network, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(Object object) {
                                    Toast.makeText(getContext(), R.string.report_sent, Toast.LENGTH_SHORT).show();
                                }
                            })
                            .exec();
                }
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Does nothing when no photo is bound.
     */
    final void hideUser() {
        if (photo != null)
            UserEndpoint.hideUser(photo.owner_id);
    }

    /**
     * One listener is subscribed to both COMMENTS_UPDATED and CLOSED for reqId. An update replaces
     * the bound photo's comments, recompiles its text and rebinds through setData(). CLOSED
     * unsubscribes the listener, which is the only place the subscription ends.
     */
    public void listenForCommentEvents(final int reqId) {
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(int event, int rid, Object[] args) {
                if (event == AnalyticsEvent.COMMENTS_UPDATED) {
                    try {
                        // args[0] must be an ApiComments. A wrong type or an empty args array
                        // lands in the catch, and the update is skipped.
                        ApiComments comments = (ApiComments) args[0];
                        photo.comments = comments;
                        photo.compileText();
                        setData(photo);
                    } catch (Exception ignore) {

                    }
                } else if (event == AnalyticsEvent.CLOSED) {
                    Analytics.getInstance().unsubscribe(this);
                }
            }
        };
        Analytics.getInstance().subscribe(AnalyticsEvent.COMMENTS_UPDATED, reqId, listener);
        Analytics.getInstance().subscribe(AnalyticsEvent.CLOSED, reqId, listener);
    }

    /**
     * Shows the comment at once: after send() the new comment is inserted first in the list, the
     * count is raised, and the text is laid out again. onSuccess only re-lays the text. onError
     * undoes the insert and count, then reuses onSuccess to redraw. Both callbacks check
     * pinnedPhoto, so results for a rebound card leave the new photo alone.
     */
    public void addComment(String message, ApiPhoto replyTo) {
        if (photo == null)
            return;
        final ApiPhoto pinnedPhoto = photo;
        final ApiComment comment = CommentDrafts.createComment(null, replyTo, message);
        new CommentSender(photo, replyTo, null, comment, new CommentListener() {
            @Override
            public void onSuccess() {
                if (photo == pinnedPhoto) {
                    photo.compileText();
                    textView.setLayout(photo.getTextLayout());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError() {
                // Roll back the optimistically added comment
                if (photo == pinnedPhoto) {
                    photo.checkCommentsExist();
                    // remove(comment) matches the same object inserted at the head below.
                    photo.comments.count--;
                    photo.comments.items.remove(comment);
                    onSuccess();
                }
            }
        }).send();
        photo.checkCommentsExist();
        photo.comments.count++;
        // Index 0 puts the newest comment first in items.
        photo.comments.items.add(0, comment);
        photo.compileText();
        textView.setLayout(photo.getTextLayout());
    }

    /**
     * No photo, no likes object, or a count of zero or less shows ApiLikes.DEFAULT_LAYOUT and an
     * unliked button. Otherwise the count layout is shown and the button follows likes.user_likes.
     * animate is false on rebind from setData() and true after a like change.
     */
    public void updateLikes(boolean animate) {
        if (photo == null || photo.likes == null || photo.likes.count <= 0) {
            likesView.setLayout(ApiLikes.DEFAULT_LAYOUT);
            LikeEndpoint.updateLikeButton(likeButton, false, animate);
            return;
        }
        likesView.setLayout(photo.likes.getLikesLayout());
        if (photo.likes.user_likes) {
            LikeEndpoint.updateLikeButton(likeButton, true, animate);
        } else {
            LikeEndpoint.updateLikeButton(likeButton, false, animate);
        }
    }

    public TextView getCommentClickHandler() {
        return commentClickView;
    }

    public ApiPhoto getCurrentPhoto() {
        return photo;
    }

    /**
     * Binds p to the card; p must be non-null, since its fields are read without a check.
     * Cancelling likeAnimator first hides the heart through its cancel listener, so the animation
     * does not carry over to the new photo.
     */
    public void setData(ApiPhoto p) {
        if (likeAnimator != null)
            likeAnimator.cancel();

        photo = p;
        if (photo.can_comment) {
            commentClickView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // A saved draft for this photo replaces the placeholder text.
            String draftsText = CommentDrafts.drafts.get(p);
            if (!TextUtils.isEmpty(draftsText)) {
                commentClickView.setText(draftsText);
            } else {
                commentClickView.setText(R.string.comment_);
            }
        } else {
            commentClickView.setGravity(Gravity.CENTER);
            commentClickView.setText(R.string.cant_write_comment);
        }
        bigPhoto.setAspectRatio(p.getAspectRatio());
        bigPhoto.setBlur(p.isSrcBlurOnly());
        String url = p.getImageUrl();
        // Image loading is skipped when the photo has no URL.
        if (url != null)
            bigPhoto.load(url, ImageSize.BIG);
        textView.setLayout(p.getTextLayout());

        updateLikes(false);

        // INVISIBLE keeps the indicator's space in the layout, so neighbouring views do not shift
        // between photos.
        if (photo != null && photo.has_filter)
            filterIndicator.setVisibility(View.VISIBLE);
        else
            filterIndicator.setVisibility(View.INVISIBLE);
    }
}

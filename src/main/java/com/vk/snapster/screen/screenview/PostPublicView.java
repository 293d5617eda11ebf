/*
 * Builds the publish screen for one post: an image preview, a description field, location
 * selection, a share button, and a row of share targets. The VK share button is always present,
 * and the Facebook, Twitter and Instagram buttons are added only when their apps are installed.
 * The VK button toggles a bubble with two options, "wall and album" or "album only". The choice is
 * kept in wallSelected/albumSelected and stored in preferences, so the next screen starts with the
 * same option. Description edits, share taps and submit are reported through the
 * PostActionListener set with setCallback.
 */
package com.vk.snapster.screen.screenview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.vk.api.model.ApiPlace;
import com.vk.snapster.R;
import com.vk.snapster.android.core.Fonts;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.android.core.prefs.PreferenceStore;
import com.vk.snapster.other.ViewSizeHelper;
import com.vk.snapster.other.ViewSizeListener;
import com.vk.snapster.util.ShareUtils;
import com.vk.snapster.util.UriPathResolver;
import com.vk.snapster.view.LocationSelectionCallback;
import com.vk.snapster.view.LocationSelectionView;

import java.io.File;

public class PostPublicView extends LinearLayout {
    private ImageView imageView;
    private EditText descriptionView;
    private Button shareButton;
    private LocationSelectionView locationSelectionView;
    private LinearLayout buttonsContainer;
    private ImageButton vkShareButton;
    private ImageButton facebookButton;
    private ImageButton twitterButton;
    private ImageButton instagramButton;
    View bubbleTriangle;
    private View bubbleLayout;
    private View wallAndAlbumButton;
    private View albumButton;


    /**
     * True while the bubble fade runs; updateSelection ignores every call until the animator's end
     * listener clears it.
     */
    boolean animating;
    /**
     * At most one of these is true on the click paths; both false means VK sharing is off and the
     * bubble is faded out.
     */
    boolean wallSelected;
    boolean albumSelected;

    PostActionListener callback;

    /**
     * Width of each share button, the four items sharing the screen width minus 68dp; for example
     * a 1080px screen at density 3 gives (1080 - 204) / 4 = 219px.
     */
    private final int itemWidth;
    private boolean initialized = false;

    public PostPublicView(Context context) {
        super(context);
        itemWidth = (ScreenUtils.getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(68)) / 4;
        init();
    }

    public PostPublicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemWidth = (ScreenUtils.getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(68)) / 4;
        init();
    }

    /**
     * Appends a 12dp spacer, then an itemWidth-wide button filling the row height, after whatever
     * the row already holds; buttons therefore appear in call order.
     */
    private ImageButton addShareButton(int backgroundRes, int imageRes, View.OnClickListener clickListener) {
        LayoutParams p = new LayoutParams(ScreenUtils.dpToPx(12), 1);
        Space s = new Space(getContext());
        buttonsContainer.addView(s, p);

        ImageButton b = new ImageButton(getContext());
        b.setBackgroundResource(backgroundRes);
        b.setImageResource(imageRes);
        b.setOnClickListener(clickListener);

        LinearLayout.LayoutParams paramsShareButton = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        buttonsContainer.addView(b, paramsShareButton);
        return b;
    }

    /**
     * A call made within 200ms of the previous one is dropped, since the animation is still
     * running.
     */
    private void updateSelection(final boolean wall, final boolean album) {
        if (animating) {
            return;
        }
        wallSelected = wall;
        albumSelected = album;

        // Stores 1 for wall and 0 for album; clearing both leaves the stored value alone, so the
        // last real choice is restored next time.
        if (wall && !album) {
            PreferenceStore.getInstance().edit().putInt("last_public_post_selection", 1).commit();
        } else if (!wall && album) {
            PreferenceStore.getInstance().edit().putInt("last_public_post_selection", 0).commit();
        }

        // The bubble is shown or hidden only through alpha, so it stays VISIBLE and keeps its
        // layout space either way.
        if (wall || album) {
            vkShareButton.setSelected(true);
            animating = true;
            bubbleLayout.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    animating = false;
                }
            }).setDuration(200L).start();
        } else {
            vkShareButton.setSelected(false);
            animating = true;
            bubbleLayout.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    animating = false;
                }
            }).setDuration(200L).start();
        }

        // Wall wins if both flags are true; the selected states drive the two option views.
        if (wall) {
            wallAndAlbumButton.setSelected(true);
            albumButton.setSelected(false);
        } else if (album) {
            wallAndAlbumButton.setSelected(false);
            albumButton.setSelected(true);
        } else {
            wallAndAlbumButton.setSelected(false);
            albumButton.setSelected(false);
        }
    }

    private void init() {
        if (initialized) {
            return;
        }
        initialized = true;

        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_post_public, this);
        buttonsContainer = (LinearLayout) findViewById(R.id.ll_buttons_container);

        vkShareButton = (ImageButton) findViewById(R.id.ib_share_vk);
        // The inflated VK button gets the same width as the buttons added below, so all items line
        // up.
        ViewGroup.LayoutParams paramsShareButton = vkShareButton.getLayoutParams();
        paramsShareButton.width = itemWidth;

        // The button is created with a null listener and wired right after, so a tap only notifies
        // the callback.
        if (UriPathResolver.isPackageInstalled(getContext(), "com.facebook.katana")) {
            facebookButton = addShareButton(R.drawable.share_icon_fb, R.drawable.pt_share_fb, null);
            facebookButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyFacebookShare();
                }
            });
        }

        if (UriPathResolver.isPackageInstalled(getContext(), "com.twitter.android")) {
            twitterButton = addShareButton(R.drawable.share_icon_twitter, R.drawable.pt_share_tw, null);
            twitterButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyTwitterShare();
                }
            });
        }

        if (UriPathResolver.isPackageInstalled(getContext(), "com.instagram.android")) {
            instagramButton = addShareButton(R.drawable.share_icon_instagram, R.drawable.pt_share_in, null);
            instagramButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyInstagramShare();
                }
            });
        }

        bubbleTriangle = findViewById(R.id.bubble_triangle);
        bubbleLayout = findViewById(R.id.ll_bubble);

        wallAndAlbumButton = findViewById(R.id.tv_wall_and_album);
        albumButton = findViewById(R.id.tv_album);

        wallAndAlbumButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelection(true, false);
            }
        });
        albumButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelection(false, true);
            }
        });

        bubbleLayout.setVisibility(View.VISIBLE);
        vkShareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles: with any option on, VK sharing turns off; from off it always starts at
                // "wall and album", not at the stored option.
                if (wallSelected || albumSelected) {
                    updateSelection(false, false);
                } else {
                    updateSelection(true, false);
                }
            }
        });

        // Runs during init, so the first fade-in also sets animating for its first 200ms; any
        // stored value other than 1 selects album only.
        if (PreferenceStore.getInstance().getInt("last_public_post_selection") == 1) {
            updateSelection(true, false);
        } else {
            updateSelection(false, true);
        }

        imageView = (ImageView) findViewById(R.id.iv_image_to_post);
        descriptionView = (EditText) findViewById(R.id.et_description);
        locationSelectionView = (LocationSelectionView) findViewById(R.id.view_location_selection);
        descriptionView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is pushed to the callback, if set, and saved under current_post_desc.
                if (callback != null) {
                    callback.onDescriptionChanged(getDescription());
                }
                PreferenceStore.getInstance().edit().putString("current_post_desc", s.toString()).commit();
            }
        });

        shareButton = (Button) findViewById(R.id.button_share);
        shareButton.setTypeface(Fonts.getMediumTypeface());
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifySubmit();
            }
        });

        // Points the bubble triangle at the middle of the VK share button once it is measured.
        ViewSizeHelper.addSizeListener(vkShareButton, new ViewSizeListener() {
            @Override
            public void onSizeReady(int width, int height) {
                LinearLayout.LayoutParams params = (LayoutParams) bubbleTriangle.getLayoutParams();
                // Centers a 16dp-wide triangle under the button; a 219px button at density 3 gives
                // 109 - 24 = 85px of left margin.
                params.setMargins(width / 2 - ScreenUtils.dpToPx(16) / 2, 0, 0, 0);
                bubbleTriangle.requestLayout();
            }
        });
    }

    /**
     * Each notify method is a no-op until setCallback has been given a listener.
     */
    final void notifySubmit() {
        if (callback != null) {
            callback.onShare();
        }
    }

    final void notifyFacebookShare() {
        if (callback != null) {
            callback.onFacebookShare();
        }
    }

    final void notifyTwitterShare() {
        if (callback != null) {
            callback.onTwitterShare();
        }
    }

    final void notifyInstagramShare() {
        if (callback != null) {
            callback.onInstagramShare();
        }
    }

    public void setDefaultLocation(final double lat, final double lng) {
        locationSelectionView.setDefaultLat(lat);
        locationSelectionView.setDefaultLng(lng);
    }

    public void setPlace(final ApiPlace place, final boolean progressVisible) {
        locationSelectionView.selectPlace(place, progressVisible);
    }

    public boolean isWallSelected() {
        return wallSelected;
    }

    /**
     * True when VK sharing is off; callers can use it to tell that neither wall nor album is
     * chosen.
     */
    public boolean isNoneSelected() {
        return !wallSelected && !albumSelected;
    }

    public PostActionListener getCallback() {
        return callback;
    }

    public String getDescription() {
        return descriptionView.getText().toString();
    }

    public void setCallback(final PostActionListener callback) {
        this.callback = callback;
    }

    /**
     * Skipping an equal string avoids firing the text watcher, which would notify the callback and
     * rewrite the stored description again.
     */
    public void setDescription(final String description) {
        if (!getDescription().equals(description)) {
            descriptionView.setText(description);
        }
    }

    public void setImageBitmap(final Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setLocationSelectionCallback(final LocationSelectionCallback callback) {
        locationSelectionView.setLocationSelectionCallback(callback);
    }

    /**
     * Each call replaces the image's click listener; tapping the image opens the system share
     * chooser for the file's Uri.
     */
    public void setResultFile(final File file) {
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareChooser(getContext(), Uri.fromFile(file));
            }
        });
    }
}

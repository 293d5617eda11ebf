/*
 * Lays out up to four avatar images as one collage. One image fills the view, two split it into
 * halves, three give a left half and two right quarters, and four fill the quadrants. setUrls sets
 * urlCount, starts the loads and requests layout. onLayout then places each child on its region
 * and computes avatarBounds. Each child picks an image postprocessor by urlCount and its own
 * index, and draws its drawable at the precomputed bounds. An overlay view spans the whole area
 * above the avatars.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.vk.imageloader.ImageType;
import com.vk.imageloader.view.AvatarImageView;
import com.vk.snapster.main.DensityUtils;

public class AvatarCollageView extends ViewGroup {
    int spacing = DensityUtils.dp(1);

    private final AvatarImageView[] avatarViews = new AvatarImageView[4];
    /**
     * Drawable bounds for each slot in that child's own coordinates, sized to the whole collage
     * and offset so the child's region shows the matching part of a full-size image.
     */
    final Rect[] avatarBounds = new Rect[4];

    static final ThreadLocal<Rect> rectLocalA = new ThreadLocal<Rect>() {
        @Override
        protected Rect initialValue() {
            return createRect();
        }

        protected Rect createRect() {
            return new Rect();
        }
    };

    static final ThreadLocal<Rect> rectLocalB = new ThreadLocal<Rect>() {
        @Override
        protected Rect initialValue() {
            return createRect();
        }

        protected Rect createRect() {
            return new Rect();
        }
    };
    static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    public AvatarCollageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initChildViews(context);
    }

    private AvatarCollageOverlayView overlayView;

    private void initChildViews(Context context) {
        for (int i = 0; i < 4; i++) {
            avatarBounds[i] = new Rect();
            // The loop index is copied to a final local so each anonymous child keeps its own slot
            // number.
            final int index = i;
            AvatarImageView view = new AvatarImageView(context) {
                // Each slot gets the processor that matches its place in the collage.
                @Override
                protected void configureRequest(com.facebook.imagepipeline.request.ImageRequestBuilder request, final int size) {
                    // With zero or one URL the postprocessor is cleared; for 2, 3 and 4 the choice
                    // follows the region onLayout gives that slot.
                    if (urlCount < 2) {
                        request.setPostprocessor((com.facebook.imagepipeline.request.Postprocessor) null);
                    } else if (urlCount == 2) {
                        if (index == 0) {
                            request.setPostprocessor(LeftHalfProcessor.INSTANCE);
                        } else {
                            request.setPostprocessor(RightHalfProcessor.INSTANCE);
                        }
                    } else if (urlCount == 3) {
                        if (index == 0) {
                            request.setPostprocessor(LeftHalfProcessor.INSTANCE);
                        } else if (index == 1) {
                            request.setPostprocessor(TopRightProcessor.INSTANCE);
                        } else {
                            request.setPostprocessor(BottomRightProcessor.INSTANCE);
                        }
                    } else if (urlCount == 4) {
                        if (index == 0) {
                            request.setPostprocessor(TopLeftProcessor.INSTANCE);
                        } else if (index == 1) {
                            request.setPostprocessor(TopRightProcessor.INSTANCE);
                        } else if (index == 2) {
                            request.setPostprocessor(BottomRightProcessor.INSTANCE);
                        } else {
                            request.setPostprocessor(BottomLeftProcessor.INSTANCE);
                        }
                    }
                    super.configureRequest(request, size);
                }

                @Override
                protected void onDraw(Canvas canvas) {
                    // The slot's bounds are applied before the base draw; this step is skipped
                    // while the drawable is null.
                    Drawable drawable = getHierarchy().getTopLevelDrawable();
                    if (drawable != null)
                        drawable.setBounds(avatarBounds[index]);
                    super.onDraw(canvas);
                }
            };
            avatarViews[i] = view;
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Added last so it draws above the four avatars; onLayout gives it the full area.
        overlayView = new AvatarCollageOverlayView(this, context);
        addView(overlayView);
    }

    /**
     * Number of shown slots, 0 to 4, set by setUrls; with 0, layout and bounds leave every child
     * untouched.
     */
    int urlCount = 0;

    /**
     * The offsets move the full-size drawable so the child window falls on its region; for a
     * 100x100 view with two URLs, slot 1 sits at x 50..100 and its bounds (-50, 0, 50, 100) show
     * the right half.
     */
    private void updateAvatarBounds() {
        int w = getWidth();
        int h = getHeight();
        int w2 = w / 2;
        int h2 = h / 2;

        if (urlCount == 1) {
            avatarBounds[0].set(0, 0, w, h);
        } else if (urlCount == 2) {
            avatarBounds[0].set(0, 0, w, h);
            avatarBounds[1].set(-w2, 0, w2, h);
        } else if (urlCount == 3) {
            avatarBounds[0].set(0, 0, w, h);
            avatarBounds[1].set(-w2, 0, w2, h);
            avatarBounds[2].set(-w2, -h2, w2, h2);
        } else if (urlCount == 4) {
            avatarBounds[0].set(0, 0, w, h);
            avatarBounds[1].set(-w2, 0, w2, h);
            avatarBounds[2].set(-w2, -h2, w2, h2);
            avatarBounds[3].set(0, -h2, w, h2);
        }
    }

    /**
     * Odd sizes round the halves down, so the right and bottom cells take the extra pixel; a
     * 101x80 view with three URLs gives slots (0,0,50,80), (50,0,101,40) and (50,40,101,80).
     */
    @Override
    protected void onLayout(boolean changed, final int l, final int t, final int r, final int b) {
        updateAvatarBounds();

        int w = getWidth();
        int h = getHeight();
        int w2 = w / 2;
        int h2 = h / 2;

        if (urlCount == 1) {
            avatarViews[0].layout(0, 0, w, h);
        } else if (urlCount == 2) {
            avatarViews[0].layout(0, 0, w2, h);
            avatarViews[1].layout(w2, 0, w, h);
        } else if (urlCount == 3) {
            avatarViews[0].layout(0, 0, w2, h);
            avatarViews[1].layout(w2, 0, w, h2);
            avatarViews[2].layout(w2, h2, w, h);
        } else if (urlCount == 4) {
            avatarViews[0].layout(0, 0, w2, h2);
            avatarViews[1].layout(w2, 0, w, h2);
            avatarViews[2].layout(w2, h2, w, h);
            avatarViews[3].layout(0, h2, w2, h);
        }
        overlayView.layout(0, 0, w, h);
    }

    public void setUrls(String... urls) {
        // URLs beyond the fourth are ignored, and an empty call hides every slot; requestLayout is
        // needed because regions and bounds depend on the count.
        urlCount = Math.min(urls.length, 4);
        for (int i = 0; i < 4; i++) {
            AvatarImageView view = avatarViews[i];
            if (i < urlCount) {
                view.setVisibility(VISIBLE);
                view.loadImage(urls[i], ImageType.AVATAR);
            } else {
                view.setVisibility(INVISIBLE);
            }
        }
        requestLayout();
    }
}

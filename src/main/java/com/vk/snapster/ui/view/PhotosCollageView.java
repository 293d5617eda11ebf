/*
 * Draws up to six photo thumbnails as square tiles, three per row, on a single view using Fresco
 * drawee holders instead of child views. setPhotos or setUrls loads each slot's image, records the
 * photo count and marks the tile bounds dirty. onMeasure sizes the height from that count, and
 * onDraw recomputes bounds from the canvas width before drawing. The holders' drawables call back
 * into this view, and window attach and detach events are forwarded so the holders follow the
 * view's lifecycle. previousCount, written in onMeasure, lets the setters skip a relayout when the
 * count is unchanged.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.drawee.view.MultiDraweeHolder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.vk.api.model.ApiPhoto;
import com.vk.libraries.imageloader.ImageType;
import com.vk.snapster.R;
import com.vk.snapster.android.core.DensityUtils;
import com.vk.snapster.android.other.CollageTouchListener;

import java.util.ArrayList;

public class PhotosCollageView extends View {

    /**
     * Gap between tiles in pixels, one dp converted by screen density.
     */
    private final int spacing = DensityUtils.dp(1);
    /**
     * One drawee per slot, index-aligned with drawableControllers; both hold six entries after
     * initDrawees.
     */
    private final MultiDraweeHolder<GenericDraweeHierarchy> drawableHolders = new MultiDraweeHolder<GenericDraweeHierarchy>();
    /**
     * One reusable controller builder per slot, reset on each load.
     */
    private final PipelineDraweeControllerBuilder[] drawableControllers = new PipelineDraweeControllerBuilder[6];

    private int photoCount;
    PhotoClickListener photoClickListener;
    private boolean layoutDirty;
    private CollageTouchListener touchListener;
    /**
     * Count seen by the last onMeasure; the setters compare against it to decide whether a new
     * measure is needed.
     */
    private int previousCount;

    public PhotosCollageView(Context context) {
        super(context);
        initDrawees();
    }

    public PhotosCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawees();
    }

    public PhotosCollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawees();
    }

    private void initDrawees() {
        for (int i = 0; i < drawableControllers.length; i++) {
            // Builders and holders are created in the same loop, so holder i always pairs with
            // builder i.
            drawableControllers[i] = Fresco.newDraweeControllerBuilder();

            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getContext().getResources());
            builder.setPlaceholderImage(new ColorDrawable(getResources().getColor(R.color.image_placeholder)));
            // Zero fade makes a loaded image replace the placeholder at once.
            builder.setFadeDuration(0);
            GenericDraweeHierarchy hierarchy = builder.build();

            DraweeHolder<GenericDraweeHierarchy> holder = new DraweeHolder<>(hierarchy);

            if (holder.getTopLevelDrawable() != null) {
                // With this view as callback, invalidations from the drawable reach
                // invalidateDrawable, and verifyDrawable accepts the drawable.
                holder.getTopLevelDrawable().setCallback(this);
            }

            drawableHolders.add(holder);
        }
        touchListener = new PhotosCollageTouchListener(this);
        setOnTouchListener(touchListener);
    }

    private void layoutTiles(int measuredWidth) {
        try {
            // Three tiles and two gaps share the width; for example, a width of 302 px with a 1 px
            // gap gives 100 px tiles starting at 0, 101 and 202.
            final int tileSize = (measuredWidth - spacing * 2) / 3;
            final int left0 = 0;
            final int left1 = left0 + tileSize + spacing;
            final int left2 = 0 + tileSize + spacing + tileSize + spacing;

            final int top0 = 0;
            final int top1 = top0 + tileSize + spacing;

            if (photoCount >= 1) {
                drawableHolders.get(0).getTopLevelDrawable().setBounds(left0, top0, left0 + tileSize, top0 + tileSize);
            }

            if (photoCount >= 2) {
                drawableHolders.get(1).getTopLevelDrawable().setBounds(left1, top0, left1 + tileSize, top0 + tileSize);
            }

            if (photoCount >= 3) {
                // The third column runs to the full width and absorbs the integer remainder; at
                // 303 px wide it is 101 px while the other tiles stay 100 px.
                drawableHolders.get(2).getTopLevelDrawable().setBounds(left2, top0, measuredWidth, top0 + tileSize);
            }

            // The second row gets bounds only with at least six photos, matching the two-row
            // height chosen in onMeasure.
            if (photoCount >= 6) {
                drawableHolders.get(3).getTopLevelDrawable().setBounds(left0, top1, left0 + tileSize, top1 + tileSize);
                drawableHolders.get(4).getTopLevelDrawable().setBounds(left1, top1, left1 + tileSize, top1 + tileSize);
                drawableHolders.get(5).getTopLevelDrawable().setBounds(left2, top1, measuredWidth, top1 + tileSize);
            }


        } catch (Exception e) {
            // the remaining tiles keep their bounds when a drawable is missing
        }
    }

    /**
     * A null uri removes the slot's controller so its previous image is dropped; otherwise a
     * request resized to the VERY_SMALL size in both dimensions is built.
     */
    private void loadImage(Uri uri, int index) {
        if (uri != null) {
            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
            ResizeOptions size = new ResizeOptions(
                    ImageType.VERY_SMALL.getSize(),
                    ImageType.VERY_SMALL.getSize());
            request.setResizeOptions(size);

            PipelineDraweeControllerBuilder controller = drawableControllers[index].reset();
            controller.setImageRequest(request.build());
            // Passing the old controller lets the builder reuse it where possible instead of
            // always creating a new one.
            controller.setOldController(drawableHolders.get(index).getController());
            controller.setCallerContext(null);
            drawableHolders.get(index).setController(controller.build());
        } else {
            drawableHolders.get(index).setController((DraweeController) null);
        }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Holders should be attached only while the view is; this callback and the three detach or
        // temporary-detach overrides keep them in step.
        drawableHolders.onAttach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        drawableHolders.onDetach();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds are recomputed lazily at draw time, after a size change or a new photo set marked
        // them dirty.
        if (layoutDirty) {
            layoutTiles(canvas.getWidth());
            layoutDirty = false;
        }
        // photoCount can exceed six when more photos are given, so the loop is capped at the slot
        // count.
        for (int i = 0; i < Math.min(photoCount, drawableControllers.length); i++) {
            Drawable drawable = drawableHolders.get(i).getTopLevelDrawable();
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        drawableHolders.onAttach();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height;

        // Height follows the tile rows: zero with no photos, one tile for one to five, two tiles
        // plus a gap for six or more; for example, 302 px wide with six photos gives 1 + 100 * 2 =
        // 201 px.
        if (photoCount == 0) {
            height = 0;
        } else if (photoCount < 6) {
            height = (width - spacing * 2) / 3;
        } else {
            height = spacing + (width - spacing * 2) / 3 * 2;
        }
        // Recorded so that a later setter call with the same count skips requestLayout.
        previousCount = photoCount;
        // The height is forced EXACTLY, while the width spec passes through unchanged.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width means new tile sizes, so the bounds are recomputed on the next draw.
        layoutDirty = true;
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        drawableHolders.onDetach();
    }

    public void setPhotoClickListener(PhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    /**
     * Loads each slot from the photo at the same index and clears slots past the list end; a null
     * list clears all six and sets the count to zero.
     */
    public void setPhotos(ArrayList<ApiPhoto> photos) {
        layoutDirty = true;
        if (photos != null) {
            photoCount = photos.size();
            for (int i = 0; i < drawableControllers.length; i++) {
                if (i < photos.size()) {
                    loadImage(Uri.parse(photos.get(i).getUrl()), i);
                } else {
                    loadImage(null, i);
                }
            }
        } else {
            photoCount = 0;
            for (int i = 0; i < drawableControllers.length; i++) {
                loadImage(null, i);
            }
        }
        // Height depends only on the count, so a new measure is requested only when the count
        // differs from the last measured one.
        if (previousCount != photoCount) {
            requestLayout();
        }
    }

    /**
     * Same flow as setPhotos, but each slot is filled from a URL string parsed with Uri.parse.
     */
    public void setUrls(String[] urls) {
        layoutDirty = true;
        if (urls != null) {
            photoCount = urls.length;
            for (int i = 0; i < drawableControllers.length; i++) {
                if (i < urls.length) {
                    loadImage(Uri.parse(urls[i]), i);
                } else {
                    loadImage(null, i);
                }
            }
        } else {
            photoCount = 0;
            for (int i = 0; i < drawableControllers.length; i++) {
                loadImage(null, i);
            }
        }

        if (previousCount != photoCount) {
            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Also accepts the holders' drawables, so their invalidations and scheduled callbacks are
        // honoured.
        return super.verifyDrawable(who) || drawableHolders.verifyDrawable(who);
    }
}

/*
 * Draws the parent's image, then overlays a play icon of fixed 60dp size centered on the canvas.
 * The icon bitmap is decoded from resources on first use and reused after that. sourceRect is set
 * from the bitmap's size only when it is decoded, while destRect is recomputed on every draw, so
 * neither rectangle is allocated per frame.
 */
package com.vk.imageloader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.vk.libraries.imageloader.view.VkImageView;
import com.vk.snapster.R;
import com.vk.snapster.android.core.ScreenUtils;

public class VkVideoImageView extends VkImageView {
    private Bitmap playBitmap;
    /**
     * Icon side length in pixels, converted once when the view is constructed.
     */
    private final int playIconSize = ScreenUtils.dpToPx(60);

    private final Rect destRect = new Rect();
    private final Rect sourceRect = new Rect();

    public VkVideoImageView(Context context) {
        super(context);
    }

    public VkVideoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private Bitmap getPlayBitmap() {
        // Decodes again if the bitmap was never loaded or has been recycled. Setting sourceRect
        // here keeps it matched to whichever bitmap is current.
        if (playBitmap == null || playBitmap.isRecycled()) {
            playBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.play_video);

            sourceRect.set(0, 0, playBitmap.getWidth(), playBitmap.getHeight());
        }

        return playBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A square centered on the canvas, using integer halves. For example, a 400x300 canvas
        // with a 180px icon gives left 110, top 60, right 290 and bottom 240.
        destRect.set(
                canvas.getWidth() / 2 - playIconSize / 2,
                canvas.getHeight() / 2 - playIconSize / 2,
                canvas.getWidth() / 2 + playIconSize / 2,
                canvas.getHeight() / 2 + playIconSize / 2);

        canvas.drawBitmap(getPlayBitmap(), sourceRect, destRect, null);
    }
}

/*
 * Lets the user pick a color by sampling either a source bitmap or a generated gradient strip
 * stacked below it. The selection point is stored as fractions of the selection area.
 * updateSelectedColor maps that point to a pixel of whichever bitmap lies under it. It then either
 * applies the color at once to the bottom bar, ring overlay and text, or hands the update to a
 * runnable posted on the main thread after a short delay. The layout is inflated first, and the
 * selection container is sized before the overlay and image are attached.
 */
package com.vk.libraries.imageeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.snapster.R;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.ui.view.SquareWidthImageView;
import com.vk.snapster.util.BitmapUtils;
import com.vk.snapster.util.ColorUtils;

public class ColorPickerView extends LinearLayout {

    /**
     * Main-thread handler; updateSelectedColor removes any pending post of updateRunnable before
     * posting again, so at most one delayed update is queued.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ColorAnimationRunner updateRunnable = new ColorAnimationRunner(this);

    private final Bitmap paletteBitmap;
    final int pickerPadding;
    final int primaryColor;

    private FrameLayout squareContainer;
    private SquareWidthImageView squareImage;
    private ImageView paletteView;

    CropMaskView squareOverlay;
    FrameLayout bottomContainer;
    TextView addColorText;

    /**
     * Selection point as fractions of the selection area's width and height; updateSelectedColor
     * multiplies these by bitmap sizes, and a value of selectionY up to mx lies on the image,
     * above it on the palette strip.
     */
    float selectionX;
    float selectionY;
    int selectedColor;
    int currentColor;
    Bitmap sourceBitmap;

    CropCallback callback;

    public ColorPickerView(Context context, Bitmap bitmap, CropCallback callback) {
        super(context);
        pickerPadding = ScreenUtils.dpToPx(2);
        // The picker starts with the point at the centre of the selection area.
        selectionX = 0.5f;
        selectionY = 0.5f;
        currentColor = 0;
        primaryColor = getResources().getColor(R.color.primary_image);
        selectedColor = 0;
        paletteBitmap = BitmapUtils.createGradientStrip();
        setOrientation(LinearLayout.VERTICAL);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.layout_color_picker, this);

        this.callback = callback;

        // Only the cancel button gets a listener; the apply button is hidden.
        findViewById(R.id.button_cancel).setOnClickListener(new ActionClickListener(this, callback));
        findViewById(R.id.button_apply).setVisibility(GONE);

        squareContainer = (FrameLayout) findViewById(R.id.fl_square_container);
        squareImage = (SquareWidthImageView) findViewById(R.id.iv_image);
        paletteView = (ImageView) findViewById(R.id.pallete);
        bottomContainer = (FrameLayout) findViewById(R.id.fl_bottom);
        addColorText = (TextView) findViewById(R.id.tv_add_color);

        // The container is made tall enough for the square image plus the palette strip, which is
        // the same height the mapping in updateSelectedColor assumes.
        squareContainer.getLayoutParams().height = getSelectionHeight();
        squareContainer.requestLayout();
        paletteView.setImageBitmap(paletteBitmap);

        squareOverlay = new CropMaskView(this, getContext());
        squareContainer.addView(squareOverlay, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, getSelectionHeight()));
        sourceBitmap = bitmap;
        squareImage.setImageBitmap(sourceBitmap);
        // Samples and applies the initial color immediately, without the delayed post.
        updateSelectedColor(false);
        setOnTouchListener(new ScaleTouchListener(this));
    }

    /**
     * Returns min for x below min, max for x above max, else x unchanged.
     */
    private int clamp(int x, int min, int max) {
        return x < min ? min : x > max ? max : x;
    }

    /**
     * Samples the color under the selection point into selectedColor; does nothing if sourceBitmap
     * is null. With withDelay the visual update is left to updateRunnable after 50 ms, otherwise
     * currentColor is set and every colored view is updated now.
     */
    final void updateSelectedColor(boolean withDelay) {
        if (sourceBitmap != null) {
            // Fraction of the selection height taken by the image; e.g. a 1080 px screen side and
            // a 120 px palette give 1080/1200 = 0.9.
            float mx = (float) ScreenUtils.getMinScreenSize() / getSelectionHeight();
            if (selectionY <= mx) {
                float f = selectionX;
                // Vertical position rescaled to the image alone; with mx 0.9, selectionY 0.45
                // gives ny 0.5.
                float ny = selectionY / mx;

                if (sourceBitmap.getWidth() == sourceBitmap.getHeight()) {
                    selectedColor = sourceBitmap.getPixel(
                            clamp((int) (selectionX * sourceBitmap.getWidth()), 0, sourceBitmap.getWidth() - 1),
                            clamp((int ) ((selectionY / mx) * sourceBitmap.getHeight()), 0, sourceBitmap.getHeight() - 1));
                } else if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
                    int x = (int) (f * sourceBitmap.getWidth());
                    // ar is the reciprocal of BitmapUtils.aspectRatio, and w0 is the band left
                    // empty at each end of the vertical axis. Points in a band map to the first or
                    // last row (the last after clamping), and others are rescaled by (ny - w0) /
                    // ar. For example, with ar 0.5, w0 is 0.25 and ny 0.5 gives 0.5, the middle
                    // row.
                    float ar = 1.0f / BitmapUtils.aspectRatio(sourceBitmap);
                    float w0 = (1.0f - ar) / 2.0f;
                    int y;
                    if (ny < w0)
                        y = 0;
                    else if (ny > 1.0f - w0)
                        y = sourceBitmap.getHeight();
                    else
                        y = (int) (((ny - w0) / ar) * sourceBitmap.getHeight());

                    selectedColor = sourceBitmap.getPixel(
                            clamp(x, 0, sourceBitmap.getWidth() - 1),
                            clamp(y, 0, sourceBitmap.getHeight() - 1));
                } else {
                    // Mirror of the wide case with the axes swapped: y maps directly, and x is
                    // rescaled past the side bands w0 using aspectRatio itself.
                    int y = (int) (ny * sourceBitmap.getHeight());
                    float ar = BitmapUtils.aspectRatio(sourceBitmap);
                    float w0 = (1.0f - ar) / 2.0f;
                    int x;
                    if (f < w0)
                        x = 0;
                    else if (f > 1.0f - w0)
                        x = sourceBitmap.getWidth();
                    else
                        x = (int) (((f - w0) / ar) * sourceBitmap.getWidth());

                    selectedColor = sourceBitmap.getPixel(
                            clamp(x, 0, sourceBitmap.getWidth() - 1),
                            clamp(y, 0, sourceBitmap.getHeight() - 1));
                }
            } else {
                // Rescales the part of the area below the image to 0..1 of the strip; with mx 0.9,
                // selectionY 0.95 gives 0.5.
                float ny = (selectionY - mx) / (1.0f - mx);

                selectedColor = paletteBitmap.getPixel(
                        clamp((int) (selectionX * paletteBitmap.getWidth() - 1.0f), 0, paletteBitmap.getWidth() - 1),
                        clamp((int) (ny * paletteBitmap.getHeight() - 1.0f), 0, paletteBitmap.getHeight() - 1));
            }

            // Cancels any pending delayed update so a newer sample is not overwritten by an older
            // queued one.
            mainHandler.removeCallbacks(updateRunnable);
            if (withDelay) {
                mainHandler.postDelayed(updateRunnable, 50L);
            } else {
                currentColor = selectedColor;
                updateRunnable.setBackgroundColor(currentColor);
                // Text colors use ColorUtils.contrastingColor of the chosen color so labels stay
                // readable on it.
                updateRunnable.setTextColor(ColorUtils.contrastingColor(currentColor));
                bottomContainer.setBackgroundColor(currentColor);
                squareOverlay.setRingColor(currentColor);
                addColorText.setTextColor(ColorUtils.contrastingColor(currentColor));
            }
        }
    }

    /**
     * Minimum screen side plus the palette strip height, truncated to whole pixels.
     */
    final int getSelectionHeight() {
        return(int) (ScreenUtils.getMinScreenSize() + getResources().getDimension(R.dimen.pallete_height));
    }
}

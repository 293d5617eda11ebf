/*
 * Crop screen that inflates its layout, wires its buttons and touch input to an ImageTransformer,
 * and shows or hides the crop UI. showCrop loads the bitmap from the image state host into a
 * matrix-scaled ImageView. It also applies the stored ratio and rotation, then shows the bottom
 * bar and overlay; hideCrop reverses this and drops the bitmap. setCropCallback must be called
 * before showCrop or any ratio click, since those read state through cropCallback.
 */
package com.vk.libraries.imageeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.vk.libraries.imageeditor.AspectRatio;
import com.vk.libraries.imageeditor.transform.ImageTransformer;
import com.vk.libraries.imageeditor.transform.TouchHandler;
import com.vk.libraries.mediapicker.CropOverlay;
import com.vk.snapster.R;

public class CropView extends FrameLayout {
    private CropOverlay cropOverlay;
    private Button cancelButton;
    private Button applyButton;
    private ImageButton aspectRatioButton;
    private View bottomBar;
    private FrameLayout imageContainer;
    private ImageView imageView;
    private ImageView mirrorButton;
    private ImageView rotateButton;
    private TextView resetLabel;
    private boolean uiVisible;
    AdjusterView adjuster;
    ImageTransformer cropController;
    ImageStateHost cropCallback;
    private TouchHandler cropSettings;

    public CropView(Context context, int currentFilter) {
        super(context);
        initViews(currentFilter);
    }

    private void initViews(int currentFilter) {
        final LayoutInflater li = LayoutInflater.from(getContext());
        final View view = li.inflate(R.layout.layout_crop, this);

        aspectRatioButton = (ImageButton) view.findViewById(R.id.ib_crop_aspect_ratio);
        aspectRatioButton.setOnClickListener(new AspectRatioClickListener(this));

        adjuster = (AdjusterView) view.findViewById(R.id.crop_adjuster);
        mirrorButton = (ImageView) view.findViewById(R.id.iv_mirror);
        rotateButton = (ImageView) view.findViewById(R.id.iv_rotate);
        resetLabel = (TextView) view.findViewById(R.id.tv_reset);
        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        applyButton = (Button) view.findViewById(R.id.button_apply);
        imageContainer = (FrameLayout) view.findViewById(R.id.fl_image_container);
        // The image container and the placeholder both take the transformer's canvas height, so
        // the image area and the space reserved for it match.
        imageContainer.getLayoutParams().height = ImageTransformer.canvasHeight;
        view.findViewById(R.id.crop_placeholder).getLayoutParams().height = ImageTransformer.canvasHeight;
        imageView = (ImageView) view.findViewById(R.id.iv_image);
        bottomBar = view.findViewById(R.id.ll_crop_bottom);
        cropOverlay = (CropOverlay) view.findViewById(R.id.crop_overlay);

        resetLabel.setOnClickListener(new ApplyClickListener(this));

        // One transformer serves three inputs: it reads state through an EditorStateProvider on
        // this view, receives touches via GuardedTouchListener, and gets rotation scrolls from the
        // adjuster.
        cropController = new ImageTransformer(imageView, new EditorStateProvider(this));
        cropSettings = new GuardedTouchListener(this, getContext(), cropController);
        adjuster.setScrollListener(cropController);
        mirrorButton.setOnClickListener(new UndoClickListener(this));
        rotateButton.setOnClickListener(new RedoClickListener(this));
        cancelButton.setOnClickListener(new ShowColorClickListener(this));
        applyButton.setOnClickListener(new ShowSaturationClickListener(this));
        imageView.setDrawingCacheEnabled(true);
        imageView.setOnTouchListener(cropSettings);

        // Setting a click listener makes the bar clickable, so it consumes touches that land on
        // it.
        view.findViewById(R.id.ll_crop_bottom).setOnClickListener(new EmptyClickListener(this));
    }

    /**
     * Mirrors the ratio from the image state onto the button icon and the crop overlay. Calling it
     * requires cropCallback to be set already.
     */
    final void updateAspectRatio() {
        final AspectRatio aspectRatio = cropCallback.getImageState().getTransform().getRatio();
        aspectRatioButton.setImageResource(aspectRatio.cropDrawableRes());
        cropOverlay.setRatio(aspectRatio, false);
    }

    private void showUi() {
        bottomBar.setVisibility(VISIBLE);
        cropOverlay.setVisibility(VISIBLE);

        setUiVisible(true);
    }

    private void hideUi() {
        bottomBar.setVisibility(INVISIBLE);
        cropOverlay.setVisibility(INVISIBLE);

        setUiVisible(false);
    }

    /**
     * Any running transformer animation is cancelled first, then the image is refitted with
     * fitImage(false).
     */
    public void applyCrop() {
        cropController.cancelAnimation();
        cropController.fitImage(false);
    }

    public void showCrop() {
        updateAspectRatio();

        final Bitmap bitmap = cropCallback.getImageState().getBitmap();
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.requestLayout();

        // The matrix is recomputed only after the new bitmap and the MATRIX scale type are in
        // place.
        cropController.updateImageMatrix();

        // The rotation dial starts at the stored rotation, so it matches the image being shown.
        adjuster.setCurrentScroll(cropCallback.getImageState().getTransform().getRotation());

        showUi();
    }

    public void hideCrop() {
        hideUi();

        // Dropping the bitmap clears the view's reference to it while the crop UI is hidden.
        imageView.setImageBitmap(null);

        setUiVisible(false);
    }

    public boolean getUiVisible() {
        return uiVisible;
    }

    public void setCropCallback(ImageStateHost cropCallback) {
        this.cropCallback = cropCallback;
        updateAspectRatio();
    }

    /**
     * true hides the aspect ratio button so the ratio cannot be cycled; false shows it again.
     */
    public void setForceSquare(boolean isCentered) {
        if (isCentered) {
            aspectRatioButton.setVisibility(View.GONE);
        } else {
            aspectRatioButton.setVisibility(View.VISIBLE);
        }
    }

    public void setUiVisible(boolean uiVisible) {
        this.uiVisible = uiVisible;
    }
}

/*
 * Hosts the photo crop screen: a square image area with a crop overlay, an aspect-ratio toggle, an
 * adjuster dial, mirror, rotate and reset controls, and cancel and apply buttons. Image transforms
 * go to a CropController, which reads and writes the CropSettings held in the data source's edit
 * state. Call setCropCallback before showCrop or any button press, because updateRatio and the
 * click handlers read dataSource without a null check. The uiVisible flag, set by showUi and
 * hideUi, decides whether touches on the image reach the controller.
 */
package com.vk.snapster.modules.imageeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.vk.snapster.R;
import com.vk.snapster.main.App;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.modules.imageeditor.AspectRatio;
import com.vk.snapster.modules.imageeditor.CropSettings;
import com.vk.snapster.modules.imageeditor.crop.CropController;
import com.vk.snapster.modules.imageeditor.crop.CropProvider;
import com.vk.snapster.modules.imageeditor.crop.ImageTouchListener;
import com.vk.snapster.modules.mediapicker.CropOverlay;
import com.vk.snapster.view.imageview.SquareHeightImageView;

public class CropView extends FrameLayout {

    /**
     * Each constructor calls initViews, and this flag lets the layout be inflated and wired only
     * once.
     */
    private boolean initialized = false;
    private ImageButton aspectRatioButton;
    AdjusterView adjuster;
    private SquareHeightImageView mirrorButton;
    private SquareHeightImageView rotateButton;
    private TextView resetText;
    private ImageButton cancelButton;
    private ImageButton applyButton;
    CropDataSource dataSource;
    private FrameLayout imageContainer;
    private ImageView imageView;
    CropController cropController;
    private ImageTouchListener touchListener;
    private View titleView;
    private View bottomView;
    private CropOverlay cropOverlay;
    /**
     * True only while the crop UI is shown; the touch listener reads it to ignore gestures when
     * hidden.
     */
    private boolean uiVisible;

    public CropView(Context context) {
        super(context);
        initViews();
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            LayoutInflater.from(getContext()).inflate(R.layout.layout_crop, this);
            aspectRatioButton = (ImageButton) findViewById(R.id.ib_crop_aspect_ratio);
            aspectRatioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cycles 1x1 to 4x3 to 3x4 and back to 1x1; any other stored ratio also falls
                    // back to 1x1.
                    if (dataSource.getEditState().getCropSettings().getAspectRatio() == AspectRatio.RATIO_1X1) {
                        dataSource.getEditState().getCropSettings().setAspectRatio(AspectRatio.RATIO_4X3);
                    } else if (dataSource.getEditState().getCropSettings().getAspectRatio() == AspectRatio.RATIO_4X3) {
                        dataSource.getEditState().getCropSettings().setAspectRatio(AspectRatio.RATIO_3X4);
                    } else {
                        dataSource.getEditState().getCropSettings().setAspectRatio(AspectRatio.RATIO_1X1);
                    }
                    // The icon and overlay are refreshed before the controller recomputes the
                    // crop, so the overlay already shows the new ratio.
                    updateRatio();
                    cropController.updateCrop(true, true);
                }
            });
            adjuster = (AdjusterView) findViewById(R.id.crop_adjuster);
            mirrorButton = (SquareHeightImageView) findViewById(R.id.iv_mirror);
            rotateButton = (SquareHeightImageView) findViewById(R.id.iv_rotate);
            resetText = (TextView) findViewById(R.id.tv_reset);
            cancelButton = (ImageButton) findViewById(R.id.ib_cancel);
            applyButton = (ImageButton) findViewById(R.id.ib_apply);
            imageContainer = (FrameLayout) findViewById(R.id.fl_image_container);
            // The container and placeholder are both as tall as the screen is wide, making the
            // image area square.
            imageContainer.getLayoutParams().height = DensityUtils.getScreenWidth();
            findViewById(R.id.crop_placeholder).getLayoutParams().height = DensityUtils.getScreenWidth();
            imageView = (ImageView) findViewById(R.id.iv_image);
            titleView = findViewById(R.id.tv_crop_title);
            bottomView = findViewById(R.id.ll_crop_bottom);
            cropOverlay = (CropOverlay) findViewById(R.id.crop_overlay);

            resetText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adjuster.reset();
                    Bitmap bitmap = dataSource.getEditState().getBitmap();
                    // Without a bitmap the stored crop settings are left as they are, but the
                    // adjuster and controller are still reset.
                    if (bitmap != null) {
                        dataSource.getEditState().getCropSettings().reset(bitmap.getWidth(), bitmap.getHeight());
                    }
                    cropController.reset();
                }
            });
            cropController = new CropController(imageView, new CropProvider() {
                @Override
                public CropSettings getCropSettings() {
                    // Returns null until a data source has been set, so the controller must handle
                    // missing settings.
                    return dataSource != null ? dataSource.getEditState().getCropSettings() : null;
                }
            });
            // Tells the controller how far the image area sits below the top, using the toolbar
            // height.
            cropController.setTopOffset((int) App.getInstance().getResources().getDimension(R.dimen.toolbar_height));
            touchListener = new ImageTouchListener(getContext(), cropController) {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false while the UI is hidden leaves the touch unconsumed and the
                    // image untouched.
                    return isUiVisible() ? super.onTouch(v, event) : false;
                }
            };
            // Dial scrolling is fed straight to the controller.
            adjuster.setScrollListener(cropController);
            mirrorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dial is zeroed before mirroring or rotating.
                    adjuster.reset();
                    cropController.mirror();
                }
            });
            rotateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adjuster.reset();
                    cropController.rotate();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both cancel and apply end the controller's session and deactivate it before
                    // the data source is told, so no gesture keeps changing the crop afterwards.
                    resetCropState();
                    dataSource.onCancel();
                }
            });
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetCropState();
                    dataSource.onApply();
                }
            });

            imageView.setDrawingCacheEnabled(true);
            imageView.setOnTouchListener(touchListener);

            // A click listener makes the bottom bar consume touches so they do not fall through to
            // views underneath.
            findViewById(R.id.ll_crop_bottom).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * eat clicks
                     */
                }
            });
        }
    }

    /**
     * Ratios other than the three known ones leave the button icon unchanged, though the overlay
     * still receives the ratio.
     */
    final void updateRatio() {
        AspectRatio ratio = dataSource.getEditState().getCropSettings().getAspectRatio();
        if (ratio == AspectRatio.RATIO_1X1) {
            aspectRatioButton.setImageResource(R.drawable.crop_1x1);
        } else if (ratio == AspectRatio.RATIO_4X3) {
            aspectRatioButton.setImageResource(R.drawable.crop_4x3);
        } else if (ratio == AspectRatio.RATIO_3X4) {
            aspectRatioButton.setImageResource(R.drawable.crop_3x4);
        }
        cropOverlay.setAspectRatio(ratio);
    }

    private void showUi() {
        titleView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        cropOverlay.setVisibility(View.VISIBLE);
        setUiVisible(true);
    }

    private void hideUi() {
        titleView.setVisibility(View.INVISIBLE);
        bottomView.setVisibility(View.INVISIBLE);
        cropOverlay.setVisibility(View.INVISIBLE);
        setUiVisible(false);
    }

    public void resetCropState() {
        cropController.finish();
        cropController.setActive(false);
    }

    /**
     * Order matters: the ratio is shown first, the bitmap is set with MATRIX scaling so the image
     * is drawn with the view's image matrix, then the controller resets against the new image.
     */
    public void showCrop() {
        updateRatio();
        Bitmap bitmap = dataSource.getEditState().getBitmap();
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.requestLayout();
        cropController.reset();

        // Restores the dial position saved in the crop settings.
        adjuster.setCurrentScroll(dataSource.getEditState().getCropSettings().getAdjusterScroll());
        showUi();
    }

    public void hideCrop() {
        hideUi();
        imageView.setImageBitmap(null);
        setUiVisible(false);
    }

    public boolean isUiVisible() {
        return uiVisible;
    }

    /**
     * Also refreshes the ratio icon at once, so the data source must already hold an edit state.
     */
    public void setCropCallback(CropDataSource dataSource) {
        this.dataSource = dataSource;
        updateRatio();
    }

    /**
     * Only hides or shows the ratio toggle; the stored ratio is not changed here.
     */
    public void setForceSquare(boolean forceSquare) {
        if (forceSquare) {
            aspectRatioButton.setVisibility(View.GONE);
        } else {
            aspectRatioButton.setVisibility(View.VISIBLE);
        }
    }

    public void setUiVisible(boolean uiVisible) {
        this.uiVisible = uiVisible;
    }
}

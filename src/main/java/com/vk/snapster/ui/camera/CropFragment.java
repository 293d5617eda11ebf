/*
 * Shows one image file for cropping. onCreateView wires the buttons and starts loading the file.
 * Once the image arrives, ImageLoadListener builds the transform state and touch handling, and the
 * apply button hands that state to an ImageEditorFragment. Until the load finishes,
 * editorController, touchListener and imageEditor are null, and each button listener checks them
 * before acting. The listeners are package-private classes that read and write these fields
 * directly.
 */
package com.vk.snapster.ui.camera;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.vk.libraries.imageeditor.AspectRatio;
import com.vk.libraries.imageeditor.ImageTransform;
import com.vk.libraries.imageeditor.transform.ImageTransformer;
import com.vk.libraries.imageeditor.transform.TouchHandler;
import com.vk.libraries.imageloader.ImageSize;
import com.vk.libraries.imageloader.view.VkMatrixImageView;
import com.vk.libraries.mediapicker.CropOverlay;
import com.vk.libraries.navigation.transitions.TransitionDefaults;
import com.vk.snapster.R;
import com.vk.snapster.android.core.Debouncer;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.ui.editor.ImageEditorFragment;

import java.io.File;

public class CropFragment extends BaseFragment {
    private final int padding = ScreenUtils.dpToPx(6);
    private final File file;
    /**
     * Screen options passed unchanged to the editor screen; the flag_square key hides the ratio
     * button and can force a 1:1 crop.
     */
    final Bundle arguments;
    private final Debouncer loadThrottle = new Debouncer(1500);
    /**
     * These three are created together by ImageLoadListener.onLoaded and cleared together by
     * resetEditor; they stay null while an image loads or after a failed load.
     */
    ImageTransformer editorController;
    TouchHandler touchListener;
    ImageTransform imageEditor;
    VkMatrixImageView imageView;
    private View stubView;
    private CropOverlay cropOverlay;
    private FrameLayout imageContainer;
    private Button applyButton;
    private ImageButton mirrorButton;
    private ImageButton rotateButton;
    private ImageButton aspectRatioButton;

    public CropFragment(File file, Bundle arguments) {
        this.arguments = arguments;
        this.file = file;

        setSwipeEnabled(false);
        setTransition(TransitionDefaults.transition);
    }

    /**
     * Shows the current ratio's icon and sets the overlay frame to that ratio; does nothing before
     * an image has loaded.
     */
    final void updateAspectRatioIcon() {
        if (imageEditor != null) {
            AspectRatio ratio = imageEditor.getRatio();
            aspectRatioButton.setImageResource(ratio.cropDrawableRes());
            cropOverlay.setRatio(ratio, false);
        }
    }

    /**
     * Opens the editor with the file and the current transform, which is null if the image has not
     * finished loading.
     */
    final void openCropResult() {
        if (file != null) {
            loadThrottle.restart();
            ImageEditorFragment fragment = new ImageEditorFragment(file, imageEditor);
            fragment.setArguments(arguments);
            pushScreen(fragment);
        }
    }

    /**
     * Drops the old transform state and detaches touch handling before loading, so touches cannot
     * act on stale state while the new image loads.
     */
    private void resetEditor() {
        if (file != null) {
            touchListener = null;
            editorController = null;
            imageEditor = null;
            imageView.setOnTouchListener(null);
            // Fades the image out; the load callback fades it back in on success or failure.
            imageView.animate().alpha(0.0f).start();
            imageView.setOnLoadCallback(new ImageLoadListener(this));
            imageView.loadImage(file, ImageSize.VERY_BIG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.screen_crop, null);
        imageContainer = (FrameLayout) view.findViewById(R.id.fl_image_container);
        // Sizes the image container to the editor's canvas dimensions, so the transform maps onto
        // the same area.
        imageContainer.getLayoutParams().width = ImageTransformer.canvasWidth;
        imageContainer.getLayoutParams().height = ImageTransformer.canvasHeight;
        imageContainer.requestLayout();

        imageView = (VkMatrixImageView) view.findViewById(R.id.iv_image);
        imageView.setDrawingCacheEnabled(true);

        cropOverlay = (CropOverlay) view.findViewById(R.id.crop_overlay);

        applyButton = (Button) view.findViewById(R.id.button_apply);
        applyButton.setOnClickListener(new ApplyClickListener(this));

        stubView = view.findViewById(R.id.view_stub);

        mirrorButton = (ImageButton) view.findViewById(R.id.iv_mirror);
        rotateButton = (ImageButton) view.findViewById(R.id.iv_rotate);
        aspectRatioButton = (ImageButton) view.findViewById(R.id.iv_aspect_ratio);

        if (aspectRatioButton.getDrawable() != null) {
            aspectRatioButton.getDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        }

        mirrorButton.setOnClickListener(new MirrorClickListener(this));
        rotateButton.setOnClickListener(new RotateClickListener(this));
        aspectRatioButton.setOnClickListener(new AspectRatioClickListener(this));

        // The key's presence alone hides the button, so a flag_square entry set to false still
        // hides it while onLoaded picks the nearest ratio.
        if (arguments != null && arguments.containsKey("flag_square")) {
            aspectRatioButton.setVisibility(View.GONE);
        }

        // Starts the asynchronous load last, after every view it touches has been found.
        resetEditor();
        return view;
    }
}

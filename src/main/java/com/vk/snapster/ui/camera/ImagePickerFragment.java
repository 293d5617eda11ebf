/*
 * Lets the user pick a gallery photo, shown as a crop preview above a horizontal thumbnail strip,
 * or take one with the camera. onCreateView fills the strip with eight placeholders, starts a
 * media store query whose result arrives through ImagesLoadedCallback and setImageEntries, and
 * asks for camera permission. If permission is granted, initCamera adds a camera tile and switches
 * to camera mode. selectedIndex indexes adapter entries, strip positions are shifted by
 * getCameraIndex, and -1 means camera mode. Captured photos go straight to ImageEditorFragment
 * through PhotoReadyListener.
 */
package com.vk.snapster.ui.camera;

import android.Manifest;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.vk.libraries.camera.CameraController;
import com.vk.libraries.camera.CameraView;
import com.vk.libraries.camera.capture.CameraHolder;
import com.vk.libraries.imageeditor.AspectRatio;
import com.vk.libraries.imageeditor.ImageState;
import com.vk.libraries.imageeditor.ImageTransform;
import com.vk.libraries.imageeditor.transform.ImageTransformer;
import com.vk.libraries.imageeditor.transform.TouchHandler;
import com.vk.libraries.imageloader.ImageSize;
import com.vk.libraries.imageloader.view.VkMatrixImageView;
import com.vk.libraries.mediapicker.CropOverlay;
import com.vk.libraries.mediapicker.ImageEntry;
import com.vk.libraries.mediapicker.MediaStoreQuery;
import com.vk.libraries.navigation.NavigationActivity;
import com.vk.libraries.navigation.transitions.ImageDefaults;
import com.vk.libraries.notifications.NotificationCenter;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.Debouncer;
import com.vk.snapster.android.core.EventIds;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.android.core.prefs.PreferenceStore;
import com.vk.snapster.android.core.tasks.DelayedRunnable;
import com.vk.snapster.ui.editor.ImageEditorFragment;
import com.vk.snapster.ui.recyclerview.layoutmanager.AssetPickerLayoutManager;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerFragment extends BaseFragment {
    final int padding = ScreenUtils.dpToPx(6);
    final Bundle arguments;
    /**
     * Separate throttles: photoThrottle gates shutter and camera-switch taps, and loadThrottle
     * gates opening the editor screen.
     */
    final Debouncer photoThrottle = new Debouncer(1500);
    final Debouncer loadThrottle = new Debouncer(1500);
    /**
     * loadSelectedImage clears these three before each load; openCropForCamera passes the
     * transform on when it exists.
     */
    ImageTransformer editorController;
    TouchHandler touchListener;
    ImageTransform imageEditor;
    VkMatrixImageView imageView;
    RecyclerView previewList;
    ImageAdapter adapter;
    View changeCameraButton;
    CameraController cameraView;
    ImageView flashButton;
    /**
     * Set true by initCamera; from then on thumbnail positions are shifted by one.
     */
    boolean cameraActive;
    ImageView gridButton;
    private FrameLayout imageContainer;
    FrameLayout cameraContainer;
    /**
     * The entry last loaded into the preview; setImageEntries compares its id to detect a
     * different image now sitting under selectedIndex.
     */
    private ImageEntry currentEntry;
    private LinearLayout bottomPicker;
    private FrameLayout bottomCamera;
    CropOverlay cropOverlay;
    private View pickerGalleryButton;
    private View cameraPickerButton;
    private ImageButton rotateButton;
    private ImageButton aspectRatioButton;
    private Button applyButton;
    /**
     * Index into the adapter's entries, not into strip positions; -1 while camera mode is shown.
     */
    int selectedIndex = 0;

    public ImagePickerFragment(Bundle arguments) {
        this.arguments = arguments;
        setSwipeEnabled(false);
        setTransition(ImageDefaults.transition);
    }

    /**
     * Asks for storage permission on every call; onStoragePermission runs the PickImageAction only
     * on a grant and otherwise shows a toast.
     */
    final void requestStoragePermission() {
        PickImageAction action = new PickImageAction(this);
        RxPermissions.getInstance(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(StoragePermissionAction.create(this, action));
    }

    /**
     * Setting selectedIndex to -1 makes updateSelection highlight and scroll to -1 + 1 = 0, the
     * camera tile's position when the camera is active.
     */
    final void showCameraMode() {
        cameraContainer.setVisibility(View.VISIBLE);
        imageContainer.setVisibility(View.GONE);
        bottomCamera.setVisibility(View.VISIBLE);
        bottomPicker.setVisibility(View.GONE);
        selectedIndex = -1;
        updateSelection(true);
    }

    private void showPickerMode() {
        cameraContainer.setVisibility(View.GONE);
        imageContainer.setVisibility(View.VISIBLE);
        bottomCamera.setVisibility(View.GONE);
        bottomPicker.setVisibility(View.VISIBLE);
    }

    // Adapter position offset of the images when the camera tile is shown first
    final int getCameraIndex() {
        return this.cameraActive ? 1 : 0;
    }

    /**
     * Strip position of the camera tile, or -1 when there is none.
     */
    final int getCameraPosition() {
        return this.cameraActive ? 0 : -1;
    }

    /**
     * Replaces the strip's entries (null or empty input becomes an empty list), then restores or
     * updates the selection.
     */
    void setImageEntries(ArrayList<ImageEntry> entries) {
        // Checked before the swap; the eight placeholders from onCreateView count as non-empty.
        boolean empty = adapter.getEntries() == null || adapter.getEntries().size() == 0;

        if (entries != null && entries.size() > 0) {
            adapter.setEntries(entries);
        } else {
            adapter.setEntries(new ArrayList<ImageEntry>());
        }

        // Highlights the selected thumbnail on the next frame, after the strip has laid out its
        // new children.
        previewList.getViewTreeObserver().addOnPreDrawListener(new ScrollToSelectedListener(this));

        adapter.notifyDataSetChanged();

        // Reselect only when the image under the current index has changed
        if (empty || cameraView == null) {
            // With no camera, or a list that was empty before, index 0 of the fresh list is
            // selected and loaded.
            selectItem(0);
        } else if (currentEntry != null && selectedIndex >= 0 && selectedIndex < adapter.getEntries().size() && currentEntry.getImageId() != adapter.getEntries().get(selectedIndex).getImageId()) {
            selectItem(selectedIndex);
        }
    }

    /**
     * An index past the last entry, such as 8 in an eight-entry list, switches to camera mode
     * instead of loading an image.
     */
    void selectItem(int index) {
        if (index < adapter.getEntries().size()) {
            showPickerMode();
            selectedIndex = index;
            updateSelection(true);
            loadSelectedImage();
        } else {
            showCameraMode();
        }
    }

    /**
     * With forceShow false, the flash button is hidden even if flash is supported; INVISIBLE keeps
     * its layout space.
     */
    void updateFlash(boolean forceShow) {
        if (flashButton != null) {
            flashButton.setVisibility(forceShow && cameraView.isFlashSupported() ? View.VISIBLE : View.INVISIBLE);
            flashButton.setImageResource(cameraView.isFlashEnabled() ? R.drawable.camera_flash_on : R.drawable.camera_flash_off);
        }
    }

    /**
     * Marks as selected only the child whose adapter position equals selectedIndex plus the camera
     * offset; with the camera active, entry 3 is strip position 4.
     */
    final void updateSelection(final boolean smooth) {
        for (int i = 0; i < previewList.getChildCount(); i++) {
            // An exception on one child is ignored, so the remaining children still update.
            try {
                View view = previewList.getChildAt(i);
                int position = previewList.getChildAdapterPosition(view);
                view.setSelected(position == (selectedIndex + getCameraIndex()));
            } catch (Exception ignored) {
            }
        }

        // The pre-draw listener passes false, which only refreshes the highlights without
        // scrolling.
        if (smooth) {
            previewList.smoothScrollToPosition(selectedIndex + getCameraIndex());
        }
    }

    /**
     * Skips the request on devices with no camera, so the picker stays in gallery mode.
     */
    private void requestCameraPermission() {
        if (CameraHolder.getInstance().getNumberOfCameras() != 0) {
            RxPermissions.getInstance(getActivity()).request(Manifest.permission.CAMERA)
                    .subscribe(CameraPermissionAction.create(this));
        }
    }

    /**
     * Runs when the permission reply arrives, so it stops if the fragment was destroyed in the
     * meantime.
     */
    private void initCamera() {
        if (isDestroyed()) {
            return;
        }
        // The frame is as wide as the shorter screen side and 1.25 times that tall, for example
        // 1080 by 1350 pixels, a 4:5 frame.
        int minScreenSize = Math.min(ScreenUtils.getMinScreenSize(), ScreenUtils.getMaxScreenSize());
        cameraContainer.getLayoutParams().width = minScreenSize;
        cameraContainer.getLayoutParams().height = (int) (1.25f * minScreenSize);
        cameraContainer.requestLayout();

        cameraView = new CameraView(getActivity());
        cameraView.setPhotoFileReadyCallback(new PhotoReadyListener(this));

        // The camera view is added to the container in a later main-thread post, not right away.
        App.postOnMainDelayed(new AddCameraViewRunnable(this), 300);

        View takePhotoButton = cameraContainer.findViewById(R.id.button_take_photo);
        takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));

        // The switch button stays visible only when there is more than one camera.
        if (CameraHolder.getInstance().getNumberOfCameras() > 1) {
            changeCameraButton.findViewById(R.id.change_camera).setOnClickListener(new SwitchCameraClickListener(this));
        } else {
            changeCameraButton.setVisibility(View.GONE);
        }

        if (cameraView != null) {
            cameraView.setGridVisibility(PreferenceStore.getInstance().getBooleanOrFalse("pref_camera_grid_enabled"));
        }

        // cameraActive is set before showCameraMode so that getCameraIndex returns 1 when the
        // selection is marked.
        cameraActive = true;
        adapter.notifyDataSetChanged();
        showCameraMode();
    }

    /**
     * Eight entries with null paths fill the strip until the query returns; loadSelectedImage
     * skips them because their path is empty.
     */
    private void fillPlaceholders() {
        ArrayList<ImageEntry> entries = new ArrayList<>(8);
        for (int i = 0; i < 8; i++) {
            entries.add(new ImageEntry(0, null, 0, 0));
        }

        adapter.setEntries(entries);
    }

    /**
     * Registers a fresh observer for each query; ImagesLoadedCallback removes itself on its first
     * event.
     */
    final void loadImages() {
        NotificationCenter.getInstance().addObserver(EventIds.imagesLoaded, new ImagesLoadedCallback(this));
        MediaStoreQuery.startLoading();
    }

    /**
     * Shows the current ratio's icon and sets the overlay frame to it; does nothing while no
     * transform exists.
     */
    final void updateEditorRatio() {
        if (imageEditor != null) {
            AspectRatio ratio = imageEditor.getRatio();
            aspectRatioButton.setImageResource(ratio.cropDrawableRes());
            cropOverlay.setRatio(ratio, false);
        }
    }

    /**
     * Opens the editor for the selected entry, passing the current transform when one exists and
     * only the file otherwise.
     */
    final void openCropForCamera() {
        if (!loadThrottle.isPending() && selectedIndex >= 0 && selectedIndex < adapter.getEntries().size()) {
            loadThrottle.restart();
            // Any exception while building or pushing the screen is swallowed, and the picker
            // stays as it is.
            try {
                ImageEditorFragment fragment;
                if (imageEditor != null) {
                    fragment = new ImageEditorFragment(new File(adapter.getEntries().get(selectedIndex).getPath()), imageEditor);
                } else {
                    fragment = new ImageEditorFragment(new File(adapter.getEntries().get(selectedIndex).getPath()));
                }
                fragment.setArguments(arguments);
                pushScreen(fragment);
            } catch (Exception ignored) {
            }
        }
    }

    final void openEditor() {
        if (arguments != null && imageEditor != null && !loadThrottle.isPending() && selectedIndex >= 0 && selectedIndex < adapter.getEntries().size()) {
            File file = new File(adapter.getEntries().get(selectedIndex).getPath());
            boolean isSquare = arguments.getBoolean("flag_square", false);
            boolean hasDimensions = arguments.getBoolean("use_image_dimensions_for_crop", false);
            arguments.getInt("send_to_id", 0);
            arguments.getInt("mode", 0);
            ImageState state = new ImageState(file, isSquare, hasDimensions);
            state.getTransform().copyFrom(imageEditor);
        }
    }

    /**
     * Clears the transform state and hides the image and overlay before loading, so the previous
     * image's transform and touches cannot apply meanwhile; currentEntry is updated immediately,
     * before the load completes.
     */
    private void loadSelectedImage() {
        if (selectedIndex >= 0 && selectedIndex < adapter.getEntries().size()) {
            ImageEntry item = adapter.getEntries().get(selectedIndex);
            if (item != null && !TextUtils.isEmpty(item.getPath())) {
                touchListener = null;
                editorController = null;
                imageEditor = null;
                imageView.setOnTouchListener(null);
                imageView.setAlpha(0.0f);
                cropOverlay.setAlpha(0.0f);
                imageView.setOnLoadCallback(new EditorImageCallback(this));
                imageView.loadImage(new File(adapter.getEntries().get(selectedIndex).getPath()), ImageSize.VERY_BIG);
                currentEntry = adapter.getEntries().get(selectedIndex);
            }
        }
    }

    /**
     * Runs the pending action only on a grant and only while the fragment has an activity; a reply
     * that arrives after detach is dropped.
     */
    void onStoragePermission(DelayedRunnable action, Boolean granted) {
        NavigationActivity activity = getActivity();
        if (activity != null) {
            if (granted) {
                action.run();
            } else {
                Toast.makeText(activity, R.string.please_grant_storage_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A reply that arrives after the fragment has lost its activity is dropped either way.
     */
    void onCameraPermission(Boolean granted) {
        if (getActivity() != null) {
            if (granted) {
                initCamera();
            } else {
                Toast.makeText(getActivity(), R.string.please_grant_camera_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.screen_image_picker, null);

        imageContainer = (FrameLayout) view.findViewById(R.id.fl_image_container);
        imageContainer.getLayoutParams().width = ImageTransformer.canvasWidth;
        imageContainer.getLayoutParams().height = ImageTransformer.canvasHeight;
        imageContainer.requestLayout();

        // Both containers start at the editor canvas size; initCamera later resizes the camera
        // container.
        cameraContainer = (FrameLayout) view.findViewById(R.id.fl_camera_container);
        cameraContainer.getLayoutParams().width = ImageTransformer.canvasWidth;
        cameraContainer.getLayoutParams().height = ImageTransformer.canvasHeight;
        cameraContainer.requestLayout();

        bottomPicker = (LinearLayout) view.findViewById(R.id.ll_bottom_picker);
        bottomCamera = (FrameLayout) view.findViewById(R.id.ll_bottom_camera);

        imageView = (VkMatrixImageView) view.findViewById(R.id.iv_image);
        imageView.setDrawingCacheEnabled(true);

        cropOverlay = (CropOverlay) view.findViewById(R.id.crop_overlay);

        previewList = (RecyclerView) view.findViewById(R.id.rv_previews);
        previewList.setPadding(padding, 0, padding, 0);
        previewList.setClipToPadding(false);
        // Gives each thumbnail a right gap equal to the strip's side padding.
        previewList.addItemDecoration(new PreviewItemDecoration(this));

        AssetPickerLayoutManager layoutManager = new AssetPickerLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        previewList.setLayoutManager(layoutManager);

        adapter = new ImageAdapter(this, getActivity());
        previewList.setAdapter(adapter);
        previewList.addOnScrollListener(new CameraScrollListener(this));

        applyButton = (Button) view.findViewById(R.id.button_apply);
        applyButton.setOnClickListener(new CaptureClickListener(this));
        applyButton.setOnLongClickListener(new CaptureLongClickListener(this));

        rotateButton = (ImageButton) view.findViewById(R.id.iv_rotate);
        aspectRatioButton = (ImageButton) view.findViewById(R.id.iv_aspect_ratio);

        if (aspectRatioButton.getDrawable() != null) {
            aspectRatioButton.getDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
        }

        pickerGalleryButton = view.findViewById(R.id.iv_picker_gallery);
        pickerGalleryButton.setOnClickListener(new ActionClickListener(this));

        rotateButton.setOnClickListener(new PreviewClickListener(this));
        aspectRatioButton.setOnClickListener(new RatioClickListener(this));

        // The key's presence alone hides the ratio button, whatever its value.
        if (arguments != null && arguments.containsKey("flag_square")) {
            aspectRatioButton.setVisibility(View.GONE);
        }

        changeCameraButton = cameraContainer.findViewById(R.id.change_camera);

        flashButton = (ImageView) cameraContainer.findViewById(R.id.iv_flash);
        flashButton.setOnClickListener(new FlashClickListener(this));

        gridButton = (ImageView) bottomCamera.findViewById(R.id.iv_grid);
        if (PreferenceStore.getInstance().getBooleanOrFalse("pref_camera_grid_enabled")) {
            gridButton.setImageResource(R.drawable.navbar_grid_on);
        } else {
            gridButton.setImageResource(R.drawable.navbar_grid_off);
        }

        gridButton.setOnClickListener(new GridClickListener(this));

        cameraPickerButton = view.findViewById(R.id.iv_camera_gallery);
        cameraPickerButton.setOnClickListener(new GalleryClickListener(this));

        // Placeholders come first so the adapter has entries before the query and the camera
        // prompt; picker mode stays until the camera is granted.
        fillPlaceholders();
        loadImages();
        showPickerMode();
        requestCameraPermission();

        return view;
    }

    @Override
    public void pause() {
        super.pause();
        if (cameraView != null) {
            cameraView.setFacing(cameraView.getCurrentMode());
            if (flashButton != null) {
                flashButton.setVisibility(cameraView.isFlashSupported() ? View.VISIBLE : View.INVISIBLE);
                flashButton.setImageResource(cameraView.isFlashEnabled() ? R.drawable.camera_flash_on : R.drawable.camera_flash_off);
            }
        }
        // Reruns the gallery query in a later main-thread post; LoadImagesRunnable checks that the
        // adapter exists.
        App.postOnMain(new LoadImagesRunnable(this));
    }

    @Override
    public void resume() {
        super.resume();
        if (cameraView != null) {
            cameraView.release();
        }
    }
}

/*
 * Finishes the crop fragment's image load. On success it builds the transform state sized to the
 * decoded image, attaches touch handling and draws the image. On failure it shows the image view
 * again and schedules an error toast that also closes the screen. In both cases it unregisters
 * itself from the image view, so it handles a single load.
 */
package com.vk.snapster.ui.camera;

import com.vk.libraries.imageeditor.AspectRatio;
import com.vk.libraries.imageeditor.ImageTransform;
import com.vk.libraries.imageeditor.transform.ImageTransformer;
import com.vk.libraries.imageeditor.transform.TouchHandler;
import com.vk.libraries.imageloader.view.OnLoadCallback;
import com.vk.snapster.android.core.App;

class ImageLoadListener implements OnLoadCallback {
    final CropFragment fragment;

    ImageLoadListener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onLoadFailed() {
        fragment.imageView.animate().alpha(1.0f).start();
        fragment.updateAspectRatioIcon();
        fragment.imageView.setOnLoadCallback(null);

        // Report the failure shortly after and close the screen if still attached
        App.postOnMainDelayed(new ShowErrorRunnable(this), 300);
    }

    @Override public void onLoaded(int width, int height) {
        fragment.imageView.animate().alpha(1.0f).start();
        fragment.imageView.setOnLoadCallback(null);

        // Replaces any earlier transform with a fresh one for this image.
        fragment.imageEditor = new ImageTransform();
        // The float cast keeps the fraction: 4000x3000 gives 1.333 rather than the integer 1.
        // A forced square crops 1:1 whatever the photo's shape.
        boolean square = fragment.arguments != null && fragment.arguments.getBoolean("flag_square", false);
        fragment.imageEditor.setRatio(square ? AspectRatio.RATIO_1X1 : ImageTransform.nearestRatio((float) width / height));
        fragment.imageEditor.setSourceSize(width, height);

        // The controller gets a provider rather than the transform itself, so it reads the
        // fragment's imageEditor field on each use.
        fragment.editorController = new ImageTransformer(fragment.imageView, new ImageEditorProvider(this));
        fragment.touchListener = new TouchHandler(fragment.getActivity(), fragment.editorController);
        fragment.imageView.setOnTouchListener(fragment.touchListener);
        fragment.updateAspectRatioIcon();
        // Applies the matrix last, once the ratio, source size and touch handling are in place.
        fragment.editorController.updateImageMatrix();
    }
}

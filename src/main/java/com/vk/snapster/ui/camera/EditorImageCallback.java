/*
 * Reacts to the picked image finishing its load in the picker's image view. On failure it only
 * fades the view in, refreshes the ratio and detaches itself. On success it also fades in the crop
 * overlay, builds a fresh ImageTransform sized to the loaded image, and wires an ImageTransformer
 * and a TouchHandler to the view. It then refreshes the ratio and the image matrix. Both paths
 * clear the view's load callback, so the view stops reporting to this object after its first
 * result.
 */
package com.vk.snapster.ui.camera;

import com.vk.libraries.imageeditor.AspectRatio;
import com.vk.libraries.imageeditor.ImageTransform;
import com.vk.libraries.imageeditor.transform.ImageTransformer;
import com.vk.libraries.imageeditor.transform.TouchHandler;
import com.vk.libraries.imageloader.view.OnLoadCallback;

class EditorImageCallback implements OnLoadCallback {

    final ImagePickerFragment editor;

    EditorImageCallback(ImagePickerFragment imagePickerFragment) {
        this.editor = imagePickerFragment;
    }

    @Override
    public void onLoadFailed() {
        this.editor.imageView.animate().alpha(1.0f).start();
        this.editor.updateEditorRatio();
        this.editor.imageView.setOnLoadCallback(null);
    }

    @Override
    public void onLoaded(int width, int height) {
        this.editor.imageView.animate().alpha(1.0f).start();
        this.editor.cropOverlay.animate().alpha(1.0f).start();
        this.editor.imageView.setOnLoadCallback(null);
        this.editor.imageEditor = new ImageTransform();
        // Width over height, e.g. 4000x3000 gives 1.333, which nearestRatio then snaps.
        // A forced square crops 1:1 whatever the photo's shape.
        boolean square = this.editor.arguments != null && this.editor.arguments.getBoolean("flag_square", false);
        this.editor.imageEditor.setRatio(square ? AspectRatio.RATIO_1X1 : ImageTransform.nearestRatio(((float) width) / ((float) height)));
        this.editor.imageEditor.setSourceSize(width, height);
        // The provider reads imageEditor through the fragment on every call, so it sees the
        // transform assigned a few lines above.
        this.editor.editorController = new ImageTransformer(this.editor.imageView, new EditorStateProvider(this));
        this.editor.touchListener = new TouchHandler(this.editor.getActivity(), this.editor.editorController);
        this.editor.imageView.setOnTouchListener(this.editor.touchListener);
        // These run last, once the source size, the ratio, the controller and the touch handler
        // are all in place.
        this.editor.updateEditorRatio();
        this.editor.editorController.updateImageMatrix();
    }
}

package com.vk.libraries.imageloader.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.vk.libraries.imageloader.ImageSize;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the app's image views: a drawee view whose hierarchy subclasses shape in
 * createHierarchy() and whose request they adjust in setImage(). The request is decoded on a
 * background thread (sampled down to the ImageSize, EXIF-rotated when the request asks for it)
 * and shown through the hierarchy; the OnLoadCallback then gets the displayed size.
 */
public class VkImageView extends DraweeView<GenericDraweeHierarchy> {
    static final int NETWORK_TIMEOUT_MS = 15000;
    static final ExecutorService decodeExecutor = Executors.newFixedThreadPool(2);

    private OnLoadCallback onLoadCallback;
    /**
     * The latest request; a result of an older one is dropped.
     */
    ImageDecodeTask pendingTask;

    public VkImageView(Context context) {
        super(context);
        setHierarchy(createHierarchy().build());
    }

    public VkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHierarchy(createHierarchy().build());
    }

    public VkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHierarchy(createHierarchy().build());
    }

    protected GenericDraweeHierarchyBuilder createHierarchy() {
        return new GenericDraweeHierarchyBuilder(getResources());
    }

    public void setOnLoadCallback(OnLoadCallback onLoadCallback) {
        this.onLoadCallback = onLoadCallback;
    }

    OnLoadCallback getOnLoadCallback() {
        return onLoadCallback;
    }

    public void loadImage(File file, ImageSize size) {
        loadUri(file != null ? Uri.fromFile(file) : null, size);
    }

    /**
     * Takes a URI or a plain file path.
     */
    public void loadImage(String uriOrPath, ImageSize size) {
        Uri uri = null;
        if (!TextUtils.isEmpty(uriOrPath)) {
            uri = uriOrPath.startsWith("/") ? Uri.fromFile(new File(uriOrPath)) : Uri.parse(uriOrPath);
        }
        loadUri(uri, size);
    }

    public void loadResource(int resId, ImageSize size) {
        loadUri(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(resId)).build(), size);
    }

    public void loadUri(Uri uri, ImageSize size) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        request.setResizeOptions(new ResizeOptions(size.getSize(), size.getSize()));
        setImage(request, NETWORK_TIMEOUT_MS);
    }

    protected void setImage(ImageRequestBuilder request, int networkTimeoutMs) {
        getHierarchy().reset();
        ImageDecodeTask task = new ImageDecodeTask(this, request.getSourceUri(), request.getResizeOptions(), request.isAutoRotateEnabled(), networkTimeoutMs);
        task.postprocessor = request.getPostprocessor();
        pendingTask = task;
        decodeExecutor.execute(task);
    }
}

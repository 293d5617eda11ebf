/*
 * Loads an avatar image into a drawee view, skipping the request when the URL is null or the same
 * as the last one accepted. Each request built through configureRequest gets the current
 * SmartCutTransformation as its postprocessor, so the transformation should be set before load is
 * called. The hierarchy uses a primary-color placeholder, progress and retry image and a 300 ms
 * fade.
 */
package com.vk.libraries.imageloader.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.vk.libraries.imageloader.ImageLoadListener;
import com.vk.libraries.imageloader.transform.SmartCutTransformation;
import com.vk.snapster.R;

public class VkBigAvatarView extends BaseDraweeView {

    private String imageUrl;

    private SmartCutTransformation transformation;

    public VkBigAvatarView(Context context) {
        super(context);
    }

    public VkBigAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VkBigAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected GenericDraweeHierarchyBuilder createHierarchyBuilder() {
        GenericDraweeHierarchyBuilder builder = super.createHierarchyBuilder();
        builder.setProgressBarImage(new ColorDrawable(getResources().getColor(R.color.primary)));
        builder.setPlaceholderImage(new ColorDrawable(getResources().getColor(R.color.primary)));
        builder.setRetryImage(new ColorDrawable(getResources().getColor(R.color.primary)));
        builder.setFadeDuration(300);
        return builder;

    }

    @Override
    protected void configureRequest(ImageRequestBuilder request, int measuredWidth) {
        // The postprocessor is set before the base configuration runs; it is null if
        // setSmartCutAvatarTransformation was never called.
        request.setPostprocessor(transformation);
        super.configureRequest(request, measuredWidth);
    }

    @Override
    public void load(String imageUrl, ImageLoadListener imageLoadListener) {
        // The stored URL changes only when a new non-null URL arrives, so calling load again with
        // the same URL, even after a failed load, starts no new request.
        if (imageUrl != null && !imageUrl.equals(this.imageUrl)) {
            this.imageUrl = imageUrl;
            super.load(imageUrl, imageLoadListener);
        }
    }

    public void setSmartCutAvatarTransformation(SmartCutTransformation transformation) {
        this.transformation = transformation;
    }
}

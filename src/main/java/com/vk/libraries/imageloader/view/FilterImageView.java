package com.vk.libraries.imageloader.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.libraries.imageloader.ImageSize;
import com.vk.libraries.imageloader.ImageType;

/**
 * An image view that shows its picture through a filter: each request it makes carries the
 * filter's postprocessor. The bottom offset keeps the picture clear of a caption laid over it.
 */
public class FilterImageView extends VkImageView {

    private ApiFilterWrapper filter;

    public FilterImageView(Context context) {
        super(context);
    }

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * null shows the picture unfiltered.
     */
    public void setFilter(ApiFilterWrapper filter) {
        this.filter = filter;
    }

    public void setBottomOffset(int bottomOffset) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomOffset);
    }

    public void loadImage(Uri uri, ImageType type) {
        ImageSize size;
        switch (type) {
            case VERY_SMALL:
                size = ImageSize.VERY_SMALL;
                break;
            case AVATAR:
                size = ImageSize.SMALL;
                break;
            default:
                size = ImageSize.BIG;
                break;
        }
        loadUri(uri, size);
    }

    @Override
    protected void setImage(ImageRequestBuilder request, int networkTimeoutMs) {
        if (filter != null) {
            request.setPostprocessor(filter.getPostprocessor());
        }
        super.setImage(request, networkTimeoutMs);
    }
}

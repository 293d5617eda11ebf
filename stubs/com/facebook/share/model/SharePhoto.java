// Stand-in for the Facebook SDK share model of one photo: a caption and an image address.
package com.facebook.share.model;

import android.net.Uri;

public final class SharePhoto {

    private final String caption;
    private final Uri imageUrl;

    private SharePhoto(Builder builder) {
        caption = builder.caption;
        imageUrl = builder.imageUrl;
    }

    public String getCaption() {
        return caption;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }

    /**
     * Unlike the SDK's builder, this one has no setBitmap or setUserGenerated; only caption and
     * image address are kept.
     */
    public static final class Builder {

        private String caption;
        private Uri imageUrl;

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}

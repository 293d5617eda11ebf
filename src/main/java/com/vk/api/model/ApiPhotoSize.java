/*
 * One size variant of a photo: width, height, a type string, and source and top_photo URLs.
 * Instances order by width through the raw Comparable, so sorting a list puts the narrowest first;
 * compareTo throws ClassCastException for any other type.
 */
package com.vk.api.model;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

@JsonObject
public class ApiPhotoSize implements Comparable {
    @JsonField(name = "width")
    public int width;

    @JsonField(name = "height")
    public int height;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "src")
    public String src;

    @JsonField(name = "top_photo")
    public String topPhoto;

    /**
     * Character code of the first letter of type, e.g. "x" gives 120; stays 0 when type is null or
     * empty.
     */
    public int typeCode;

    @OnJsonParseComplete
    ApiPhotoSize deriveTypeCode() {
        if (!TextUtils.isEmpty(type)) {
            this.typeCode = type.charAt(0);
        }

        return this;
    }

    public int compareWidth(ApiPhotoSize another) {
        // Returns only -1, 0 or 1, e.g. 604 against 807 gives -1.
        return (width < another.width) ? -1 : ((width == another.width) ? 0 : 1);
    }

    @Override
    public int compareTo(Object another) {
        return compareWidth((ApiPhotoSize) another);
    }

    @Override
    public String toString() {
        return "ApiPhotoSize{" +
                "src='" + src + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", type=" + typeCode +
                '}';
    }
}

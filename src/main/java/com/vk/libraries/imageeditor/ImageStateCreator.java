/*
 * Parcelable creator that rebuilds an ImageState through its Parcel constructor and allocates
 * typed ImageState arrays for the framework.
 */
package com.vk.libraries.imageeditor;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageStateCreator implements Parcelable.Creator<ImageState> {

    @Override
    public ImageState createFromParcel(final Parcel source) {
        return new ImageState(source);
    }

    @Override
    public ImageState[] newArray(final int size) {
        return new ImageState[size];
    }

}

/*
 * Lets the Android parcel framework rebuild ImageState instances through the package-private
 * Parcel constructor and allocate typed arrays of them.
 */
package com.vk.snapster.modules.imageeditor;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageStateCreator implements Parcelable.Creator
{
    public ImageState createFromParcel(Parcel p)
    {
        return new ImageState(p);
    }

    public ImageState[] newArray(int size)
    {
        return new ImageState[size];
    }
}

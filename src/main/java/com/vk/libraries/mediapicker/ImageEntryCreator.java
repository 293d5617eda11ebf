/*
 * A Parcelable creator for ImageEntry that delegates to the Parcel constructor and allocates
 * arrays of the requested length.
 */
package com.vk.libraries.mediapicker;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageEntryCreator implements Parcelable.Creator<ImageEntry> {
    @Override
    public ImageEntry createFromParcel(Parcel parcel) {
        return readEntry(parcel);
    }

    public ImageEntry readEntry(Parcel parcel){
        return new ImageEntry(parcel);
    }

    @Override
    public ImageEntry[] newArray(int i) {
        return newEntryArray(i);
    }

    public ImageEntry[] newEntryArray(int i) {
        return new ImageEntry[i];
    }
}

/*
 * A Parcelable record of one MediaStore image: its id, data path, orientation and date taken, plus
 * an optional mini-thumbnail path. Both constructors rebuild the content URI from the id instead
 * of reading it from the parcel. Equality and hashing use only the id.
 */
package com.vk.libraries.mediapicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

public class ImageEntry implements Parcelable {

    private int imageId;

    private long dateTaken;

    private int exifOrientation;

    private String filePath;

    private Uri uri;

    private String path;

    /**
     * The filePath argument is stored in path. The filePath field stays null until setFilePath is
     * called.
     */
    public ImageEntry(int imageId, String filePath, int exif, long dateTaken){
        this.imageId = imageId;
        // The URI is the external images content URI with the id appended as a path segment.
        this.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));

        this.path = filePath;
        this.exifOrientation = exif;
        this.dateTaken = dateTaken;
    }

    /**
     * Reads in the exact order writeToParcel writes: int, String, int, long. The thumbnail
     * filePath is not parceled, so it is lost after a round trip.
     */
    ImageEntry(Parcel parcel){
        this.imageId = parcel.readInt();
        this.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
        this.path = parcel.readString();
        this.exifOrientation = parcel.readInt();
        this.dateTaken = parcel.readLong();
    }

    public int getImageId(){
        return imageId;
    }

    public void setFilePath(String path){
        if (!TextUtils.isEmpty(path) && !path.startsWith("file://")){
            this.filePath = "file://" + path;
        } else {
            this.filePath = path;
        }
    }

    public String getPath(){
        return path;
    }

    public int getExifOrientation(){
        return exifOrientation;
    }

    /**
     * Prefers the thumbnail path and falls back to the content URI string built from the id.
     */
    public String getDisplayPath() {
        if (!TextUtils.isEmpty(filePath))
            return filePath;

        return uri.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageEntry that = (ImageEntry) o;

        // Two entries with the same id are equal even when their paths or dates differ, which
        // matches hashCode returning the id.
        if (imageId != that.imageId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return imageId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ImageEntry{");
        sb.append("dateTaken=").append(dateTaken);
        sb.append(", exifOrientation=").append(exifOrientation);
        sb.append(", path=").append(path);
        sb.append(", id=").append(imageId);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here must stay in step with the Parcel constructor.
        parcel.writeInt(imageId);
        parcel.writeString(path);
        parcel.writeInt(exifOrientation);
        parcel.writeLong(dateTaken);
    }

    public static final Creator<ImageEntry> CREATOR = new ImageEntryCreator();
}

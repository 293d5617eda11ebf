/*
 * Describes one media-store image by its integer id, with path, EXIF orientation and date taken,
 * and can be parcelled and placed in recycler lists by a stable id. Its content URI is rebuilt
 * from the id in both constructors. equals and hashCode rest on the id alone. Only id, path,
 * orientation and date cross a parcel.
 */
package com.vk.snapster.modules.mediapicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.vk.snapster.view.recyclerview.core.StableIds;
import com.vk.snapster.view.recyclerview.core.StableItem;

public class ImageEntry implements Parcelable, StableItem
{
	/**
	 * Drawn from StableIds.next() each time an instance is built, so a copy read from a parcel
	 * gets a new value.
	 */
	private final long stableId = StableIds.next();

	private int id;
	/**
	 * Content URI formed by appending the id to the external images URI, so id 42 ends in /42.
	 */
	private Uri uri;
	private String filePath;
	private String path;

	private int exifOrientation;
	private long dateTaken;

	public ImageEntry(int id, String path, int exifOrientation, long dateTaken)
	{
		this.id = id;
		this.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		this.path = path;
		this.exifOrientation = exifOrientation;
		this.dateTaken = dateTaken;
	}

	ImageEntry(Parcel in)
	{
		id = in.readInt();
		uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		path = in.readString();
		exifOrientation = in.readInt();
		dateTaken = in.readLong();
	}

	public int getId()
	{
		return id;
	}

	public void setFilePath(String filePath)
	{
		if (!TextUtils.isEmpty(filePath) && !filePath.startsWith("file://"))
			this.filePath = "file://" + filePath;
		else
			this.filePath = filePath;
	}

	public String getPath()
	{
		return path;
	}

	public int getExifOrientation()
	{
		return exifOrientation;
	}

	/**
	 * Uses the file path from setFilePath and falls back to the content URI when that path is null
	 * or empty, as in any instance read from a parcel.
	 */
	public String getDisplayPath()
	{
		return !TextUtils.isEmpty(filePath) ? filePath : uri.toString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Two entries are equal when their ids match, whatever their paths or stable ids; hashCode
	 * returns the id to agree with this.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ImageEntry imageEntry = (ImageEntry) o;
		return id == imageEntry.id;
	}

	@Override
	public long getStableId()
	{
		return stableId;
	}

	@Override
	public int hashCode()
	{
		return id;
	}

	@Override
	public String toString()
	{
		return "ImageEntry{" + "dateTaken=" + dateTaken + ", exifOrientation=" + exifOrientation + ", path=" + path + ", id=" + id + '}';
	}

	/**
	 * The field order must match the Parcel constructor: int id, string path, int orientation,
	 * then long date.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(id);
		dest.writeString(path);
		dest.writeInt(exifOrientation);
		dest.writeLong(dateTaken);
	}

	public static final Creator<ImageEntry> CREATOR = new Creator<ImageEntry>()
	{

		@Override
		public ImageEntry createFromParcel(Parcel source)
		{
			return new ImageEntry(source);
		}

		@Override
		public ImageEntry[] newArray(int size)
		{
			return new ImageEntry[size];
		}

	};
}

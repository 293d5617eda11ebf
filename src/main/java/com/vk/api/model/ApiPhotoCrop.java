/*
 * Plain holder pairing a photo with a thumbnail rectangle and a full crop rectangle.
 */
package com.vk.api.model;

public class ApiPhotoCrop {

	public CropData full;

	public CropData thumb;

	public ApiPhoto photo;

	public static class CropData {

		public float x;

		public float y;

		public float y2;

		public float x2;

	}

}

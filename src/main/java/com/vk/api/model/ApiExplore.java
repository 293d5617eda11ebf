/*
 * One explore entry: title, photo, section name, and lists of people or hashtags.
 */
package com.vk.api.model;

import java.util.ArrayList;

public class ApiExplore extends ApiObject {
	public ApiPhotoSize photo;
	public String title;
	public String section;
	public ArrayList<ApiUser> people;
	public ArrayList<ApiExplore$HashtagItem> hashtags;
	/**
	 * Section names that match the two list fields.
	 */
	public static final String SECTION_HASHTAGS = "hashtags";
	public static final String SECTION_PEOPLE = "people";

	public ApiExplore() {
	}
}

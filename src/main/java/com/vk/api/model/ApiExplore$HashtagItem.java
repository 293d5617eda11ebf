/*
 * A hashtag with its photo size, plus the inherited ApiObject fields.
 */
package com.vk.api.model;

public class ApiExplore$HashtagItem extends ApiObject {
	public ApiPhotoSize photo;
	public String hashtag;

	public ApiExplore$HashtagItem() {
	}
}

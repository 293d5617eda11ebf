/*
 * Public-field model with owner id, extension, size, title, URLs, preview images and access key,
 * filled by ApiDocument__JsonHelper.
 */
package com.vk.api.model;

public class ApiDocument extends ApiObject {
	public int owner_id;
	public String ext;
	public long size;
	public String title;
	public String url;
	public String photo_100;
	public String photo_130;
	public String access_key;
}

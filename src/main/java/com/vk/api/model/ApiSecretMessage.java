/*
 * A timed private message carrying one photo. Equality and hashCode use only the photo, date and
 * timer, so usersCount and profiles never affect comparison.
 */
package com.vk.api.model;

import com.vk.snapster.endpoint.Endpoint;

import java.util.ArrayList;

public class ApiSecretMessage extends ApiObject {

	public ApiPhoto photo;

	public long date;

	public int timer;

	public int usersCount;

	public ArrayList<ApiUser> profiles;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ApiSecretMessage that = (ApiSecretMessage) o;

		if (date != that.date) return false;
		if (timer != that.timer) return false;
		if (photo != null ? !photo.equals(that.photo) : that.photo != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = photo != null ? photo.hashCode() : 0;
		result = 31 * result + (int) (date ^ (date >>> 32));
		result = 31 * result + timer;
		return result;
	}

	/**
	 * Each call multiplies timer by 1000 again, so 10 becomes 10000 and then 10000000; run it
	 * once. A null photo throws.
	 */
	public ApiSecretMessage postprocess() {
		// timer arrives in seconds, kept in milliseconds
		timer *= 1000;
		Endpoint.setPhotoTimer(photo.id, timer);
		return this;
	}
}

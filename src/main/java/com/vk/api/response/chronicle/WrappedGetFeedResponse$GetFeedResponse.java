/*
 * Holds one feed page, made of news items, a profiles list and the next-page cursor, and prepares
 * each news item's photos for display once parsing finishes.
 */
package com.vk.api.response.chronicle;

import com.vk.api.model.ApiNews;
import com.vk.api.model.ApiUser;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.view.PhotoGridLayout;

import java.util.ArrayList;

public class WrappedGetFeedResponse$GetFeedResponse extends Object {
	public ArrayList<ApiNews> news;

	public String next_from;
	
	public ArrayList<ApiUser> profiles;

	@Override
	public String toString() {
		return "GetFeedResponse{" +
				"news=" + news +
				", profiles=" + profiles +
				", next_from='" + next_from + '\'' +
				'}';
	}

	// Lays out and precompiles the photos of every news item.
	WrappedGetFeedResponse$GetFeedResponse postprocess() {
		if(news != null)
			for (ApiNews newsItem : news) {
				// News without photos is skipped; the list comes from a parse that drops nulls, so
				// newsItem itself is not checked.
				if(newsItem.photos!=null)
				{
					// Photos are laid out against the current screen width and height, then
					// precompiled.
					PhotoGridLayout.layoutPhotos(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight(), newsItem.photos.items);
					newsItem.photos.precompile();
				}
			}

		return this;
	}
}

/*
 * Pairs a user profile with photos. precompile calls compileText on each photo and skips a null or
 * empty list.
 */
package com.vk.api.model;

import java.util.ArrayList;

public class ApiExplorePeopleItem {
	public ApiUser profile;
	public ArrayList<ApiPhoto> photos;

	public void precompile() {
		if (photos != null && photos.size() > 0) {
			for (ApiPhoto p : photos)
				p.compileText();
		}
	}
}

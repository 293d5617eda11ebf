/*
 * Holds the two parts of an explore reply: a list of ApiExplore items and one photos-with-profiles
 * section.
 */
package com.vk.api.response.execute;

import com.vk.api.model.ApiExplore;
import com.vk.api.response.common.WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse;

import java.util.ArrayList;

public class WrappedExecuteGetExplore$ExecuteGetExplore {
	public ArrayList<ApiExplore> getExploreResponse;

	public WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse getExploreSectionResponse;
}

/*
 * Wraps the feed page from the reply's "response" key, returning it typed from response().
 */
package com.vk.api.response.chronicle;

import com.vk.api.response.common.ApiResponse;

public class WrappedGetFeedResponse extends ApiResponse {
	public WrappedGetFeedResponse$GetFeedResponse response;
	
	@Override
	public WrappedGetFeedResponse$GetFeedResponse response() {
		return response;
	}
}

/*
 * Wraps the explore-people page read from the reply's "response" key and exposes it through the
 * typed response() accessor of ApiResponse.
 */
package com.vk.api.response.chronicle;

import com.vk.api.response.common.ApiResponse;

public class WrappedGetExplorePeopleResponse extends ApiResponse<WrappedGetExplorePeopleResponse$GetExplorePeopleResponse> {

    public WrappedGetExplorePeopleResponse$GetExplorePeopleResponse response;

	@Override
	public WrappedGetExplorePeopleResponse$GetExplorePeopleResponse response() {
		return response;		
	}
	
}

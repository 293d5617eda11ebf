/*
 * Wraps the notifications page from the reply's "response" key and returns it typed through
 * response().
 */
package com.vk.api.response.chronicle;

import com.vk.api.response.common.ApiResponse;

public class WrappedGetFeedbackResponse extends ApiResponse {

	public WrappedGetFeedbackResponse$GetFeedbackResponse response;
	
	@Override
	public WrappedGetFeedbackResponse$GetFeedbackResponse response() {
		return response;
	}

}

package com.vk.api.response.auth;

import com.vk.api.response.common.ApiResponse;

/**
 * Envelope whose getPayload() returns the public response field.
 */
public class WrappedSignupResponse extends ApiResponse<WrappedSignupResponse$SignupResponse> {

	public WrappedSignupResponse$SignupResponse response;

	@Override
	public WrappedSignupResponse$SignupResponse getPayload() {
		return response;
	}
}

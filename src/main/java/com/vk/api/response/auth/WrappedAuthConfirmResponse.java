package com.vk.api.response.auth;

import com.vk.api.response.common.ApiResponse;

/**
 * Envelope whose getPayload() returns the public response field.
 */
public class WrappedAuthConfirmResponse extends ApiResponse {

	public WrappedAuthConfirmResponse$AuthConfirmResponse response;

	@Override
	public WrappedAuthConfirmResponse$AuthConfirmResponse getPayload() {
		return response;
	}
}

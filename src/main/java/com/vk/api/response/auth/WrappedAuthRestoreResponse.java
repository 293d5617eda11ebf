package com.vk.api.response.auth;

import com.vk.api.response.common.ApiResponse;

/**
 * Envelope whose getPayload() returns the public response field.
 */
public class WrappedAuthRestoreResponse extends ApiResponse<WrappedAuthRestoreResponse$RestoreResponse> {

	public WrappedAuthRestoreResponse$RestoreResponse response;

	@Override
	public WrappedAuthRestoreResponse$RestoreResponse getPayload() {
		return response;
	}
}

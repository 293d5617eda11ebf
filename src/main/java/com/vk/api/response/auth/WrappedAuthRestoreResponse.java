package com.vk.api.response.auth;

import com.vk.api.response.common.ApiResponse;

/**
 * Envelope whose response() returns the public response field.
 */
public class WrappedAuthRestoreResponse extends ApiResponse<WrappedAuthRestoreResponse$RestoreResponse> {

	public WrappedAuthRestoreResponse$RestoreResponse response;

	@Override
	public WrappedAuthRestoreResponse$RestoreResponse response() {
		return response;
	}
}

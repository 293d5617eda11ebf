/*
 * Typed wrapper for a password-change reply; its helper fills response from the JSON "response"
 * key and hands other keys to the ApiResponse base.
 */
package com.vk.api.response.account;

import com.vk.api.response.common.ApiResponse;

/**
 * Envelope whose getPayload() returns the public response field.
 */
public class WrappedChangePasswordResponse extends ApiResponse<WrappedChangePasswordResponse$ChangePasswordResponse> {

	public WrappedChangePasswordResponse$ChangePasswordResponse response;

	@Override
	public WrappedChangePasswordResponse$ChangePasswordResponse getPayload() {
		return response;
	}
}

/*
 * Holds the single message parsed from a reply's "response" key and returns it from response().
 */
package com.vk.api.response.chronicle;

import com.vk.api.model.ApiSecretMessage;
import com.vk.api.response.common.ApiResponse;

public class GetMessageByIdResponse extends ApiResponse<ApiSecretMessage> {

	public ApiSecretMessage message;

	@Override
	public ApiSecretMessage response() {
		return message;
	}

}

/*
 * Response wrapper whose payload is the account-info-and-user pair; its JSON helper fills the
 * public field that response() returns.
 */
package com.vk.api.response.execute;

import com.vk.api.response.common.ApiResponse;

public class WrappedExecuteGetCurrentUserInfo extends ApiResponse<WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo> {

	@Override
	public WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo response() {
		return response;
	}

	public WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo response;
}

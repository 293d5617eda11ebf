/*
 * Response wrapper for the explore reply; its JSON helper fills the public field that response()
 * returns.
 */
package com.vk.api.response.execute;

import com.vk.api.response.common.ApiResponse;

public class WrappedExecuteGetExplore extends ApiResponse<WrappedExecuteGetExplore$ExecuteGetExplore>  {

	@Override
	public WrappedExecuteGetExplore$ExecuteGetExplore response() {
		return response;
	}
	
	public WrappedExecuteGetExplore$ExecuteGetExplore response;
}

/*
 * Holds the two parsed parts of one reply: account info and the user.
 */
package com.vk.api.response.execute;

import com.vk.api.model.ApiAccountInfo;
import com.vk.api.model.ApiUser;

public class WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo {
	
    public ApiAccountInfo accountInfo;

    public ApiUser user;
}

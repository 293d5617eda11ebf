/*
 * Receives the utils.getServerTime result: success hands the server's unix time to
 * ServerTime.applyServerTime, while an error stores -1 so the next class load of ServerTime
 * requests it again.
 */
package com.vk.snapster.android.core;

import com.vk.api.ApiListener;
import com.vk.snapster.android.core.prefs.PreferenceStore;

final class ServerTimeCallback implements ApiListener<Long> {
    @Override
    public void onError(int code, String message, String data) {
        PreferenceStore.getInstance().edit().putLong("time_diff", -1).commit();
    }

    @Override
    public void onSuccess(Long data) {
        ServerTime.applyServerTime(data);
    }
}

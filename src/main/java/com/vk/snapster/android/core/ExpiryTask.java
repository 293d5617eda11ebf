/*
 * A timer task that, when it fires, marks SessionTimer's session as expired and drops
 * SessionTimer's reference to the timer that scheduled it.
 */
package com.vk.snapster.android.core;

import java.util.TimerTask;

class ExpiryTask extends TimerTask {

    @Override
    public void run() {
        SessionTimer.expiryTimer = null;
        SessionTimer.sessionExpired = true;
    }
}

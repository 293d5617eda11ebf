/*
 * Exposes one lazily created, process-wide AccountAuthenticator's binder to clients that bind with
 * the account authenticator action; any other action gets null.
 */
package com.vk.snapster.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {
	private static AccountAuthenticator authenticator = null;

	protected AccountAuthenticator getAuthenticator() {
		if (authenticator == null) {
			authenticator = new AccountAuthenticator(this);
		}

		return authenticator;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return "android.accounts.AccountAuthenticator".equals(intent.getAction()) ? this.getAuthenticator().getIBinder() : null;
	}
}

/*
 * Signs in for the caller and reports a failure as an int "error" extra with RESULT_CANCELED. When
 * the login and password extras are both non-empty, AuthController2 runs with them. Otherwise, if
 * login_via_vk is set, AuthController.authenticate is used. If the server asks for validation,
 * ValidationActivity opens under request 202, and its result either starts a token fetch on a new
 * thread, reruns the controller or cancels. Results for other request codes go to
 * AuthController.handleResult. Fade animations are applied both on open and on finish.
 */
package com.vk.snapster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.controller.AuthCallback;
import com.vk.snapster.controller.AuthController;
import com.vk.snapster.controller.AuthController2;
import com.vk.snapster.controller.AuthError;

public class TransientAuthActivity extends BaseAuthActivity implements AuthCallback {
	private String login;
	private String password;

	private AuthController2 authController;
	private boolean loginViaVk;

	@Override
	public void onRetryAfterDelay() {
		// Posts a DelayedFinishRunnable through App.runDelayed with a 1500 ms delay.
		App.runDelayed(new DelayedFinishRunnable(this), 1500L);
	}

	@Override
	public void onAuthError(AuthError error, String message) {
		Intent res = new Intent();
		// These codes are the ones SignupActivity.onActivityResult turns into messages. Any other
		// AuthError adds no extra, and that caller then shows nothing.
		switch (error) {
			case ERROR_UNKNOWN:
				res.putExtra("error", -1);
				break;

			case ERROR_INCORRECT_PASSWORD:
				res.putExtra("error", -3);
				break;

			case ERROR_NETWORK:
				res.putExtra("error", -2);
				break;

			default:
				break;
		}
		setResult(RESULT_CANCELED, res);
		finish();
	}

	@Override
	public void onAuthSuccess(String result) {
	}

	@Override
	public void onValidationRequired(String url) {
		Intent i = new Intent(this, ValidationActivity.class);
		i.putExtra("url", url);
		i.putExtra("return_result", true);
		startActivityForResult(i, 202);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.activity_fade_out, R.anim.activity_fade_in);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 202) {
			if (resultCode == RESULT_OK) {
				// A missing RESULT_KEY defaults to -1 and ends in cancel. A result of 0 needs both
				// a non-empty token and a non-zero user_id before TokenFetchRunnable runs off the
				// main thread.
				int result = data.getIntExtra("RESULT_KEY", -1);
				if (result == 0) {
					String token = data.getStringExtra("access_token");
					int userID = data.getIntExtra("user_id", 0);
					if (!TextUtils.isEmpty(token) && userID != 0) {
						Thread t = new Thread(new TokenFetchRunnable(this, token));
						t.start();
					} else {
						setResult(RESULT_CANCELED);
						finish();
					}
				} else if (result == 1) {
					authController.start();
				} else {
					setResult(RESULT_CANCELED);
					finish();
				}
			} else {
				setResult(RESULT_CANCELED);
				finish();
			}
		} else {
			AuthController.handleResult(requestCode, resultCode, data, new ActivityResultListener(this, requestCode, resultCode));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
		setContentView(R.layout.activity_transient_auth);

		login = getIntent().getStringExtra("login");
		password = getIntent().getStringExtra("password");
		loginViaVk = getIntent().getBooleanExtra("login_via_vk", false);

		// The credential path takes priority. With login "a", an empty password and login_via_vk
		// true, the VK path runs, and with neither available the activity finishes at once.
		if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(password) || loginViaVk) {
			if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(password)) {
				authController = new AuthController2(this, login, password, null, null);
				authController.start();
			} else {
				AuthController.authenticate(this);
			}
		} else {
			finish();
		}
	}

}

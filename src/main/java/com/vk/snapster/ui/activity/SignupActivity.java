/*
 * Runs a phone-based signup as numbered steps. showStep swaps one of four fragments into
 * R.id.fragment_wrapper (1 phone, 2 code, 3 registration, 4 password) and records currentStep,
 * which onBackPressed uses to choose the screen to go back to. Fragment listeners and the API
 * callback objects are all built with this activity. The request methods read the shared fields
 * phone, code, password, sessionId and the name and sex fields. Each network step shows a loading
 * ProgressDialog and passes it to its callback. The password step hands off to
 * TransientAuthActivity, whose error code comes back through onActivityResult.
 */
package com.vk.snapster.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.vk.api.Api;
import com.vk.api.ApiRequest;
import com.vk.api.response.auth.WrappedAuthConfirmResponse;
import com.vk.api.response.auth.WrappedAuthRestoreResponse;
import com.vk.api.response.auth.WrappedSignupResponse;
import com.vk.api.response.common.IntResponse;
import com.vk.libraries.events.EventBus;
import com.vk.libraries.events.EventListener;
import com.vk.snapster.R;
import com.vk.snapster.android.core.CoreEvents;
import com.vk.snapster.controller.AuthController2;
import com.vk.snapster.ui.dialogs.ErrorDialogBuilder;
import com.vk.snapster.ui.dialogs.ProgressDialogHelper;
import com.vk.snapster.ui.fragments.CodeFragment;
import com.vk.snapster.ui.fragments.PasswordFragment;
import com.vk.snapster.ui.fragments.PhoneFragment;
import com.vk.snapster.ui.fragments.RegistrationFragment;
import com.vk.snapster.utils.ContextUtils;

import java.io.File;

public class SignupActivity extends BaseActivity {
	private static final int CLIENT_ID = 0;
	private static final String CLIENT_SECRET = "CLIENT_SECRET_PLACEHOLDER";

	/**
	 * Stays 0 until onCreate calls showStep(1). After that it holds 1 to 4, matching the fragment
	 * on screen.
	 */
	private int currentStep = 0;

	/**
	 * Each fragment is created by showStep the first time its step is shown and reused after that.
	 * onBackPressed nulls the one for the step being left, so returning to that step builds a
	 * fresh instance.
	 */
	PhoneFragment phoneFragment;
	CodeFragment codeFragment;
	PasswordFragment passwordFragment;
	RegistrationFragment registrationFragment;

	/**
	 * These are read by the request methods below. code and password must be non-null before
	 * authenticateWithCode or startTransientAuth runs, because both call length() on them.
	 */
	String firstName;
	String lastName;
	int sex;
	String phone;
	String code;
	String password;
	File tempFile;
	String sessionId;

	/**
	 * Held in a field so that onDestroy unsubscribes the same instance that onCreate subscribed.
	 */
	private final EventListener authListener = new ConnectivityListener(this);

	/**
	 * An empty code does nothing. Otherwise AuthController2 gets phone, sessionId and code, with
	 * null in the slot where TransientAuthActivity passes the password.
	 */
	void authenticateWithCode() {
		if (code.length() != 0) {
			ProgressDialog auth = ProgressDialogHelper.createDialog(this, R.string.loading);
			auth.show();

			new AuthController2(new SignupCallback(this, auth), phone, null, sessionId, code).start();
		}
	}

	void confirmAuth() {
		ProgressDialog auth = ProgressDialogHelper.createDialog(this, R.string.loading);
		auth.show();

		ApiRequest request = Api.request("auth.confirm", WrappedAuthConfirmResponse.class)
									.param("phone", phone)
									.param("code", code)
									.param("password", password)
									.setListener(new AuthConfirmCallback(this, auth));
		// Every request in this class adds all of its params before prepare() and calls start()
		// last.
		request.param("client_id", CLIENT_ID);
		request.param("client_secret", CLIENT_SECRET);
		request.prepare();
		request.start();
	}

	void startTransientAuth() {
		// An empty password does nothing. Otherwise tempFile is cleared and phone is sent as the
		// login. The result comes back to onActivityResult under request code 204.
		if (password.length() != 0) {
			tempFile = null;
			Intent tempAuth = new Intent(this, TransientAuthActivity.class);
			tempAuth.putExtra("login", phone);
			tempAuth.putExtra("password", password);
			startActivityForResult(tempAuth, 204);
		}
	}

	/**
	 * Reuses the caller's dialog when one is given and only creates and shows a new one for null.
	 * The runnable is forwarded to RestoreResponseCallback.
	 */
	private void restoreAuth(ProgressDialog auth, boolean voice, Runnable runnable) {
		if (auth == null) {
			auth = ProgressDialogHelper.createDialog(this, R.string.loading);
			auth.show();
		}

		ApiRequest request = Api.request("auth.restore", WrappedAuthRestoreResponse.class);
		request.param("phone", phone);

		// sid is sent only when the stored sessionId is non-empty.
		if (!TextUtils.isEmpty(sessionId)) {
			request.param("sid", sessionId);
		}

		// voice is sent as 1 when true and left out entirely when false.
		if (voice) {
			request.param("voice", 1);
		}

		request.setListener(new RestoreResponseCallback(this, auth, runnable));

		request.prepare();
		request.start();
	}

	/**
	 * Unlike restoreAuth, voice is always sent here as a boolean, and the sid comes from the
	 * argument rather than the sessionId field.
	 */
	private void signup(String sid, boolean voice, Runnable runnable) {
		final ProgressDialog dialog = ProgressDialogHelper.createDialog(this, R.string.loading);
		dialog.show();

		ApiRequest request = Api.request("auth.signup", WrappedSignupResponse.class)
									.param("first_name", firstName)
									.param("last_name", lastName)
									.param("sex", sex)
									.param("phone", phone)
									.param("voice", voice)
					.setListener(new SignupResponseCallback(this, dialog, runnable));

		if (!TextUtils.isEmpty(sid)) {
			request.param("sid", sid);
		}
		request.param("client_id", CLIENT_ID);
		request.param("client_secret", CLIENT_SECRET);
		request.prepare();
		request.start();
	}

	private void showStep(int currentStep) {
		// currentStep is stored before the branches, so a value outside 1 to 4 still changes it
		// but leaves the current fragment in place.
		this.currentStep = currentStep;

		ContextUtils.hideKeyboard((Context) this);
		if (currentStep == 1) {
			toolbar.setTitle(R.string.signup_phone_title);

			if (phoneFragment == null) {
				phoneFragment = new PhoneFragment();
				phoneFragment.setListener(new PhoneFragmentListener(this));
			}

			getFragmentManager().beginTransaction().replace(R.id.fragment_wrapper, phoneFragment).commit();

		} else if (currentStep == 3) {
			toolbar.setTitle(R.string.registration);

			if (registrationFragment == null) {
				registrationFragment = new RegistrationFragment();
				registrationFragment.setListener(new RegistrationListener(this));
			}

			getFragmentManager().beginTransaction().replace(R.id.fragment_wrapper, registrationFragment).commit();

		} else if (currentStep == 2) {

			toolbar.setTitle(R.string.signup_code_title);

			if (codeFragment == null) {
				codeFragment = new CodeFragment();
				codeFragment.setListener(new CodeFragmentListener(this));
				codeFragment.setResendListener(new CodeResendListener(this));
			}
			// The code screen shows the number read back from phoneFragment.
			codeFragment.setPhone(phoneFragment.getPhone());

			getFragmentManager().beginTransaction().replace(R.id.fragment_wrapper, codeFragment).commit();

		} else if (currentStep == 4) {
			toolbar.setTitle(R.string.signup_pass_title);

			if (passwordFragment == null) {
				passwordFragment = new PasswordFragment();
				passwordFragment.setListener(new PasswordFragmentListener(this));
			}

			// commitAllowingStateLoss does not throw if the activity has already saved its state,
			// which plain commit() would do.
			getFragmentManager().beginTransaction().replace(R.id.fragment_wrapper, passwordFragment).commitAllowingStateLoss();
		}

	}

	/**
	 * The phone argument shadows the field, and the field is not updated here.
	 */
	private void checkPhone(String phone) {
		final ProgressDialog auth = ProgressDialogHelper.createDialog(this, R.string.loading);
		auth.show();
		
		Api.request("auth.checkPhone", IntResponse.class)
					.param("client_id", CLIENT_ID)
					.param("client_secret", CLIENT_SECRET)
					.param("auth_by_phone", true)
					.param("phone", phone)
					.prepare()
					.setListener(new CheckPhoneCallback(this, auth))
					.start();
	}

	void showError(String error) {
		new ErrorDialogBuilder(this)
												.setTitle(R.string.error)
												.setMessage(error)
												.setPositiveButton(R.string.ok, null)
												.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This reacts to any request code, but only when the result carries an "error" extra. The
		// -1, -2 and -3 values are the codes TransientAuthActivity.onAuthError sets. Any other
		// value leaves the dialog with just its title.
		boolean error = data != null && data.hasExtra("error");
		if (error) {
			int err = data.getIntExtra("error", 0);

			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setPositiveButton(R.string.ok, null);
			b.setTitle(R.string.auth_error_title);

			switch (err) {
				case -3:
					b.setMessage(R.string.auth_error);
					break;

				case -2:
					b.setMessage(R.string.auth_error_network);
					break;

				case -1:
					b.setMessage(R.string.auth_error);
					break;

				default:
					break;
			}

			b.show();
		}
	}

	@Override
	public void onBackPressed() {
		// The inputs of every existing fragment are cleared before navigating, whichever step is
		// left.
		if (passwordFragment != null) {
			passwordFragment.clearInput();
		}

		if (codeFragment != null) {
			codeFragment.clearInput();
		}

		if (registrationFragment != null) {
			registrationFragment.reset();
		}

		// Step 1 leaves the activity. Step 2 goes back to step 3 only if a registration fragment
		// exists, and every other case goes to step 1. For example, leaving step 4 shows step 1
		// and drops passwordFragment.
		final int leftStep = currentStep;
		if (currentStep == 1) {
			super.onBackPressed();
		} else if (currentStep == 2 && registrationFragment != null) {
			showStep(3);
		} else {
			showStep(1);
		}

		// leftStep holds the step just left, not the one now shown.
		if (leftStep == 2) {
			codeFragment = null;
		}

		if (leftStep == 4) {
			passwordFragment = null;
		}

		if (leftStep == 3) {
			registrationFragment = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The subscription happens before the first step is shown and is undone in onDestroy.
		EventBus.getInstance().subscribe(CoreEvents.AUTH_STATE, authListener);
		setContentView(R.layout.activity_signup);
		setToolbarTitle(R.string.registration);
		showStep(1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unsubscribe(authListener);
	}
}

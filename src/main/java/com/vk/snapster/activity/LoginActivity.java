/*
 * Collects a login and password and hands them to TransientAuthActivity for a result. On return,
 * it re-enables Next and shows an alert if the result carries an "error" code. Callers can prefill
 * the fields through the "login" and "password" extras and set "autologin" to submit at once. The
 * forgot link opens RestoreActivity.
 */
package com.vk.snapster.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vk.snapster.R;
import com.vk.snapster.b.ActionBarHelper;
import com.vk.snapster.e.KeyboardUtils;
import com.vk.snapster.main.Fonts;

public class LoginActivity extends BaseActivity {

	private EditText loginInput, passwordInput;
	private TextView nextButton;
	private TextView forgotButton;

	final void attemptLogin() {
		String phone = loginInput.getText().toString();
		String pass = passwordInput.getText().toString();
		// If either field is empty, nothing happens and Next stays enabled.
		if (phone.length() == 0 || pass.length() == 0) {
			return;
		}
		// Blocks repeated submits while authentication runs. onActivityResult re-enables the
		// button.
		nextButton.setEnabled(false);
		Intent intent = new Intent(this, TransientAuthActivity.class);
		intent.putExtra("login", phone);
		intent.putExtra("password", pass);
		startActivityForResult(intent, 202);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Re-enabled for every returned request, including the restore request (203) and results
		// without an error.
		nextButton.setEnabled(true);
		if (data != null && data.hasExtra("error")) {
			int error = data.getIntExtra("error", 0);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setPositiveButton(R.string.ok, null);
			builder.setTitle(R.string.auth_error_title);
			// Maps -3, -2 and -1 to the auth_error, auth_error_network and auth_error_unknown
			// messages. Any other value shows the dialog with only its title.
			switch (error) {
			case -3:
				builder.setMessage(R.string.auth_error);
				break;
			case -2:
				builder.setMessage(R.string.auth_error_network);
				break;
			case -1:
				builder.setMessage(R.string.auth_error_unknown);
				break;
			default:
				break;
			}
			builder.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setToolbarTitle(R.string.log_in);
		ActionBarHelper.setSubtitle(this, R.string.email_or_phone);

		loginInput = (EditText) findViewById(R.id.et_auth_login);
		passwordInput = (EditText) findViewById(R.id.et_auth_pass);
		nextButton = (TextView) findViewById(R.id.signup_btn_next);
		nextButton.setText(R.string.log_in);
		forgotButton = (TextView) findViewById(R.id.tv_auth_forgot);
		// Any editor action on the password field submits, not only a specific IME action.
		passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int id, KeyEvent keyEvent) {
				attemptLogin();
				return true;
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				attemptLogin();
			}
		});
		forgotButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(LoginActivity.this, RestoreActivity.class);
				startActivityForResult(intent, 203);
			}
		});

		passwordInput.setTypeface(Typeface.SANS_SERIF);
		forgotButton.setTypeface(Fonts.regular());
		if (getIntent().hasExtra("login")) {
			loginInput.setText(getIntent().getStringExtra("login"));
		}
		if (getIntent().hasExtra("password")) {
			passwordInput.setText(getIntent().getStringExtra("password"));
		}
		// Autologin relies on the fields filled just above. If either is empty, attemptLogin
		// returns without effect.
		if (getIntent().getBooleanExtra("autologin", false)) {
			attemptLogin();
		} else {
			// The keyboard is shown only when that container exists and is not visible.
			if (findViewById(R.id.ll_vk_login_container) != null
					&& findViewById(R.id.ll_vk_login_container).getVisibility() != View.VISIBLE) {
				KeyboardUtils.showKeyboard(loginInput);
			}
		}
	}
}

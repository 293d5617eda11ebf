/*
 * Collects a login and password and passes them to TransientAuthActivity for a result, then shows
 * an error dialog if that result carries an error code. Intent extras can prefill both fields and,
 * with autologin, submit straight away. The submit button is disabled while an attempt is
 * outstanding and re-enabled in onActivityResult.
 */
package com.vk.snapster.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.vk.snapster.R;
import com.vk.snapster.android.core.FontUtils;
import com.vk.snapster.utils.ContextUtils;

public class LoginActivity extends ToolbarActivity {
    private EditText loginField;
    private EditText passwordField;
    private TextView loginButton;
    private TextView forgotButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setToolbarTitle(R.string.log_in);

        loginField = (EditText) findViewById(R.id.et_auth_login);
        passwordField = (EditText) findViewById(R.id.et_auth_pass);

        loginButton = (TextView) findViewById(R.id.signup_btn_next);
        loginButton.setText(R.string.log_in);

        forgotButton = (TextView) findViewById(R.id.tv_auth_forgot);

        passwordField.setOnEditorActionListener(new PasswordActionListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        forgotButton.setOnClickListener(new ForgotPasswordClickListener(this));

        passwordField.setTypeface(Typeface.SANS_SERIF);
        forgotButton.setTypeface(FontUtils.getDefaultTypeface());

        // AuthActivity passes a phone number here under the login key. These prefills run before
        // the autologin check so that attemptLogin sees the filled fields.
        if (getIntent().hasExtra("login"))
            loginField.setText(getIntent().getStringExtra("login"));
        if (getIntent().hasExtra("password"))
            passwordField.setText(getIntent().getStringExtra("password"));

        if (getIntent().getBooleanExtra("autologin", false))
            attemptLogin();

        ContextUtils.showKeyboard(loginField);
    }

    /**
     * Does nothing unless both fields are non-empty; for example, login "a" with an empty password
     * leaves the button enabled and starts nothing. Disabling the button before starting stops a
     * second tap from launching another attempt.
     */
    final void attemptLogin() {
        String login = loginField.getText().toString();
        String password = passwordField.getText().toString();

        if ((login.length() != 0) && (password.length() != 0)) {
            loginButton.setEnabled(false);
            Intent result = new Intent(this, TransientAuthActivity.class);
            result.putExtra("login", login);
            result.putExtra("password", password);
            startActivityForResult(result, 202);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-enabled on every result, whatever the request code, including a cancel that brings no
        // data.
        loginButton.setEnabled(true);
        if ((data != null) && data.hasExtra("error")) {
            int error = data.getIntExtra("error", 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton(R.string.ok, null);
            builder.setTitle(R.string.auth_error_title);
            // Codes -3, -2 and -1 each pick a message; any other code still shows the dialog, with
            // only the title and the OK button.
            switch (error) {
                case -3:
                    builder.setMessage(R.string.auth_error);
                    break;
                case -2:
                    builder.setMessage(R.string.auth_error_network);
                    break;
                case -1:
                    builder.setMessage(R.string.error_unknown);
                    break;
                default:
                    break;
            }
            builder.show();
        }
    }
}

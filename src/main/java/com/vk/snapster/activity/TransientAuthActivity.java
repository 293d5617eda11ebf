/*
 * Logs in in the background with login and password from the intent, or, when only login_via_vk is
 * set, through ActionBarHelper's login flow, then opens the main screen. Authenticator reports
 * through the AuthView callbacks: success starts MainActivity after 1.5 s, and errors are mapped
 * to negative codes in the result before finishing. When validation is required,
 * ValidationActivity returns a result that supplies a token to log in with, asks to retry the
 * password login, or cancels.
 */
package com.vk.snapster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vk.snapster.R;
import com.vk.snapster.auth.ActionBarHelper;
import com.vk.snapster.auth.AuthErrorType;
import com.vk.snapster.auth.AuthResultListener;
import com.vk.snapster.auth.AuthView;
import com.vk.snapster.auth.Authenticator;
import com.vk.snapster.main.App;

public class TransientAuthActivity extends AuthBaseActivity implements AuthView {

  private String login;
  private String password;
  private boolean loginViaVk;

  private Authenticator authenticator;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    setContentView(R.layout.activity_transient_auth);

    login = getIntent().getStringExtra("login");
    password = getIntent().getStringExtra("password");
    loginViaVk = getIntent().getBooleanExtra("login_via_vk", false);
    // Without both credentials the activity continues only when login_via_vk is set; e.g. an empty
    // password and no flag finishes at once.
    if ((TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) && !loginViaVk) {
      finish();
      return;
    }

    if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(password)) {
      authenticator = new Authenticator(this, login, password, null, null);
      authenticator.authenticate();
    } else {
      ActionBarHelper.startLogin(this);
    }
  }

  @Override
  public void onAuthSuccess() {
    // Waits 1500 ms before MainActivity's fresh-login start.
    App.postDelayed(new Runnable() {
      @Override
      public void run() {
        MainActivity.freshLoginStart(TransientAuthActivity.this);
      }
    }, 1500L);
  }

  @Override
  public void onAuthError(AuthErrorType error, String message) {
    Intent intent = new Intent();
    // These codes are what SignupActivity.onActivityResult reads: -1 unknown, -3 wrong password,
    // -2 network. Other error types add no extra, so that caller shows no dialog.
    switch (error) {
      case ERROR_UNKNOWN:
        intent.putExtra("error", -1);
        break;
      case ERROR_INCORRECT_PASSWORD:
        intent.putExtra("error", -3);
        break;
      case ERROR_NETWORK:
        intent.putExtra("error", -2);
        break;
    }
    setResult(RESULT_CANCELED, intent);
    finish();
  }

  /**
   * Fade animations are applied on every finish, including the early finish in onCreate.
   */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(R.anim.activity_fade_out, R.anim.activity_fade_in);
  }

  @Override
  public void onMessage(String message) {
  }

  @Override
  public void onValidationRequired(String redirectUri) {
    Intent intent = new Intent(this, ValidationActivity.class);
    intent.putExtra("url", redirectUri);
    intent.putExtra("return_result", true);
    startActivityForResult(intent, 202);
  }

  @Override
  protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
    if (requestCode == 202) {
      if (resultCode == RESULT_OK) {
        // RESULT_KEY 0 means a token came back, 1 retries the password login with the existing
        // authenticator, and anything else cancels.
        int result = data.getIntExtra("RESULT_KEY", -1);
        if (result == 0) {
          final String token = data.getStringExtra("access_token");
          final String secret = data.getStringExtra("secret");
          final int userid = data.getIntExtra("user_id", 0);

          // Token, secret and a non-zero user id are all required; if any is missing the flow
          // cancels without a network call.
          if (TextUtils.isEmpty(token) || TextUtils.isEmpty(secret) || userid == 0) {
            setResult(RESULT_CANCELED);
            finish();
          } else {
            // authenticateWithToken runs off the main thread, and its result is handed back on the
            // UI thread before the activity is touched.
            new Thread(new Runnable() {
              @Override
              public void run() {
                final boolean success = Authenticator.authenticateWithToken(token, secret);
                runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    if (success) {
                      onAuthSuccess();
                    } else {
                      setResult(RESULT_CANCELED);
                      finish();
                    }
                  }
                });
              }
            }).start();
          }
        } else if (result == 1) {
          authenticator.authenticate();
        } else {
          setResult(RESULT_CANCELED);
          finish();
        }
      } else {
        setResult(RESULT_CANCELED);
        finish();
      }
    } else {
      // Other request codes go to ActionBarHelper: for 61992 its confirmed flag decides, otherwise
      // this activity's resultCode does. Failure finishes without setting a result.
      ActionBarHelper.handleActivityResult(requestCode, resultCode, data, new AuthResultListener() {
        @Override
        public void onConfirmed(boolean result) {
          if (requestCode == 61992) {
            if (result) {
              onAuthSuccess();
            } else {
              finish();
            }
          } else {
            if (resultCode == RESULT_OK) {
              onAuthSuccess();
            } else {
              finish();
            }
          }
        }
      });
    }

  }
}

/*
 * Walks a new user through a four-step signup: name, sex and optional photo, then phone, then the
 * confirmation code, then a password. Each step is a fragment swapped into one container by
 * showStep, which also sets the toolbar title from stepTitles, and the back button steps down
 * until step 0. Data gathered at each step is held in activity fields and sent together in
 * auth.signup and auth.confirm requests, with the sid from auth.signup reused on later signup
 * calls. Once auth.confirm with the password succeeds, TransientAuthActivity logs in with phone
 * and password, and a LOGGED_IN analytics event starts the photo upload.
 */
package com.vk.snapster.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.vk.events.Analytics;
import com.vk.events.EventListener;
import com.vk.api.ApiRequest;
import com.vk.api.response.auth.WrappedAuthConfirmResponse;
import com.vk.api.response.auth.WrappedSignupResponse;
import com.vk.snapster.R;
import com.vk.snapster.dialogs.DialogHelper;
import com.vk.snapster.dialogs.ErrorAlertBuilder;
import com.vk.snapster.signup.CodeEntryFragment;
import com.vk.snapster.signup.NameFragment;
import com.vk.snapster.signup.PasswordEntryFragment;
import com.vk.snapster.signup.PhoneEntryFragment;
import com.vk.snapster.signup.ResendCodeListener;
import com.vk.snapster.main.AnalyticsEvent;
import com.vk.snapster.modules.upload.UploadListener;
import com.vk.snapster.modules.upload.UploadTask;

import java.io.File;

import ru.pelraro.android.mytracker.MyTracker;

public class SignupActivity extends BaseActivity {

  // API credentials of the app
  private static final int CLIENT_ID = 0;
  /**
   * Both credential constants are added as client_id and client_secret params to every auth
   * request this activity sends.
   */
  private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

  NameFragment nameFragment;
  PhoneEntryFragment phoneFragment;
  CodeEntryFragment codeFragment;
  PasswordEntryFragment passwordFragment;

  /**
   * Filled in as the steps go: names, sex and photo at step 0, phone at step 1, code only once the
   * server accepts it, password at step 3. sid holds the session id returned by the last
   * successful auth.signup.
   */
  String firstName, lastName, phone, code, password, sid;
  int sex;

  /**
   * Index of the visible step, 0 to 3, and also the index into stepTitles, so any new step needs a
   * matching title entry.
   */
  private int step = 0;
  private static final int[] stepTitles = new int[] {
      R.string.registration,
      R.string.signup_phone_title,
      R.string.signup_code_title,
      R.string.signup_pass_title
  };

  /**
   * Null when no photo was chosen, in which case the LOGGED_IN event starts no upload.
   */
  File photo;

  // uploads the photo chosen during signup once the event arrives
  private final EventListener eventListener =
      new EventListener() {
        @Override
        public void onEvent(int event, int request, Object[] args) {
          if (photo != null) {
            new Thread(new UploadTask(photo, new UploadListener() {
              @Override
              public void onUploadProgress(final float progress, boolean done) {
              }

              @Override
              public void onUploadFinished() {
                Analytics.getInstance().post(AnalyticsEvent.PHOTO_UPLOADED);
              }

              @Override
              public void onUploadFailed() {

              }
            })).start();
          }
        }
      };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Analytics.getInstance().subscribe(AnalyticsEvent.LOGGED_IN, eventListener);

    setContentView(R.layout.activity_signup);
    setToolbarTitle(R.string.registration);

    nameFragment = new NameFragment();

    nameFragment.setOnNextClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // validate returns 1 when the name data is acceptable and 0 when it is not; any other
        // value leaves the step unchanged with no message from here.
        int state = nameFragment.validate();
        if (state == 1) {
          firstName = nameFragment.getFirstName();
          lastName = nameFragment.getLastName();
          sex = nameFragment.getSex();
          photo = nameFragment.getPhoto();
          showStep(1);
        } else if (state == 0) {
          showError(getString(R.string.signup_invalid_name));
        }
      }
    });

    // Only the first fragment is added; every later step uses replace on the same container.
    getFragmentManager().beginTransaction().add(R.id.fragment_wrapper, nameFragment).commit();
  }

  @Override
  public void onBackPressed() {
    // From step 0 the activity closes; otherwise the previous step is shown with its cached
    // fragment, e.g. back from step 2 reshows the phone fragment.
    if (step == 0) {
      super.onBackPressed();
    } else {
      showStep(step - 1);
    }
  }

  /**
   * Sets step and title before swapping fragments. Fragments for steps 1 to 3 are created on first
   * use and kept, so their listeners are attached only once. A value outside 0 to 3 throws
   * ArrayIndexOutOfBoundsException at the title lookup.
   */
  private void showStep(int i) {
    step = i;
    toolbar.setTitle(stepTitles[i]);

    if (i == 0) {
      getFragmentManager().beginTransaction().replace(R.id.fragment_wrapper, nameFragment).commit();
    }

    if (i == 1) {
      if (phoneFragment == null) {
        phoneFragment = new PhoneEntryFragment();
        phoneFragment.setOnNextClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (phoneFragment.isPhoneValid()) {
              phone = phoneFragment.getPhone();
              // Sends the current sid, which is null on the first request, so no sid param is
              // added then; step 2 opens only from the success path.
              requestSignup(sid, false, new Runnable() {
                @Override
                public void run() {
                  showStep(2);
                }
              });
            }
          }
        });
      }

      getFragmentManager().beginTransaction().replace(R.id.fragment_wrapper, phoneFragment).commit();
    }

    if (i == 2) {
      if (codeFragment == null) {
        codeFragment = new CodeEntryFragment();

        codeFragment.setResendCodeListener(new ResendCodeListener() {
          // A resend repeats auth.signup with the stored sid and the requested voice flag, and
          // runs the fragment's callback on success.
          @Override public void onSignupRequested(boolean voice, Runnable callback) {
            requestSignup(sid, voice, callback);
          }
        });

        codeFragment.setOnNextClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            confirmCode(codeFragment.getCode());
          }
        });
      }

      // Step 2 is reached only from step 1 or by going back from step 3, so phoneFragment already
      // exists here.
      codeFragment.setPhone(phoneFragment.getPhone());

      // This step can be shown from a network callback after the activity state was saved, where
      // commit would throw IllegalStateException; commitAllowingStateLoss does not.
      getFragmentManager().beginTransaction().replace(R.id.fragment_wrapper, codeFragment).commitAllowingStateLoss();
    }

    if (i == 3) {

      if (passwordFragment == null) {
        passwordFragment = new PasswordEntryFragment();

        passwordFragment.setOnNextClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            password = passwordFragment.getPassword();
            // Too-short passwords are rejected locally before any request, e.g. a 5-character
            // password shows the too-short error.
            if (password.length() < 6) {
              showError(getString(R.string.signup_pass_too_short));
            } else {
              confirmAccount();
            }
          }
        });
      }

      getFragmentManager().beginTransaction().replace(R.id.fragment_wrapper, passwordFragment).commitAllowingStateLoss();
    }
  }

  /**
   * Checks the code with auth.confirm without a password. The step advances through onFailure:
   * error 1111 stores the code and opens the password step, 1110 reports a wrong code, and
   * onSuccess only closes the progress dialog. An empty code sends nothing.
   */
  private void confirmCode(final String code) {
    if (!TextUtils.isEmpty(code)) {
      final ProgressDialog loadingDialog = DialogHelper.createProgressDialog(this, R.string.loading);
      loadingDialog.show();

      ApiRequest req = ApiRequest.create(
          "auth.confirm",
          WrappedAuthConfirmResponse.class).param("phone", phone).param("code", code).withCallback(new ApiRequest.Callback() {
        @Override
        public void onFailure(int errorCode, String message) {
          // Dismissing first closes the dialog on every failure path, including the silent return
          // for error 14.
          DialogHelper.dismiss(loadingDialog);
          if (errorCode == 14) {
            return;
          }

          if (errorCode == 1110) {
            showError(getString(R.string.signup_code_incorrect));
          } else if (errorCode == 1111) {
            // Kept so confirmAccount can send it again together with the password.
            SignupActivity.this.code = code;
            showStep(3);
          } else if (errorCode == -1) {
            showError(getString(R.string.err_text));
          } else {
            // unknown_error is formatted with the server message and the numeric code.
            showError(getString(R.string.unknown_error, message, errorCode));
          }

        }

        @Override
        public void onSuccess(Object rawData) {
          DialogHelper.dismiss(loadingDialog);
        }
      });

      req.param("client_id", CLIENT_ID);
      req.param("client_secret", CLIENT_SECRET);
      req.forceLog();
      req.exec();
    }
  }

  /**
   * Sends auth.confirm again, now with phone, stored code and password. On success it records the
   * registration with the tracker and starts TransientAuthActivity with request code 204 to log in
   * using the phone as login; its errors come back through onActivityResult.
   */
  final void confirmAccount() {
    final ProgressDialog loadingDialog = DialogHelper.createProgressDialog(this, R.string.loading);
    loadingDialog.show();

    ApiRequest req = ApiRequest.create(
        "auth.confirm",
        WrappedAuthConfirmResponse.class).param("phone", phone).param("code", code).param("password", password).withCallback(new ApiRequest.Callback() {
      @Override
      public void onFailure(int code, String message) {
        DialogHelper.dismiss(loadingDialog);
        if (code == 14) {
          return;
        }

        if (code == 1110) {
          showError(getString(R.string.signup_code_incorrect));
        } else if (code == 1111) {
          // no message for this code
        } else if (code == -1) {
          showError(getString(R.string.err_text));
        } else {
          showError(getString(R.string.unknown_error, message, code));
        }
      }

      @Override
      public void onSuccess(Object rawData) {
        DialogHelper.dismiss(loadingDialog);

        MyTracker.trackRegistrationEvent();

        Intent intent = new Intent(SignupActivity.this, TransientAuthActivity.class);
        intent.putExtra("login", phone);
        intent.putExtra("password", password);
        startActivityForResult(intent, 204);
      }
    });

    req.param("client_id", CLIENT_ID);
    req.param("client_secret", CLIENT_SECRET);
    req.forceLog();
    req.exec();
  }

  /**
   * Asks the server to send a confirmation code for the collected name, sex and phone, passing the
   * voice flag. sid is added only when non-empty, so the first request goes without it and later
   * ones carry the stored value. On success the returned sid replaces the field and successAction
   * runs if non-null.
   */
  final void requestSignup(String sid, final boolean voice, final Runnable successAction) {
    final ProgressDialog loadingDialog = DialogHelper.createProgressDialog(this, R.string.loading);
    loadingDialog.show();

    ApiRequest req = ApiRequest
        .create("auth.signup", WrappedSignupResponse.class)
          .param("first_name", firstName)
          .param("last_name", lastName)
          .param("sex", sex)
          .param("phone", phone)
          .param("voice", voice)
          .withCallback(new ApiRequest.Callback() {

            public void onSignupResponse(WrappedSignupResponse.SignupResponse resp) {
              DialogHelper.dismiss(loadingDialog);

              // Stored before successAction runs, so the next step and any resend already use the
              // new sid.
              SignupActivity.this.sid = resp.sid;

              if (successAction != null) {
                successAction.run();
              }
            }

            @Override
            public void onFailure(int code, String message) {
              DialogHelper.dismiss(loadingDialog);
              if (code == 14) {
                return;
              }

              if (code == -1) {
                showError(getString(R.string.err_text));
              } else if (code == 1000) {
                showError(getString(R.string.signup_invalid_phone));
              } else if (code == 100) {
                // Error 100 is split by which parameter the message names; a name error also
                // returns the user to step 0 to fix it.
                if (message.contains("first_name") || message.contains("last_name")) {
                  showError(getString(R.string.signup_invalid_name));
                  showStep(0);
                } else if (message.contains("phone")) {
                  showError(getString(R.string.signup_invalid_phone_format));
                } else {
                  showError(getString(R.string.unknown_error, message, code));
                }
              } else if (code == 9 || code == 1112) {
                showError(getString(R.string.signup_flood));
              } else if (code == 1004) {
                // For 1004 the dialog offers logging in: the positive button returns the phone to
                // the caller with a custom result code and closes signup, while OK only dismisses.
                new ErrorAlertBuilder(SignupActivity.this)
                    .setTitle(R.string.error)
                    .setMessage(message)
                    .setPositiveButton(R.string.log_in, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        // hand the phone back to the caller so it can log in
                        Intent data = new Intent();
                        data.putExtra("phone", phone);
                        setResult(666888, data);
                        finish();
                      }
                    })
                    .setNegativeButton(R.string.ok, null)
                    .show();
              } else {
                showError(getString(R.string.unknown_error, message, code));
              }
            }

            @Override
            public void onSuccess(Object rawData) {
              onSignupResponse((WrappedSignupResponse.SignupResponse) rawData);
            }
          });

    if (!TextUtils.isEmpty(sid)) {
      req.param("sid", sid);
    }
    req.param("client_id", CLIENT_ID);
    req.param("client_secret", CLIENT_SECRET);
    req.forceLog();
    req.exec();
  }

  /**
   * Shared by every failure path; the dialog only dismisses, so the user stays on the current step
   * unless the caller changes it.
   */
  final void showError(String message) {
    new ErrorAlertBuilder(this)
        .setTitle(R.string.error)
        .setMessage(message)
        .setPositiveButton(R.string.ok, null)
        .show();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the subscribe in onCreate; without it the analytics singleton would keep a
    // listener that refers to this destroyed activity.
    Analytics.getInstance().unsubscribe(eventListener);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Reads the error TransientAuthActivity puts in its result: -2 is a network error, -1 and -3
    // show the general auth error, and any other value shows a dialog with only a title. Results
    // without an error extra are ignored.
    if (data != null && data.hasExtra("error")) {
      int error = data.getIntExtra("error", 0);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setPositiveButton(R.string.ok, null);
      builder.setTitle(R.string.auth_error_title);
      switch (error) {
        case -2:
          builder.setMessage(R.string.auth_error_network);
          break;
        case -1:
          builder.setMessage(R.string.auth_error);
          break;
        case -3:
          builder.setMessage(R.string.auth_error);
          break;
      }
      builder.show();
    }
  }
}

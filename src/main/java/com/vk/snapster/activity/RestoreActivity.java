/*
 * Runs a three-step password recovery in one activity: phone entry, code entry and new password,
 * each shown as a fragment swapped into the same container by showStep. requestRestore calls
 * auth.restore and keeps the returned sid. submitCode hands phone, sid and code to an
 * Authenticator, which reports back through the AuthView callbacks below. onCodeAccepted stores
 * the token as hash and opens step 2, where changePassword sends sid, hash and the new password to
 * account.changePassword and logs in with the returned token. The fields phone, sid, hash and
 * password carry state from step to step, so they must be filled in that order.
 */
package com.vk.snapster.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vk.api.ApiRequest;
import com.vk.api.response.account.WrappedChangePasswordResponse;
import com.vk.api.response.account.WrappedChangePasswordResponse.ChangePasswordResponse;
import com.vk.api.response.auth.WrappedAuthRestoreResponse;
import com.vk.api.response.auth.WrappedAuthRestoreResponse.RestoreResponse;
import com.vk.snapster.R;
import com.vk.snapster.b.AuthErrorType;
import com.vk.snapster.b.AuthView;
import com.vk.snapster.b.Authenticator;
import com.vk.snapster.c.DialogHelper;
import com.vk.snapster.c.ErrorAlertBuilder;
import com.vk.snapster.d.CodeEntryFragment;
import com.vk.snapster.d.PasswordEntryFragment;
import com.vk.snapster.d.PhoneEntryFragment;
import com.vk.snapster.d.ResendCodeListener;
import com.vk.snapster.main.App;
import com.vk.snapster.main.SessionManager;

public class RestoreActivity extends BaseActivity implements AuthView {

    /**
     * Indexed by step, so the order must match the step numbers 0, 1 and 2 that showStep handles.
     */
    private static final int[] titleIds = {
            R.string.forgot_pass,
            R.string.signup_code_title,
            R.string.restore_password_title
    };

    PhoneEntryFragment phoneFragment;
    CodeEntryFragment codeFragment;
    PasswordEntryFragment passwordFragment;
    /**
     * Set only when the phone fragment reports valid input, and sent with every auth.restore call
     * and to the Authenticator.
     */
    String phone;
    String password;
    /**
     * Null until the first successful auth.restore; each later success, including a resend,
     * replaces it.
     */
    String sid;
    /**
     * Set only in onCodeAccepted and sent as change_password_hash, so changePassword needs step 1
     * to have succeeded first.
     */
    private String hash;
    private ProgressDialog progressDialog;
    private Authenticator restoreRequest;
    /**
     * Current index into titleIds; it also decides which fragment showStep puts in the container
     * and what Back does.
     */
    private int step = 0;

    /**
     * Becomes true only after Authenticator.login accepts the new token; onDestroy reads it to
     * decide whether to reset the session.
     */
    boolean loggedIn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        setupToolbar(R.string.forgot_pass);
        phoneFragment = new PhoneEntryFragment();
        phoneFragment.setOnNextClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (phoneFragment.isValid()) {
                    phone = phoneFragment.getPhone();
                    // On the first request sid is still null, so no sid is sent; step 1 opens only
                    // if the request succeeds.
                    requestRestore(sid, false, new Runnable() {
                        @Override
                        public void run() {
                            showStep(1);
                        }
                    });
                }
            }
        });
        // The phone extra is applied 200 ms later rather than now, after the add transaction below
        // has been issued.
        if (getIntent().hasExtra("phone")) {
            App.postDelayed(new Runnable() {
                @Override
                public void run() {
                    phoneFragment.setPhone(getIntent().getStringExtra("phone"));
                }
            }, 200);
        }
        getFragmentManager().beginTransaction().add(
                R.id.fragment_wrapper,
                phoneFragment
        ).commit();
        phoneFragment.setButtonText(getString(R.string.welcome_next));
        phoneFragment.setRestoreMode(true);
    }

    /**
     * Used both for the first send from step 0 and for resends from the code fragment. sid is sent
     * only when non-empty, and voice=1 only when requested. On success the new sid is stored and
     * onDone runs if it is non-null. On failure onDone never runs, so the flow stays on the
     * current step.
     */
    final void requestRestore(final String restoreSid, boolean requestVoice, final Runnable onDone) {
        final ProgressDialog dialog = DialogHelper.createProgress(this, R.string.loading);
        dialog.show();
        ApiRequest request = ApiRequest.create("auth.restore", WrappedAuthRestoreResponse.class);
        request.param("phone", phone);
        if (!TextUtils.isEmpty(restoreSid)) {
            request.param("sid", restoreSid);
        }
        if (requestVoice) {
            request.param("voice", 1);
        }
        request.withCallback(new ApiRequest.Callback() {
            // Not part of the callback interface; it is reached only through onSuccess, which
            // casts the result.
            public void onRestored(RestoreResponse response) {
                DialogHelper.dismiss(dialog);
                sid = response.sid;
                if (onDone != null) {
                    onDone.run();
                }
            }

            @Override
            public void onFailure(int status, String message) {
                DialogHelper.dismiss(dialog);

                // Statuses are checked in order and each branch shows at most one dialog; for
                // example, status 100 with a message containing "last_name" shows the name error
                // and also returns to step 0.
                if (status == 1000) {
                    showError(getString(R.string.signup_invalid_phone));
                    return;
                }
                if (status == 9 || status == 1112) {
                    showError(getString(R.string.signup_flood));
                    return;
                }
                if (status == 100) {
                    if (message.contains("first_name") || message.contains("last_name")) {
                        showError(getString(R.string.signup_invalid_name));
                        showStep(0);
                    } else if (message.contains("phone")) {
                        showError(getString(R.string.signup_invalid_phone_format));
                    } else {
                        showError(getString(R.string.unknown_error, message, status));
                    }
                } else if (status == 15) {
                    if (message.contains("user not found")) {
                        showError(getString(R.string.error_user_not_found));
                    } else if (message.contains("not available")) {
                        showError(getString(R.string.error_not_avail_for_user));
                    } else {
                        showError(getString(R.string.unknown_error, message, status));
                    }
                } else if (status == -1) {
                    showError(getString(R.string.err_text));
                } else if (status == 14) {
                    // no message shown for this status
                } else {
                    // Any status not listed above shows unknown_error filled with the raw message
                    // and status.
                    showError(getString(R.string.unknown_error, message, status));
                }
            }

            @Override
            public void onSuccess(Object result) {
                onRestored((RestoreResponse) result);
            }
        });
        request.exec();
    }

    /**
     * The step and title are set before the fragment swap. The code and password fragments are
     * built lazily on first use and then reused, so their listeners are installed only once.
     */
    private void showStep(int newStep) {
        this.step = newStep;
        toolbar.setTitle(titleIds[step]);
        if (step == 0) {
            getFragmentManager().beginTransaction().replace(
                    R.id.fragment_wrapper,
                    phoneFragment
            ).commit();
        }
        if (step == 1) {
            if (codeFragment == null) {
                codeFragment = new CodeEntryFragment();
                codeFragment.setResendListener(new ResendCodeListener() {
                    @Override
                    public void resendCode(boolean voiceCall, Runnable onDone) {
                        // Resending reuses the sid from the latest successful response.
                        requestRestore(sid, voiceCall, onDone);
                    }
                });
                codeFragment.setOnNextClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        submitCode(codeFragment.getCode());
                    }
                });
            }
            // The displayed phone is refreshed on every visit, read from phoneFragment rather than
            // from the phone field.
            codeFragment.setPhone(phoneFragment.getPhone());
            getFragmentManager().beginTransaction().replace(
                    R.id.fragment_wrapper,
                    codeFragment
            ).commit();
        }
        if (step == 2) {
            if (passwordFragment == null) {
                passwordFragment = new PasswordEntryFragment();
                passwordFragment.setOnNextClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        password = passwordFragment.getPassword();
                        // A 5-character password shows the too-short error; 6 or more characters
                        // go on to changePassword.
                        if (password.length() < 6) {
                            showError(getString(R.string.signup_pass_too_short));
                        } else {
                            changePassword();
                        }
                    }
                });
                passwordFragment.setExplanation(getString(R.string.restore_password_explain));
            }
            // Unlike the other two steps, this swap uses commitAllowingStateLoss, so it does not
            // throw if the activity state has already been saved.
            getFragmentManager().beginTransaction().replace(
                    R.id.fragment_wrapper,
                    passwordFragment
            ).commitAllowingStateLoss();
        }
    }

    /**
     * Sent over forced HTTPS with the restore sid, the hash from onCodeAccepted and the password
     * checked in the step 2 listener.
     */
    final void changePassword() {
        final ProgressDialog dialog = DialogHelper.createProgress(this, R.string.loading);
        dialog.show();
        ApiRequest.create("account.changePassword", WrappedChangePasswordResponse.class)
                .forceHTTPS()
                .param("restore_sid", sid)
                .param("change_password_hash", hash)
                .param("new_password", password)
                .withCallback(new ApiRequest.Callback() {
                    public void onPasswordChanged(final ChangePasswordResponse response) {
                        // A missing response or empty token is treated as failure status 0, which
                        // falls through to the final unknown_error branch.
                        if (response == null || TextUtils.isEmpty(response.token)) {
                            onFailure(0, null);
                            return;
                        }
                        // Authenticator.login runs on a new thread, and its result is passed back
                        // through App.post before the dialog is dismissed or an activity is
                        // started.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final boolean accepted = Authenticator.login(response.token, response.secret);
                                App.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogHelper.dismiss(dialog);
                                        if (accepted) {
                                            // Set before MainActivity starts, so onDestroy skips
                                            // the session reset.
                                            loggedIn = true;
                                            MainActivity.freshLoginStart(RestoreActivity.this);
                                        } else {
                                            onFailure(0, null);
                                        }
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onFailure(int status, String message) {
                        DialogHelper.dismiss(dialog);
                        // Status 1110 shows the incorrect-code text; 1111 and 14 close the dialog
                        // without a message.
                        if (status == 1110) {
                            showError(getString(R.string.signup_code_incorrect));
                        } else if (status == 1111) {
                            // no message shown for this status
                        } else if (status == -1) {
                            showError(getString(R.string.err_text));
                        } else if (status == 15) {
                            // Only a status 15 message mentioning change_password_hash gets the
                            // outdated-hash text; any other message gets the generic one.
                            if (message.contains("change_password_hash")) {
                                showError(getString(R.string.error_cphash_obsolete));
                            } else {
                                showError(getString(R.string.unknown_error, message, status));
                            }
                        } else if (status == 100) {
                            if (message.contains("compromised")) {
                                showError(getString(R.string.error_pass_compromised));
                            } else {
                                showError(getString(R.string.unknown_error, message, status));
                            }
                        } else if (status == 14) {
                            // no message shown for this status
                        } else {
                            showError(getString(R.string.unknown_error, message, status));
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onPasswordChanged((ChangePasswordResponse) result);
                    }
                })
                .exec();
    }

    /**
     * An empty code is ignored. The dialog is kept in a field rather than a local because the
     * result arrives through the AuthView callbacks, which dismiss it and clear the field.
     */
    final void submitCode(String code) {
        if (code.length() == 0) return;
        restoreRequest = new Authenticator(this, phone, null, sid, code);
        progressDialog = DialogHelper.createProgress(this, R.string.loading);
        progressDialog.show();
        restoreRequest.start();
    }

    /**
     * Each call opens a separate alert with a single OK button that only closes it.
     */
    final void showError(String err) {
        new ErrorAlertBuilder(this).setTitle(R.string.error).
                setMessage(err).setPositiveButton(R.string.ok, null).show();
    }

    @Override
    public void onRequestDone() {
        // Clearing the field keeps a later callback from dismissing the same dialog twice.
        DialogHelper.dismiss(progressDialog);
        progressDialog = null;
    }

    @Override
    public void onRequestError(AuthErrorType type, String errMsg) {
        DialogHelper.dismiss(progressDialog);
        progressDialog = null;
        // Any message containing "code" is shown as an incorrect code. Other non-null messages go
        // into unknown_error with status 0, and a null message shows only the generic error
        // string.
        if (errMsg != null && errMsg.contains("code")) {
            showError(getString(R.string.signup_code_incorrect));
        } else if (errMsg != null) {
            showError(getString(R.string.unknown_error, errMsg, 0));
        } else {
            showError(getString(R.string.error));
        }
    }

    @Override
    public void onCodeSent(String delay) {
        // not used
    }

    @Override
    public void onCodeAccepted(String requestToken) {
        DialogHelper.dismiss(progressDialog);
        progressDialog = null;
        // Kept for changePassword, which sends it as change_password_hash.
        this.hash = requestToken;
        showStep(2);
    }

    @Override
    public void onBackPressed() {
        // From step 0 Back leaves the activity; otherwise it goes one step back, for example from
        // the password step to the code step, reusing the existing fragment.
        if (step == 0) {
            super.onBackPressed();
        } else {
            showStep(step - 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving without a completed login calls reset(true) on the session.
        if (!loggedIn) {
            SessionManager.getInstance().reset(true);
        }
    }
}

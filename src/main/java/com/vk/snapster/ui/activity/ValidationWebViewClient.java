package com.vk.snapster.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the pages of the validation flow. The flow ends on a page whose fragment carries its
 * result as parameters: "access_token" (with "secret" and "user_id") is a new session, RESULT_KEY
 * 0; "success" alone means the account is validated and the login may be repeated, RESULT_KEY 1;
 * "fail", "cancel" or "error" is RESULT_KEY -1. The result goes back with RESULT_OK only when the
 * caller set "return_result"; otherwise the activity just finishes.
 */
class ValidationWebViewClient extends WebViewClient {
	private final ValidationActivity activity;
	private boolean finished;

	ValidationWebViewClient(ValidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return handleResultUrl(url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		handleResultUrl(url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// A page that cannot load ends the flow as cancelled.
		finishWithResult(Activity.RESULT_CANCELED, null);
	}

	/**
	 * Returns true when the URL ended the flow, so the WebView does not load it.
	 */
	boolean handleResultUrl(String url) {
		if (finished || url == null) {
			return finished;
		}
		String fragment = Uri.parse(url).getEncodedFragment();
		if (TextUtils.isEmpty(fragment)) {
			return false;
		}
		// The fragment is read like a query string: "#success=1&access_token=...".
		Uri params = Uri.parse("result://params?" + fragment);
		Intent data = new Intent();
		if (!TextUtils.isEmpty(params.getQueryParameter("access_token"))) {
			data.putExtra("RESULT_KEY", 0);
			data.putExtra("access_token", params.getQueryParameter("access_token"));
			data.putExtra("secret", params.getQueryParameter("secret"));
			data.putExtra("user_id", parseInt(params.getQueryParameter("user_id")));
		} else if (params.getQueryParameter("success") != null) {
			data.putExtra("RESULT_KEY", 1);
		} else if (params.getQueryParameter("fail") != null || params.getQueryParameter("cancel") != null
				|| params.getQueryParameter("error") != null) {
			data.putExtra("RESULT_KEY", -1);
		} else {
			return false;
		}
		finishWithResult(Activity.RESULT_OK, data);
		return true;
	}

	private void finishWithResult(int resultCode, Intent data) {
		if (finished) {
			return;
		}
		finished = true;
		if (activity.getIntent().getBooleanExtra("return_result", false)) {
			activity.setResult(resultCode, data);
		}
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.finish();
	}

	private static int parseInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}

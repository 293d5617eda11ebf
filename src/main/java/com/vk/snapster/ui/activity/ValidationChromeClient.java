package com.vk.snapster.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the activity's "loading" dialog while a page loads and hides it when the page is done.
 * A page that closes its window cancels the flow.
 */
class ValidationChromeClient extends WebChromeClient {
	private final ValidationActivity activity;

	ValidationChromeClient(ValidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (activity.progressDialog == null || activity.isFinishing()) {
			return;
		}
		if (newProgress < 100) {
			if (!activity.progressDialog.isShowing()) {
				activity.progressDialog.show();
			}
		} else if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.finish();
	}
}

/*
 * Shows the page from the "url" extra in a WebView added at runtime to fl_webview_container, with
 * JavaScript enabled and ValidationWebViewClient and ValidationChromeClient attached.
 * progressDialog gets its message here but is not shown here.
 */
package com.vk.snapster.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.vk.snapster.R;

public class ValidationActivity extends BaseActivity {
	WebView webView;
	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_validation);
		setTitle(R.string.validation);

		webView = new WebView(this);
		((FrameLayout) findViewById(R.id.fl_webview_container)).addView(webView);

		// The cookie sync manager is created and synced before the page loads.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ValidationWebViewClient(this));
		webView.setWebChromeClient(new ValidationChromeClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
	}
}

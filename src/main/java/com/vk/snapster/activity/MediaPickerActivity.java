/*
 * Hosts a ScreenContainer and picks the first screen. It shows a MediaFileScreen for a "file" path
 * or a shared EXTRA_STREAM uri, and otherwise a MediaPickerScreen. The intent's extras are handed
 * to whichever screen opens. A result for request 1 carries a picked media uri, which is turned
 * into a path and opened. A successful request 0 closes this activity with RESULT_OK.
 */
package com.vk.snapster.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;

import com.vk.screenframework.ScreenActivity;
import com.vk.screenframework.ScreenContainer;
import com.vk.snapster.e.FilePathCallback;
import com.vk.snapster.e.MainThreadChecker;
import com.vk.snapster.e.WindowUtils;
import com.vk.snapster.screen.MediaFileScreen;
import com.vk.snapster.screen.MediaPickerScreen;

import java.io.File;

public class MediaPickerActivity extends ScreenActivity {

	final void openFile(String filePath, Bundle bundle) {
		showScreen(new MediaFileScreen(new File(filePath), bundle));
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		super.onActionModeStarted(mode);
		WindowUtils.updateStatusBar(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == RESULT_OK && requestCode == 1) {
			final Uri pickedMediaUri = intent.getData();
			// Tries a synchronous path lookup first. If that yields nothing, the path is resolved
			// asynchronously and the file opens once it is ready.
			String path = MainThreadChecker.getPath(this, pickedMediaUri);
			if (!TextUtils.isEmpty(path)) {
				openFile(path, getIntent().getExtras());
			} else {
				MainThreadChecker.getPathAsync(this, pickedMediaUri, new FilePathCallback() {
					@Override
					public void onPathReady(String path) {
						openFile(path, getIntent().getExtras());
					}
				});
			}
		}
		// Passes RESULT_OK on to this activity's caller and closes.
		if (resultCode == RESULT_OK && requestCode == 0) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new ScreenContainer(this);
		setContentView(layout);

		if (getIntent().hasExtra("file")) {
			openFile(getIntent().getStringExtra("file"), getIntent().getExtras());
		} else if (getIntent().hasExtra(Intent.EXTRA_STREAM)) {
			// A shared uri is always resolved asynchronously before its file screen opens.
			MainThreadChecker.getPathAsync(this, (Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM),
					new FilePathCallback() {
						@Override
						public void onPathReady(String path) {
							openFile(path, getIntent().getExtras());
						}
					});
		} else {
			showScreen(new MediaPickerScreen(getIntent().getExtras()));
		}
	}
}

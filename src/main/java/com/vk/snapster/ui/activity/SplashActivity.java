/*
 * Entry screen that shows a splash to a user with a stored access token who has not seen it yet,
 * and otherwise goes straight to MediaPickerActivity. The splash offers two links: the editor link
 * opens the picker, and the download link opens the export URL in whatever app handles it. Opening
 * the picker always records the splash as shown and finishes this activity.
 */
package com.vk.snapster.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.vk.snapster.R;
import com.vk.snapster.android.core.prefs.PreferenceStore;

public class SplashActivity extends AppCompatActivity {

    private boolean shouldShowSplash() {
        // A user counts as present when a non-empty access token is stored; the splash shows only
        // to such a user who has not seen it.
        final boolean user = !TextUtils.isEmpty(PreferenceStore.getInstance().getStringOrDefault("account_access_token", ""));
        final boolean splash = PreferenceStore.getInstance().getBoolean("splash_was_shown", false);
        return user && !splash;
    }

    private void markSplashShown() {
        // commit writes synchronously, so the flag is stored before finish runs.
        PreferenceStore.getInstance().edit().putBoolean("splash_was_shown", true).commit();
    }

    private void openMediaPicker() {
        MediaPickerActivity.start(this);
        markSplashShown();
        finish();
    }

    final void openExportPage(View ignored) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.export_url)));
            startActivity(intent);
        } catch (ActivityNotFoundException ignored1) {

        }
    }

    final void onStartClicked(View ignored) {
        openMediaPicker();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (!shouldShowSplash()) openMediaPicker();
        else {
            findViewById(R.id.splash_editor_text_view).setOnClickListener(EditorClickListener.create(this));
            findViewById(R.id.splash_download_text_view).setOnClickListener(DownloadClickListener.create(this));
        }
    }
}

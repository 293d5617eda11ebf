/*
 * Activity base that forwards lifecycle, back and activity-result events to a ScreenContainer,
 * which owns the screen stack. Nothing here assigns container, so a subclass must set it before
 * the first resume, pause, back press, result or destroy, since each of those callbacks
 * dereferences it.
 */
package com.vk.libraries.navigation;

import android.content.Intent;
import android.os.Bundle;

import com.vk.snapster.ui.activity.BaseActivity;

public class NavigationActivity extends BaseActivity {
    protected ScreenContainer container;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        container.deliverActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only when the container reports that it did
        // not consume the press.
        if (!container.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        container.destroyAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        container.pauseCurrentScreen();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception from the superclass restore is swallowed, so a failed restore leaves the
        // activity running instead of crashing.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        container.resumeCurrentScreen();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            // ignore
        }
    }

    public void pushScreen(Screen screen) {
        container.pushScreen(screen);
    }
}

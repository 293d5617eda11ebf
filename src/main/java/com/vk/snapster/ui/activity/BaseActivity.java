/*
 * Shared base for the app's activities. It gives each window a transparent background and reports
 * start and stop to the tracking library. It also drives the session timer: the expiry timer
 * starts in onPause and onActivityResumed runs in onResume, so the two calls bracket each
 * foreground period.
 */
package com.vk.snapster.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.vk.snapster.R;
import com.vk.snapster.android.core.SessionTimer;

import ru.pelraro.android.mytracker.MyTracker;

abstract public class BaseActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so anything posted here from a background thread runs on the UI
     * thread.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause starts the expiry countdown, paired with the onResume call below.
        SessionTimer.startExpiryTimer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionTimer.onActivityResumed(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        }catch(Exception err_) {
            // exceptions while saving state are ignored
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        MyTracker.onStartActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyTracker.onStopActivity(this);
    }
}

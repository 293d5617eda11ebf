/*
 * Hands the launching intent's data URI, as a string, to IntentRouter and finishes at once, so it
 * never shows its own UI.
 */
package com.vk.snapster.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.vk.snapster.android.links.IntentRouter;

public class IntentHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentRouter.handle(this, getIntent().getData().toString());
        finish();
    }
}

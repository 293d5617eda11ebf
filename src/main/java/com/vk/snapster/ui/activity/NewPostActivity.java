/*
 * Hosts a single NewPostScreen in a ScreenContainer created in code, with the activity transition
 * animations turned off when it opens and when it closes.
 */
package com.vk.snapster.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.vk.libraries.screen.ScreenActivity;
import com.vk.libraries.screen.ScreenContainer;
import com.vk.snapster.ui.screens.NewPostScreen;

public class NewPostActivity extends ScreenActivity {
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations turns off the enter transition; onDestroy does the same
        // for the exit.
        overridePendingTransition(0, 0);
        screenContainer = new ScreenContainer(this);
        setContentView(screenContainer);
        showScreen(new NewPostScreen());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, 0);
    }
}

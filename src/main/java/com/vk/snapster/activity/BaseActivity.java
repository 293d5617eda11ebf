package com.vk.snapster.activity;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.vk.snapster.R;
import com.vk.snapster.ui.view.VkToolbar;

/**
 * Base of the activity-package screens: the app's base activity plus the layout's toolbar
 * (R.id.toolbar) with a back button that closes the screen.
 */
public abstract class BaseActivity extends com.vk.snapster.ui.activity.BaseActivity {

    protected Toolbar toolbar;

    /**
     * Call after setContentView. A null title leaves the toolbar without one.
     */
    protected void setupToolbar(CharSequence title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(new BitmapDrawable(getResources(), VkToolbar.getBackBitmap()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

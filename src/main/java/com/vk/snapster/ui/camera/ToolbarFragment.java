/*
 * Base screen that wires a toolbar from its layout: a primary-colour background, a back icon whose
 * tap pops the screen and whose long press clears the back stack, and a title.
 */
package com.vk.snapster.ui.camera;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import com.vk.snapster.R;
import com.vk.snapster.ui.view.VkToolbar;
import com.vk.snapster.util.ViewUtils;

public abstract class ToolbarFragment extends BaseFragment {

    protected VkToolbar toolbar;

    protected void setupToolbarWithTitleRes(View view, int titleId) {
        setupToolbar(view, getString(titleId));
    }

    protected void setupToolbar(View view, String title) {
        toolbar = (VkToolbar) view.findViewById(R.id.toolbar);
        // A layout without the toolbar id leaves toolbar null and skips the setup.
        if (toolbar != null) {
            ViewUtils.setBackgroundCompat(toolbar, new ColorDrawable(getResources().getColor(R.color.primary)));
            toolbar.setNavigationIcon(new BitmapDrawable(getResources(), VkToolbar.getBackBitmap()));
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
            toolbar.setNavigationOnLongClickListener(new NavigationLongClickListener(this));
            // A null or empty title shows as an empty string.
            if (!TextUtils.isEmpty(title))
                toolbar.setTitle(title);
            else toolbar.setTitle("");
        }
    }

}

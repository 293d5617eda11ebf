package com.vk.libraries.imageloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vk.snapster.R;

public class AvatarImageView extends VkImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Every drawable set below is the same circle_placeholder, fetched by a separate getDrawable
     * call for each setter.
     */
    @Override
    protected com.facebook.f.e.b_2 createHierarchy() {
        com.facebook.f.e.b_2 hierarchy = super.createHierarchy();
        hierarchy.a(com.facebook.f.e.d_2.e());
        hierarchy.a(getResources().getDrawable(R.drawable.circle_placeholder));
        hierarchy.c(getResources().getDrawable(R.drawable.circle_placeholder));
        hierarchy.d(getResources().getDrawable(R.drawable.circle_placeholder));
        hierarchy.b(getResources().getDrawable(R.drawable.circle_placeholder));
        return hierarchy;
    }

    /**
     * Height always equals the width spec size. heightMeasureSpec is ignored and super.onMeasure
     * is skipped, so a width of 300 px gives a 300x300 view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }
}

/*
 * A TextView that adds link drawing and touch handling through LinkTouchHelper. The helper draws
 * after the text, so its marks sit on top. It also gets each touch before the TextView, which sees
 * only events the helper does not consume.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vk.snapster.other.LinkTouchHelper;

public class LinkedTextView extends TextView implements TextLayoutProvider {

    private LinkTouchHelper linkTouchHelper = new LinkTouchHelper(this);

    public LinkedTextView(Context context) {
        super(context);
    }

    public LinkedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linkTouchHelper.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return linkTouchHelper.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

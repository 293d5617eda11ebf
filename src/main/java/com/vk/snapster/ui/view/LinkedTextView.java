/*
 * A standard TextView with the same link touch and drawing helper as LayoutTextView; TextView's
 * own getLayout, getPaint, getText and getLineBounds serve the provider methods.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vk.snapster.android.links.LinkTouchHelper;

public class LinkedTextView extends TextView implements TextLayoutProvider {
    private LinkTouchHelper touchHelper;

    public LinkedTextView(Context context) {
        super(context);
        this.touchHelper = new LinkTouchHelper(this);
    }

    public LinkedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchHelper = new LinkTouchHelper(this);
    }

    public LinkedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.touchHelper = new LinkTouchHelper(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The helper draws after the text so its output sits on top.
        super.onDraw(canvas);

        touchHelper.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the link helper consumes never reach TextView's own handling.
        return touchHelper.onTouchEvent(event) ? true : super.onTouchEvent(event);
    }

}

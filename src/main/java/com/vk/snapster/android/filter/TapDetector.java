/*
 * Detects taps from raw touches and passes them to the abstract onTap with the release position.
 * It records the start of each touch on down or pointer down. On the next up, pointer up or
 * cancel, it checks the movement and time, then clears the record.
 */
package com.vk.snapster.android.filter;

import android.view.MotionEvent;
import android.view.View;

import com.vk.snapster.android.core.ScreenUtils;

/**
 * Tracks tap action (not released too long after touch down, not moved too far)
 */
public abstract class TapDetector implements View.OnTouchListener{
	/**
	 * A value of -1 means no touch start is recorded; onTouch checks for it so that an up without
	 * a matching down is not taken as a tap.
	 */
	private int downX = -1;
	private int downY = -1;
	private long downTime = -1;

	/**
	 * A subclass can override these to read other coordinates. The defaults read event.getX and
	 * getY, which report the first pointer.
	 */
	public int getEventX(MotionEvent event) {
		return (int)event.getX();
	}

	public int getEventY(MotionEvent event) {
		return (int)event.getY();
	}

	public abstract void onTap(View view, int x, int y);

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A second finger touching down replaces the recorded start with the new event's
		// coordinates and time.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
			downX = getEventX(event);
			downY = getEventY(event);
			downTime = System.currentTimeMillis();
		} else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL || event.getActionMasked() == MotionEvent.ACTION_UP
				|| event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
			int x = getEventX(event);
			int y = getEventY(event);
			// A tap needs an up (not a cancel), movement under 5 dp on each axis and release
			// within 300 ms. For example, at density 2 the movement must stay under 10 px.
			if (event.getActionMasked() != MotionEvent.ACTION_CANCEL
					&& downX != -1 && downY != -1 && downTime != -1 && Math.abs(downX - x) < ScreenUtils.dpToPx(5)
					&& Math.abs(downY - y) < ScreenUtils.dpToPx(5) && System.currentTimeMillis() - downTime < 300) {
				onTap(view, x, y);
			}
			// The record is cleared after every up or cancel, so a later up cannot reuse an old
			// start.
			downX = -1;
			downY = -1;
			downTime = -1;
		}

		return true;
	}
}

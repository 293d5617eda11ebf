/*
 * Shows a number above a caption in a vertical, centred stack. Both texts are refreshed from two
 * shared fields whenever either setter is called, so the setters can be called in any order. Until
 * both values are set, the number shows a dash. Large numbers are shortened to one decimal plus a
 * thousands or millions suffix, and the caption uses the plural form matching the count.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.snapster.R;
import com.vk.snapster.main.App;
import com.vk.snapster.main.Fonts;

public class CounterTextView extends FrameLayout {

	private boolean initialized = false;

	/**
	 * -1 in either field means "not set yet" and selects the placeholder in updateTexts. Passing
	 * -1 to a setter returns to that state.
	 */
	private int counter = -1;
	private int textResId = -1;

	private LinearLayout container;
	private TextView captionView;
	private TextView counterView;

	public CounterTextView(Context context) {
		super(context);
		initViews();
	}

	public CounterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CounterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		if (initialized)
			return;

		initialized = true;

		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		addView(container, params);

		counterView = new TextView(getContext());
		counterView.setTypeface(Fonts.getCounterTypeface());
		counterView.setTextColor(getResources().getColor(R.color.accent));
		counterView.setTextSize(17);
		// Both texts are single-line and end with an ellipsis when too wide for the view.
		counterView.setMaxLines(1);
		counterView.setEllipsize(TextUtils.TruncateAt.END);
		counterView.setGravity(Gravity.CENTER_HORIZONTAL);

		captionView = new TextView(getContext());
		captionView.setAlpha(0.6f);
		captionView.setTextColor(0xff262838);
		captionView.setTextSize(14);
		captionView.setMaxLines(1);
		captionView.setEllipsize(TextUtils.TruncateAt.END);
		captionView.setGravity(Gravity.CENTER_HORIZONTAL);

		container.addView(counterView);
		container.addView(captionView);
	}

	/**
	 * Until both values are set the number shows a dash placeholder and the caption, once its
	 * resource is set, uses the plural form for zero.
	 */
	private void updateTexts() {
		if (counter == -1 || textResId == -1) {
			counterView.setText("\u2013");
			captionView.setText(textResId == -1 ? "" : App.getQuantityString(textResId, 0));
		} else {
			counterView.setText(getCounterText());
			captionView.setText(App.getQuantityString(textResId, counter));
		}
	}

	/**
	 * Below 1000 the digits are shown as they are. Below one million the value is divided by 1000,
	 * otherwise by one million, then printed with one decimal followed by the suffix string. E.g.
	 * 1500 gives "1.5" plus the thousands suffix, and 2,345,678 gives "2.3" plus the millions
	 * suffix. The decimal separator follows the default locale, since no locale is passed to
	 * String.format.
	 */
	private String getCounterText() {
		String counterText;
		if (counter < 1000)
			counterText = String.valueOf(counter);
		else if (counter < 1000 * 1000) {
			counterText = String.format("%.1f" + getResources().getString(R.string.thousands_suffix), (float) counter / 1000);
		} else
			counterText = String.format("%.1f" + getResources().getString(R.string.millions_suffix), (float) counter / (1000 * 1000));
		return counterText;
	}

	/**
	 * Each setter stores its value and then rewrites both texts, so the latest pair is always what
	 * is shown.
	 */
	public void setCounter(int counter) {
		this.counter = counter;
		updateTexts();
	}

	public void setTextResId(int textResId) {
		this.textResId = textResId;
		updateTexts();
	}
}

/*
 * Builds a button-style frame holding a centred horizontal row: an icon, then a bold 16sp label,
 * both created in code at construction. Callers then set the icon resource, the label's text (a
 * string, a string resource or a count) and its colour. setCount can also hide the label. The icon
 * and label take their drawable state from their parent row rather than tracking their own.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.snapster.android.core.ScreenUtils;

public class ActionButton extends FrameLayout {

	/**
	 * Guards initViews so the children are built only once, even if it is called again.
	 */
	private boolean initialized = false;

	private LinearLayout container;
	private ImageView icon;
	private TextView label;

	public ActionButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		if (initialized)
			return;
		
		initialized = true;
		
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		addView(container, params);

		icon = new ImageView(getContext());
		icon.setDuplicateParentStateEnabled(true);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		iconParams.gravity = Gravity.CENTER_VERTICAL;
		container.addView(icon, iconParams);

		label = new TextView(getContext());
		label.setDuplicateParentStateEnabled(true);
		label.setTypeface(Typeface.DEFAULT_BOLD);
		label.setGravity(Gravity.CENTER);
		label.setTextSize(16);
		// Only right padding is set, 10dp, so the text sits directly after the icon with room
		// before the button's right edge.
		label.setPadding(0, 0, ScreenUtils.dpToPx(10), 0);
		params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(label, params);
	}

	/**
	 * Zero hides the label with GONE, so the row collapses to the icon alone. Any other value,
	 * negatives included, is shown as plain digits, e.g. 12 as "12". A later setText call does not
	 * make a hidden label visible again; only a non-zero count does.
	 */
	public void setCount(int count) {
		if (count == 0)
			label.setVisibility(View.GONE);
		else {
			label.setVisibility(View.VISIBLE);
			setText(String.valueOf(count));
		}
	}

	public void setImageResId(int resId) {
		icon.setImageResource(resId);
	}

	/**
	 * Resolves the resource through this view's resources and then goes through the string
	 * overload.
	 */
	public void setText(int textId) {
		setText(getResources().getString(textId));
	}

	public void setText(String text) {
		label.setText(text);
	}
	
	public void setTextColor(int color) {
		label.setTextColor(color);
	}
}

/*
 * Subclasses LinkedTextView with no changes, only forwarding the three constructor arguments.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.util.AttributeSet;

public class CommentTextView extends LinkedTextView {

	public CommentTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}

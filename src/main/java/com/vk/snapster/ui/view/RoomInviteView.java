/*
 * Shows a room invitation as a white vertical block with a title and accept and decline buttons.
 * The owner supplies the accept and decline listeners, and setRoom fills the title from the room's
 * invite. setCenteredMode changes gravity and button margins at once, but the title wording is
 * chosen only on the next setRoom, so the mode has to be set first.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.api.model.ApiRoom;
import com.vk.api.model.ApiRoomInvite;
import com.vk.snapster.R;
import com.vk.snapster.android.core.DensityUtils;

public class RoomInviteView extends LinearLayout {

	protected ApiRoom room;
	private boolean centeredMode;

	private TextView titleView;
	private TextView declineView;
	private TextView acceptView;
	private LinearLayout buttonsContainer;

	public RoomInviteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public RoomInviteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public RoomInviteView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		LayoutInflater.from(getContext()).inflate(R.layout.view_room_invite, this);

		buttonsContainer = (LinearLayout) findViewById(R.id.ll_buttons_container);
		titleView = (TextView) findViewById(R.id.tv_title);
		declineView = (TextView) findViewById(R.id.tv_decline);
		acceptView = (TextView) findViewById(R.id.tv_accept);
		// The title gets its own click handler built with this view; accept and decline have no
		// handler until the owner sets one.
		titleView.setOnClickListener(new TitleClickListener(this));
	}

	public ApiRoom getCurrentRoom() {
		return room;
	}

	public void setCenteredMode(boolean isCentered) {
		this.centeredMode = isCentered;
		// Centered mode centers the title; otherwise it sits top-left.
		titleView.setGravity(centeredMode ? Gravity.CENTER : Gravity.TOP | Gravity.LEFT);
		if (isCentered) {
			// The existing layout params are changed in place: 16 dp above and below the buttons
			// in centered mode, and none otherwise.
			LayoutParams lp = (LayoutParams) buttonsContainer.getLayoutParams();
			lp.setMargins(0, DensityUtils.dp(16), 0, DensityUtils.dp(16));
		} else {
			LayoutParams lp = (LayoutParams) buttonsContainer.getLayoutParams();
			lp.setMargins(0, 0, 0, 0);
		}
	}

	public void setOnAcceptClickListener(OnClickListener listener) {
		acceptView.setOnClickListener(listener);
	}

	public void setOnDeclineClickListener(OnClickListener listener) {
		declineView.setOnClickListener(listener);
	}

	/**
	 * room must be non-null. When the room has no invite, the title keeps whatever text it already
	 * had.
	 */
	public void setRoom(ApiRoom room) {
		this.room = room;
		ApiRoomInvite invite = room.getInvite();
		if (invite != null) {
			// Centered mode uses the built invite text; the other mode uses the invite's plain
			// text.
			if (centeredMode) {
				titleView.setText(invite.buildInviteText());
			} else {
				titleView.setText(invite.getInviteText());
			}
		}
	}
}

/*
 * Builds the action strip of a room profile header and switches its buttons by the room's relation
 * to the user. setRoom shows edit, divider and settings for an own room; for other rooms it shows
 * the follow control and, when joined, the notifications toggle. toggleMute flips the mute flag on
 * the model and the checkbox before sending chronicle.setRoomSettings. Listeners created in
 * initViews call back into the package-private methods here. roomId and roomTitle come only from
 * bindRoom, so the edit button needs bindRoom to have run.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.vk.api.Api;
import com.vk.api.model.ApiRoom;
import com.vk.api.response.common.IntResponse;
import com.vk.libraries.screen.Screen;
import com.vk.snapster.R;
import com.vk.snapster.ui.screens.RoomDetailsScreen;
import com.vk.snapster.ui.screens.RoomSettingsScreen;

public class ProfileButton extends LinearLayout {

	private FollowFrameLayout followLayout;
	private View divider;
	private ImageButton settingsButton;
	private ImageButton editButton;
	private CheckableImageButton notificationsButton;

	ApiRoom room;
	/**
	 * Set only by bindRoom and passed with roomTitle to RoomDetailsScreen on edit.
	 */
	private String roomId;
	private String roomTitle;

	public ProfileButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public ProfileButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ProfileButton(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		setOrientation(HORIZONTAL);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_profile_button, this);
		divider = findViewById(R.id.view_divider);
		followLayout = (FollowFrameLayout) findViewById(R.id.ffl_follow);
		followLayout.setFollowListener(FollowListener.create(this));
		followLayout.setOnCheckChangeListener(CheckChangeListener.create(this));

		notificationsButton = (CheckableImageButton) findViewById(R.id.cib_notifications);
		notificationsButton.setOnClickListener(NotificationsClickListener.create(this));

		editButton = (ImageButton) findViewById(R.id.ib_profile_edit);
		editButton.setOnClickListener(ProfileEditClickListener.create(this));
		
		settingsButton = (ImageButton) findViewById(R.id.ib_app_settings);
		settingsButton.setOnClickListener(SettingsClickListener.create(this));
	}

	/**
	 * Does nothing until a room is bound. The model and checkbox change before the request is
	 * sent, and MuteCallback receives the old value. The checkbox is checked when notifications
	 * are on, so it shows the inverse of the mute flag.
	 */
	final void toggleMute(View view) {
		if (room != null) {
			boolean oldMute = room.isMuted();
			boolean newMute = !oldMute;

			room.setMuted(newMute);
			notificationsButton.setChecked(!newMute);

			Api.request("chronicle.setRoomSettings", IntResponse.class)
					.param("room_id", room.getId())
					.param("mute", newMute)
					.callback(new MuteCallback(this, oldMute))
					.timeout(300L)
					.context(getContext())
					.execute();
		}
	}

	/**
	 * Opens room settings with no arguments; the bound room is not passed.
	 */
	void onSettingsClick(View view) {
		Screen.open(getContext(), RoomSettingsScreen.class);
	}
	
	void refreshRoom(ApiRoom room){
		setRoom(room);
	}
	
	public void bindRoom(ApiRoom room, String roomId, String roomTitle) {
        this.roomId = roomId;
        this.roomTitle = roomTitle;
        setRoom(room);
    }

	/**
	 * Ignores success and re-applies the room already held, which reflects any mute change made on
	 * it in place.
	 */
	void refresh(boolean success){
		setRoom(room);
	}
	
	void onProfileEditClick(View view) {
        Screen.open(getContext(), RoomDetailsScreen.class, RoomDetailsScreen.args(roomId, roomTitle));
    }

	/**
	 * room must be non-null, since its flags are read directly. Each call sets the visibility of
	 * every child, so a reused view shows nothing left over from a previous room.
	 */
	public void setRoom(ApiRoom room) {
		this.room = room;
		followLayout.setRoom(room);

		if (room.isOwnRoom()) {
			editButton.setVisibility(VISIBLE);
			divider.setVisibility(VISIBLE);
			settingsButton.setVisibility(VISIBLE);
			followLayout.setVisibility(GONE);
			notificationsButton.setVisibility(GONE);
		} else {
			followLayout.setVisibility(VISIBLE);

			// Notifications are offered only to members, and the divider follows that toggle here.
			if (room.isJoined()) {
				divider.setVisibility(VISIBLE);
				notificationsButton.setVisibility(VISIBLE);
				notificationsButton.setChecked(!room.isMuted());
			} else {
				divider.setVisibility(GONE);
				notificationsButton.setVisibility(GONE);
			}
			
			editButton.setVisibility(GONE);
			settingsButton.setVisibility(GONE);
		}
	}
}

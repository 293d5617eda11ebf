/*
 * A title row that shows a room or user name followed by mute, verified and private icons. setRoom
 * and setUser each set every icon's visibility and the title text, so a reused row never keeps
 * state from its previous item.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vk.api.model.ApiRoom;
import com.vk.api.model.ApiUser;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.Fonts;

public class ListIconedTitleView extends LinearLayout {

    private IconedTitleTextView titleView;
    private View privateIcon;
    private View verifiedIcon;
    private View muteIcon;

    /**
     * Colours are resolved once per instance at construction from the application resources.
     */
    private final int greenColor = App.getRes().getColor(R.color.text_green);
    private final int blackColor = App.getRes().getColor(R.color.text_black);

    public ListIconedTitleView(Context context) {
        super(context);
        initViews();
    }

    public ListIconedTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ListIconedTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);

        // The layout is attached to this view, so the icon lookups below find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_list_room_title, this);

        titleView = (IconedTitleTextView) findViewById(R.id.tv_title);
        muteIcon = findViewById(R.id.view_mute);
        verifiedIcon = findViewById(R.id.view_verified);
        privateIcon = findViewById(R.id.view_private);
    }

    public IconedTitleTextView getTitle() {
        return titleView;
    }

    /**
     * Non-bold uses Typeface.DEFAULT, not the font the layout may set.
     */
    public void setBold(boolean bold) {
        if (bold) {
            titleView.setTypeface(Fonts.bold());
        } else {
            titleView.setTypeface(Typeface.DEFAULT);
        }
    }

    public void setRoom(ApiRoom room) {
        // A null room clears the title and hides all three icons but leaves the text colour
        // unchanged.
        if (room == null) {
            titleView.setText("");
            muteIcon.setVisibility(GONE);
            verifiedIcon.setVisibility(GONE);
            privateIcon.setVisibility(GONE);
        } else {
            if (room.isMuted()) {
                muteIcon.setVisibility(VISIBLE);
            } else {
                muteIcon.setVisibility(GONE);
            }
            if (room.isVerified()) {
                verifiedIcon.setVisibility(VISIBLE);
            } else {
                verifiedIcon.setVisibility(GONE);
            }
            if (room.isPrivate()) {
                privateIcon.setVisibility(VISIBLE);
            } else {
                privateIcon.setVisibility(GONE);
            }
            // The room is handed to the title view with setData before the text is set.
            titleView.setData(room);
            titleView.setText(room.getTitle());
            // Highlighted rooms use green text, all others black.
            if (room.isHighlighted()) {
                titleView.setTextColor(greenColor);
            } else {
                titleView.setTextColor(blackColor);
            }
        }
    }

    public void setTextSize(float size) {
        titleView.setTextSize(size);
    }

    /**
     * Users can never be muted or private, so those icons are always hidden and the text is always
     * black; only the verified icon depends on the user.
     */
    public void setUser(ApiUser user) {
        muteIcon.setVisibility(GONE);
        privateIcon.setVisibility(GONE);
        titleView.setTextColor(blackColor);
        if (user == null) {
            titleView.setText("");
            verifiedIcon.setVisibility(GONE);
        } else {
            if (user.verified) {
                verifiedIcon.setVisibility(VISIBLE);
            } else {
                verifiedIcon.setVisibility(GONE);
            }
            titleView.setData(user);
            titleView.setText(user.getFullName());
        }
    }
}

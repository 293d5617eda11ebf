/*
 * Header row shown above a photo, with the author's avatar and name, the date, and option and
 * filter buttons that open popup menus. bind stores the user, the photo and the photo's owner id
 * in package-private fields. The menu methods read those fields, and the listener classes receive
 * this view. showPostMenu offers edit (when the photo can be edited), delete and copy link.
 * showReportMenu offers delete to room creators and admins and report to everyone else.
 * setShowOnlyFilterSave trims both menus to the save-filter item, and bind reads it, so it must be
 * set before bind.
 */
package com.vk.snapster.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vk.api.model.ApiPhoto;
import com.vk.api.model.ApiRoom;
import com.vk.api.model.ApiUser;
import com.vk.libraries.imageloader.ImageType;
import com.vk.libraries.imageloader.view.AvatarImageView;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.TimeUtils;
import com.vk.snapster.ui.popup.PopupMenu;

public class ItemInfoHeader extends FrameLayout {

    /**
     * Read once from resources and shared by every instance; onMeasure forces this height.
     */
    private static final int feedHeaderHeight = (int) App.getRes().getDimension(R.dimen.feed_header_height);
    /**
     * When true, both menus contain at most the save-filter item, and bind shows the buttons only
     * for filtered photos.
     */
    private boolean showOnlyFilterSave;
    private AvatarImageView avatarView;
    private TextView titleView;
    private TextView dateView;
    private ImageButton optionButton;
    private ImageButton filterIndicatorButton;
    ApiUser user;
    ApiPhoto photo;
    /**
     * Kept from the last bound non-null photo; binding a null photo leaves it, and the date,
     * unchanged.
     */
    int ownerId;

    /**
     * The avatar and the title share this listener.
     */
    private final OnClickListener clickListener = new AuthorClickListener(this);

    public ItemInfoHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ItemInfoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemInfoHeader(Context context) {
        super(context);
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        setBackgroundColor(0xffffffff);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_item_info_header, this);
        avatarView = (AvatarImageView) findViewById(R.id.aiv_avatar);
        titleView = (TextView) findViewById(R.id.tv_title);
        dateView = (TextView) findViewById(R.id.tv_date);

        avatarView.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);

        optionButton = (ImageButton) findViewById(R.id.btn_option);
        filterIndicatorButton = (ImageButton) findViewById(R.id.btn_filter_indicator);

        // Both buttons lead to the same options handling.
        OnClickListener gearClickListener = new OptionsClickListener(this);

        optionButton.setOnClickListener(gearClickListener);
        filterIndicatorButton.setOnClickListener(gearClickListener);
    }

    /**
     * Save filter comes first when the photo has a filter. Copy link appears when the owner id
     * matches no known room, or the room is public or open. Example: an owner id for a room that
     * is neither public nor open gets no copy link.
     */
    final void showPostMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        if (photo != null && photo.hasFilter) {
            popupMenu.addItem(R.id.menu_save_filter, R.string.save_filter, R.drawable.popup_filter);
        }
        if (!showOnlyFilterSave) {
            if (photo.canEdit()) {
                popupMenu.addItem(R.id.menu_edit_post, R.string.edit, R.drawable.popup_edit);
            }
            popupMenu.addItem(R.id.menu_delete, R.string.delete, R.drawable.popup_delete);
            ApiRoom room = ApiRoom.findById(ownerId);
            if (room == null || room != null && (room.isPublic() || room.isOpen())) {
                popupMenu.addItem(R.id.menu_copy_link, R.string.copy_link, R.drawable.popup_link);
            }
        }

        popupMenu.setOnItemClickListener(new PostMenuItemClickListener(this));
        popupMenu.show();
    }

    /**
     * The order of this array defines the index ReportReasonClickListener receives, so reordering
     * it changes which reason is reported.
     */
    final void showReportDialog() {
        CharSequence choiceList[] = {
                getResources().getString(R.string.spam),
                getResources().getString(R.string.child_pornography),
                getResources().getString(R.string.extremism),
                getResources().getString(R.string.violence),
                getResources().getString(R.string.drug_advocacy),
                getResources().getString(R.string.adult_content),
                getResources().getString(R.string.insult)
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.report);
        builder.setItems(choiceList, new ReportReasonClickListener(this));
        builder.create().show();
    }

    /**
     * Delete appears only when the room role is exactly "creator" or "admin"; anyone else gets
     * report. Unlike showPostMenu, copy link here requires a known room that is public or open.
     */
    final void showReportMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        if (photo != null && photo.hasFilter) {
            popupMenu.addItem(R.id.menu_save_filter, R.string.save_filter, R.drawable.popup_filter);
        }
        if (!showOnlyFilterSave) {
            ApiRoom room = ApiRoom.findById(ownerId);
            if (room != null && ("creator".equals(room.getRole()) || "admin".equals(room.getRole()))) {
                popupMenu.addItem(R.id.menu_delete, R.string.delete, R.drawable.popup_delete);
            } else {
                popupMenu.addItem(R.id.menu_report, R.string.report, R.drawable.popup_alert);
            }
            if (room != null && (room.isPublic() || room.isOpen())) {
                popupMenu.addItem(R.id.menu_copy_link, R.string.copy_link, R.drawable.popup_link);
            }
        }

        popupMenu.setOnItemClickListener(new ReportMenuItemClickListener(this));
        popupMenu.show();
    }

    /**
     * A null user shows the community label and a fixed drawable as the avatar.
     */
    private void setUser(ApiUser user) {
        this.user = user;
        if (user != null) {
            titleView.setText(user.getFullName());
            avatarView.loadUrl(user.getPhotoUrl(), ImageType.AVATAR);
        } else {
            titleView.setText(App.getRes().getString(R.string.community));
            avatarView.loadResource(R.drawable.dog, ImageType.AVATAR);
        }
    }

    public void bind(ApiUser user, ApiPhoto photo) {
        setUser(user);

        this.photo = photo;
        if (this.photo != null) {
            this.ownerId = photo.ownerId;
            dateView.setText(TimeUtils.formatDate(this.photo.date));
            // The menu would hold only save filter, so both buttons are shown only for filtered
            // photos. INVISIBLE rather than GONE keeps their space, so the row's layout does not
            // shift.
            if (showOnlyFilterSave) {
                if (photo != null && photo.hasFilter) {
                    this.filterIndicatorButton.setVisibility(VISIBLE);
                    this.optionButton.setVisibility(VISIBLE);
                } else {
                    this.filterIndicatorButton.setVisibility(INVISIBLE);
                    this.optionButton.setVisibility(INVISIBLE);
                }
            } else {
                if (photo != null && photo.hasFilter) {
                    this.filterIndicatorButton.setVisibility(VISIBLE);
                } else {
                    this.filterIndicatorButton.setVisibility(INVISIBLE);
                }
                this.optionButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Keeps the measured width but replaces the height with feedHeaderHeight whatever the children
     * measured.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), feedHeaderHeight);
    }

    public void setShowOnlyFilterSave(boolean showOnlyFilterSave) {
        this.showOnlyFilterSave = showOnlyFilterSave;
    }

}

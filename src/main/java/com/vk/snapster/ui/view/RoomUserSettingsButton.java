/*
 * Per-user settings or remove button in a room member list, together with the dialogs behind it.
 * update decides from the session user's role and the room controller whether the button shows and
 * which icon it uses. Clicks lead to showSettingsDialog or the confirm dialogs here. In the
 * settings dialog, one AtomicInteger shared by the row listeners and the show listener holds the
 * chosen access level. Role numbers are compared directly: 2 and 3 count as managing roles, 1
 * cannot give the admin role, and 3, 1 and 0 select the admin, publisher and viewer rows.
 */
package com.vk.snapster.ui.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.vk.api.Api;
import com.vk.api.model.ApiUser;
import com.vk.api.response.common.IntResponse;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.AppSession;
import com.vk.snapster.controller.RoomUserController;
import com.vk.snapster.ui.dialogs.ProgressDialogHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class RoomUserSettingsButton extends ImageView {

    RoomUserController roomController;
    ApiUser user;
    private int position;

    /**
     * Read once from the session when the view is created, so a later session change is not seen
     * by this instance.
     */
    private final int currentUserId = AppSession.getInstance().getUserId();

    public RoomUserSettingsButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public RoomUserSettingsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoomUserSettingsButton(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setScaleType(ScaleType.FIT_CENTER);
        setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * Must run before any click, since the listeners and dialogs read the roomController and user
     * set here. The button shows only in an unrestricted room, for a user who is neither the
     * session user nor the controller's own user id. It then also needs the session role to be 2
     * or 3, or the target to be active and removable.
     */
    public void update(int position, RoomUserController ruc, ApiUser user) {
        this.position = position;
        roomController = ruc;
        this.user = user;

        boolean visible = false;

        int role = roomController.getRole(currentUserId);

        boolean roomIsPublic = !roomController.isRestricted();

        boolean allowedToAffectSelf = user.getId() != currentUserId;
        boolean thoughNotQueueUser = (roomController.getCurrentUserId() != user.getId());

        boolean anybody = roomIsPublic && allowedToAffectSelf && thoughNotQueueUser;
        boolean istrator = (role == 2 || role == 3);

        boolean mUser = roomController.isActive(user.getId());
        boolean canRemove = roomController.canRemove(user.getId());

        if (anybody && (istrator || (mUser && canRemove))) {
            setVisibility(View.VISIBLE);

            // Active users who can be removed get the clear icon; everyone else who qualifies gets
            // the settings icon.
            if (mUser && canRemove) {
                setImageResource(R.drawable.search_clear);
            } else {
                setImageResource(R.drawable.ic_room_user_settings);
            }
            visible = true;
        }

        if (!visible) {
            // INVISIBLE rather than GONE keeps the button's space, so rows stay aligned whether or
            // not it shows.
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both overloads hand App.post a runnable that carries the activity and a command, as a string
     * or as an int.
     */
    private static void postRunnable(Activity act, String cmd) {
        App.post(new ActivityStringRunnable(act, cmd));
    }

    private static void postRunnable(Activity act, int command) {
        App.post(new ActivityIntRunnable(act, command));
    }

    /**
     * Blocks the screen with a progress dialog that neither back nor an outside touch dismisses;
     * AccessCallback receives it along with the activity and room id.
     */
    private void setRoomAccess(Activity activity, int roomId, final int userid, String access) {

        ProgressDialog pd = ProgressDialogHelper.show(activity, R.string.loading);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        Api.request("chronicle.setRoomAccess", IntResponse.class)
                .param("room_id", roomId)
                .param("user_id", userid)
                .param("access", access)
                .callback(new AccessCallback(this, roomId, pd, activity))
                .execute();
    }

    final void confirmRemoveUser(RoomUserController roomController, ApiUser user) {
        AlertDialog.Builder aleBuilder = new AlertDialog.Builder(getContext());
        // The message names the bound user, while the OK listener receives the controller and user
        // passed in.
        String msg = getContext().getResources().getString(R.string.are_you_sure_you_want_to_remove_user_from_room, this.user.getName());
        aleBuilder.setMessage(msg);
        aleBuilder.setPositiveButton(R.string.ok, new RemoveUserListener(this, roomController, user));
        aleBuilder.setNegativeButton(R.string.cancel, null);
        aleBuilder.show();
    }

    final void confirmRevokeInvite() {
        final RoomUserController ruc = roomController;
        final ApiUser user = this.user;
        AlertDialog.Builder aleBuilder = new AlertDialog.Builder(getContext());
        // The prompt is the revoke title, a space, the user's invite name and a question mark.
        String msg = getContext().getResources().getString(R.string.revoke_invite_of_title) + " " + this.user.getInviteName() + "?";
        aleBuilder.setMessage(msg);
        aleBuilder.setPositiveButton(R.string.ok, new RevokeListener(this, ruc, user));
        aleBuilder.setNegativeButton(R.string.cancel, null);
        aleBuilder.show();
    }

    /**
     * Exactly one button is checked for access 3, 1 or 0; any other value leaves all three
     * unchecked.
     */
    private void updateRadioButtons(AtomicInteger access, AppCompatRadioButton rbFullAdmin, AppCompatRadioButton rbPublisher, AppCompatRadioButton rbViewer) {
        rbFullAdmin.setChecked(access.get() == 3);
        rbPublisher.setChecked(access.get() == 1);
        rbViewer.setChecked(access.get() == 0);
    }

    /**
     * getContext must be an Activity, since it is cast here and the dialog is built on it.
     */
    final void showSettingsDialog() {
        final Activity activity = (Activity) getContext();
        final RoomUserController ruc = roomController;
        final ApiUser user = this.user;
        // Holds the target's original role, while resultAccess is changed by the row listeners;
        // the show listener receives both.
        int currentUserAccess = this.roomController.getRole(this.user.getId());
        // Serves as a mutable holder shared by the three row listeners and the show listener, all
        // created in this method.
        final AtomicInteger resultAccess = new AtomicInteger(this.roomController.getRole(this.user.getId()));

        LayoutInflater inf = LayoutInflater.from(activity);
        View v = inf.inflate(R.layout.layout_dialog_room_user_settings, null);
        View adminRow = v.findViewById(R.id.ll_admin);
        View publisherRow = v.findViewById(R.id.ll_publisher);
        View viewerRow = v.findViewById(R.id.ll_viewer);
        final AppCompatRadioButton rbFullAdmin = (AppCompatRadioButton) v.findViewById(R.id.rb_admin);
        final AppCompatRadioButton rbPublisher = (AppCompatRadioButton) v.findViewById(R.id.rb_publisher);
        final AppCompatRadioButton rbViewer = (AppCompatRadioButton) v.findViewById(R.id.rb_viewer);

        adminRow.setOnClickListener(new AdminClickListener(this, resultAccess, rbFullAdmin, rbPublisher, rbViewer));
        publisherRow.setOnClickListener(new PublisherClickListener(this, resultAccess, rbFullAdmin, rbPublisher, rbViewer));
        viewerRow.setOnClickListener(new ViewerClickListener(this, resultAccess, rbFullAdmin, rbPublisher, rbViewer));
        updateRadioButtons(resultAccess, rbFullAdmin, rbPublisher, rbViewer);

        // a user with role 1 cannot grant the admin role
        int curRole = roomController.getRole(currentUserId);
        if (curRole == 1) {
            adminRow.setVisibility(View.GONE);
        }

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(v)
                .setTitle(this.user.getDisplayName()).create();

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), new CancelDialogListener(this));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(android.R.string.ok), new OkDialogListener(this));

        //removal
        boolean tryDelete = this.roomController.canRemove(this.user.getId());
        // The kick button never appears for the controller's own user. Otherwise it needs the
        // target to be removable, or moderation rights together with a session role of 2 or 3.
        if(user.getId() != roomController.getCurrentUserId()) {
            if (tryDelete || (ruc.canModerate() && (curRole == 2 || curRole == 3))) {
                String del = activity.getString(R.string.room_kick);
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, del, new KickDialogListener(this));
            }
        }

        // The show listener gets the dialog, controller, user, shared access value, original role
        // and activity, all fixed at this point.
        dialog.setOnShowListener(new ShowListener(this, dialog, ruc, user, resultAccess, currentUserAccess, activity));

        dialog.show();
    }
}

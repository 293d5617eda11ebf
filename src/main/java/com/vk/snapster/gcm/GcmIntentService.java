/*
 * Receives push messages in an Android IntentService, checks the user's push settings and turns
 * each message into a system notification. onHandleIntent passes only non-empty messages of the
 * regular message type to handleGcmMessage, which picks a handler by collapse_key on a new thread;
 * every other path completes the wakeful intent at once. Most handlers read ids from the bundle,
 * load the user through UserLoader, fetch an avatar for the large icon and post under a fixed id
 * between 501 and 505, so a newer message of the same kind replaces the older one. unescapeHtml
 * and stripMentionMarkup clean server text before it is displayed.
 */
package com.vk.snapster.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.vk.analytics.Analytics;
import com.vk.api.model.ApiUser;
import com.vk.imageloader.ImageLoader;
import com.vk.imageloader.transform.AvatarTransformation;
import com.vk.snapster.R;
import com.vk.snapster.activity.MainActivity;
import com.vk.snapster.endpoint.UserCallback;
import com.vk.snapster.endpoint.UserLoader;
import com.vk.snapster.main.App;
import com.vk.snapster.main.AnalyticsEvent;
import com.vk.snapster.main.AppSettings;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.main.Logger;
import com.vk.snapster.screen.PhotoScreen;
import com.vk.snapster.screen.ProfileScreen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GcmIntentService extends IntentService {
    /**
     * Compiled lazily on the first unescapeHtml call and reused by every later call.
     */
    private static Pattern htmlEntityPattern = null;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    // Replaces [id123|Name] and [club123|Name] markup with the plain name
    public static String stripMentionMarkup(String source) {
        // Null input gives an empty string rather than null.
        if (source == null) {
            return "";
        }
        // Example: "[id5|Ann] and [club7|Team]" becomes "Ann and Team"; markup with an empty name,
        // such as "[id5|]", does not match and is left as is.
        return source.replaceAll("\\[id(\\d+)\\|([^\\]]+)\\]", "$2").replaceAll("\\[club(\\d+)\\|([^\\]]+)\\]", "$2");
    }

    /**
     * Adds auto-cancel, the default sound, vibration and lights to an already built notification,
     * plus the accent colour and social category on API 21 and later, then posts it under the
     * given id.
     */
    private void showNotification(Notification builder, int id) {
        final Context context = App.getAppContext();
        builder.flags |= Notification.FLAG_AUTO_CANCEL;
        builder.sound = Uri.parse(Settings.System.DEFAULT_NOTIFICATION_URI.toString());
        builder.defaults |= Notification.DEFAULT_VIBRATE;
        builder.defaults |= Notification.DEFAULT_LIGHTS;
        builder.flags |= Notification.FLAG_SHOW_LIGHTS;
        if (Build.VERSION.SDK_INT >= 21) {
            builder.color = context.getResources().getColor(R.color.accent);
            builder.category = Notification.CATEGORY_SOCIAL;
        }
        NotificationManager mManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Cancelling first removes the current notification with this id, so the new one is posted
        // fresh instead of updating it.
        mManager.cancel(id);
        mManager.notify(id, builder);
    }

    /**
     * Posts the single-like notification; every "photo" in the "object" extra is removed to get
     * the id that PhotoScreen receives.
     */
    final void showLikeNotification(Context context, Bundle extras, String fullName, String avatar) {
        Intent intent = MainActivity.getIntent(PhotoScreen.class, PhotoScreen.createArgs(extras.getString("object").replace("photo", "")), 2);

        // The name is unescaped and wrapped in <b> before Html.fromHtml, so it appears bold inside
        // the localized sentence.
        Spanned htmlString = Html.fromHtml(context.getString(R.string.like_notification_photo, "<b>" + unescapeHtml(fullName) + "</b>"));
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(htmlString)
                .setContentIntent(pIntent)
                .setTicker(htmlString.toString())
                .setSmallIcon(R.drawable.push_like)
                .setLargeIcon(loadAvatar(avatar));
        Notification notification;
        // From Jelly Bean on, BigTextStyle lets the full text expand; older releases use the plain
        // getNotification result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = new Notification.BigTextStyle(builder).setBigContentTitle(context.getString(R.string.app_name)).bigText(htmlString).build();
        } else {
            notification = builder.getNotification();
        }
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Unlike the other notifications this one has no sound, only vibration and lights.
        notification.sound = null;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        if (Build.VERSION.SDK_INT >= 21) {
            notification.color = context.getResources().getColor(R.color.accent);
            notification.category = Notification.CATEGORY_SOCIAL;
        }
        NotificationManager mManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Id 503 is used only here, so a new like replaces the previous like notification.
        mManager.cancel(503);
        mManager.notify(503, notification);
    }

    /**
     * When pushes are turned off the message is dropped, but the wakeful intent is still
     * completed, as it is on every path in this service.
     */
    private void handleGcmMessage(final Intent intent, final Bundle bundle) {
        Logger.logBundle("Snapster-GCM", bundle);
        if (!AppSettings.getInstance().getBoolean("pref_gcm_enabled")) {
            GCMBroadcastReceiver.completeWakefulIntent(intent);
            return;
        }
        Analytics.getInstance().trackEvent(AnalyticsEvent.PUSH_RECEIVED);
        (new Thread(new Runnable() {

            @Override
            public void run() {

                // The handlers run on this thread while onHandleIntent returns at once; any
                // exception they throw is caught and logged.
                try {
                    // collapse_key chooses the handler; an unknown or missing key produces no
                    // notification.
                    final String type = bundle.getString("collapse_key");

                    if ("friend_found".equals(type)) {
                        showInstalledNotification(bundle);
                    } else if ("chronicle_action".equals(type)) {
                        showActionNotification(bundle);
                    } else if ("friend".equals(type)) {
                        showFriendNotification(bundle);
                    } else if ("like".equals(type)) {
                        showLikeCountNotification(bundle);
                    } else if ("reply".equals(type) || "comment".equals(type) || "snap_reply".equals(type) || "mention".equals(type)) {
                        // All four comment-like keys share one handler, which separates them again
                        // by the bundle's "type" extra.
                        showCommentNotification(type, bundle);
                    } else if ("snap".equals(type)) {
                        showSnapNotification(bundle);
                    }
                } catch (Exception e) {
                    Logger.logError("Snapster-GCM", e);
                }
                // Reached whether or not a handler threw, because the catch above takes every
                // Exception.
                GCMBroadcastReceiver.completeWakefulIntent(intent);
            }
        })).start();


    }

    /**
     * The "action" extra chooses the screen to open; an unknown or missing action leaves intent
     * null and nothing is shown.
     */
    private void showActionNotification(Bundle bundle) {
        Intent intent = null;
        Context context = App.getAppContext();


        String action = bundle.getString("action");
        String text = bundle.getString("text");

        if ("open_photo".equals(action)) {
            intent = MainActivity.getIntent(PhotoScreen.class, PhotoScreen.createArgs(bundle.getString("photo").replace("photo", "")), 0);
        } else if ("open_profile".equals(action)) {
            // parseUid gives 0 for a missing or non-numeric uid, so in that case the profile
            // screen is opened with uid 0.
            int uid = parseUid(bundle.getString("uid"));
            intent = MainActivity.getIntent(ProfileScreen.class, ProfileScreen.createArgs(uid), 0);
        } else if ("open_explore".equals(action)) {
            intent = MainActivity.getIntent(null, null, 1);
        } else if ("open_notifications".equals(action)) {
            intent = MainActivity.getIntent(null, null, 2);
        } else if ("open_my_profile".equals(action)) {
            intent = MainActivity.getIntent(null, null, 3);
        }

        if (intent != null) {

            PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText(text)
                    .setContentIntent(pIntent)
                    .setSmallIcon(R.drawable.ic_push_snapster)
                    .setTicker(text);
            Notification notification = builder.getNotification();
            // Id 505 is used only for action notifications.
            showNotification(notification, 505);
        }

    }

    /**
     * The wording is chosen from the bundle's "type" extra, while the collapse key arrives as the
     * type parameter.
     */
    private void showCommentNotification(final String type, Bundle bundle) {
        if (!AppSettings.getInstance().getBoolean("pref_gcm_comment_enabled")) {
            return;
        }
        final Context context = App.getAppContext();


        // Example: "[id1|Ann] hi<br>there" becomes "Ann hi / there".
        final String text = stripMentionMarkup(bundle.getString("text")).replace("<br>", " / ");
        // A missing or non-numeric from_id throws NumberFormatException here; the dispatcher's
        // catch logs it and nothing is shown.
        int uid = Integer.parseInt(bundle.getString("from_id"));
        final boolean isReply = "snap_reply".equals(bundle.getString("type")) || "reply".equals(bundle.getString("type"));
        final boolean isMention = "mention".equals(bundle.getString("type"));
        // "place" must be present; every "photo" in it is removed, so "photo12_34" becomes "12_34"
        // for PhotoScreen.
        final Intent intent = MainActivity.getIntent(PhotoScreen.class, PhotoScreen.createArgs(bundle.getString("place").replace("photo", "")), 2);

        final String place = bundle.getString("place");
        // A non-zero reply_id marks a mention inside a comment; without the extra it is 0 and the
        // mention is treated as a post mention.
        final int replyId = bundle.containsKey("reply_id") ? Integer.parseInt(bundle.getString("reply_id")) : 0;

        UserLoader.loadUser(uid, new UserCallback() {

            @Override
            public void onUserLoaded(ApiUser user) {
                if (user != null) {

                    // Request code 502 matches the notification id used below.
                    PendingIntent pIntent = PendingIntent.getActivity(context, 502, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    String title = context.getResources().getString(R.string.commented_photo_s);
                    // Starts with the photo-comment wording, which stays when none of the branches
                    // below applies.
                    String push = context.getResources().getString(user.isFemale() ? R.string.commented_photo_f : R.string.commented_photo_m, user.getFullName());
                    // Reply and mention are tested first; otherwise the place prefix picks the
                    // comment wording.
                    if (isReply) {
                        push = context.getResources().getString(user.isFemale() ? R.string.replied_f : R.string.replied_m, user.getFullName());
                        title = context.getResources().getString(R.string.replied_s);
                    } else if (isMention) {
                        if (replyId != 0) {
                            push = context.getResources().getString(user.isFemale() ? R.string.new_mention_comment_f : R.string.new_mention_comment_m, user.getFullName());
                            title = context.getResources().getString(R.string.new_mention_s);
                        } else {
                            // A post mention from a user with a negative id produces no
                            // notification.
                            if (user.id < 0) return;

                            push = context.getResources().getString(user.isFemale() ? R.string.new_mention_post_f : R.string.new_mention_post_m, user.getFullName());
                            title = context.getResources().getString(R.string.new_mention_s);
                        }
                    } else if (place.startsWith("photo")) {
                        title = context.getResources().getString(R.string.commented_photo_s);
                        push = context.getResources().getString(user.isFemale() ? R.string.commented_photo_f : R.string.commented_photo_m, user.getFullName());
                    } else if (place.startsWith("video")) {
                        title = context.getResources().getString(R.string.commented_video_s);
                        push = context.getResources().getString(user.isFemale() ? R.string.commented_video_f : R.string.commented_video_m, user.getFullName());
                    }

                    // The title joins the user's name and the chosen verb string, and the body is
                    // the cleaned comment text.
                    Notification.Builder builder = new Notification.Builder(context)
                            .setContentTitle(user.getFullName() + " " + title)
                            .setContentText(text)
                            .setContentIntent(pIntent)
                            .setTicker(push)
                            .setLargeIcon(loadAvatar(user.getAvatarUrl()))
                            .setSmallIcon(R.drawable.push_comment);

                    Notification notification;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        notification = new Notification.BigTextStyle(builder).setBigContentTitle(user.getFullName() + " " + title).bigText(text).build();
                    } else {
                        notification = builder.getNotification();
                    }
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    notification.sound = Uri.parse(Settings.System.DEFAULT_NOTIFICATION_URI.toString());
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    notification.defaults |= Notification.DEFAULT_LIGHTS;
                    notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                    if (Build.VERSION.SDK_INT >= 21) {
                        notification.color = context.getResources().getColor(R.color.accent);
                        notification.category = Notification.CATEGORY_SOCIAL;
                    }
                    NotificationManager mManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                    // Comment notifications use id 502 and, unlike showNotification, do not cancel
                    // before notifying.
                    mManager.notify(502, notification);
                }
            }
        });
    }

    // Decodes HTML entities, escaping backslashes and quotes in the result
    public static String unescapeHtml(String s) {
        // Null gives an empty string.
        if (s == null) {
            return "";
        }
        // Each <br> becomes a backslash followed by n, two literal characters, not a line break.
        String original = s.replace("<br>", "\\n");
        StringBuffer sb = new StringBuffer();
        if (htmlEntityPattern == null) {
            htmlEntityPattern = Pattern.compile("&([a-zA-Z0-9#]+);");
        }
        Matcher m = htmlEntityPattern.matcher(original);
        while (m.find()) {
            String s2 = m.group(1);
            int unicode;
            String value;
            if (s2.startsWith("#")) {
                // Only decimal references parse; a hex form such as &#x41; throws
                // NumberFormatException. The char cast keeps only the low 16 bits.
                unicode = Integer.parseInt(s2.substring(1));
                char c = (char) unicode;
                switch (c) {
                    case '"':
                        // appendReplacement treats backslashes specially, so this literal outputs
                        // backslash-quote, and the backslash case below outputs two backslashes.
                        value = "\\\\\"";
                        break;
                    case '\\':
                        value = "\\\\\\\\";
                        break;
                    default:
                        // Control characters such as &#10; are dropped.
                        if (!Character.isISOControl(c)) {
                            value = Character.toString(c);
                        } else {
                            value = "";
                        }
                }
            } else {
                if ("gt".equalsIgnoreCase(s2)) {
                    value = ">";
                } else if ("lt".equalsIgnoreCase(s2)) {
                    value = "<";
                } else if ("amp".equalsIgnoreCase(s2)) {
                    value = "&";
                } else if ("quot".equalsIgnoreCase(s2)) {
                    // quot is escaped the same way as &#34;, giving backslash-quote.
                    value = "\\\\\"";
                } else if ("ndash".equalsIgnoreCase(s2)) {
                    value = "-";
                } else {
                    // Named entities other than these five become "?". Example: "A&amp;B &copy;"
                    // gives "A&B ?".
                    value = "?";
                }
            }
            // Example: "&lt;b&gt; &#65;" becomes "<b> A".
            m.appendReplacement(sb, value);
        }
        // Copies the text after the last entity.
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Loads the user named by the uid extra and posts a notification under id 504 that opens their
     * profile; unlike the other handlers it checks no setting first.
     */
    private void showInstalledNotification(Bundle bundle) {
        final Context context = App.getAppContext();

        final int uid = parseUid(bundle.getString("uid"));

        UserLoader.loadUser(uid, new UserCallback() {

            @Override
            public void onUserLoaded(ApiUser user) {
                // Nothing is shown when the user cannot be loaded.
                if (user == null) return;
                final Context context = App.getAppContext();

                final Intent intent = MainActivity.getIntent(ProfileScreen.class, ProfileScreen.createArgs(uid), 2);

                final String push = context.getResources().getString(user.isFemale() ? R.string.push_installed_snapster_f : R.string.push_installed_snapster_m);

                PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification.Builder builder = new Notification.Builder(context)
                        .setContentTitle(user.getFullName())
                        .setContentText(push)
                        .setContentIntent(pIntent)
                        .setLargeIcon(loadAvatar(user.getAvatarUrl()))
                        .setSmallIcon(R.drawable.push_user)
                        .setTicker(user.getFullName() + " " + push);

                Notification notification = builder.getNotification();
                showNotification(notification, 504);
            }
        });
    }

    /**
     * Also used for non-id extras such as the badge; returns 0 for null, empty or non-numeric text
     * such as "12a".
     */
    private int parseUid(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            try {
                return Integer.parseInt(uid);
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    private void showFriendNotification(Bundle bundle) {
        if (!AppSettings.getInstance().getBoolean("pref_gcm_friend_enabled")) {
            return;
        }
        final Context context = App.getAppContext();

        // 0 when absent or invalid, in which case setNumber is skipped.
        final int badgeNumber = parseUid(bundle.getString("badge"));

        final int uid = parseUid(bundle.getString("uid"));
        final Intent intent = MainActivity.getIntent(ProfileScreen.class, ProfileScreen.createArgs(uid), 2);
        UserLoader.loadUser(uid, new UserCallback() {

            @Override
            public void onUserLoaded(ApiUser user) {
                if (user == null) return;

                PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification.Builder builder = new Notification.Builder(context)
                        .setContentTitle(user.getFullName())
                        .setContentText(context.getResources().getString(R.string.add_friend_notify))
                        .setContentIntent(pIntent)
                        .setLargeIcon(loadAvatar(user.getAvatarUrl()))
                        .setSmallIcon(R.drawable.push_user)
                        .setTicker(user.getFullName() + " " + context.getResources().getString(R.string.add_friend_notify));

                if (badgeNumber != 0)
                    builder.setNumber(badgeNumber);

                Notification notification = builder.getNotification();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.sound = Uri.parse(Settings.System.DEFAULT_NOTIFICATION_URI.toString());
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                notification.defaults |= Notification.DEFAULT_LIGHTS;
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                if (Build.VERSION.SDK_INT >= 21) {
                    notification.color = context.getResources().getColor(R.color.accent);
                    notification.category = Notification.CATEGORY_SOCIAL;
                }
                NotificationManager mManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                // Friend and snap notifications both use id 501, so each replaces the other.
                mManager.notify(501, notification);
            }


        });
    }

    /**
     * Blocks on ImageLoader's get() for the avatar; any exception falls through to the bundled
     * placeholder.
     */
    private Bitmap loadAvatar(String url) {
        try {
            return ImageLoader.getInstance().load(url).transform(new AvatarTransformation()).get();
        } catch (Exception e) {
        }
        // Fall back to the placeholder image when the avatar cannot be loaded
        Resources resources = App.getAppContext().getResources();
        // 64dp converted to pixels for the screen density.
        int size = DensityUtils.dpToPx(64);

        Bitmap input = BitmapFactory.decodeResource(resources, R.drawable.reg_add_photo);
        input = Bitmap.createScaledBitmap(input, size, size, true);

        // The placeholder goes through the same AvatarTransformation, so it is shaped like a
        // loaded avatar.
        return new AvatarTransformation().transform(input);
    }

    /**
     * Only a likes_count of exactly 1 shows a notification, so a count of 5 is ignored; both
     * extras must be numeric or parseInt throws and the dispatcher logs it.
     */
    private void showLikeCountNotification(final Bundle bundle) {
        if (!AppSettings.getInstance().getBoolean("pref_gcm_like_enabled")) {
            return;
        }
        final Context context = App.getAppContext();

        final int uid = Integer.parseInt(bundle.getString("from_id"));

        final int count = Integer.parseInt(bundle.getString("likes_count"));

        if (count == 1) {
            UserLoader.loadUser(uid, new UserCallback() {
                @Override
                public void onUserLoaded(ApiUser user) {
                    if (user == null) return;
                    // The name comes from getFullNameDat and is placed into the like sentence.
                    showLikeNotification(context, bundle, user.getFullNameDat(), user.getAvatarUrl());
                }
            });
        }
    }

    /**
     * Posts under id 501 a notification whose MainActivity intent carries the sender id and the
     * photo id as extras.
     */
    final void showSnapNotification(Bundle bundle) {
        if (!AppSettings.getInstance().getBoolean("pref_gcm_snap_enabled")) {
            return;
        }
        final Context context = App.getAppContext();

        final String userId = bundle.getString("from_id");
        final String secretMessageId = bundle.getString("photo_id");

        final Intent intent = MainActivity.getIntent(null, null, 2);
        intent.putExtra("SECRET_MESSAGE_OWNER_ID", userId);
        intent.putExtra("SECRET_MESSAGE_ID", secretMessageId);

        // from_id must be numeric, otherwise parseInt throws before any user is loaded.
        UserLoader.loadUser(Integer.parseInt(userId), new UserCallback() {

            @Override
            public void onUserLoaded(ApiUser user) {
                if (null == user) return;
                PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification.Builder builder = new Notification.Builder(context)
                        .setContentTitle(user.getFullName())
                        .setContentText(context.getResources().getString(user.isFemale() ? R.string.sent_you_a_photo_f : R.string.sent_you_a_photo_m))
                        .setContentIntent(pIntent)
                        .setLargeIcon(loadAvatar(user.getAvatarUrl()))
                        .setSmallIcon(R.drawable.push_comment)
                        .setTicker(user.getFullName() + " " + context.getResources().getString(user.isFemale() ? R.string.sent_you_a_photo_f : R.string.sent_you_a_photo_m));

                Notification notification = builder.getNotification();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.sound = Uri.parse(Settings.System.DEFAULT_NOTIFICATION_URI.toString());
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                notification.defaults |= Notification.DEFAULT_LIGHTS;
                notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                if (Build.VERSION.SDK_INT >= 21) {
                    notification.color = context.getResources().getColor(R.color.accent);
                    notification.category = Notification.CATEGORY_SOCIAL;
                }
                NotificationManager mManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                mManager.notify(501, notification);
            }
        });
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored; otherwise GoogleCloudMessaging reads the message type from it.
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Empty extras and non-regular types, such as deleted or send-error notices, show nothing
        // but still complete the wakeful intent.
        if (extras != null && !extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                handleGcmMessage(intent, extras);
            } else {
                GCMBroadcastReceiver.completeWakefulIntent(intent);
            }
        } else {
            GCMBroadcastReceiver.completeWakefulIntent(intent);
        }
    }
}

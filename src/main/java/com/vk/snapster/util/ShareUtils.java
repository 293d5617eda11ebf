/*
 * Sends an image URI to other apps through a generic ACTION_SEND chooser, Instagram or VK by
 * package name, or the Facebook share dialog. The Facebook, Instagram and VK paths drop their
 * exceptions, so the caller is not told when a share fails.
 */
package com.vk.snapster.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.vk.snapster.R;

public class ShareUtils {

    private static Intent createShareIntent(Uri uri) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        return shareIntent;
    }

    public static void shareToFacebook(Activity activity, Uri uri) {
        SharePhoto photo = new SharePhoto.Builder()
                .setCaption("#Snapster")
                .setImageUrl(uri)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        // Any exception from showing the dialog is dropped.
        try {
            com.facebook.share.widget.ShareDialog.show(activity, content);
        } catch (Exception e) {}
    }

    public static void shareChooser(Context context, Uri uri) {
        context.startActivity(Intent.createChooser(createShareIntent(uri), context.getString(R.string.send_photo)));
    }

    public static void shareToInstagram(Context context, Uri uri) {
        final Intent shareIntent = createShareIntent(uri);
        // Limiting the intent to one package makes startActivity throw ActivityNotFoundException
        // when that app is absent, and that exception is swallowed.
        shareIntent.setPackage("com.instagram.android");
        try {
            context.startActivity(shareIntent);
        } catch (ActivityNotFoundException exception) {
        }
    }

    public static void shareToVk(Context context, Uri uri) {
        final Intent shareIntent = createShareIntent(uri);
        shareIntent.setPackage("com.vkontakte.android");
        try {
            context.startActivity(shareIntent);
        } catch (ActivityNotFoundException exception) {
        }
    }
}

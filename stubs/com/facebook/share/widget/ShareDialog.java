// Stand-in for the Facebook SDK share dialog (ShareDialog.show(Activity, ShareContent)). The SDK's
// dialog is not here: the photos go to the Facebook app as a plain image share; without that app the
// call throws.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public class ShareDialog {

    public static void show(Activity activity, SharePhotoContent content) {
        ArrayList<Uri> images = new ArrayList<>();
        String caption = null;
        for (SharePhoto photo : content.getPhotos()) {
            images.add(photo.getImageUrl());
            if (caption == null) {
                caption = photo.getCaption();
            }
        }
        Intent intent = new Intent(images.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.setPackage("com.facebook.katana");
        if (images.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, images.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
        }
        if (caption != null) {
            intent.putExtra(Intent.EXTRA_TEXT, caption);
        }
        activity.startActivity(intent);
    }
}

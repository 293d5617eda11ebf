/*
 * Lets the user take a photo with a camera app or pick one from a two-item dialog, then hands the
 * file path to MediaPickerActivity. The dialog choice goes to SourceChoiceListener. Results come
 * back through onActivityResult keyed by request code: 0 for the camera, 1 for a result whose data
 * carries a URI, 2 for MediaPickerActivity itself. URIs without a local path are downloaded and
 * returned through DefaultPickerPathCallback. Dismissing the dialog finishes the activity unless
 * destroyed is already set.
 */
package com.vk.snapster.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.vk.libraries.mediapicker.MediaStoreQuery;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.util.FileUtils;
import com.vk.snapster.util.UriPathResolver;

import java.io.File;

public class DefaultAppMediaPickerActivity extends BaseActivity {

    /**
     * Read by PickerDismissListener so that a dismissal caused by onDestroy does not call finish
     * again.
     */
    boolean destroyed = false;

    private File cameraFile;
    AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AlertDialog.Builder builder = new AlertDialog.Builder(DefaultAppMediaPickerActivity.this);
        builder.setTitle(R.string.photo);
        final String[] sources = new String[]{
                getString(R.string.add_photo_camera),
                getString(R.string.add_photo_gallery)
        };

        builder.setItems(sources, new SourceChoiceListener(this));

        dialog = builder.show();
        dialog.setOnDismissListener(new PickerDismissListener(this));
    }

    @Override
    protected void onDestroy() {
        // Set before dismissing; otherwise the dismiss listener would call finish on an activity
        // already being destroyed.
        destroyed = true;
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        super.onDestroy();
    }

    final void launchCamera() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app handles image capture or when no photo file can be created.
        if (intent.resolveActivity(getPackageManager()) != null) {
            this.cameraFile = FileUtils.newPhotoFile();
            if (cameraFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                startActivityForResult(intent, 0);
            }
        }
    }

    final void openPickedFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent(DefaultAppMediaPickerActivity.this, MediaPickerActivity.class);
            intent.putExtra("file", path);
            // The incoming extras are copied after the path, so a "file" key among them would
            // replace it.
            final Bundle extras = getIntent().getExtras();
            if (extras != null)
                intent.putExtras(extras);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                final Uri uri = data.getData();
                final String path = UriPathResolver.getPathFromUri(DefaultAppMediaPickerActivity.this, uri);
                if (!TextUtils.isEmpty(path)) {
                    openPickedFile(path);
                } else UriPathResolver.downloadImage(DefaultAppMediaPickerActivity.this, uri, new DefaultPickerPathCallback(this));
            } else if (requestCode == 0) {
                if (cameraFile != null && cameraFile.exists()) {
                    // Registers the captured photo with the media store, then opens it in the
                    // picker.
                    MediaStoreQuery.scanImage(App.getAppContext(), cameraFile, null);
                    openPickedFile(cameraFile.getAbsolutePath());
                }
            } else {
                setResult(resultCode, data);
                finish();
            }
        } else {
            finish();
        }
    }
}

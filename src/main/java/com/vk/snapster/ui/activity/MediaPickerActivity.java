/*
 * Hosts the picking and cropping screens in a ScreenContainer. onCreate initializes the filter
 * catalog and asks for storage write permission. PermissionResultAction passes the answer to
 * runIfPermitted, which runs PickerLaunchTask when permission is granted and shows a toast and
 * finishes when it is refused. The task either loads a given file, downloads a shared stream or
 * shows ImagePickerFragment, and every resolved file ends up in loadFile, which pushes a
 * CropFragment.
 */
package com.vk.snapster.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.vk.libraries.navigation.NavigationActivity;
import com.vk.libraries.navigation.ScreenContainer;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.tasks.DelayedRunnable;
import com.vk.snapster.filters.FilterCatalog;
import com.vk.snapster.ui.camera.CropFragment;
import com.vk.snapster.util.UriPathResolver;

import java.io.File;

public class MediaPickerActivity extends NavigationActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MediaPickerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens picked file
     *
     * @param path file path
     */
    void loadFile(String path, Bundle extras) {
        // Null extras become an empty bundle, so CropFragment always gets arguments.
        Bundle args = extras == null ? new Bundle() : extras;
        CropFragment cropFragment = new CropFragment(new File(path), args);
        pushScreen(cropFragment);
    }

    /**
     * permitted is unboxed, so it must not be null.
     */
    void runIfPermitted(DelayedRunnable action, Boolean permitted) {
        if (permitted) {
            action.run();
        } else {
            Toast.makeText(App.getAppContext(), R.string.please_grant_storage_permission, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 returns a URI; when no local path can be resolved, the image is downloaded and
        // then loaded through MediaPathCallback.
        if (resultCode == RESULT_OK && requestCode == 1) {
            final Uri uri = data.getData();
            final String path = UriPathResolver.getPathFromUri(this, uri);
            if (!TextUtils.isEmpty(path)) {
                loadFile(path, getIntent().getExtras());
            } else {
                UriPathResolver.downloadImage(this, uri, new MediaPathCallback(this));
            }
        }
        // A successful request 0 reports success to the caller and closes the picker.
        if (resultCode == RESULT_OK && requestCode == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new ScreenContainer(this);
        setContentView(container);
        FilterCatalog.initialize();
        final PickerLaunchTask launchTask = new PickerLaunchTask(this);
        // Screens are pushed only after the permission answer reaches PermissionResultAction.
        RxPermissions.getInstance(this).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(PermissionResultAction.create(this, launchTask));
    }
}

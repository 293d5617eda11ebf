package com.vk.snapster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DefaultAppMediaPickerTest {

    /** The device's media scanner, asked by Intent about a target-23 app's file output; it answers with the file's Uri. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Each call, whatever its method, answers with a file Uri built from arg under
         * EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * The remaining operations answer with null, zero or true.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Started for a result by another app, with the camera app installed; the dialog is up. */
    static DefaultAppMediaPickerActivity start() {
        // Extras a caller might pass; editAndReturn checks that the editor receives flag_square,
        // send_to_id 42 and mode 1.
        return start(new Intent().putExtra("flag_square", true).putExtra("use_image_dimensions_for_crop", true)
                .putExtra("send_to_id", 42).putExtra("mode", 1));
    }

    static DefaultAppMediaPickerActivity start(Intent intent) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "org.example.camera";
        camera.activityInfo.name = "org.example.camera.Capture";
        // MediaScanner is registered under the MediaStore authority before the activity is built.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        DefaultAppMediaPickerActivity activity = Robolectric.buildActivity(DefaultAppMediaPickerActivity.class, intent).setup().get();
        // The camera is registered for ACTION_IMAGE_CAPTURE after setup, so it is known by the
        // time an item is picked from the dialog.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // The choice dialog is already showing once setup() returns.
        assertTrue(activity.dialog.isShowing());
        return activity;
    }

    static void choose(DefaultAppMediaPickerActivity activity, int item) {
        ListView list = activity.dialog.getListView();
        // Clicks the list item using the view the adapter makes for it, then idles so the click's
        // handlers run; the dialog must be closed afterwards.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.dialog.isShowing());
    }

    static File writePhoto(File file) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Five bytes beginning with the JPEG start-of-image marker 0xFF 0xD8.
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        out.close();
        return file;
    }

    /** The picked photo opens in MediaPickerActivity with the caller's extras; its result goes back to the caller. */
    static void editAndReturn(DefaultAppMediaPickerActivity activity, String path) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult editor = shadow.getNextStartedActivityForResult();
        // Request codes tell the steps apart: 0 for the camera, 1 for the gallery, 2 for the
        // editor.
        assertEquals(2, editor.requestCode);
        assertEquals(MediaPickerActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(path, editor.intent.getStringExtra("file"));
        assertTrue(editor.intent.getBooleanExtra("flag_square", false));
        assertEquals(42, editor.intent.getIntExtra("send_to_id", 0));
        assertEquals(1, editor.intent.getIntExtra("mode", 0));
        // The picker stays open while the editor runs.
        assertFalse(activity.isFinishing());

        Intent edited = new Intent().setData(Uri.fromFile(new File(path + ".edited.jpg")));
        // An OK result from the editor carrying a file Uri finishes the picker with RESULT_OK and
        // that same Uri as its data.
        shadow.receiveResult(editor.intent, Activity.RESULT_OK, edited);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(edited.getData(), shadow.getResultIntent().getData());
    }

    @Test
    public void photoFromTheCameraIsEditedAndReturned() throws Exception {
        DefaultAppMediaPickerActivity activity = start();
        choose(activity, 0);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(0, capture.requestCode);
        // The camera is told where to write; the test writes the photo there itself, as the camera
        // app would.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = writePhoto(new File(output.getPath()));

        // The camera returns no data intent; the picker uses the output path it chose, which
        // editAndReturn checks.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        editAndReturn(activity, photo.getAbsolutePath());
    }

    @Test
    public void photoFromTheGalleryIsEditedAndReturned() throws Exception {
        DefaultAppMediaPickerActivity activity = start();
        choose(activity, 1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        // The gallery request is a chooser; its EXTRA_INTENT is the GET_CONTENT request for
        // images.
        Intent getContent = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        assertEquals("image/*", getContent.getType());
        File photo = writePhoto(new File(activity.getFilesDir(), "gallery.jpg"));

        // The gallery answers with a file Uri, whose path goes to the editor unchanged.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        editAndReturn(activity, photo.getAbsolutePath());
    }

    @Test
    public void galleryUriWithoutAFileIsCopiedFirstOrEndsThePicker() throws Exception {
        Uri shared = Uri.parse("content://org.example.gallery/photos/7");
        DefaultAppMediaPickerActivity activity = start();
        // A content Uri with a three-byte stream and no file behind it.
        shadowOf(activity.getContentResolver()).registerInputStream(shared, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        choose(activity, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shared));
        // The editor starts only after the copy is made, so the start is polled for up to about 5
        // s.
        ShadowActivity.IntentForResult editor = waitForStart(activity);
        File copy = new File(editor.intent.getStringExtra("file"));
        // The copy lands in the cache directory with all three bytes.
        assertEquals(activity.getCacheDir(), copy.getParentFile());
        assertEquals(3, copy.length());

        activity = start();
        choose(activity, 1);
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A Uri with no registered stream cannot be read, so the picker gives up.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://org.example.gallery/gone")));
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        // The caller then gets RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aCallerWithoutExtrasStillGetsTheEditor() throws Exception {
        // An empty Intent with no extras at all.
        DefaultAppMediaPickerActivity activity = start(new Intent());
        choose(activity, 1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = writePhoto(new File(activity.getFilesDir(), "gallery.jpg"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The editor still starts with the picked file's path.
        assertEquals(photo.getAbsolutePath(), shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("file"));
    }

    /**
     * Returns the first activity started for a result within about 5 s, or null if none starts.
     */
    static ShadowActivity.IntentForResult waitForStart(Activity activity) throws Exception {
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            started = shadowOf(activity).getNextStartedActivityForResult();
        }
        return started;
    }

    @Test
    public void cancelReturnsACancel() {
        DefaultAppMediaPickerActivity activity = start();
        // Cancelling the dialog finishes the activity with RESULT_CANCELED and starts nothing.
        activity.dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}

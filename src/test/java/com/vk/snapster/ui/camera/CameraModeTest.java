/*
 * Exercises the picker's camera mode under Robolectric: opening the preview, taking a photo
 * through the camera's JPEG callback, switching cameras, toggling flash and grid, tap-to-focus,
 * and staying on the gallery when the camera permission is refused. Each test begins from a device
 * reset by the shared support helper with storage granted, and closes its screens afterwards.
 * Tests call surfaceCreated on the preview's SurfaceView themselves once the view is attached,
 * since the preview needs that holder. Saved photos and screen changes arrive through background
 * work, so tests poll the file system and step the main looper until the expected state appears.
 */
package com.vk.snapster.ui.camera;

import static com.vk.snapster.ui.camera.PickerTestSupport.currentScreen;
import static com.vk.snapster.ui.camera.PickerTestSupport.grant;
import static com.vk.snapster.ui.camera.PickerTestSupport.grantStorage;
import static com.vk.snapster.ui.camera.PickerTestSupport.runUntil;
import static com.vk.snapster.ui.camera.PickerTestSupport.settle;
import static com.vk.snapster.ui.camera.PickerTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.vk.libraries.camera.CameraFacing;
import com.vk.libraries.camera.CameraView;
import com.vk.libraries.camera.capture.CameraManager;
import com.vk.libraries.navigation.Screen;
import com.vk.snapster.R;
import com.vk.snapster.android.core.prefs.PreferenceStore;
import com.vk.snapster.ui.activity.MediaPickerActivity;
import com.vk.snapster.ui.editor.ImageEditorFragment;
import com.vk.snapster.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraModeTest {

    @After
    public void closeScreens() {
        // Runs even when a test fails, so a failing test does not leave its screens behind for the
        // next one.
        PickerTestSupport.closeAll();
    }

    @Before
    public void deviceWithTwoCameras() {
        // Passes true where the other picker tests pass false; the switch test expects a second
        // camera with id 1.
        PickerTestSupport.resetDevice(true);
        grantStorage();
    }

    /**
     * The device side of the preview: its surface comes up once the view is on screen.
     */
    private static void surfaceReady(CameraView view) {
        // Assumes the CameraView's first child is a ViewGroup whose first child is the preview
        // SurfaceView; a changed layout breaks this cast or index.
        SurfaceView surface = (SurfaceView) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
        // Calling the surface callback directly hands the view the holder it previews into;
        // isReady is checked only after this.
        view.surfaceCreated(surface.getHolder());
    }

    private static ImagePickerFragment openCamera(MediaPickerActivity activity) {
        final ImagePickerFragment picker = (ImagePickerFragment) currentScreen(activity);
        // The camera view is created and attached after the screen, so the wait needs both a
        // non-null field and a parent before the surface is touched.
        runUntil(() -> picker.cameraView != null && ((View) picker.cameraView).getParent() != null);
        surfaceReady((CameraView) picker.cameraView);
        return picker;
    }

    @Test
    public void takesAPhotoAndOpensItInTheEditor() throws Exception {
        // Camera permission is granted before start so the picker opens the camera rather than
        // taking the gallery-only path tested last.
        grant(Manifest.permission.CAMERA);
        MediaPickerActivity activity = start(new Intent());
        ImagePickerFragment picker = openCamera(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_camera_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_image_container).getVisibility());
        assertTrue(picker.cameraView.isReady());

        activity.findViewById(R.id.button_take_photo).performClick();
        // After the shutter click the JPEG callback sits in a field of the shadow camera; the test
        // fetches it and calls it with bytes encoded here, as the device would.
        Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
        Camera.PictureCallback jpeg = ReflectionHelpers.getField(camera, "mJpegCallback");
        // A 16x12 bitmap compressed to JPEG at quality 90 gives a byte count the saved file must
        // match.
        Bitmap bitmap = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        jpeg.onPictureTaken(bytes.toByteArray(), camera);
        // The photo is written in the background; the editor opens on the next main-thread turn.
        File[] saved = new File[1];
        // Up to 200 polls of 10 ms; only the first listed file is checked and accepted once its
        // length equals the encoded byte count, so a file still being written is not taken as
        // saved, and newPhotoFile is used only for its parent directory.
        for (int i = 0; i < 200 && saved[0] == null; i++) {
            Thread.sleep(10);
            File[] files = FileUtils.newPhotoFile().getParentFile().listFiles();
            saved[0] = files != null && files.length > 0 && files[0].length() == bytes.size() ? files[0] : null;
        }
        // Main-thread tasks one at a time, so the check sees the editor as soon as it is pushed.
        ShadowLooper main = ShadowLooper.shadowMainLooper();
        for (int i = 0; i < 200 && !(currentScreen(activity) instanceof ImageEditorFragment); i++) {
            // An idle queue may still receive the editor push from background work, so the loop
            // sleeps; otherwise it runs exactly one task and rechecks.
            if (main.isIdle()) {
                Thread.sleep(10);
            } else {
                main.runOneTask();
            }
        }

        Screen editor = currentScreen(activity);
        assertTrue(editor instanceof ImageEditorFragment);
        // The editor must open the very file found on disk.
        assertEquals(saved[0], ReflectionHelpers.getField(editor, "inputFile"));
        assertTrue(editor.getArguments().getBoolean("use_image_dimensions_for_crop"));
    }

    @Test
    public void switchesCamerasFlashGridAndFocusesOnTap() {
        grant(Manifest.permission.CAMERA);
        MediaPickerActivity activity = start(new Intent());
        ImagePickerFragment picker = openCamera(activity);
        CameraView camera = (CameraView) picker.cameraView;

        // Switching to the front camera reopens the camera with id 1.
        activity.findViewById(R.id.change_camera).performClick();
        assertEquals(CameraFacing.FRONT, camera.getCurrentMode());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        // Posted work from the first switch is drained before switching back.
        settle();
        settle();
        activity.findViewById(R.id.change_camera).performClick();
        assertEquals(CameraFacing.BACK, camera.getCurrentMode());
        // The reopened back camera needs its surface callback again, as after the first open.
        surfaceReady(camera);

        // Flash and grid are checked as toggles of whatever the starting state is, so the test
        // holds for either default.
        boolean flash = camera.isFlashEnabled();
        activity.findViewById(R.id.iv_flash).performClick();
        assertEquals(!flash, camera.isFlashEnabled());

        boolean grid = camera.isGridVisible();
        activity.findViewById(R.id.iv_grid).performClick();
        assertEquals(!grid, camera.isGridVisible());
        // The grid choice is also persisted in preferences.
        assertEquals(!grid, PreferenceStore.getInstance().getBooleanOrFalse("pref_camera_grid_enabled"));

        // A 400x500 layout gives the view a size, putting the tap at (200, 250) at its centre.
        camera.layout(0, 0, 400, 500);
        long t = SystemClock.uptimeMillis();
        camera.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 250, 0));
        camera.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 250, 0));
        View focusRing = camera.getChildAt(3);
        assertEquals(View.VISIBLE, focusRing.getVisibility());
        // Child 3 is taken as the focus ring; its centre, translationX plus half its width, must
        // fall within 1 px of the tap x of 200.
        assertEquals(200, focusRing.getTranslationX() + focusRing.getWidth() / 2f, 1f);
    }

    @Test
    public void aRefusedCameraKeepsTheGallery() throws Exception {
        // One gallery photo gives the picker something to show; only storage is granted here, so
        // the camera request is refused.
        PickerTestSupport.addToGallery(PickerTestSupport.writeJpeg("one.jpg", 20, 20));
        MediaPickerActivity activity = start(new Intent());
        final ImagePickerFragment picker = (ImagePickerFragment) currentScreen(activity);
        // The gallery photo loading into the editor shows the picker carried on past the refusal.
        runUntil(() -> picker.imageEditor != null);
        assertFalse(picker.cameraActive);
        assertEquals(activity.getString(R.string.please_grant_camera_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_camera_container).getVisibility());
    }
}

/*
 * Static helpers that prepare a Robolectric device for picker tests and drive the picker activity.
 * resetDevice nulls the singleton instances of the permissions library, the camera holder and the
 * preference store, replaces the shadow camera list and resets GalleryPhotos, so it belongs before
 * any grant or start. Photos come from writeJpeg followed by addToGallery. start builds the
 * activity, records its controller and idles the looper, and closeAll later destroys each recorded
 * controller that is still alive. runUntil and settle advance the main looper, and currentScreen
 * reads the top of the screen stack.
 */
package com.vk.snapster.ui.camera;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.vk.libraries.camera.capture.CameraHolder;
import com.vk.libraries.navigation.Screen;
import com.vk.snapster.GalleryPhotos;
import com.vk.snapster.android.core.prefs.PreferenceStore;
import com.vk.snapster.ui.activity.MediaPickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The device around the picker: the gallery (GalleryPhotos) with the test's photos, cameras,
 * permissions, and the activity the program hosts its screens in.
 */
final class PickerTestSupport {

    /**
     * Nulling the static instance fields makes each singleton be built again against this test's
     * application. The camera info list is cleared in every case, so withCameras false leaves a
     * device with no cameras.
     */
    static void resetDevice(boolean withCameras) {
        ReflectionHelpers.setStaticField(RxPermissions.class, "instance", null);
        ReflectionHelpers.setStaticField(CameraHolder.class, "instance", null);
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
        ShadowCamera.clearCameraInfo();
        // Two cameras are registered: id 0 faces back with sensor orientation 90, and id 1 faces
        // front with orientation 270.
        if (withCameras) {
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            back.orientation = 90;
            ShadowCamera.addCameraInfo(0, back);
            Camera.CameraInfo front = new Camera.CameraInfo();
            front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            front.orientation = 270;
            ShadowCamera.addCameraInfo(1, front);
        }
        GalleryPhotos.reset();
    }

    /**
     * Grants go through the shadow application, so permission checks in the app see them as
     * already held.
     */
    static void grant(String... permissions) {
        org.robolectric.Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static void grantStorage() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The DCIM folder sits inside the app's external files directory and is created if absent.
     * GalleryPhotos writes the file with a fixed fill colour and returns it.
     */
    static File writeJpeg(String name, int w, int h) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        return GalleryPhotos.writeJpeg(new File(dir, name), w, h, 0xFF336699);
    }

    /**
     * A photo taken or saved on the device: a file plus its media store row.
     */
    static Uri addToGallery(File file) {
        // Only the DATA column is filled, so the new media store row carries just the file path.
        // The returned content URI names that row.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * This is static, so it spans tests until closeAll clears it.
     */
    private static final List<ActivityController<MediaPickerActivity>> started = new ArrayList<>();

    /**
     * setup takes the activity through create, start and resume with the given intent. settle then
     * runs what it posted within one second of looper time.
     */
    static MediaPickerActivity start(Intent intent) {
        ActivityController<MediaPickerActivity> controller = Robolectric.buildActivity(MediaPickerActivity.class, intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    /**
     * Closes the activities the test started, so their screens let go of the app-wide event
     * observers.
     */
    static void closeAll() {
        for (ActivityController<MediaPickerActivity> controller : started) {
            // An activity that is already destroyed is skipped, so each one goes through destroy
            // only once.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    static void runUntil(BooleanSupplier condition) {
        // Checks the condition at most 300 times, and each round sleeps 10 ms and then advances
        // the looper by 50 ms. That is about 3 s of wall time and 15 s of looper time. It gives up
        // without failing, so callers must assert the condition themselves.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    static void settle() {
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * The private container field and its private screens list are read by reflection. The last
     * element is the top screen, and an empty stack yields null.
     */
    static Screen currentScreen(MediaPickerActivity activity) {
        Object container = ReflectionHelpers.getField(activity, "container");
        List<Screen> screens = ReflectionHelpers.getField(container, "screens");
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }
}

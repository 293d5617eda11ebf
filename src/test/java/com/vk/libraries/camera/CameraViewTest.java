package com.vk.libraries.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.vk.libraries.camera.capture.CameraHolder;
import com.vk.libraries.camera.capture.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraViewTest {

    @Before
    public void twoCameras() {
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        ReflectionHelpers.setStaticField(CameraHolder.class, "instance", null);
    }

    @Test
    public void takesAPhotoIntoAFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraView view = new CameraView(activity);
        final File[] saved = new File[1];
        view.setPhotoFileReadyCallback(file -> saved[0] = file);
        activity.setContentView(view);
        SurfaceView surface = (SurfaceView) ((PreviewLayout) view.getChildAt(0)).getChildAt(0);
        view.surfaceCreated(surface.getHolder());
        assertTrue(view.isReady());
        assertEquals(CameraFacing.BACK, view.getCurrentMode());

        view.takePicture();
        Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
        Camera.PictureCallback jpeg = ReflectionHelpers.getField(camera, "mJpegCallback");
        assertNotNull(jpeg);
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        jpeg.onPictureTaken(bytes.toByteArray(), camera);
        for (int i = 0; i < 200 && saved[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(saved[0]);
        assertEquals(bytes.size(), saved[0].length());

        view.setFacing(CameraFacing.FRONT);
        view.surfaceCreated(surface.getHolder());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        view.setFlashEnabled(true);
        assertTrue(view.isFlashEnabled());
        assertEquals(view.isFlashSupported() ? "on" : null, CameraHolder.getInstance().getParameters().getFlashMode());

        view.release();
        assertFalse(view.isReady());
    }
}

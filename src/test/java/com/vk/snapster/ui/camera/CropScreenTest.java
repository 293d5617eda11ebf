/*
 * Covers the crop screen the media picker opens when it is handed a photo: by a file path extra,
 * by a shared content stream, by an unreadable path, and with a forced square ratio. Each test
 * writes a 40x30 JPEG, starts the activity with an intent, waits until the crop screen's editor
 * exists, then drives buttons and synthetic touches and checks the transform matrix, scale, ratio
 * and rotation. Applying pushes the image editor screen, which receives the same file and the crop
 * screen's own editor object as its listener. Gesture helpers build a one-finger drag and a
 * two-finger spread from raw MotionEvents, neither ending with an up event.
 */
package com.vk.snapster.ui.camera;

import static com.vk.snapster.ui.camera.PickerTestSupport.currentScreen;
import static com.vk.snapster.ui.camera.PickerTestSupport.grantStorage;
import static com.vk.snapster.ui.camera.PickerTestSupport.runUntil;
import static com.vk.snapster.ui.camera.PickerTestSupport.settle;
import static com.vk.snapster.ui.camera.PickerTestSupport.start;
import static com.vk.snapster.ui.camera.PickerTestSupport.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vk.libraries.imageeditor.AspectRatio;
import com.vk.libraries.imageeditor.ImageState;
import com.vk.libraries.navigation.Screen;
import com.vk.snapster.R;
import com.vk.snapster.ui.activity.MediaPickerActivity;
import com.vk.snapster.ui.editor.ImageEditorFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {
    /**
     * Rewritten before each test, so every test crops a fresh 40x30 file.
     */
    private File photo;

    @After
    public void closeScreens() {
        PickerTestSupport.closeAll();
    }

    @Before
    public void aPhotoOnDisk() throws Exception {
        PickerTestSupport.resetDevice(false);
        grantStorage();
        photo = writeJpeg("given.jpg", 40, 30);
    }

    private static CropFragment openCrop(MediaPickerActivity activity) {
        Screen screen = currentScreen(activity);
        // Asserting the type first gives a clear failure when the intent led somewhere other than
        // the crop screen; the editor field is set only once the photo has loaded.
        assertTrue(screen instanceof CropFragment);
        final CropFragment crop = (CropFragment) screen;
        runUntil(() -> crop.imageEditor != null);
        return crop;
    }

    private static void drag(View view, float fromX, float toX, float y) {
        // Sends a down and five evenly spaced moves with no up; from 100 to 160 the moves land at
        // x 112, 124, 136, 148 and 160.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0));
        }
    }

    private static MotionEvent twoFingers(long down, long t, int action, float spread) {
        // Two pointers with ids 0 and 1 sit symmetrically about x 200 at y 200; a spread of 50
        // puts them at 150 and 250, a distance of twice the spread.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 200 - spread;
        coords[0].y = 200;
        coords[1].x = 200 + spread;
        coords[1].y = 200;
        // Two pointers, x and y precision of 1, and every other field zero.
        return MotionEvent.obtain(down, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void pinchOut(View view) {
        long t = SystemClock.uptimeMillis();
        // The first finger goes down at x 150, the same place as pointer 0 in the two-finger event
        // that follows at spread 50.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 200, 0));
        // The pointer index is shifted into the action's index bits, marking pointer 1 as the one
        // going down.
        view.dispatchTouchEvent(twoFingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50));
        for (int i = 1; i <= 5; i++) {
            // Spread grows from 80 to 200 in steps of 30, so the finger distance goes from 160 to
            // 400, a zoom-in.
            view.dispatchTouchEvent(twoFingers(t, t + 10 + i * 20, MotionEvent.ACTION_MOVE, 50 + i * 30));
        }
    }

    @Test
    public void cropsAGivenFileAndAppliesItToTheEditor() {
        MediaPickerActivity activity = start(new Intent().putExtra("file", photo.getPath()));
        CropFragment crop = openCrop(activity);
        // Matches the written photo's width of 40, showing the given file was loaded.
        assertEquals(40f, crop.imageEditor.getWidth(), 0f);

        float rotation = crop.imageEditor.getBaseRotation();
        activity.findViewById(R.id.iv_rotate).performClick();
        // Rotate adds 90 degrees; both sides are taken mod 360, so a start at 270 compares 0 with
        // 0.
        assertEquals((rotation + 90) % 360, crop.imageEditor.getBaseRotation() % 360, 0.01f);

        float[] before = new float[9];
        crop.imageEditor.getMatrix().getValues(before);
        activity.findViewById(R.id.iv_mirror).performClick();
        float[] mirrored = new float[9];
        crop.imageEditor.getMatrix().getValues(mirrored);
        // Mirroring must change the first two entries of the matrix's first row; joining them into
        // one string compares both at once.
        assertNotEquals(before[0] + "," + before[1], mirrored[0] + "," + mirrored[1]);

        // The ratio is set first so the cycle has a known start: one tap moves 1x1 to 4x3.
        crop.imageEditor.setRatio(AspectRatio.RATIO_1X1);
        activity.findViewById(R.id.iv_aspect_ratio).performClick();
        assertEquals(AspectRatio.RATIO_4X3, crop.imageEditor.getRatio());

        View image = activity.findViewById(R.id.iv_image);
        crop.imageEditor.getMatrix().getValues(before);
        drag(image, 100, 160, 100);
        float[] moved = new float[9];
        crop.imageEditor.getMatrix().getValues(moved);
        // A 60 px rightward drag must raise the x translation, matrix entry 2.
        assertTrue(moved[2] > before[2]);
        float scale = crop.imageEditor.getScale();
        pinchOut(image);
        assertTrue(crop.imageEditor.getScale() > scale);

        activity.findViewById(R.id.button_apply).performClick();
        Screen editor = currentScreen(activity);
        assertTrue(editor instanceof ImageEditorFragment);
        assertEquals(photo, ReflectionHelpers.getField(editor, "inputFile"));
        // The editor's listener is the crop screen's own editor object, not an equal copy.
        assertSame(crop.imageEditor, ReflectionHelpers.getField(editor, "editorListener"));
    }

    @Test
    public void opensAPhotoSharedFromAnotherApp() throws Exception {
        // The stream is registered with the shadow resolver, so opening this URI yields the
        // photo's bytes.
        Uri shared = Uri.parse("content://com.example.photos/shared/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(shared, new ByteArrayInputStream(Files.readAllBytes(photo.toPath())));
        MediaPickerActivity activity = start(new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared));
        // The shared stream is read before a screen is pushed, so the test waits for any screen
        // before asserting on it.
        runUntil(() -> currentScreen(activity) != null);
        CropFragment crop = openCrop(activity);
        File copy = ReflectionHelpers.getField(crop, "file");
        // The crop screen works on a copy; a length equal to the source shows the whole stream was
        // written.
        assertEquals(photo.length(), copy.length());
        assertEquals(40f, crop.imageEditor.getWidth(), 0f);
    }

    @Test
    public void aGivenFileThatCannotBeReadClosesTheCropScreen() {
        // A path in the same directory that was never written.
        MediaPickerActivity activity = start(new Intent().putExtra("file", new File(photo.getParent(), "gone.jpg").getPath()));
        runUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.error_unknown), ShadowToast.getTextOfLatestToast());

        // with no photo the ratio button keeps its placeholder, tinted white: its word is cut out
        // of the shape, so the tint leaves it readable
        ImageView ratio = (ImageView) activity.findViewById(R.id.iv_aspect_ratio);
        assertTrue(ratio.getDrawable().getColorFilter() instanceof PorterDuffColorFilter);
        Bitmap icon = ((BitmapDrawable) ratio.getDrawable()).getBitmap();
        boolean opaque = false, clear = false;
        // Scans the middle half of the icon's centre row and needs one pixel above alpha 200 and
        // one below 50, so both the shape and its cut-out word are present.
        for (int x = icon.getWidth() / 4; x < icon.getWidth() * 3 / 4; x++) {
            int alpha = Color.alpha(icon.getPixel(x, icon.getHeight() / 2));
            opaque |= alpha > 200;
            clear |= alpha < 50;
        }
        assertTrue(opaque && clear);
    }

    @Test
    public void aForcedSquareCropsSquareIntoTheEditor() {
        // flag_square fixes the ratio at 1x1 and hides the ratio button.
        MediaPickerActivity activity = start(new Intent().putExtra("file", photo.getPath()).putExtra("flag_square", true));
        CropFragment crop = openCrop(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_aspect_ratio).getVisibility());
        assertEquals(AspectRatio.RATIO_1X1, crop.imageEditor.getRatio());

        activity.findViewById(R.id.button_apply).performClick();
        // The image state is taken right after apply; its bitmap arrives later, hence the wait,
        // and a settle runs posted work before the ratio is checked.
        ImageState state = ReflectionHelpers.getField(currentScreen(activity), "imageState");
        runUntil(() -> state.getBitmap() != null);
        settle();
        assertEquals(AspectRatio.RATIO_1X1, state.getTransform().getRatio());
    }
}

/*
 * Tests the gallery side of the image picker: listing gallery photos, choosing one, cycling the
 * crop ratio, rotating, handing the choice to the editor, and picking through the system gallery.
 * Before each test two JPEGs of opposite orientation are written and added to the gallery, so the
 * expected order and the loaded width tell which photo is shown. openPicker waits until both
 * entries are listed and the editor exists, which each test needs before touching buttons.
 * Choosing a photo and pressing apply pushes the editor with that file and the picker's editor
 * object.
 */
package com.vk.snapster.ui.camera;

import static com.vk.snapster.ui.camera.PickerTestSupport.addToGallery;
import static com.vk.snapster.ui.camera.PickerTestSupport.currentScreen;
import static com.vk.snapster.ui.camera.PickerTestSupport.grantStorage;
import static com.vk.snapster.ui.camera.PickerTestSupport.runUntil;
import static com.vk.snapster.ui.camera.PickerTestSupport.settle;
import static com.vk.snapster.ui.camera.PickerTestSupport.start;
import static com.vk.snapster.ui.camera.PickerTestSupport.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vk.libraries.imageeditor.AspectRatio;
import com.vk.libraries.imageeditor.ImageTransform;
import com.vk.libraries.navigation.Screen;
import com.vk.snapster.R;
import com.vk.snapster.ui.activity.MediaPickerActivity;
import com.vk.snapster.ui.editor.ImageEditorFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    /**
     * Landscape 40x30 against portrait 30x40, so the editor's width of 40 or 30 tells which photo
     * is loaded.
     */
    private File older;
    private File newer;

    @After
    public void closeScreens() {
        PickerTestSupport.closeAll();
    }

    @Before
    public void galleryWithTwoPhotos() throws Exception {
        PickerTestSupport.resetDevice(false);
        grantStorage();
        older = writeJpeg("older.jpg", 40, 30);
        newer = writeJpeg("newer.jpg", 30, 40);
        // The test expects the one added last to come first in the strip.
        addToGallery(older);
        addToGallery(newer);
    }

    private static ImagePickerFragment openPicker(MediaPickerActivity activity) {
        Screen screen = currentScreen(activity);
        assertTrue(screen instanceof ImagePickerFragment);
        final ImagePickerFragment picker = (ImagePickerFragment) screen;
        // Both conditions are needed: the list can fill before the first photo is loaded into the
        // editor.
        runUntil(() -> picker.adapter.getItemCount() == 2 && picker.imageEditor != null);
        return picker;
    }

    @Test
    public void choosesAGalleryPhotoAndContinuesToTheEditor() {
        MediaPickerActivity activity = start(new Intent());
        final ImagePickerFragment picker = openPicker(activity);
        // Newest first, and the first photo is shown at once.
        assertEquals(newer.getPath(), picker.adapter.getEntries().get(0).getPath());
        assertNotNull(picker.imageEditor);

        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.rv_previews);
        // Index 1 holds the older photo, whose width of 40 the wait below looks for, since the
        // editor already exists for the first photo.
        strip.getChildAt(1).performClick();
        runUntil(() -> picker.imageEditor != null && picker.imageEditor.getWidth() == 40);
        assertEquals(1, picker.selectedIndex);
        assertTrue(strip.getChildAt(1).isSelected());

        View apply = activity.findViewById(R.id.button_apply);
        // Apply has no long-press action, so the long click reports it was not handled.
        assertFalse(apply.performLongClick());
        // Kept to check after apply that the editor receives this same object.
        ImageTransform crop = picker.imageEditor;
        // The editor is on top as soon as the tap is handled.
        apply.performClick();
        Screen editor = currentScreen(activity);
        assertTrue(editor instanceof ImageEditorFragment);
        assertEquals(older, ReflectionHelpers.getField(editor, "inputFile"));
        assertSame(crop, ReflectionHelpers.getField(editor, "editorListener"));
    }

    @Test
    public void aspectRatioCyclesRotateTurnsAndFlagSquareHidesTheRatio() {
        MediaPickerActivity activity = start(new Intent());
        ImagePickerFragment picker = openPicker(activity);
        View ratio = activity.findViewById(R.id.iv_aspect_ratio);
        assertEquals(View.VISIBLE, ratio.getVisibility());
        picker.imageEditor.setRatio(AspectRatio.RATIO_1X1);
        ratio.performClick();
        assertEquals(AspectRatio.RATIO_4X3, picker.imageEditor.getRatio());
        ratio.performClick();
        assertEquals(AspectRatio.RATIO_4X5, picker.imageEditor.getRatio());
        ratio.performClick();
        assertEquals(AspectRatio.RATIO_1X1, picker.imageEditor.getRatio());

        float rotation = picker.imageEditor.getBaseRotation();
        activity.findViewById(R.id.iv_rotate).performClick();
        assertEquals((rotation + 90) % 360, picker.imageEditor.getBaseRotation() % 360, 0.01f);

        // A second activity in the same test: with flag_square the ratio button is hidden and the
        // loaded editor is fixed at 1x1.
        MediaPickerActivity square = start(new Intent().putExtra("flag_square", true));
        assertEquals(View.GONE, square.findViewById(R.id.iv_aspect_ratio).getVisibility());
        assertEquals(AspectRatio.RATIO_1X1, openPicker(square).imageEditor.getRatio());
    }

    @Test
    public void picksFromTheSystemGallery() {
        MediaPickerActivity activity = start(new Intent());
        openPicker(activity);
        // The gallery button starts an activity for result with request code 1, carrying a
        // GET_CONTENT intent for images in EXTRA_INTENT.
        activity.findViewById(R.id.iv_picker_gallery).performClick();
        settle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        Intent inner = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
        assertEquals("image/*", inner.getType());

        // The result is fed back by hand with the URI addToGallery returns for the older photo;
        // the picker resolves it to that file and opens the crop screen on it.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(addToGallery(older)));
        settle();
        Screen crop = currentScreen(activity);
        assertTrue(crop instanceof CropFragment);
        assertEquals(older, ReflectionHelpers.getField(crop, "file"));
    }

    @Test
    public void aGalleryAnswerWithoutAFileClosesThePicker() {
        MediaPickerActivity activity = start(new Intent());
        openPicker(activity);
        // A result with no data URI gives the picker no file, so it finishes.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent());
        runUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}

/*
 * Drives the app from its launcher entry through the splash and the storage permission check into
 * the media picker under Robolectric, checking what each activity starts, shows and finishes.
 * Static helpers do four jobs: resolve the launcher activity from the manifest, build the activity
 * the previous one asked to start, grant storage, and run the main looper forward or poll until
 * background work lands. A test typically chains launch, next and settle in that order. The screen
 * stack is read through a private field of the picker activity, and each test begins from reset
 * singletons.
 */
package com.vk.snapster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.view.DraweeView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.vk.libraries.imageeditor.LegacyRaster;
import com.vk.libraries.navigation.Screen;
import com.vk.libraries.navigation.ScreenContainer;
import com.vk.snapster.GalleryPhotos;
import com.vk.snapster.R;
import com.vk.snapster.android.core.prefs.PreferenceStore;
import com.vk.snapster.ui.camera.ImagePickerFragment;
import com.vk.snapster.ui.editor.ImageEditorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/** The start: the launcher, the splash, the storage gate and the first screen of the picker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LegacyRaster.MatrixCanvas.class, LegacyRaster.ReusingBitmapFactory.class})
public class StartFlowTest {

    @Before
    public void freshInstall() {
        // Both are process-wide singletons holding the context; each test is a fresh install.
        ReflectionHelpers.setStaticField(PreferenceStore.class, "instance", null);
        ReflectionHelpers.setStaticField(RxPermissions.class, "instance", null);
    }

    /** Starts what the manifest names as the launcher, the way the home screen does. */
    static Activity launch() throws Exception {
        // Looks up the activity declared for MAIN with the LAUNCHER category in this package; if
        // none is declared, info is null and the next line but one throws a NullPointerException.
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, info.activityInfo.name);
        // setup() runs create, start and resume, so the returned activity has already run its
        // launch logic and may already be finishing.
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main).setup().get();
    }

    /** Starts the activity that the given one asked for last. */
    static Activity next(Activity from) {
        // The shadow hands back a recorded start intent and removes it; with none recorded it
        // returns null and the component lookup below throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wrapping turns a class named in the intent but absent from the classpath into a test
            // failure, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    static void grantStorage() {
        // Granted on the application shadow before the picker starts, so its permission check
        // passes; without it the picker takes the refusal path tested last.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void settle() {
        // Moves the main looper's clock 400 ms ahead and runs every task due within that window;
        // tasks scheduled later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Waits for the gallery load (a background thread) to reach the picker's strip. */
    static RecyclerView galleryStrip(Activity picker, int photos) throws InterruptedException {
        RecyclerView strip = picker.findViewById(R.id.rv_previews);
        // Polls up to 200 times with a 20 ms sleep, about 4 seconds, letting the load finish on
        // its own thread and then draining the main looper so the adapter update is delivered; the
        // strip is returned even if the count never matches, leaving the assertion to the caller.
        for (int i = 0; i < 200 && strip.getAdapter().getItemCount() != photos; i++) {
            Thread.sleep(20);
            settle();
        }
        return strip;
    }

    static ScreenContainer stack(Activity activity) {
        // Reads the activity's private container field by reflection, so a renamed field fails at
        // run time rather than at compile time.
        return ReflectionHelpers.getField(activity, "container");
    }

    static Screen current(Activity activity) {
        // Null when nothing has been pushed, which the refusal test relies on.
        return stack(activity).getCurrentScreen();
    }

    @Test
    public void launcherReachesThePickerWithTheGalleryPhotos() throws Exception {
        // Photos are installed before launch so the picker's first load sees them; index 0 is the
        // file whose pixel the first thumbnail must show.
        File newest = GalleryPhotos.install().get(0);
        grantStorage();
        Activity splash = launch();
        assertTrue("without a token the splash is skipped", splash.isFinishing());
        Activity picker = next(splash);
        // Runs posted work so the picker's first screen is pushed before it is inspected.
        settle();
        assertTrue(current(picker) instanceof ImagePickerFragment);
        RecyclerView strip = galleryStrip(picker, 2);
        assertEquals(2, strip.getAdapter().getItemCount());
        // The first thumbnail shows the newest photo, not only its tile's background.
        int photo = BitmapFactory.decodeFile(newest.getPath()).getPixel(40, 50);
        View thumb = strip.getChildAt(0).findViewById(R.id.iv_image);
        // A decoded JPEG pixel is opaque, so its ARGB value is never 0 and cannot match the
        // nothing-shown result; the loop waits up to about 4 seconds for the image layer to
        // appear.
        for (int i = 0; i < 200 && shownPixel(thumb) != photo; i++) {
            Thread.sleep(20);
            settle();
        }
        assertEquals(photo, shownPixel(thumb));
    }

    /** Centre pixel of the bitmap in the drawee's shown image layer, or 0 while none is shown. */
    static int shownPixel(View view) {
        // Assumes the drawee's current top-level drawable is a FadeDrawable holding the
        // hierarchy's layers; another structure makes the cast throw.
        FadeDrawable layers = (FadeDrawable) ((DraweeView<?>) view).getTopLevelDrawable().getCurrent();
        for (int i = 0; i < layers.getNumberOfLayers(); i++) {
            Drawable layer = layers.getDrawable(i);
            // Wrapper layers forward to an inner drawable, so unwrapping reaches the
            // BitmapDrawable that holds the decoded pixels.
            while (layer instanceof ForwardingDrawable) {
                layer = ((ForwardingDrawable) layer).getDrawable();
            }
            // A layer counts only when it is faded in and holds a bitmap, so a non-bitmap
            // placeholder or a hidden image is skipped; the first match in layer order wins.
            if (layers.isLayerOn(i) && layer instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) layer).getBitmap();
                // For a 100x80 bitmap this samples (50, 40).
                return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            }
        }
        return 0;
    }

    @Test
    public void withATokenTheSplashShowsAndItsLinksDoTheirParts() throws Exception {
        // commit writes synchronously, so the token is stored before launch reads it and the
        // splash stays open instead of moving on.
        PreferenceStore.getInstance().edit().putString("account_access_token", "token").commit();
        Activity splash = launch();
        assertFalse(splash.isFinishing());

        // The download link starts a VIEW intent for the export URL and leaves the splash open.
        splash.findViewById(R.id.splash_download_text_view).performClick();
        Intent export = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, export.getAction());
        assertEquals(splash.getString(R.string.export_url), export.getDataString());
        assertFalse(splash.isFinishing());

        // The editor link is the one that moves on: it starts the media picker, finishes the
        // splash and records that the splash was shown.
        splash.findViewById(R.id.splash_editor_text_view).performClick();
        assertEquals(MediaPickerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(PreferenceStore.getInstance().getBooleanOrFalse("splash_was_shown"));
        // The stored flag skips the splash on the next launch even though the token is still set.
        assertTrue("a later launch skips the splash", launch().isFinishing());
    }

    @Test
    public void backLeavesAPushedScreen() throws Exception {
        GalleryPhotos.install();
        grantStorage();
        // Works because, with no token stored, the splash finishes and starts the picker during
        // setup.
        Activity picker = next(launch());
        galleryStrip(picker, 2);
        Screen first = current(picker);
        // The first photo is shown once it has loaded (its crop transform exists).
        for (int i = 0; i < 200 && ReflectionHelpers.getField(first, "imageEditor") == null; i++) {
            Thread.sleep(20);
            settle();
        }
        // Apply pushes the editor on top of the picker screen, which is what back must undo.
        picker.findViewById(R.id.button_apply).performClick();
        settle();
        assertTrue(current(picker) instanceof ImageEditorFragment);
        // Back pops the editor instead of finishing the activity, leaving one screen on the stack.
        picker.onBackPressed();
        settle();
        assertEquals(first, current(picker));
        assertEquals(1, stack(picker).getStackSize());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void refusedStoragePermissionToastsAndFinishes() throws Exception {
        // No storage grant in this test, so the picker's check is refused as soon as it starts.
        Activity picker = next(launch());
        assertEquals(picker.getString(R.string.please_grant_storage_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
        // The refusal comes before any screen is pushed, so the stack stays empty.
        assertEquals(null, current(picker));
    }
}

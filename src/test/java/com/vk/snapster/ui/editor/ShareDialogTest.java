/*
 * Robolectric tests of ShareDialog, the sheet the editor opens from Done. openFromDone reaches it
 * through ImageEditorTest.Host and a real ImageEditorFragment. openDirectly builds an ImageState
 * on a plain activity with a listener that counts progress calls. Showing the sheet starts an
 * export whose file lands in savedFile, and sheet items then copy it, start an intent, or show a
 * toast. Each test writes a solid 300 by 200 JPEG into emptied export and gallery folders.
 */
package com.vk.snapster.ui.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vk.libraries.imageeditor.ImageRenderer;
import com.vk.libraries.imageeditor.ImageState;
import com.vk.libraries.imageeditor.LegacyRaster;
import com.vk.snapster.R;
import com.vk.snapster.filters.FilterCatalog;
import com.vk.snapster.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * These are the same shadows as in ImageEditorTest, so rendering works the same way in both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LegacyRaster.MatrixCanvas.class, LegacyRaster.ReusingBitmapFactory.class})
public class ShareDialogTest {

    // This is a wildcard because openFromDone builds ImageEditorTest.Host and openDirectly builds
    // a plain Activity. Each test must call one of the two before leave destroys it.
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    private ImageEditorFragment editor;
    private File source;
    private Dialog sheet;
    private ShareDialog dialog;
    // These count hideProgress and showProgress calls, which tests use to tell when an export
    // attempt has ended.
    private int progressShown;
    private int progressHidden;

    private final ProgressListener progress = new ProgressListener() {
        @Override
        public void hideProgress() {
            progressHidden++;
        }

        @Override
        public void showProgress(String title, String message) {
            progressShown++;
        }
    };

    @Before
    public void writePhoto() throws Exception {
        source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source.jpg");
        // Exports and gallery copies start from empty folders.
        for (File dir : new File[] {FileUtils.newPhotoFile().getParentFile(), FileUtils.savedPhotoFile(source).getParentFile()}) {
            for (File file : dir.listFiles()) {
                assertTrue(file.delete());
            }
        }
        // The fill is rgb(200, 60, 40), and the exported picture's pixels are later checked to be
        // close to it.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 40));
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    @After
    public void leave() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor as the picker opens it for the photo, then its Done: the sheet opens and the export starts. */
    private void openFromDone() throws Exception {
        controller = Robolectric.buildActivity(ImageEditorTest.Host.class).setup();
        activity = controller.get();
        // The editor must reach the same readiness as in ImageEditorTest before Done. The sheet is
        // captured right after the click, while the export may still be running.
        waitFor(() -> FilterCatalog.getDefaultFilters().size() > 0);
        editor = new ImageEditorFragment(source);
        editor.setArguments(new Bundle());
        ((ImageEditorTest.Host) activity).pushScreen(editor);
        waitFor(() -> editor.clickStealer.getVisibility() == View.GONE && editor.filterPreview.getFilter() != null);
        activity.findViewById(R.id.ib_bottom_done).performClick();
        sheet = ShadowDialog.getLatestDialog();
    }

    /** ShareDialog opened the way the editor opens it, on an activity, with a progress listener to watch. */
    private void openDirectly(File sourceMovedTo) throws Exception {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // The state loads its bitmap and preview before the source is moved, so with sourceMovedTo
        // set the export runs with no file at the source path.
        ImageState state = new ImageState(source, false, false);
        state.loadBitmap();
        state.loadPreview();
        if (sourceMovedTo != null) {
            assertTrue(source.renameTo(sourceMovedTo));
        }
        // showShareDialog shows the sheet and starts the export, and the sheet is the latest
        // dialog afterwards.
        dialog = new ShareDialog(activity, progress, state);
        dialog.showShareDialog();
        sheet = ShadowDialog.getLatestDialog();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is 30 s of wall time. idle runs tasks already due without moving the looper
        // clock, unlike ImageEditorTest's version, and the sleep lets export threads post their
        // results.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Clicks a sheet item; the first one right after Done, while the export still runs. */
    private void click(int titleRes) {
        String title = activity.getString(titleRes);
        // The item is found by its title text under the sheet's decor view. If none is found, the
        // test fails with the title as the message.
        View item = findItem(sheet.getWindow().getDecorView(), title);
        assertNotNull(title, item);
        item.performClick();
    }

    private static View findItem(View view, String title) {
        // Searches depth first. A child matches when it has a click listener and a tv_title
        // descendant that reads the title. A child without a listener is searched further instead.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                TextView label = (TextView) child.findViewById(R.id.tv_title);
                if (child.hasOnClickListeners() && label != null && title.equals(label.getText().toString())) {
                    return child;
                }
                View found = findItem(child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void install(String packageName) {
        // Registers a bare package with the shadow package manager.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private Intent awaitStarted() throws InterruptedException {
        // Waits until an activity start is recorded, then removes it from the shadow's queue, so a
        // later call sees only newer starts.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void awaitToast(int textRes) throws InterruptedException {
        String text = activity.getString(textRes);
        // The latest toast text is compared each round, so an older toast with other text does not
        // end the wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The one file the export wrote: a JPEG at the output size of the editor's crop ratio. */
    private File assertRendered(Uri stream) {
        // The URI's folder must hold exactly this one export, and only its bounds are decoded. The
        // expected size comes from getOutputSize with 1080 under low memory, else 1440, and the
        // editor's ratio, so editor must be set.
        File rendered = new File(stream.getPath());
        File[] exports = rendered.getParentFile().listFiles();
        assertEquals(1, exports.length);
        assertEquals(rendered, exports[0]);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(rendered.getPath(), bounds);
        Pair<Integer, Integer> size = ImageState.getOutputSize(ImageRenderer.isLowMemory() ? 1080 : 1440,
                editor.imageState.getTransform().getRatio());
        assertEquals((int) size.first, bounds.outWidth);
        assertEquals((int) size.second, bounds.outHeight);
        return rendered;
    }

    private File assertSent(Intent intent, String packageName) {
        // A null packageName means the intent targets no app. The stream extra must then pass
        // assertRendered.
        assertNotNull(intent);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(packageName, intent.getPackage());
        assertEquals("image/*", intent.getType());
        return assertRendered((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveToGalleryCopiesTheRenderedPictureScansItAndSaysSo() throws Exception {
        openFromDone();
        // The click comes while the export may still run, so the editor shows a progress dialog.
        // Once the toast appears, that dialog, not the sheet, must no longer be showing.
        click(R.string.save_to_gallery);
        awaitToast(R.string.photo_saved);
        // The editor's progress shown while the click waited is gone.
        Dialog progressDialog = ShadowDialog.getLatestDialog();
        assertNotSame(sheet, progressDialog);
        assertFalse(progressDialog.isShowing());
        File[] saved = FileUtils.savedPhotoFile(source).getParentFile().listFiles();
        assertEquals(1, saved.length);
        // The gallery copy has the same name as the export, so the export path is rebuilt from the
        // new photo folder and that name, and the two files' bytes must match.
        File rendered = assertRendered(Uri.fromFile(new File(FileUtils.newPhotoFile().getParentFile(), saved[0].getName())));
        assertArrayEquals(Files.readAllBytes(rendered.toPath()), Files.readAllBytes(saved[0].toPath()));
        // Pixel (500, 500) is read from the full-size output, and each channel must stay within 12
        // of the solid source colour.
        int pixel = BitmapFactory.decodeFile(saved[0].getPath()).getPixel(500, 500);
        assertEquals(200, Color.red(pixel), 12);
        assertEquals(60, Color.green(pixel), 12);
        assertEquals(40, Color.blue(pixel), 12);
        // The copy must also be handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
    }

    @Test
    public void shareOpensTheSystemChooserWithTheRenderedFile() throws Exception {
        openFromDone();
        click(R.string.share_other);
        // The chooser must carry the send_photo title and wrap a send intent with no package.
        Intent chooser = awaitStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.send_photo), chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertSent((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT), null);
    }

    @Test
    public void vkSendsTheFileToTheInstalledApp() throws Exception {
        openFromDone();
        // Installing the package before the click makes the item start a send intent to that app
        // instead of showing a toast.
        install("com.vkontakte.android");
        click(R.string.vkontakte);
        assertSent(awaitStarted(), "com.vkontakte.android");
    }

    @Test
    public void instagramSendsTheFileToTheInstalledApp() throws Exception {
        openFromDone();
        install("com.instagram.android");
        click(R.string.instagram);
        assertSent(awaitStarted(), "com.instagram.android");
    }

    @Test
    public void facebookSharesThePhotoThroughItsShareDialog() throws Exception {
        openFromDone();
        install("com.facebook.katana");
        click(R.string.facebook);
        Intent intent = awaitStarted();
        assertSent(intent, "com.facebook.katana");
        // This item also adds a fixed hashtag as the text extra.
        assertEquals("#Snapster", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void appsThatAreNotInstalledOnlyGetAToast() throws Exception {
        openFromDone();
        // None of the three packages is installed in this test, so each item must only toast and
        // start nothing. The toast is reset first so each check sees its own item's toast.
        for (int title : new int[] {R.string.vkontakte, R.string.instagram, R.string.facebook}) {
            ShadowToast.reset();
            // The throttle shared by the items lets one click through every 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
            click(title);
            assertEquals(activity.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // The sheet still serves the other items with the export.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        // The share item still delivers the export after the failed clicks.
        click(R.string.share_other);
        assertSent((Intent) awaitStarted().getParcelableExtra(Intent.EXTRA_INTENT), null);
    }

    @Test
    public void afterAFailedExportAClickExportsAgain() throws Exception {
        // The photo is gone when the export runs.
        File kept = new File(source.getPath() + ".kept");
        // The source is moved after loading, so the first export fails and leaves savedFile null
        // once progress is hidden.
        openDirectly(kept);
        // The failed export clears the in-flight state and hides the progress.
        waitFor(() -> progressHidden > 0);
        assertNull(dialog.savedFile);

        // A click exports again; when that fails too its progress goes away.
        click(R.string.share_other);
        // A count of 1 means the click, waiting on a new export, showed progress once, while the
        // first export showed none.
        assertEquals(1, progressShown);
        waitFor(() -> progressHidden > 1);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Restoring the file and waiting past the 500 ms throttle lets the third click export
        // successfully, and the chooser's stream must be the new savedFile.
        assertTrue(kept.renameTo(source));
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        click(R.string.share_other);
        Intent chooser = awaitStarted();
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.fromFile(dialog.savedFile), stream);
    }

    @Test
    public void aFailedCopySaysSoAndTheNextSaveCopiesAgain() throws Exception {
        openDirectly(null);
        // The export must finish before the copy path can be derived from savedFile.
        waitFor(() -> dialog.savedFile != null);
        File saved = FileUtils.savedPhotoFile(dialog.savedFile);
        // A directory in the copy's place makes the copy fail.
        assertTrue(saved.mkdirs());
        // The copy fails with an error toast. After the directory is removed and the throttle has
        // passed, the same export is copied as a file.
        click(R.string.save_to_gallery);
        awaitToast(R.string.error_occurred_while_saving_a_photo);

        assertTrue(saved.delete());
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        click(R.string.save_to_gallery);
        awaitToast(R.string.photo_saved);
        assertTrue(saved.isFile());
    }

    @Test
    public void showingTheSheetAgainExportsAndSavesTheNewPicture() throws Exception {
        openDirectly(null);
        waitFor(() -> dialog.savedFile != null);
        File first = dialog.savedFile;
        click(R.string.save_to_gallery);
        awaitToast(R.string.photo_saved);

        // Shown again after further edits: a new export, and saving copies it too.
        dialog.showShareDialog();
        sheet = ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.savedFile != null);
        assertFalse(first.equals(dialog.savedFile));
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        click(R.string.save_to_gallery);
        awaitToast(R.string.photo_saved);
        assertTrue(FileUtils.savedPhotoFile(dialog.savedFile).isFile());
    }
}

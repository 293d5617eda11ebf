package com.vk.snapster.ui.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vk.libraries.imageeditor.ImageRenderer;
import com.vk.libraries.imageeditor.ImageState;
import com.vk.libraries.imageeditor.LegacyRaster;
import com.vk.snapster.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LegacyRaster.MatrixCanvas.class, LegacyRaster.ReusingBitmapFactory.class})
public class ShareDialogTest {

    private Activity activity;
    private File source;
    private ShareDialog dialog;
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
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        source = new File(activity.getCacheDir(), "source.jpg");
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 40));
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /** The editor's Done: the dialog opens and the export starts at once. */
    private void openFromDone() throws Exception {
        ImageState state = new ImageState(source, true, false);
        state.loadBitmap();
        state.loadPreview();
        dialog = new ShareDialog(activity, progress, state);
        dialog.showShareDialog();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private void waitForExport() throws InterruptedException {
        waitFor(() -> dialog.savedFile != null);
    }

    private void click(int titleRes) {
        String title = activity.getString(titleRes);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View item = findItem(sheet.getWindow().getDecorView(), title);
        assertNotNull(title, item);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findItem(View view, String title) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.hasOnClickListeners() && child.findViewById(com.vk.snapster.R.id.tv_title) != null
                        && title.equals(((TextView) child.findViewById(com.vk.snapster.R.id.tv_title)).getText().toString())) {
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
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private static int outputSize() {
        return ImageRenderer.isLowMemory() ? 1080 : 1440;
    }

    private void assertSent(Intent intent, String packageName) {
        assertNotNull(intent);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(packageName, intent.getPackage());
        assertEquals("image/*", intent.getType());
        assertEquals(Uri.fromFile(dialog.savedFile), intent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveToGalleryCopiesTheRenderedPictureScansItAndSaysSo() throws Exception {
        openFromDone();
        waitForExport();
        File rendered = dialog.savedFile;
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(rendered.getPath(), size);
        // The editor forces a square crop: the output is the longest side on both axes.
        assertEquals(outputSize(), size.outWidth);
        assertEquals(outputSize(), size.outHeight);
        int pixel = BitmapFactory.decodeFile(rendered.getPath()).getPixel(size.outWidth / 2, size.outHeight / 2);
        assertEquals(200, Color.red(pixel), 12);
        assertEquals(60, Color.green(pixel), 12);
        assertEquals(40, Color.blue(pixel), 12);

        click(com.vk.snapster.R.string.save_to_gallery);
        waitFor(() -> activity.getString(com.vk.snapster.R.string.photo_saved).equals(ShadowToast.getTextOfLatestToast()));
        File saved = FileUtils.savedPhotoFile(rendered);
        assertArrayEquals(Files.readAllBytes(rendered.toPath()), Files.readAllBytes(saved.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
    }

    @Test
    public void aFailedCopySaysSoAndTheNextSaveCopiesAgain() throws Exception {
        openFromDone();
        waitForExport();
        File saved = FileUtils.savedPhotoFile(dialog.savedFile);
        // A directory in the copy's place makes the copy fail.
        assertTrue(saved.mkdirs());
        click(com.vk.snapster.R.string.save_to_gallery);
        waitFor(() -> activity.getString(com.vk.snapster.R.string.error_occurred_while_saving_a_photo)
                .equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(saved.delete());
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        click(com.vk.snapster.R.string.save_to_gallery);
        waitFor(() -> activity.getString(com.vk.snapster.R.string.photo_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.isFile());
    }

    @Test
    public void shareOpensTheSystemChooserWithTheRenderedFile() throws Exception {
        openFromDone();
        waitForExport();
        click(com.vk.snapster.R.string.share_other);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(com.vk.snapster.R.string.send_photo), chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertSent((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT), null);
    }

    @Test
    public void vkSendsTheFileToTheInstalledApp() throws Exception {
        install("com.vkontakte.android");
        openFromDone();
        waitForExport();
        click(com.vk.snapster.R.string.vkontakte);
        assertSent(shadowOf(activity).getNextStartedActivity(), "com.vkontakte.android");
    }

    @Test
    public void instagramSendsTheFileToTheInstalledApp() throws Exception {
        install("com.instagram.android");
        openFromDone();
        waitForExport();
        click(com.vk.snapster.R.string.instagram);
        assertSent(shadowOf(activity).getNextStartedActivity(), "com.instagram.android");
    }

    @Test
    public void facebookSharesThePhotoThroughItsShareDialog() throws Exception {
        install("com.facebook.katana");
        openFromDone();
        waitForExport();
        click(com.vk.snapster.R.string.facebook);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertSent(intent, "com.facebook.katana");
        assertEquals("#Snapster", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void appsThatAreNotInstalledOnlyGetAToast() throws Exception {
        openFromDone();
        waitForExport();
        for (int title : new int[] {com.vk.snapster.R.string.vkontakte, com.vk.snapster.R.string.instagram,
                com.vk.snapster.R.string.facebook}) {
            ShadowToast.reset();
            // The throttle shared by the items lets one click through every 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
            click(title);
            assertEquals(activity.getString(com.vk.snapster.R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void aClickDuringTheExportWaitsForIt() throws Exception {
        openFromDone();
        click(com.vk.snapster.R.string.share_other);
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertSent((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT), null);
        assertEquals(1, progressShown);
        // One export only: the click took the opening export's file.
        assertEquals(1, dialog.savedFile.getParentFile().listFiles().length);
    }

    @Test
    public void afterAFailedExportAClickExportsAgain() throws Exception {
        File kept = new File(source.getPath() + ".kept");
        ImageState state = new ImageState(source, true, false);
        state.loadBitmap();
        state.loadPreview();
        assertTrue(source.renameTo(kept));
        dialog = new ShareDialog(activity, progress, state);
        dialog.showShareDialog();
        // The failed export clears the in-flight state and hides the progress.
        waitFor(() -> progressHidden > 0);
        assertNull(dialog.savedFile);

        assertTrue(kept.renameTo(source));
        click(com.vk.snapster.R.string.share_other);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(dialog.savedFile);
        assertSent((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT), null);
    }
}

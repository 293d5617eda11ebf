/*
 * Writes a two-colour photo to the cache directory, runs it through the export path with a chosen
 * preset and intensity, decodes the written file and compares sampled pixels with colours worked
 * out from the filter settings. The second test builds the same filter chain for ImageEditorView
 * and checks that the preview matches what applyFilter computes for export. The LegacyRaster
 * shadows make matrix draws and inBitmap decodes write real pixels, which the render path depends
 * on.
 */
package com.vk.libraries.imageeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.vk.api.model.ApiFilter;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.snapster.android.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A photo on disk rendered for export (ImageState, ImageRenderer.renderFinal, HiresRenderProcessor)
 * gives the picture its filter settings must give.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LegacyRaster.MatrixCanvas.class, LegacyRaster.ReusingBitmapFactory.class})
public class FilterRenderTest {

    // The two colours of the test photo; the expected colours below are worked out from these
    // channel values.
    private static final int GREY = Color.rgb(128, 128, 128);
    private static final int RED = Color.rgb(200, 60, 50);

    /**
     * A 4:5 photo: grey on the left half, red on the right.
     */
    private static File writePhoto() throws Exception {
        // 80 by 100 is 4:5; i % 80 is the column, so columns 0 to 39 are grey and 40 to 79 red.
        final Bitmap photo = Bitmap.createBitmap(80, 100, Bitmap.Config.ARGB_8888);
        final int[] px = new int[80 * 100];
        for (int i = 0; i < px.length; i++) {
            px[i] = i % 80 < 40 ? GREY : RED;
        }
        photo.setPixels(px, 0, 80, 0, 0, 80, 100);
        final File file = new File(App.getAppContext().getCacheDir(), "photo.png");
        final FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private static Bitmap render(final File photo, final ApiFilter preset, final float intensity) throws Exception {
        // The second argument false keeps the photo's 4:5 shape; the square render below passes
        // true and gets a square output.
        return render(new ImageState(photo, false, true), preset, intensity);
    }

    private static Bitmap render(final ImageState state, final ApiFilter preset, final float intensity) throws Exception {
        // The source is loaded first, then the preset and intensity are set; renderFinal writes
        // the export to a file, which is decoded back for sampling.
        state.loadBitmap();
        final ApiFilterWrapper wrapper = new ApiFilterWrapper();
        wrapper.id = "test";
        wrapper.preset = preset;
        state.setFilter(wrapper);
        state.setIntensity(intensity);
        final File out = ImageRenderer.renderFinal(state);
        return BitmapFactory.decodeFile(out.getPath());
    }

    private static void assertColor(final int expected, final int actual) {
        // Four levels per channel absorb the rounding that scaling and filtering add.
        assertColor(expected, actual, 4);
    }

    private static void assertColor(final int expected, final int actual, final int tolerance) {
        // The failure message shows both colours in hex.
        final String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance);
    }

    @Test
    public void renderedPhotoIsTheFilteredPicture() throws Exception {
        final File photo = writePhoto();

        final Bitmap original = render(photo, ApiFilter.createDefault(), 1f);
        // 4:5 at the output cap (1080 here: the host reports no bigger texture size).
        final int max = ImageRenderer.isLowMemory() ? 1080 : 1440;
        assertEquals(max, original.getWidth());
        // 5:4 height over width: at a width of 1080 this is 1350.
        assertEquals((int) (max * 1.25f), original.getHeight());
        final Bitmap square = render(new ImageState(photo, true, true), ApiFilter.createDefault(), 1f);
        assertEquals(max, square.getWidth());
        assertEquals(max, square.getHeight());
        // Samples at a quarter and three quarters of the width, well away from the grey/red edge
        // at the middle, so resampling at that edge cannot affect them.
        final int leftX = original.getWidth() / 4, rightX = original.getWidth() * 3 / 4, midY = original.getHeight() / 2;
        assertColor(GREY, original.getPixel(leftX, midY));
        assertColor(RED, original.getPixel(rightX, midY));

        // Brightness 0.5 lifts every channel by 0.4 * 0.5 of full scale: 128 + 51.
        final ApiFilter brighter = ApiFilter.createDefault();
        brighter.setBrightness(0.5f);
        final Bitmap bright = render(photo, brighter, 1f);
        assertColor(Color.rgb(179, 179, 179), bright.getPixel(leftX, midY));
        // The same 51 added to red 200, 60 and 50 gives 251, 111 and 101.
        assertColor(Color.rgb(251, 111, 101), bright.getPixel(rightX, midY));

        // Intensity 0 keeps the picture; a half intensity goes half way.
        assertColor(GREY, render(photo, brighter, 0f).getPixel(leftX, midY));
        // Half intensity adds half of 51 to 128: 153.5, expected as 154.
        assertColor(Color.rgb(154, 154, 154), render(photo, brighter, 0.5f).getPixel(leftX, midY));

        // Saturation -1 turns the red to its luma grey; the master curve through (128, 160)
        // moves the grey to 160.
        final ApiFilter grey = ApiFilter.createDefault();
        grey.setSaturation(-1f);
        // The five values are the curve outputs at inputs 0, 64, 128, 192 and 255, so an input of
        // 128 maps to 160.
        grey.setRgbCurve(0, 64, 160, 192, 255);
        final Bitmap greyed = render(photo, grey, 1f);
        assertColor(Color.rgb(160, 160, 160), greyed.getPixel(leftX, midY));
        // The luma value is not fixed here; the red channel is read back and the other two must
        // equal it.
        final int luma = Color.red(greyed.getPixel(rightX, midY));
        assertColor(Color.rgb(luma, luma, luma), greyed.getPixel(rightX, midY));

        // Warmth raises red and lowers blue on the grey.
        final ApiFilter warm = ApiFilter.createDefault();
        warm.setTemperature(1f);
        final int warmGrey = render(photo, warm, 1f).getPixel(leftX, midY);
        // Both bounds sit a few levels beyond the grey's 128 in opposite directions.
        assertTrue(Color.red(warmGrey) > 135 && Color.blue(warmGrey) < 120);
    }

    /**
     * The editor preview (ImageEditorView with the chain ImageState builds) shows what the export
     * computes; a colour correction on the red changes the red only.
     */
    @Test
    public void previewShowsWhatTheExportComputes() throws Exception {
        final ImageState state = new ImageState(writePhoto(), false, true);
        final Bitmap source = state.loadBitmap();
        final ApiFilter preset = ApiFilter.createDefault();
        preset.setContrast(0.4f);
        preset.addColor(RED);
        preset.getCurrentColor().setLuminanceAdjustment(-0.3f);
        final ApiFilterWrapper wrapper = new ApiFilterWrapper();
        wrapper.id = "test";
        wrapper.preset = preset;
        state.setFilter(wrapper);

        final ImageEditorView view = new ImageEditorView(App.getAppContext(), 0.8f);
        view.setImage(source);
        view.setFilter(state.buildFilter(true));
        // Polls for up to 100 × 50 ms = 5 s, idling the main looper each time so the work that
        // installs the filter in the view can run.
        for (int i = 0; i < 100 && view.getFilter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        final Bitmap shown = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Reads the preview as drawn into a bitmap of the source's size.
        view.getBitmap(shown);

        final Bitmap exported = source.copy(Bitmap.Config.ARGB_8888, true);
        // false selects the full render path, not the thumbnail path that ImageMathTest uses with
        // true.
        ImageRenderer.applyFilter(state.getFilter(), state.getFilterIntensity(), exported, false);
        final Bitmap uncorrected = source.copy(Bitmap.Config.ARGB_8888, true);
        final ApiFilter contrastOnly = ApiFilter.createDefault();
        contrastOnly.setContrast(0.4f);
        // The same contrast without the colour correction is the reference for what the correction
        // alone changes.
        ImageRenderer.applyFilter(contrastOnly, 1f, uncorrected, false);

        // The preview takes the colour correction from a 64-level lookup table.
        final int y = source.getHeight() / 2;
        for (final int x : new int[]{source.getWidth() / 4, source.getWidth() * 3 / 4}) {
            assertColor(exported.getPixel(x, y), shown.getPixel(x, y), 8);
        }
        final int leftX = source.getWidth() / 4, rightX = source.getWidth() * 3 / 4;
        // The grey half is untouched by a correction aimed at red, within the default tolerance.
        assertColor(uncorrected.getPixel(leftX, y), exported.getPixel(leftX, y));
        // Luminance -0.3 on the red must lower its red channel by more than 20 compared with the
        // uncorrected render.
        assertTrue(Color.red(exported.getPixel(rightX, y)) < Color.red(uncorrected.getPixel(rightX, y)) - 20);

        // Hold to compare: the disabled chain shows the photo as it is.
        view.getFilter().setEnabled(false);
        view.redraw();
        view.getBitmap(shown);
        // With the chain disabled, the preview shows the photo's own colours.
        assertColor(GREY, shown.getPixel(leftX, y));
        assertColor(RED, shown.getPixel(rightX, y));
    }

}

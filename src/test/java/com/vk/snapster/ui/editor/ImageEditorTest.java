/*
 * Robolectric tests of the photo editor. Before each test a gradient JPEG is written,
 * MediaPickerActivity starts with storage granted, and a new ImageEditorFragment for the file is
 * pushed once the filter catalog has defaults. Tests click, touch and drag the editor's views.
 * They then check the fragment's imageState, the filter catalog, and the centre pixel of the
 * preview, which shows what the screen draws. waitFor and settle advance the main looper between
 * steps, so posted and background results land before the assertions run.
 */
package com.vk.snapster.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vk.api.model.ApiFilter;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.libraries.imageeditor.AspectRatio;
import com.vk.libraries.imageeditor.LegacyRaster;
import com.vk.libraries.navigation.NavigationActivity;
import com.vk.libraries.navigation.ScreenContainer;
import com.vk.snapster.R;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vk.snapster.filters.FilterCatalog;
import com.vk.snapster.ui.activity.MediaPickerActivity;
import com.vk.snapster.ui.filtermanager.SavedFiltersFragment;
import com.vk.snapster.ui.view.VkSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The editor screen as the picker opens it (a new ImageEditorFragment for the photo file, pushed
 * on MediaPickerActivity's screen stack), driven through its own views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LegacyRaster.MatrixCanvas.class, LegacyRaster.ReusingBitmapFactory.class})
public class ImageEditorTest {

    /** A bare screen host: the filter catalog starts first, as in MediaPickerActivity. */
    public static class Host extends NavigationActivity {
        /**
         * The screen stack is built by hand: a ScreenContainer goes into the inherited container
         * field and becomes the content view, so pushScreen has a place for screens. The catalog
         * is initialised after that. ShareDialogTest uses this host.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            container = new ScreenContainer(this);
            setContentView(container);
            FilterCatalog.initialize();
        }
    }

    // openEditor sets these for each test, and leave destroys the activity through controller.
    private ActivityController<MediaPickerActivity> controller;
    private MediaPickerActivity host;
    private ImageEditorFragment editor;
    // The editor's view tree, where tests find the strip, buttons and panels by id.
    private View root;

    @Before
    public void openEditor() throws Exception {
        // The photo sits in the cache directory and is overwritten for each test.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(160, 200, Bitmap.Config.ARGB_8888);
        // Red rises and blue falls with x, and green rises with y at half rate, so a filter will
        // change the centre colour. At x=159, y=199 the pixel is rgb(219, 139, 41).
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 160; x++) {
                bitmap.setPixel(x, y, Color.rgb(60 + x, 40 + y / 2, 200 - x));
            }
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The picker's activity: it starts the filter catalog and shows the picker, and the
        // editor is pushed over it for the chosen photo, as the picker does.
        ReflectionHelpers.setStaticField(RxPermissions.class, "instance", null);
        // With the permissions singleton cleared, the new activity builds its own, and the storage
        // grant is in place before it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MediaPickerActivity.class).setup();
        host = controller.get();
        // The editor is only built once the catalog has at least one default filter.
        waitFor(() -> FilterCatalog.getDefaultFilters().size() > 0);
        editor = new ImageEditorFragment(photo);
        editor.setArguments(new Bundle());
        host.pushScreen(editor);
        root = editor.getView(null, null);
        // The editor counts as ready when clickStealer is GONE and the preview has a filter.
        // settle then lets the remaining posted work finish.
        waitFor(() -> editor.clickStealer.getVisibility() == View.GONE && editor.filterPreview.getFilter() != null);
        settle();
    }

    /** Leaving the activity destroys its screens, and the editor stops listening to the catalog. */
    @After
    public void leave() throws Exception {
        // Pause, stop and destroy follow the lifecycle order. settle runs what the teardown posts,
        // so that work does not spill into the next test.
        controller.pause().stop().destroy();
        settle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails with "timed out" after 20 s of wall time instead of hanging. Each round advances
        // the looper clock by 50 ms and sleeps 5 ms so that background threads can post results.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    private static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms looper time and a 10 ms sleep. That gives 2 s of looper time,
        // and between rounds background threads can post work that the next round runs.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The colour at the middle of the preview, as the screen shows it now. */
    private int previewPixel() {
        // A fresh 40 by 40 bitmap is filled from the preview, and pixel (20, 20), its centre, is
        // read. Tests compare these values across steps to see that a filter or adjustment took
        // effect.
        Bitmap frame = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        editor.filterPreview.getBitmap(frame);
        return frame.getPixel(20, 20);
    }

    private void tapInStrip(int position) throws InterruptedException {
        // Scrolling first makes the recycler bind a holder for the position, since the lookup is
        // null for an unbound item. The click goes to the FrameLayout's first child, not to the
        // item view itself.
        RecyclerView strip = (RecyclerView) root.findViewById(R.id.rv_filters);
        strip.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(position);
        assertNotNull("strip item " + position, holder);
        ((FrameLayout) holder.itemView).getChildAt(0).performClick();
        settle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, and metaState is 0. The event is recycled right
        // after dispatch.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags a seek bar's thumb from one fraction of its track to another. */
    private static void drag(VkSeekBar bar, float from, float to) throws InterruptedException {
        // area is the track width inside the padding. For a 300 px track with 20 px left padding,
        // from 0.5 and to 1 press at x=170 and lift at x=320. y stays at 10, and a single move
        // event carries the whole drag.
        int area = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        assertTrue(area > 0);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getPaddingLeft() + area * from, 10);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getPaddingLeft() + area * to, 10);
        touch(bar, MotionEvent.ACTION_UP, bar.getPaddingLeft() + area * to, 10);
        settle();
    }

    @Test
    public void stripSwipeAndHoldToCompare() throws Exception {
        // The unfiltered centre colour is the baseline for every later comparison.
        int original = previewPixel();

        // Tapping index 1 must set both the current filter id and the settings to that wrapper's
        // id and preset.
        tapInStrip(1);
        ApiFilterWrapper chosen = editor.filters.get(1);
        assertEquals(chosen.id, editor.imageState.getCurrentFilter());
        assertTrue(editor.imageState.getFilter().isSameAs(chosen.preset));
        int filtered = previewPixel();
        assertNotEquals(original, filtered);

        // a swipe from right to left takes the next filter
        View image = root.findViewById(R.id.fl_square_container);
        // The finger moves left from x=250 to x=40 over three events with a few pixels of vertical
        // drift. The editor takes this as a swipe to the filter at index 2.
        touch(image, MotionEvent.ACTION_DOWN, 250, 100);
        touch(image, MotionEvent.ACTION_MOVE, 150, 102);
        touch(image, MotionEvent.ACTION_UP, 40, 104);
        settle();
        assertEquals(editor.filters.get(2).id, editor.imageState.getCurrentFilter());
        filtered = previewPixel();
        assertNotEquals(original, filtered);

        // holding the image shows the original until it is released
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        // The finger stays down for 300 ms of looper time without moving, which the editor treats
        // as a hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(original, previewPixel());
        touch(image, MotionEvent.ACTION_UP, 100, 100);
        settle();
        assertEquals(filtered, previewPixel());
    }

    @Test
    public void intensityAndRandomLook() throws Exception {
        int original = previewPixel();
        tapInStrip(1);
        int full = previewPixel();

        // tapping the chosen filter again shows the intensity bar; dragging it halves the filter
        tapInStrip(1);
        VkSeekBar bar = (VkSeekBar) root.findViewById(R.id.vsb_filter_intensity);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Dragging from the right end to the middle sets the intensity to 0.5, within 0.02.
        drag(bar, 1f, 0.5f);
        assertEquals(0.5f, editor.imageState.getIntensity(), 0.02f);
        int half = previewPixel();
        // At half intensity each channel should sit midway between the original and the full
        // filter. For red values of 100 and 180 the expected value is 140, with 12 levels of
        // tolerance.
        assertEquals((Color.red(original) + Color.red(full)) / 2f, Color.red(half), 12);
        assertEquals((Color.blue(original) + Color.blue(full)) / 2f, Color.blue(half), 12);

        // random: new settings at full strength, kept as a dated filter that the strip selects
        root.findViewById(R.id.ib_editor_random).performClick();
        // The random look completes asynchronously. It is done when currentFilterId equals the
        // editor's timestamp, the id under which the random settings are saved.
        waitFor(() -> editor.timestamp.equals(editor.currentFilterId));
        assertEquals(1f, editor.imageState.getIntensity(), 0f);
        ApiFilterWrapper saved = FilterCatalog.getInstance().findSavedFilter(editor.timestamp);
        assertNotNull(saved);
        assertTrue(saved.preset.isSameAs(editor.imageState.getSettings()));
        // The saved look must sit in the strip right after the entry with id FILTER_ID_DIVIDER, so
        // its index is at least 1.
        int index = editor.filters.indexOf(saved);
        assertTrue(index > 0);
        assertEquals("FILTER_ID_DIVIDER", editor.filters.get(index - 1).id);
    }

    @Test
    public void adjustmentsApplyAndCrop() throws Exception {
        int original = previewPixel();

        // adjustments: drag the brightness bar from the middle to its right end, then apply
        root.findViewById(R.id.ib_editor_settings).performClick();
        settle();
        assertEquals(View.VISIBLE, editor.filterPanel.getVisibility());
        // The drag starts at the bar's middle and ends at its right end, and it must leave
        // brightness above 0.5.
        drag((VkSeekBar) editor.filterPanel.findViewById(R.id.sb_brightness), 0.5f, 1f);
        assertTrue(editor.imageState.getSettings().getBrightness() > 0.5f);
        // Apply closes the panel and commits. hasChanges becomes false while the raised brightness
        // stays in the settings.
        editor.filterPanel.findViewById(R.id.button_apply).performClick();
        settle();
        assertEquals(View.GONE, editor.filterPanel.getVisibility());
        assertFalse(editor.imageState.hasChanges());
        assertTrue(editor.imageState.getSettings().getBrightness() > 0.5f);
        int brighter = previewPixel();
        assertTrue(Color.red(brighter) > Color.red(original) && Color.green(brighter) > Color.green(original));

        // crop: the ratio button turns 4:5 into 1:1, and apply shows a square picture
        assertEquals(AspectRatio.RATIO_4X5, editor.imageState.getTransform().getRatio());
        // The 160 by 200 photo starts at 4:5, and one press of the aspect ratio button makes it
        // 1:1.
        root.findViewById(R.id.ib_editor_crop).performClick();
        settle();
        assertEquals(View.VISIBLE, editor.cropView.getVisibility());
        editor.cropView.findViewById(R.id.ib_crop_aspect_ratio).performClick();
        settle();
        editor.cropView.findViewById(R.id.button_apply).performClick();
        // Waiting first for a second child proves that the crop work has begun. Without it, the
        // next wait could succeed on the single child that was there before apply.
        waitFor(() -> editor.innerSquareContainer.getChildCount() == 2);
        // the processing overlay goes once the preview has drawn the new picture
        waitFor(() -> previewPixel() != 0 && editor.innerSquareContainer.getChildCount() == 1);
        assertEquals(View.GONE, editor.cropView.getVisibility());
        assertEquals(AspectRatio.RATIO_1X1, editor.imageState.getTransform().getRatio());
        // The thumbnail follows the new transform, so equal sides show that the 1:1 crop reached
        // the rendered image.
        Bitmap shown = editor.imageState.getThumbnail();
        assertEquals(shown.getWidth(), shown.getHeight());
    }

    @Test
    public void lastStripItemOpensFilterManager() throws Exception {
        // The strip's final entry is the filter manager item. Tapping it pushes
        // SavedFiltersFragment onto the host's container, which is the content view's first child.
        int last = editor.filters.size() - 1;
        assertEquals("FILTER_ID_FILTER_MANAGER", editor.filters.get(last).id);
        tapInStrip(last);
        ViewGroup content = (ViewGroup) host.findViewById(android.R.id.content);
        assertTrue(((ScreenContainer) content.getChildAt(0)).getCurrentScreen() instanceof SavedFiltersFragment);
    }

    /** The last dialog shown, a support AlertDialog. */
    private static AlertDialog latestAlert() {
        // Fails unless the latest dialog is a support AlertDialog that is showing, so a missing
        // prompt fails here and not as a cast error.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void savedFilterChangesAskCreateNewOrUseCurrent() throws Exception {
        // a filter of the user's own in the catalog (as the filter manager's rename leaves it)
        ApiFilterWrapper mine = new ApiFilterWrapper();
        // A custom filter with default settings is put at the front of the catalog list and saved.
        // The wait confirms that the editor's list now has it at strip index 1.
        mine.id = "mine";
        mine.name = "Mine";
        mine.isCustomFilter = true;
        mine.preset = ApiFilter.createDefault();
        ArrayList<ApiFilterWrapper> catalog = FilterCatalog.getInstance().getFilters(false);
        catalog.add(0, mine);
        FilterCatalog.getInstance().saveFilters(catalog);
        waitFor(() -> "mine".equals(editor.filters.get(1).id));

        tapInStrip(1);
        root.findViewById(R.id.ib_editor_settings).performClick();
        settle();
        drag((VkSeekBar) editor.filterPanel.findViewById(R.id.sb_brightness), 0.5f, 1f);
        editor.filterPanel.findViewById(R.id.button_apply).performClick();
        settle();
        // Changing a chosen custom filter and applying opens a prompt. The negative button is use
        // current, which writes the new brightness into the catalog's "mine" entry.
        AlertDialog ask = latestAlert();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(View.GONE, editor.filterPanel.getVisibility());
        float brightness = editor.imageState.getSettings().getBrightness();
        assertTrue(brightness > 0.5f);
        assertEquals(brightness, FilterCatalog.getInstance().findFilter("mine").preset.getBrightness(), 1e-6f);

        // create new instead keeps the catalog's filter and stores the look as a dated filter
        root.findViewById(R.id.ib_editor_settings).performClick();
        settle();
        // Dragging back from the right end to the middle changes the settings again, so apply
        // opens the prompt once more.
        drag((VkSeekBar) editor.filterPanel.findViewById(R.id.sb_brightness), 1f, 0.5f);
        editor.filterPanel.findViewById(R.id.button_apply).performClick();
        settle();
        // The positive button, create new, leaves "mine" at the earlier brightness and saves the
        // current settings under the editor's timestamp.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> FilterCatalog.getInstance().findSavedFilter(editor.timestamp) != null);
        assertEquals(brightness, FilterCatalog.getInstance().findFilter("mine").preset.getBrightness(), 1e-6f);
        assertTrue(FilterCatalog.getInstance().findSavedFilter(editor.timestamp).preset.isSameAs(editor.imageState.getSettings()));
    }

    @Test
    public void aDatedFilterShowsItsDateAndTakesUseCurrent() throws Exception {
        // adjustments on the photo's own look are kept as a dated filter, which the strip selects
        root.findViewById(R.id.ib_editor_settings).performClick();
        settle();
        drag((VkSeekBar) editor.filterPanel.findViewById(R.id.sb_brightness), 0.5f, 1f);
        editor.filterPanel.findViewById(R.id.button_apply).performClick();
        // No dialog is answered here, since adjustments on the photo's own look are stored as the
        // dated filter directly. The wait ends when the editor selects that filter's id.
        waitFor(() -> editor.timestamp.equals(editor.currentFilterId));
        ApiFilterWrapper dated = FilterCatalog.getInstance().findSavedFilter(editor.timestamp);
        int index = editor.filters.indexOf(dated);
        RecyclerView strip = (RecyclerView) root.findViewById(R.id.rv_filters);
        strip.scrollToPosition(index);
        settle();
        View item = ((FrameLayout) strip.findViewHolderForAdapterPosition(index).itemView).getChildAt(0);
        // The item's private titleView is read by reflection. It must be non-empty, so that two
        // empty strings cannot pass as equal.
        TextView title = ReflectionHelpers.getField(item, "titleView");
        assertFalse(title.getText().toString().isEmpty());
        assertEquals(dated.formattedDate, title.getText().toString());

        // changed again: "use current" stores the new look in the dated filter
        root.findViewById(R.id.ib_editor_settings).performClick();
        settle();
        drag((VkSeekBar) editor.filterPanel.findViewById(R.id.sb_contrast), 0.5f, 1f);
        editor.filterPanel.findViewById(R.id.button_apply).performClick();
        settle();
        // Use current writes the raised contrast into both the saved dated filter and the same
        // wrapper in the editor's list, found by indexOf.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        float contrast = editor.imageState.getSettings().getContrast();
        assertTrue(contrast > 0.5f);
        assertEquals(contrast, FilterCatalog.getInstance().findSavedFilter(editor.timestamp).preset.getContrast(), 1e-6f);
        assertEquals(contrast, editor.filters.get(editor.filters.indexOf(dated)).preset.getContrast(), 1e-6f);
    }

    @Test
    public void cancelDiscardsAndBackAsksToApply() throws Exception {
        // The starting temperature is kept so the test can check that cancel restores it exactly.
        float warmth = editor.imageState.getSettings().getTemperature();
        root.findViewById(R.id.ib_editor_settings).performClick();
        settle();
        drag((VkSeekBar) editor.filterPanel.findViewById(R.id.sb_warmth), 0.5f, 0.9f);
        assertTrue(editor.imageState.hasChanges());
        // Cancel drops the pending warmth change: hasChanges is false and the temperature equals
        // its starting value.
        editor.filterPanel.findViewById(R.id.button_cancel).performClick();
        settle();
        assertEquals(View.GONE, editor.filterPanel.getVisibility());
        assertFalse(editor.imageState.hasChanges());
        assertEquals(warmth, editor.imageState.getSettings().getTemperature(), 1e-6f);

        // back with changes asks; yes applies them
        root.findViewById(R.id.ib_editor_settings).performClick();
        settle();
        drag((VkSeekBar) editor.filterPanel.findViewById(R.id.sb_warmth), 0.5f, 0.9f);
        // Back while the panel has unapplied changes opens a prompt, and its positive button
        // applies the changes and closes the panel.
        host.onBackPressed();
        settle();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(View.GONE, editor.filterPanel.getVisibility());
        assertFalse(editor.imageState.hasChanges());
        assertTrue(editor.imageState.getSettings().getTemperature() > 0.3f);
    }

    @Test
    public void doneOpensTheShareSheet() throws Exception {
        // Done opens a bottom sheet, which the test dismisses after checking it.
        root.findViewById(R.id.ib_bottom_done).performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        sheet.dismiss();
    }

    @Test
    public void curvesTabMovesAndResetsTheRedCurve() throws Exception {
        int original = previewPixel();
        root.findViewById(R.id.ib_editor_settings).performClick();
        settle();
        // First the curves tab and then the red channel, so the touches below edit only the red
        // curve.
        editor.filterPanel.findViewById(R.id.ib_editor_curves).performClick();
        settle();
        editor.filterPanel.findViewById(R.id.button_red).performClick();
        settle();

        // dragging the middle point of the red curve up lifts the red midtones only
        ViewGroup curve = (ViewGroup) editor.filterPanel.findViewById(R.id.cov_curves);
        // Child 2 of the curves view is used as the middle point. The drag starts 70 percent down
        // it and moves up by 30 percent of its height, so in a 100 px view it goes from y=70 to
        // y=40.
        View middle = curve.getChildAt(2);
        float bottom = middle.getHeight() * 0.7f;
        touch(middle, MotionEvent.ACTION_DOWN, 5, bottom);
        touch(middle, MotionEvent.ACTION_MOVE, 5, bottom - middle.getHeight() * 0.3f);
        touch(middle, MotionEvent.ACTION_UP, 5, bottom - middle.getHeight() * 0.3f);
        settle();
        // Point 2 of each curve starts at 128. Only red's point rises past 150, so the preview's
        // red must rise by more than 10 while blue stays within 3.
        assertTrue(editor.imageState.getCurves().getRedCurve().get(2) > 150);
        assertEquals(128, (int) editor.imageState.getCurves().getGreenCurve().get(2));
        int redder = previewPixel();
        assertTrue(Color.red(redder) > Color.red(original) + 10);
        assertEquals(Color.blue(original), Color.blue(redder), 3);

        // Reset puts red point 2 back at 128 and brings the preview's red to within 3 of the
        // original.
        editor.filterPanel.findViewById(R.id.button_reset).performClick();
        settle();
        assertEquals(128, (int) editor.imageState.getCurves().getRedCurve().get(2));
        assertEquals(Color.red(original), Color.red(previewPixel()), 3);
    }

    @Test
    public void colourTabAddsAdjustsAndDeletesAColour() throws Exception {
        root.findViewById(R.id.ib_editor_settings).performClick();
        settle();
        editor.filterPanel.findViewById(R.id.ib_editor_color_correction).performClick();
        settle();
        ApiFilter settings = editor.imageState.getSettings();
        // The strip's item after the existing colours, at adapter position colours, opens the
        // colour picker.
        int colours = settings.getColorPreferences().size();

        // the swatch strip's last item opens the picker; tapping its "add colour" adds the colour
        RecyclerView swatches = (RecyclerView) editor.filterPanel.findViewById(R.id.rv_colors);
        swatches.findViewHolderForAdapterPosition(colours).itemView.performClick();
        settle();
        View picker = editor.filterPanel.findViewById(R.id.tv_add_color);
        assertNotNull("picker open", picker);
        View bottom = (View) picker.getParent();
        ViewGroup pickerView = (ViewGroup) bottom.getParent();
        // a tap at the left edge of the palette strip picks from its first column
        View palette = editor.filterPanel.findViewById(R.id.pallete);
        // This is the palette's centre y in pickerView coordinates: the parent's top, plus the
        // palette's top within it, plus half its height.
        float paletteY = ((View) palette.getParent()).getTop() + palette.getTop() + palette.getHeight() / 2f;
        touch(pickerView, MotionEvent.ACTION_DOWN, 0, paletteY);
        touch(pickerView, MotionEvent.ACTION_UP, 0, paletteY);
        settle();
        // This is the centre of the add colour label in pickerView coordinates. A tap there adds
        // the picked colour as the new current colour, so its index equals the old count.
        float x = picker.getX() + picker.getWidth() / 2f;
        float y = bottom.getTop() + picker.getTop() + picker.getHeight() / 2f;
        touch(pickerView, MotionEvent.ACTION_DOWN, x, y);
        touch(pickerView, MotionEvent.ACTION_UP, x, y);
        settle();
        assertEquals(colours + 1, settings.getColorPreferences().size());
        assertEquals(colours, settings.getCurrentColorIndex());

        // its saturation bar changes the chosen colour
        drag((VkSeekBar) editor.filterPanel.findViewById(R.id.sb_color_saturation), 0.5f, 0.9f);
        assertTrue(settings.getCurrentColor().getClampedSaturation() > 0.1f);

        // tapping the chosen swatch again offers delete
        swatches.findViewHolderForAdapterPosition(colours).itemView.performClick();
        settle();
        latestAlert().getListView().performItemClick(null, 0, 0);
        settle();
        assertEquals(colours, settings.getColorPreferences().size());
    }

}

/*
 * Robolectric tests for the saved-filter manager, opened over MediaPickerActivity for a photo.
 * Before each test, two of the user's own filters and three catalog filters are written through
 * FilterCatalog, waiting on awaitWrites for each batch. Then the activity is started and
 * SavedFiltersFragment is launched on its screen stack. Rows are read by forcing a layout pass on
 * the RecyclerView and comparing titles with relative-time strings built from the same `now`. Each
 * action that writes runs inside awaitWrites and is followed by settle, and its result is checked
 * both in the list and in the two tables read directly.
 */
package com.vk.snapster.ui.filtermanager;

import static com.vk.snapster.filters.SavedFiltersStorageTest.awaitWrites;
import static com.vk.snapster.filters.SavedFiltersStorageTest.filter;
import static com.vk.snapster.filters.SavedFiltersStorageTest.freshInstall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vk.api.model.ApiFilterWrapper;
import com.vk.libraries.navigation.Screen;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.ServerTime;
import com.vk.snapster.filter.storage.CustomFiltersTable;
import com.vk.snapster.filter.storage.FilterDatabase;
import com.vk.snapster.filter.storage.SavedFiltersTable;
import com.vk.snapster.filters.FilterCatalog;
import com.vk.snapster.ui.activity.MediaPickerActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The filter manager: opened on the screen stack, its list and the rows' buttons. */
@RunWith(RobolectricTestRunner.class)
public class SavedFiltersFragmentTest {

    /**
     * One day in seconds (86,400), since `now` and the filter dates are in Unix seconds.
     */
    private static final long DAY = 24 * 3600;
    /**
     * Taken once per test, so the seeded dates and the expected titles come from the same instant
     * and agree.
     */
    private final long now = System.currentTimeMillis() / 1000;
    private ActivityController<MediaPickerActivity> controller;
    private MediaPickerActivity host;
    private RecyclerView list;

    /**
     * Runs main-looper tasks due within 400 ms of simulated time, moves the clock on by 50 ms,
     * then idles again so that tasks posted during the first pass also run.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        SystemClock.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's own filters dated 1 and 2 days ago, and catalog filters dated 3 to 5 days ago. */
    @Before
    public void openTheManager() throws Exception {
        freshInstall();
        // The first argument of awaitWrites matches the calls in the block: two updateFilter calls
        // here, one saveFilters call below.
        awaitWrites(2, () -> {
            // own2 is written before own1, yet the list is expected to show own1 (1 day) above
            // own2 (2 days), so the checked order does not follow insertion.
            FilterCatalog.getInstance().updateFilter(filter("own2", now - 2 * DAY, 0.2f));
            FilterCatalog.getInstance().updateFilter(filter("own1", now - DAY, 0.1f));
        });
        // The catalog is stored in the order cat3, cat4, cat5, which the drag test later changes.
        awaitWrites(1, () -> FilterCatalog.getInstance().saveFilters(new ArrayList<>(Arrays.asList(
                filter("cat3", now - 3 * DAY, 0f), filter("cat4", now - 4 * DAY, 0f), filter("cat5", now - 5 * DAY, 0f)))));
        // The manager is pushed on MediaPickerActivity's screen stack, over the picker.
        ReflectionHelpers.setStaticField(RxPermissions.class, "instance", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // setup() drives the activity through create, start and resume, so its views exist before
        // the manager is launched.
        controller = Robolectric.buildActivity(MediaPickerActivity.class).setup();
        host = controller.get();
        settle();
        // A real 8×8 JPEG on disk, so the path handed to the fragment points at a decodable image.
        File photo = File.createTempFile("photo", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // As the editor opens it, for the photo being edited.
        Screen.launch(host, SavedFiltersFragment.class, SavedFiltersFragment.createArguments(photo.toString()));
        settle();
        // Looked up only after settle, once the launch has been processed and the fragment's views
        // are attached.
        list = (RecyclerView) host.findViewById(R.id.rv_filters);
    }

    @After
    public void leave() {
        controller.pause().stop().destroy();
    }

    /**
     * Builds expected titles through ServerTime.relativeTime, so the tests follow its wording
     * instead of fixed text.
     */
    private static String daysAgo(long days, long now) {
        return ServerTime.relativeTime(now - days * DAY).toString();
    }

    /** The titles of the rows, "" for the empty ones. */
    private List<String> shownRows() {
        // The test runs no frames, so layout is forced by hand. The 4000 px height lets all seven
        // rows be laid out, which keeps child index equal to adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a title view count as "".
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tv_filter_title);
            rows.add(title == null ? "" : title.getText().toString());
        }
        return rows;
    }

    /**
     * A negative day marks an untitled row, e.g. expected(-1, 1) gives ["", relativeTime(now -
     * 86400)].
     */
    private List<String> expected(long... days) {
        List<String> rows = new ArrayList<>();
        for (long d : days) {
            rows.add(d < 0 ? "" : daysAgo(d, now));
        }
        return rows;
    }

    private static List<String> ids(ArrayList<ApiFilterWrapper> filters) {
        List<String> ids = new ArrayList<>();
        for (ApiFilterWrapper f : filters) {
            ids.add(f.id);
        }
        return ids;
    }

    /**
     * Reads the table directly, so storage is checked apart from what the list shows.
     */
    private static ArrayList<ApiFilterWrapper> ownRows() {
        return new CustomFiltersTable(FilterDatabase.getDatabase(App.getAppContext())).loadFilters();
    }

    private static ArrayList<ApiFilterWrapper> catalogRows() {
        return new SavedFiltersTable(FilterDatabase.getDatabase(App.getAppContext())).loadFilters();
    }

    /** The row shown at this place; all rows fit on the screen. */
    private View row(int position) {
        // Forces the layout pass first so the child at this position and its bounds are current.
        shownRows();
        return list.getChildAt(position);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheUsersFiltersThenTheCatalog() {
        // Seven rows: untitled, own1, own2, untitled, then cat3 to cat5 from newest to oldest.
        assertEquals(expected(-1, 1, 2, -1, 3, 4, 5), shownRows());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_remove).getVisibility());
        // Row 4 is cat3, a catalog row, which has no save button.
        assertEquals(View.GONE, row(4).findViewById(R.id.iv_save).getVisibility());
    }

    @Test
    public void theToolbarsBackLeavesTheManager() {
        Toolbar toolbar = (Toolbar) host.findViewById(R.id.toolbar);
        assertEquals(host.getString(R.string.edit_filters), toolbar.getTitle().toString());
        // Clicks every ImageButton in the toolbar; the navigation button is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle();
        // The list is gone while the activity is not finishing, so only the manager was popped.
        assertNull(host.findViewById(R.id.rv_filters));
        assertFalse(host.isFinishing());
    }

    @Test
    public void deleteAsksThenRemovesTheFilterFromListAndDatabase() throws Exception {
        row(1).findViewById(R.id.iv_remove).performClick();
        awaitWrites(1, () -> dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        settle();
        // own1 is gone from both the list and the own-filters table.
        assertEquals(expected(-1, 2, -1, 3, 4, 5), shownRows());
        assertEquals(Arrays.asList("own2"), ids(ownRows()));

        // The last one takes its two empty rows along.
        row(1).findViewById(R.id.iv_remove).performClick();
        awaitWrites(1, () -> dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        settle();
        // With no own filters left, only the three catalog rows remain.
        assertEquals(expected(3, 4, 5), shownRows());
        assertTrue(ownRows().isEmpty());
    }

    @Test
    public void savingUnderANameMovesTheFilterIntoTheCatalog() throws Exception {
        // Row 2 is own2; its dialog is expected to offer "own2" as the name.
        row(2).findViewById(R.id.iv_save).performClick();
        EditText name = findEditText(dialog().getWindow().getDecorView());
        assertEquals("own2", name.getText().toString());
        name.setText("Holiday");
        // Two writes: own2 leaves the own-filters table and enters the catalog, as the asserts
        // below check.
        awaitWrites(2, () -> dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        settle();
        assertEquals(expected(-1, 1, -1, 2, 3, 4, 5), shownRows());
        assertEquals(Arrays.asList("own1"), ids(ownRows()));
        // The saved filter goes to the front of the catalog, ahead of cat3.
        assertEquals(Arrays.asList("own2", "cat3", "cat4", "cat5"), ids(catalogRows()));
        assertEquals("Holiday", catalogRows().get(0).name);
    }

    @Test
    public void aBlankNameKeepsTheOldOne() throws Exception {
        row(1).findViewById(R.id.iv_save).performClick();
        // A name of spaces only is treated as blank, so the stored name stays "own1".
        findEditText(dialog().getWindow().getDecorView()).setText("   ");
        awaitWrites(2, () -> dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertEquals("own1", catalogRows().get(0).name);
    }

    @Test
    public void draggingACatalogFilterReordersItAndStoresTheOrder() throws Exception {
        // The drag starts at the centre of cat3's preview in row 4.
        View preview = row(4).findViewById(R.id.iv_filter_preview);
        int x = row(4).getLeft() + preview.getLeft() + preview.getWidth() / 2;
        int y = row(4).getTop() + preview.getTop() + preview.getHeight() / 2;
        // Row pitch, so moving by 2 × step carries cat3 from position 4 past cat5 at position 6.
        int step = row(5).getTop() - row(4).getTop();
        long t = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, t, x, y);
        for (int i = 1; i <= 10; i++) {
            // Ten moves 20 ms apart; at i = 5 the finger is one row down (y + step), and at i = 10
            // two rows down.
            touch(MotionEvent.ACTION_MOVE, t + 20 * i, x, y + step * 2 * i / 10);
            // Lays the list out as the next frame would; the looper is left alone while dragging,
            // since the drag's edge scrolling asks for a new frame on every frame.
            shownRows();
        }
        // Release stores the new catalog order in one write.
        awaitWrites(1, () -> touch(MotionEvent.ACTION_UP, t + 400, x, y + step * 2));
        settle();
        assertEquals(expected(-1, 1, 2, -1, 4, 5, 3), shownRows());
        // The stored order matches the list: cat3 now last.
        assertEquals(Arrays.asList("cat4", "cat5", "cat3"), ids(catalogRows()));
    }

    private void touch(int action, long time, int x, int y) {
        // obtain takes the event from a pool, so it is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Depth-first search returning the first EditText found, or null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

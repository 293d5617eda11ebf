/*
 * Tests FilterCatalog's persistence in the filter database. Helpers reset the static catalog,
 * clear both tables, build custom filters and count filtersUpdated events. awaitWrites wraps each
 * catalog change, so a test reads the tables only after the catalog has reported the write. Tests
 * cover reading a saved filter back after a restart, the cap of ten newest user filters, isolation
 * of the default filters from returned copies, and a row whose JSON cannot be parsed.
 */
package com.vk.snapster.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vk.api.model.ApiFilter;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.libraries.notifications.NotificationCenter;
import com.vk.libraries.notifications.NotificationListener;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.EventIds;
import com.vk.snapster.filter.storage.CustomFiltersTable;
import com.vk.snapster.filter.storage.FilterDatabase;
import com.vk.snapster.filter.storage.SavedFiltersTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** The saved filters on disk: the catalog's own store and its writes. */
@RunWith(RobolectricTestRunner.class)
public class SavedFiltersStorageTest {

    /** A new process: no catalog yet. */
    public static void forgetCatalog() throws Exception {
        Field instance = FilterCatalog.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs action and waits until the catalog has reported count finished writes. */
    public static void awaitWrites(int count, Runnable action) throws Exception {
        // A one-element array serves as the counter that the listener lambda can increment.
        final int[] done = new int[1];
        NotificationListener listener = (type, id, data) -> done[0]++;
        NotificationCenter.getInstance().addObserver(EventIds.filtersUpdated, listener);
        action.run();
        // Polls for up to about 5 s (500 × 10 ms), idling the main looper each round so posted
        // notifications reach the listener.
        for (int i = 0; i < 500 && done[0] < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The listener is removed before the assert, so a failed wait does not leave it counting
        // in later tests.
        NotificationCenter.getInstance().removeObserver(listener);
        // The loop stops as soon as count is reached, so this fails when fewer writes arrived, or
        // when more had already arrived by the last check.
        assertEquals(count, done[0]);
    }

    /** A fresh install: no catalog and nothing stored. */
    public static void freshInstall() throws Exception {
        forgetCatalog();
        // Both tables are cleared: the catalog's saved filters and the user's custom filters.
        new SavedFiltersTable(FilterDatabase.getDatabase(App.getAppContext())).clearFilters();
        new CustomFiltersTable(FilterDatabase.getDatabase(App.getAppContext())).clearFilters();
    }

    /**
     * The id doubles as the name; the preset is the default one with only its brightness changed.
     */
    public static ApiFilterWrapper filter(String id, long date, float brightness) {
        ApiFilterWrapper wrapper = new ApiFilterWrapper();
        wrapper.id = id;
        wrapper.name = id;
        wrapper.date = date;
        wrapper.isCustomFilter = true;
        wrapper.preset = ApiFilter.createDefault();
        wrapper.preset.setBrightness(brightness);
        return wrapper;
    }

    static ArrayList<ApiFilterWrapper> savedRows() {
        return new CustomFiltersTable(FilterDatabase.getDatabase(App.getAppContext())).loadFilters();
    }

    @Before
    public void newProcess() throws Exception {
        freshInstall();
    }

    @Test
    public void savedFilterIsReadBackAfterTheCatalogStartsAgain() throws Exception {
        // One filter dated 1500000000 with brightness 0.25 is written through the catalog.
        awaitWrites(1, () -> FilterCatalog.getInstance().updateFilter(filter("1500000000", 1500000000L, 0.25f)));

        forgetCatalog();
        FilterCatalog.initialize();
        ApiFilterWrapper found = null;
        // The restarted catalog loads without being waited on, so the lookup is retried for up to
        // about 5 s.
        for (int i = 0; i < 500 && found == null; i++) {
            Thread.sleep(10);
            found = FilterCatalog.getInstance().findSavedFilter("1500000000");
        }
        assertEquals(0.25f, found.preset.getBrightness(), 1e-6f);
        assertEquals(1500000000L, found.date);
    }

    @Test
    public void theUsersFiltersKeepTheNewestTen() throws Exception {
        // Eleven filters with dates 1 to 11, each written and confirmed before the next.
        for (int i = 1; i <= 11; i++) {
            final ApiFilterWrapper wrapper = filter(String.valueOf(i), i, 0f);
            awaitWrites(1, () -> FilterCatalog.getInstance().updateFilter(wrapper));
        }
        ArrayList<ApiFilterWrapper> rows = savedRows();
        // Only ten rows remain, newest date first: "11" leads and "2" ends the list, so "1" was
        // dropped.
        assertEquals(10, rows.size());
        assertEquals("11", rows.get(0).id);
        assertEquals("2", rows.get(9).id);

        // A known id is changed in place and becomes the user's own.
        ApiFilterWrapper again = filter("5", 5, 0.5f);
        again.isCustomFilter = false;
        awaitWrites(1, () -> FilterCatalog.getInstance().updateFilter(again));
        rows = savedRows();
        assertEquals(10, rows.size());
        // Rows run 11, 10, 9, 8, 7, 6, 5, so index 6 is "5". Rewriting an existing id keeps its
        // place and the row count, and stores it as custom even though isCustomFilter was false.
        assertEquals("5", rows.get(6).id);
        assertEquals(0.5f, rows.get(6).preset.getBrightness(), 1e-6f);
        assertTrue(rows.get(6).isCustomFilter);
    }

    @Test
    public void editingAFilterOfAnEmptyCatalogLeavesTheDefaultsAlone() throws Exception {
        FilterCatalog.initialize();
        // Defaults load after initialize, so this waits up to about 5 s for them.
        for (int i = 0; i < 500 && FilterCatalog.getDefaultFilters().isEmpty(); i++) {
            Thread.sleep(10);
        }
        float brightness = FilterCatalog.getDefaultFilters().get(0).preset.getBrightness();
        ArrayList<ApiFilterWrapper> filters = new ArrayList<>();
        // Fetching the filters triggers one catalog write, which awaitWrites waits for.
        awaitWrites(1, () -> filters.addAll(FilterCatalog.getInstance().getFilters(false)));
        filters.get(0).preset.setBrightness(brightness + 0.5f);
        // Changing the returned filter's preset leaves the default filter's brightness as it was.
        assertEquals(brightness, FilterCatalog.getDefaultFilters().get(0).preset.getBrightness(), 1e-6f);
    }

    @Test
    public void anUnreadableRowIsANullEntry() throws Exception {
        SavedFiltersTable table = new SavedFiltersTable(FilterDatabase.getDatabase(App.getAppContext()));
        // A raw row whose FILTER column is not valid JSON.
        table.database.execSQL("INSERT INTO saved_filters_v2 (FILTER) VALUES (?)", new Object[]{"{not json"});
        ArrayList<ApiFilterWrapper> rows = table.loadFilters();
        assertEquals(1, rows.size());
        // The unreadable row still counts: loadFilters returns null in its place rather than
        // skipping it.
        assertNull(rows.get(0));
    }
}

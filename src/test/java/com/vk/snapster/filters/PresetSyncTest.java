package com.vk.snapster.filters;

import static org.junit.Assert.assertEquals;

import com.vk.api.model.ApiFilterWrapper;
import com.vk.snapster.filter.storage.FilterDatabase;
import com.vk.snapster.ui.activity.MediaPickerActivity;
import com.vk.standin.ApiServer;
import com.vk.standin.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PresetSyncTest {

    /**
     * Each test starts as a fresh process would: no catalog, no open database, no defaults loaded.
     */
    @Before
    public void freshProcess() throws Exception {
        // Clears the static instance field of both holders, as a new process would start without
        // them.
        for (Class<?> holder : new Class<?>[] {FilterCatalog.class, FilterDatabase.class}) {
            Field instance = holder.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // defaultFilters is a static list kept outside the instance, so it is emptied separately.
        FilterCatalog.defaultFilters.clear();
    }

    @Test
    public void catalogTakesTheServersPresets() throws Exception {
        try (ApiServer server = StandIn.start(0)) {
            Robolectric.buildActivity(MediaPickerActivity.class).create();
            // Polls until the catalog reports the server's version 12, while the server is still
            // running.
            StandIn.await(() -> FilterCatalog.getInstance().getCatalogVersion() == 12);
        }
        List<ApiFilterWrapper> filters = FilterCatalog.getInstance().getFilters(false);
        assertEquals(Arrays.asList("snow", "mist", "ember"), ids(filters));
        // The server's settings, not the bundled ones of the same id.
        assertEquals(0.05f, filters.get(0).preset.getBrightnessValue(), 1e-6f);
        // Each preset is dated, so the filter manager's rows tell its age.
        assertEquals(1718000000L, filters.get(0).date);
        assertEquals(12, FilterCatalog.getInstance().getCatalogVersion());
    }

    @Test
    public void withTheServerDownTheCatalogKeepsTheDefaults() throws Exception {
        // No server is started here, so the sync the picker starts has nothing to reach.
        Robolectric.buildActivity(MediaPickerActivity.class).create();
        StandIn.await(() -> FilterCatalog.getDefaultVersion() == 11);
        // Gives the failed sync time to finish, so the asserts below see the catalog after it.
        Thread.sleep(1500);
        assertEquals(Arrays.asList("snow", "lake", "dew", "ash", "fen", "drama", "sunset", "downpour", "dark"),
                ids(FilterCatalog.getInstance().getFilters(false)));
        assertEquals(11, FilterCatalog.getInstance().getCatalogVersion());
    }

    private static List<String> ids(List<ApiFilterWrapper> filters) {
        List<String> ids = new ArrayList<>();
        for (ApiFilterWrapper filter : filters) {
            ids.add(filter.id);
        }
        return ids;
    }
}

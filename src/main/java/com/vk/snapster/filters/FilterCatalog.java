/*
 * A singleton that holds two in-memory filter lists, guarded by lock: the catalog in cachedFilters
 * and the user-saved filters in savedFilters. Readers get copies built element by element with
 * copyFrom. Writers replace the in-memory list under lock, then queue persistence on a
 * single-thread executor. Database writes therefore run off the caller's thread in submission
 * order, each followed by a filtersUpdated event. When the catalog cache is empty, getFilters
 * seeds it from the static defaults and the default version. The catalog version lives in shared
 * preferences.
 */
package com.vk.snapster.filters;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vk.api.model.ApiFilter;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.ServerTime;
import com.vk.snapster.filter.storage.CustomFiltersTable;
import com.vk.snapster.filter.storage.FilterDatabase;
import com.vk.snapster.filter.storage.SavedFiltersTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FilterCatalog {

    private static FilterCatalog instance;

    static int defaultVersion;

    /**
     * Shared by all callers; getDefaultFilters hands out a new list that holds the same wrapper
     * objects.
     */
    static final ArrayList<ApiFilterWrapper> defaultFilters = new ArrayList<>();

    final Object lock = new Object();

    final ArrayList<ApiFilterWrapper> cachedFilters = new ArrayList<>();

    final ArrayList<ApiFilterWrapper> savedFilters = new ArrayList<>();

    private final SharedPreferences prefs = App.getAppContext().getSharedPreferences("filters_key", Context.MODE_PRIVATE);

    final SavedFiltersTable primaryStore = new SavedFiltersTable(FilterDatabase.getDatabase(App.getAppContext()));

    final CustomFiltersTable secondaryStore = new CustomFiltersTable(FilterDatabase.getDatabase(App.getAppContext()));

    private final Executor executor = Executors.newSingleThreadExecutor();

    private FilterCatalog(){
    }

    public static ArrayList<ApiFilterWrapper> getDefaultFilters(){
        ArrayList<ApiFilterWrapper> out = new ArrayList<>();
        out.addAll(defaultFilters);

        return out;
    }



    public static int getDefaultVersion(){
        return defaultVersion;
    }

    void saveCatalogVersion(int version){
        // commit writes synchronously; it is reached from CatalogSaveTask on the executor thread.
        prefs.edit().putInt("catalog_version", version).commit();
    }

    public static FilterCatalog getInstance(){
        // Creates the instance lazily under the class lock; the second check stops two threads
        // that both saw null from each constructing one.
        if (instance == null){
            synchronized (FilterCatalog.class){
                if (instance == null){
                    instance = new FilterCatalog();
                }
            }
        }

        return instance;
    }

    /**
     * Each element is a new wrapper filled by copyFrom, so callers can reorder or replace entries
     * without touching the cached lists.
     */
    private ArrayList<ApiFilterWrapper> copyFilters(ArrayList<ApiFilterWrapper> src){
        ArrayList<ApiFilterWrapper> out = new ArrayList<>(src.size());
        for (ApiFilterWrapper wrapper : src){
            ApiFilterWrapper tmp = new ApiFilterWrapper();
            tmp.copyFrom(wrapper);
            out.add(tmp);
        }
        return out;
    }

    /**
     * Removes disabled entries from the given list and returns that same list; null yields a new
     * empty list.
     */
    private static ArrayList<ApiFilterWrapper> removeDisabled(ArrayList<ApiFilterWrapper> filters){
        if (filters != null){
            Iterator<ApiFilterWrapper> i = filters.iterator();
            while (i.hasNext()){
                if (i.next().isDisabled){
                    i.remove();
                }
            }
        } else {
            filters = new ArrayList<>();
        }
        return filters;
    }

    /**
     * Starts a FilterPresetLoader in the background only while no instance exists; it does not
     * create the instance itself.
     */
    public static void initialize(){
        if (instance == null){
            App.runInBackground(new FilterPresetLoader());
        }
    }

    final ArrayList<ApiFilterWrapper> getCachedFilters(){
        synchronized (lock){
            return copyFilters(cachedFilters);
        }
    }

    private ArrayList<ApiFilterWrapper> getSavedFilters(){
        synchronized (lock){
            return copyFilters(savedFilters);
        }
    }

    /**
     * Searches the full catalog, disabled filters included. The result is a copy, so changes to it
     * persist only through replaceFilter.
     */
    public ApiFilterWrapper findFilter(String filterId){
        ApiFilterWrapper out = null;
        if (!TextUtils.isEmpty(filterId)){
            ArrayList<ApiFilterWrapper> filters = getFilters(false);
            for (ApiFilterWrapper wrapper : filters){
                if (filterId.equals(wrapper.id)){
                    out = wrapper;
                    break;
                }

            }
        }

        return out;
    }

    public ArrayList<ApiFilterWrapper> getFilters(boolean removeDisabled){
        ArrayList<ApiFilterWrapper> out = getCachedFilters();
        // An empty cache is seeded with the defaults at the default version, which also queues a
        // database write. The list handed to storeFilters goes to the save task, so the caller
        // gets a separate copy. The seeded list is returned without removing disabled filters.
        if (out == null || out.size() == 0){
            out = getDefaultFilters();
            storeFilters(out, getDefaultVersion());
            out = copyFilters(out);
        } else {
            if (removeDisabled){
                out = removeDisabled(out);
            }
        }

        return out;

    }


    /**
     * Inserts or updates by id in the saved list. A match has its disabled flag and preset updated
     * and is marked custom; a new filter is inserted at the front. The list is then trimmed to 10
     * entries from the end, so with 11 entries the last one is dropped.
     */
    public void updateFilter(ApiFilterWrapper wrapper){
        ArrayList<ApiFilterWrapper> filters = getFiltersWithDates();

        ApiFilterWrapper result = null;
        for (ApiFilterWrapper f : filters){
            if (wrapper.id.equals(f.id)){
                result = f;
                break;
            }
        }
        if (result != null){
            result.isDisabled = wrapper.isDisabled;
            result.isCustomFilter = true;
            result.preset.copyFrom(wrapper.preset);
        } else {
            filters.add(0, wrapper);
        }

        while (filters.size() > 10){
            filters.remove(filters.size() - 1);
        }

        saveSavedFilters(filters);
    }

    /**
     * filterId is a catalog filter or, when the catalog lacks it, a saved one.
     */
    public void applyFilterSettings(String filterId, ApiFilter settings){
        // The catalog is searched first. A filter found only in the saved list takes the settings
        // and is persisted through updateFilter. A catalog filter is marked custom and written
        // back through replaceFilter.
        ApiFilterWrapper filter = findFilter(filterId);
        if (filter == null){
            filter = findSavedFilter(filterId);
            filter.preset.copyFrom(settings);
            updateFilter(filter);
            return;
        }
        filter.preset.copyFrom(settings);
        filter.isCustomFilter = true;

        replaceFilter(filterId, filter);
    }

    /**
     * Works on a fresh copy of the catalog (seeding defaults if the cache is empty) and stores the
     * whole list at the current catalog version. An unknown id rewrites the list unchanged.
     */
    public void replaceFilter(String filterId, ApiFilterWrapper replacement){
        ArrayList<ApiFilterWrapper> filters = getFilters(false);

        ApiFilterWrapper result = null;
        for (ApiFilterWrapper f : filters){
            if (filterId.equals(f.id)){
                result = f;
                break;
            }
        }
        if (result != null){
            result.copyFrom(replacement);
        }

        saveFilters(filters);
    }


    public void saveFilters(ArrayList<ApiFilterWrapper> filters){
        storeFilters(filters, getCatalogVersion());
    }

    /**
     * The cache takes a copy at once, but the given list itself goes to CatalogSaveTask, so
     * callers must not change it afterwards.
     */
    public void storeFilters(ArrayList<ApiFilterWrapper> filters, int version){
        synchronized (lock){
            cachedFilters.clear();
            cachedFilters.addAll(copyFilters(filters));
        }

        executor.execute(new CatalogSaveTask(this, version, filters));
    }

    public void saveSavedFilters(ArrayList<ApiFilterWrapper> filters){
        synchronized (lock){
            savedFilters.clear();
            savedFilters.addAll(copyFilters(filters));
        }

        // Same ownership rule as storeFilters: the cache takes a copy and the given list goes to
        // FilterSaveTask.
        executor.execute(new FilterSaveTask(this, filters));
    }

    public ApiFilterWrapper findSavedFilter(String filterId){
        ApiFilterWrapper out = null;
        if (!TextUtils.isEmpty(filterId)){
            ArrayList<ApiFilterWrapper> filters = getFiltersWithDates();
            for (ApiFilterWrapper wrapper : filters){
                if (filterId.equals(wrapper.id)){
                    out = wrapper;
                    break;
                }

            }
        }

        return out;
    }

    public int getCatalogVersion() {
        // Falls back to the default version until a catalog version has been saved.
        return prefs.getInt("catalog_version", getDefaultVersion());
    }

    /**
     * Fills formattedDate on copies of the saved filters, treating date as seconds; for example,
     * date 1 is formatted as 1000 ms. Returns an empty list when there are none.
     */
    public ArrayList<ApiFilterWrapper> getFiltersWithDates(){
        ArrayList<ApiFilterWrapper> out = getSavedFilters();

        if (out != null && out.size() != 0) {
            for (ApiFilterWrapper wrapper : out){
                long timestamp = wrapper.date * 1000L;
                wrapper.formattedDate = ServerTime.formatTimestamp(timestamp);
            }
        } else {
            out = new ArrayList<>();
        }

        return out;
    }
}

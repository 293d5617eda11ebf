/*
 * Gives a FilterTable that stores its filters in the "saved_filters_v2" table.
 */
package com.vk.snapster.filter.storage;

import android.database.sqlite.SQLiteDatabase;

public class SavedFiltersTable extends FilterTable {

    public SavedFiltersTable(SQLiteDatabase database) {
        super(database);
    }

    @Override
    protected String getTableName() {
        return "saved_filters_v2";
    }
}

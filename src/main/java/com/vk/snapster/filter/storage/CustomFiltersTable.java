/*
 * Gives a FilterTable that stores its filters in the "custom_filters_v2" table.
 */
package com.vk.snapster.filter.storage;

import android.database.sqlite.SQLiteDatabase;

public class CustomFiltersTable extends FilterTable {

    public CustomFiltersTable(SQLiteDatabase database) {
        super(database);
    }

    @Override
    protected String getTableName() {
        return "custom_filters_v2";
    }
}

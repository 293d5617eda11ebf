/*
 * Keeps one shared writable handle to "filters_v2.db" through FilterOpenHelper, and opens a new
 * one when none exists yet or the last one was closed.
 */
package com.vk.snapster.filter.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class FilterDatabase {
    private static volatile SQLiteDatabase instance;

    /**
     * The method is synchronized, so concurrent first calls create a single handle. The
     * application context is used so the handle does not keep an Activity alive.
     */
    public synchronized static SQLiteDatabase getDatabase(Context context) {
        if (instance == null || !instance.isOpen()) {
            instance = new FilterOpenHelper(context.getApplicationContext(), "filters_v2.db",null).getWritableDatabase();
        }
        return instance;
    }
}

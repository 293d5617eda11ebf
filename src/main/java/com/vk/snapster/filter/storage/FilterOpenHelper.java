package com.vk.snapster.filter.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the filter database. The tables are made by each FilterTable when it is first built, so
 * there is nothing to create or upgrade here.
 */
class FilterOpenHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;

    FilterOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

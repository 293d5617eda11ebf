/*
 * Stores lists of ApiFilterWrapper in a SQLite table with one column. Each row holds one filter
 * serialized to JSON by LoganSquare, and subclasses supply only the table name. The constructor
 * creates the table if it is missing. saveFilters appends all filters in one transaction,
 * clearFilters deletes every row, and loadFilters parses all rows back in cursor order.
 */
package com.vk.snapster.filter.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.model.ApiFilterWrapper;

import java.io.IOException;
import java.util.ArrayList;

abstract class FilterTable {
    public final SQLiteDatabase database;
    private SQLiteStatement insertStatement;
    private String selectQuery;

    protected FilterTable(SQLiteDatabase database) {
        this.database = database;
        // This calls getTableName from the constructor, before any subclass fields are set, so
        // subclasses must return a constant, as both shown subclasses do.
        createTableIfMissing();
    }

    /**
     * A row that fails to parse gives null, and readList adds that null to the result list rather
     * than skipping the row.
     */
    private ApiFilterWrapper parseFilter(Cursor cursor) {
        String filterString = cursor.getString(0);
        ApiFilterWrapper filter;
        try {
            filter = LoganSquare.parse(filterString, ApiFilterWrapper.class);
        } catch (Exception e) {
            return null;
        }

        return filter;
    }

    private void bindFilter(SQLiteStatement insertStatement, ApiFilterWrapper wrapper) {
        // Bindings are cleared before each row so that no value from the previous filter is
        // carried over.
        insertStatement.clearBindings();
        try {
            insertStatement.bindString(1, LoganSquare.serialize(wrapper));
        } catch (IOException e) {
            // A serialization failure escapes from insertAll before setTransactionSuccessful, so
            // endTransaction rolls back every row already inserted in that save.
            throw new RuntimeException("Can't serialize");
        }
    }

    private void insertAll(SQLiteStatement insertStatement, ArrayList<ApiFilterWrapper> filters) {
        // The transaction makes each save all-or-nothing.
        database.beginTransaction();
        try {
            // Locking the cached statement stops two saves on the same table object from
            // interleaving their bind and execute calls.
            synchronized(insertStatement) {
                for (ApiFilterWrapper filter : filters) {
                    bindFilter(insertStatement, filter);
                    insertStatement.execute();
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The cursor is closed even when reading throws.
     */
    private ArrayList<ApiFilterWrapper> readAllAndClose(Cursor cursor) {
        try {
            return readList(cursor);
        } finally {
            cursor.close();
        }
    }

    private ArrayList<ApiFilterWrapper> readList(Cursor cursor) {
        int resultCount = cursor.getCount();
        ArrayList<ApiFilterWrapper> results = new ArrayList<>(resultCount);
        // An empty table gives an empty list, because moveToFirst returns false.
        if (cursor.moveToFirst()) {
            do {
                results.add(readFilterRow(cursor));
            } while(cursor.moveToNext());
        }
        return results;
    }

    private ApiFilterWrapper readFilterRow(Cursor c) {
        return parseFilter(c);
    }

    private void createTableIfMissing() {
        // A table that already exists is left untouched, so the existing rows survive
        // construction.
        if (!tableExists())
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS '" + getTableName() + "' ('FILTER' TEXT NOT NULL);");
    }

    private boolean tableExists() {
        // The query has at least one row only if sqlite_master lists the table name.
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + getTableName() + "'";
        Cursor c = database.rawQuery(sql, null);
        if (c != null) {
            if (c.getCount() > 0) {
                c.close();
                return true;
            }
            c.close();
        }
        return false;
    }

    /**
     * The insert statement is compiled on first use and reused for every later save on this
     * object.
     */
    private SQLiteStatement getInsertStatement() {
        if (insertStatement == null) {
            String query = String.format("INSERT INTO '%s' (FILTER) VALUES (?)", getTableName());
            insertStatement = database.compileStatement(query);
        }
        return insertStatement;
    }

    private String getSelectQuery() {
        if (selectQuery == null) {
            // The FILTER column is the table's only column, so SELECT * returns it at index 0,
            // where parseFilter reads it.
            selectQuery = String.format("SELECT * FROM '%s'", getTableName());
        }
        return selectQuery;
    }

    protected abstract String getTableName();

    /**
     * Rows are appended and nothing is replaced; to replace the stored list, call clearFilters
     * first.
     */
    public void saveFilters(ArrayList<ApiFilterWrapper> filters) {
        insertAll(getInsertStatement(), filters);
    }

    public void clearFilters() {
        database.execSQL("DELETE FROM '" + getTableName() + "'");
    }

    public ArrayList<ApiFilterWrapper> loadFilters() {
        return readAllAndClose(database.rawQuery(getSelectQuery(), null));
    }
}

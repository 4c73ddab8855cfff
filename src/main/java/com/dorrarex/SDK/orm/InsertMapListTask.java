/*
 * Writes a list of maps as rows into one SQLite table on whatever thread runs it, all inside one
 * transaction, and reports the outcome through an optional callback. run gets a writable database
 * from the DbOperator and creates the table through the operator's helper if isTableExist reports
 * it missing. It then turns each map into ContentValues and calls replace for each row, marks the
 * transaction successful, and in the finally block ends it and hands the database back to the
 * operator for closing.
 */
package com.dorrarex.SDK.orm;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dorrarex.SDK.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class InsertMapListTask implements Runnable {
    final ResultCallback callback;
    final DbOperator operator;
    /**
     * Raw list that run casts to a list of HashMap; each element becomes one row.
     */
    final ArrayList rows;
    final String tableName;

    InsertMapListTask(DbOperator dbOperator, String tableName, ArrayList rows, ResultCallback resultCallback) {
        this.operator = dbOperator;
        this.tableName = tableName;
        this.rows = rows;
        this.callback = resultCallback;
    }

    public final void run() {
        SQLiteDatabase writableDatabase = this.operator.getWritableDatabase(this.operator.helper);
        if (!this.operator.isTableExist(this.tableName, writableDatabase)) {
            this.operator.helper.createTable(writableDatabase, this.tableName);
        }
        try {
            // Starts at a value other than -1 and becomes -1 once any row's replace fails; later
            // successes never reset it, so one failure among three rows still marks the whole
            // batch.
            long result = -1111;
            writableDatabase.beginTransaction();
            for (HashMap hashMap : (ArrayList<HashMap>) this.rows) {
                ContentValues contentValues = new ContentValues();
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    String value = null;
                    // Entries with a null key are dropped; a null value is kept as a null column
                    // value, and any other value is stored as its toString text, so the Integer 5
                    // becomes "5".
                    if (entry.getKey() != null) {
                        if (entry.getValue() != null) {
                            value = entry.getValue().toString();
                        }
                        contentValues.put((String) entry.getKey(), value);
                    }
                }
                // replace deletes any row that conflicts on a unique constraint and inserts the
                // new one; it returns -1 on failure instead of throwing.
                if (writableDatabase.replace(this.tableName, null, contentValues) == -1) {
                    result = -1;
                }
            }
            // Reached even when some rows returned -1, so the rows that did succeed are committed
            // when endTransaction runs.
            writableDatabase.setTransactionSuccessful();
            if (this.callback != null) {
                if (result == -1) {
                    this.callback.onResult(new Error("insert success"));
                } else {
                    this.callback.onResult("insert success");
                }
            }
        } catch (SQLException e) {
            // An SQLException thrown inside the try skips setTransactionSuccessful, so
            // endTransaction rolls back every row of the batch.
            if (this.callback != null) {
                this.callback.onResult(new Error("Error inserting " + e.getMessage()));
            }
        } finally {
            writableDatabase.endTransaction();
            if (writableDatabase != null) {
                this.operator.closeDatabase(writableDatabase);
            }
        }
    }
}

/*
 * Inserts or replaces a single row built from a map into an SQLite table on the running thread,
 * and reports the new row id or an Error through an optional callback. The map is turned into
 * ContentValues before the database is opened. The table is created through the operator's helper
 * when missing, and the replace runs inside a transaction. The finally block ends that transaction
 * and returns the database to the operator for closing.
 */
package com.dorrarex.SDK.orm;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dorrarex.SDK.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class InsertMapTask implements Runnable {
    final String tableName;
    final ResultCallback callback;
    final DbOperator operator;
    final HashMap values;

    InsertMapTask(DbOperator dbOperator, HashMap map, String tableName, ResultCallback resultCallback) {
        this.operator = dbOperator;
        this.values = map;
        this.tableName = tableName;
        this.callback = resultCallback;
    }

    public final void run() {
        ContentValues contentValues = new ContentValues();
        // Null keys are skipped; null values are stored as null and other values as their toString
        // text.
        for (Map.Entry entry : (Set<Map.Entry>) this.values.entrySet()) {
            String value = null;
            if (entry.getKey() != null) {
                if (entry.getValue() != null) {
                    value = entry.getValue().toString();
                }
                contentValues.put((String) entry.getKey(), value);
            }
        }
        SQLiteDatabase writableDatabase = this.operator.getWritableDatabase(this.operator.helper);
        if (!this.operator.isTableExist(this.tableName, writableDatabase)) {
            this.operator.helper.createTable(writableDatabase, this.tableName);
        }
        writableDatabase.beginTransaction();
        try {
            // The returned id is the row id of the inserted row, or -1 when the insert failed,
            // since replace reports failure by its return value rather than by throwing.
            long replace = writableDatabase.replace(this.tableName, null, contentValues);
            // Marked successful before the result is checked, so a -1 result still ends in a
            // commit of an otherwise empty transaction.
            writableDatabase.setTransactionSuccessful();
            if (replace != -1) {
                if (this.callback != null) {
                    this.callback.onResult("insert success,row id is " + replace);
                }
            } else if (this.callback != null) {
                this.callback.onResult(new Error("insert failed,return -1"));
            }
        } catch (SQLException e) {
            // No success mark was set on this path, so endTransaction in the finally block rolls
            // the insert back.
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

/*
 * Queries a table with optional columns, filter, arguments and ordering, reads every row into a
 * List of Map through the operator's cursorToList, and hands that list to the callback. Failures
 * of any kind reach the callback as an Error holding the exception message. Cursor and database
 * are released in the finally block, the database through the operator.
 */
package com.dorrarex.SDK.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrarex.SDK.ResultCallback;

import java.util.List;
import java.util.Map;

final class QueryTask implements Runnable {
    final ResultCallback callback;
    final String[] columns;
    final DbOperator operator;
    final String orderBy;
    final String selection;
    final String[] selectionArgs;
    final String tableName;

    QueryTask(DbOperator dbOperator, String tableName, String[] columns, String selection, String[] selectionArgs, String orderBy, ResultCallback resultCallback) {
        this.operator = dbOperator;
        this.tableName = tableName;
        this.columns = columns;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.orderBy = orderBy;
        this.callback = resultCallback;
    }

    public final void run() {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = this.operator.getReadableDatabase(this.operator.helper);
            // Calls the helper's onOpen with the database only when isOpen reports it closed.
            if (!database.isOpen()) {
                this.operator.helper.onOpen(database);
            }
            // The two nulls are the group-by and having clauses, so rows are never grouped here.
            cursor = database.query(this.tableName, this.columns, this.selection, this.selectionArgs, null, null, this.orderBy);
            List<Map> rows = this.operator.cursorToList(cursor);
            if (this.callback != null) {
                this.callback.onResult(rows);
            }
        } catch (Exception e) {
            if (this.callback != null) {
                this.callback.onResult(new Error(e.getMessage()));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Null when getReadableDatabase itself threw, in which case there is nothing to hand
            // back to the operator.
            if (database != null) {
                this.operator.closeDatabase(database);
            }
        }
    }
}

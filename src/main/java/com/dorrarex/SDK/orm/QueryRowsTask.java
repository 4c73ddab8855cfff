/*
 * Runs one SELECT against a table on the calling thread and passes the rows, converted by the
 * operator's cursorToList into a List of Map, to an optional callback. Group-by and having are
 * always null, while the columns, the selection with its arguments, and the order are passed
 * straight to SQLiteDatabase.query. Any exception becomes an Error carrying its message. The
 * finally block closes the cursor and returns the database to the operator whether or not the
 * query succeeded.
 */
package com.dorrarex.SDK.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrarex.SDK.ResultCallback;

import java.util.List;
import java.util.Map;

final class QueryRowsTask implements Runnable {
    final ResultCallback callback;
    final String[] columns;
    final DbOperator operator;
    final String orderBy;
    final String selection;
    final String[] selectionArgs;
    final String tableName;

    QueryRowsTask(DbOperator dbOperator, String tableName, String[] columns, String selection, String[] selectionArgs, String orderBy, ResultCallback resultCallback) {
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
            // When the returned database is not open, the helper's onOpen hook is called with it
            // before the query.
            if (!database.isOpen()) {
                this.operator.helper.onOpen(database);
            }
            // A null columns array selects every column, and a null selection matches every row.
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
            // The cursor stays null if opening the database or running the query threw, so only a
            // cursor that was actually created is closed.
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                this.operator.closeDatabase(database);
            }
        }
    }
}

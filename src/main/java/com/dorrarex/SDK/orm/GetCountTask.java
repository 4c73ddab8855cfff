/*
 * Counts the rows of one table on DbOperator's worker thread and passes the count to the callback
 * as a long. It creates the table first if it is missing, so a new table reports 0 rather than
 * failing.
 */
package com.dorrarex.SDK.orm;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dorrarex.SDK.ResultCallback;

/**
 * 获取表中数据总数
 */
final class GetCountTask implements Runnable{

    final DbOperator operator;
    final String tableName;
    final ResultCallback callback;

    GetCountTask(DbOperator operator, String tableName, ResultCallback callback){
        this.operator = operator;
        this.tableName = tableName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        long count = 0;
        Cursor cursor = null;
        SQLiteDatabase database = operator.getReadableDatabase(operator.helper);
        if(!operator.isTableExist(tableName, database)) {
            operator.helper.createTable(database, tableName);
        }
        try {
            String sql = "select count(*) from " + tableName;
            cursor = database.rawQuery(sql,null);
            // count(*) yields exactly one row, so the first row's first column holds the total.
            cursor.moveToFirst();
            count = cursor.getLong(0);
            if (callback != null) {
                callback.onResult(count);
            }
        } catch (SQLException e) {
            // Only SQLException is turned into an Error here; any other exception leaves the
            // callback uncalled.
            if (callback != null) {
                callback.onResult(new Error("get Count failed"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                operator.closeDatabase(database);
            }
        }
    }
}

/*
 * Deletes a slice of rows chosen by position. It sorts the table by the given columns, skips
 * offset rows, takes limit rows and deletes the rows whose idColumn value is in that set. It runs
 * on DbOperator's worker thread, opens the writable database through the shared counter and
 * releases it in finally on every path.
 */
package com.dorrarex.SDK.orm;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorrarex.SDK.ResultCallback;

/**
 * 删除超过最大记录数数据
 */
final class DeleteBeyondMaxCountTask implements Runnable {

    final DbOperator operator;
    final String[] orderColumns;    //设定排序的字段
    final String[] orderModes;  //排序顺序（ASC/DESC）
    final ResultCallback callback;  //结果回调
    final String table; //表名
    final String idColumn; //用于定义被删除的数据
    final String limit; //限制读取数量
    final String offset;    //向后偏移数量

    DeleteBeyondMaxCountTask(DbOperator operator, String[] orderColumns, String[] orderModes,
                             ResultCallback callback, String table, String idColumn, String limit, String offset) {
        this.operator = operator;
        this.orderColumns = orderColumns;
        this.orderModes = orderModes;
        this.callback = callback;
        this.table = table;
        this.idColumn = idColumn;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final void run() {
        SQLiteDatabase database = null;
        try {
            database = operator.getWritableDatabase(operator.helper);
            StringBuilder stringBuffer = new StringBuilder();
            // Both arrays must be non-null and equally long; otherwise an Error is reported and
            // the method returns, with finally still closing the database. Empty arrays of equal
            // length pass and give no ORDER BY.
            if (null != orderColumns && null != orderModes && orderColumns.length == orderModes.length) {
                if (orderColumns.length > 0) {
                    int size = orderColumns.length;
                    for (int i = 0; i < size; i++) {
                        // Pairs are joined as "column mode", separated by ", ": {"time","id"} with
                        // {"DESC","ASC"} gives "time DESC, id ASC".
                        if (i == size - 1) {
                            stringBuffer.append(orderColumns[i])
                                    .append(" ")
                                    .append(orderModes[i]);
                        } else {
                            stringBuffer.append(orderColumns[i])
                                    .append(" ")
                                    .append(orderModes[i])
                                    .append(", ");
                        }
                    }
                }
            } else {
                if (callback != null) callback.onResult(new Error("orderId and orderMode must be appear in pairs."));
                return;
            }
            String orderByString = stringBuffer.toString();
            if (!TextUtils.isEmpty(orderByString)) {
                // With idColumn "id", order "time DESC", limit "10" and offset "100", the inner
                // select skips the first 100 rows in that order and returns the ids of the next
                // 10, and only those 10 rows are deleted.
                database.execSQL("DELETE FROM " + table + " WHERE  " + idColumn + " IN (SELECT " + idColumn + " FROM " + table + " ORDER BY " + orderByString + " limit " + limit + " OFFSET " + offset + ") ");
            } else {
                database.execSQL("DELETE FROM " + table + " WHERE  " + idColumn + " IN (SELECT " + idColumn + " FROM " + table + " limit " + limit + " OFFSET " + offset + ") ");
            }
            if (callback != null) {
                callback.onResult("delete success");
            }
        } catch (Exception e) {
            if (callback != null) {
                // SQL errors, such as an unknown column, come back as an Error carrying the
                // exception message.
                callback.onResult(new Error(e.getMessage()));
            }
        } finally {
            if (database != null) {
                operator.closeDatabase(database);
            }
        }
    }
}

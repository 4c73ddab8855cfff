package com.dorrarex.SDK.orm;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorrarex.SDK.ResultCallback;

/**
 * 删除表中数据
 */
final class DeleteTask implements Runnable {

    final DbOperator operator;
    final String tableName; //表名
    final String whereClause; //包含的字段名 key
    final String[] whereArgs;  //查询的参数，需与{@param whereClause}一一对应
    final ResultCallback callback;  //结果回调

    DeleteTask(DbOperator operator, String tableName, String whereClause, String[] whereArgs, ResultCallback callback) {
        this.operator = operator;
        this.tableName = tableName;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SQLiteDatabase database = this.operator.getWritableDatabase(this.operator.helper);
        if (!this.operator.isTableExist(tableName, database)) {
            this.operator.helper.createTable(database, tableName);
        }
        try {
            // Same rule as UpdateTask: one column, one "=?" per argument, joined with OR. For
            // example, "id" with three arguments gives "id=? OR id=? OR id=?". A null whereClause
            // deletes every row; a whereClause with no arguments deletes none.
            String condition = "";
            if (!TextUtils.isEmpty(whereClause)) {
                if (whereArgs.length > 0) {
                    for (int i = 0; i < whereArgs.length; i++) {
                        if (i == whereArgs.length - 1) {
                            condition = condition + whereClause + "=?";
                        } else {
                            condition = condition + whereClause + "=? OR ";
                        }
                    }
                } else {
                    // A column with no values matches no row.
                    condition = "0";
                }
            } else {
                condition = null;
            }
            database.delete(tableName, condition, whereArgs);
            if(callback!=null){
                // The number of deleted rows is not reported; success is only this fixed text.
                callback.onResult("delete success:");
            }
        } catch (Exception e) {
            // Any exception, including a null whereArgs given with a whereClause, becomes an Error
            // carrying its message.
            if(callback!=null){
                callback.onResult(new Error("delete failed:"+e.getMessage()));
            }
        } finally {
            if (database != null) {
                this.operator.closeDatabase(database);
            }
        }
    }
}

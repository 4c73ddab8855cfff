/*
 * Updates rows of one table on DbOperator's worker thread. It creates the table if it is missing,
 * builds an OR condition from one column and its arguments, and keeps only the supplied values
 * whose keys are real columns. It then reports the number of changed rows to the callback as text.
 */
package com.dorrarex.SDK.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dorrarex.SDK.ResultCallback;

/**
 * 更新表中数据
 */
final class UpdateTask implements Runnable {

    final DbOperator operator;
    final String tableName; //表名
    final String whereClause;  //包含的字段名 key
    final String[] whereArgs;   //查询的参数，需与{@param whereClause}一一对应
    final ContentValues values; //更新值的contentValues对象
    final ResultCallback callback;  //结果回调

    UpdateTask(DbOperator operator, String tableName, String whereClause, String[] whereArgs,
               ContentValues values, ResultCallback callback) {
        this.operator = operator;
        this.tableName = tableName;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
        this.values = values;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Cursor cursor = null;
        SQLiteDatabase database = operator.getWritableDatabase(operator.helper);
        if (!operator.isTableExist(tableName, database)) {
            operator.helper.createTable(database, tableName);
        }
        // One "=?" per argument, joined with OR: "id" with args {"3","7"} gives "id=? OR id=?". A
        // null or empty whereClause updates every row, and a clause with an empty args array
        // matches none.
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
        // An empty column list makes the query select all columns, so the cursor is used only to
        // learn the table's column names.
        cursor = database.query(tableName, new String[]{}, null, null, null, null, null);
        String[] columnName = cursor.getColumnNames();
        ContentValues value = new ContentValues();
        for (String s : columnName) {
            // Keys that are not columns are dropped instead of making the update fail, and every
            // kept value is rewritten as a string.
            if (values.containsKey(s)) {
                value.put(s, values.getAsString(s));
            }
        }
        try {
            // 返回更新的行数。
            int updateCount = database.update(tableName, value, condition, whereArgs);
            if (updateCount == -1) {
                if (callback != null) {
                    callback.onResult(new Error("update failed:" + updateCount));
                }
            } else {
                if (callback != null) {
                    // Success carries the count in the text, for example "update success:2" when
                    // two rows matched; zero matching rows is still reported as success.
                    callback.onResult("update success:" + updateCount);
                }
            }
        } catch (SQLException e) {
            if (callback != null) {
                callback.onResult(new Error("update failed"));
            }
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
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

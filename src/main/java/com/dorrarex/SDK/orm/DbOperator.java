/*
 * Runs SQLite work for the data-item classes on one background thread. Each public write or count
 * method wraps its arguments in a task object and queues it on a single-thread executor, so the
 * tasks run one at a time in submission order. The tasks open and release the database through
 * getReadableDatabase or getWritableDatabase and closeDatabase, which share an open counter so the
 * connection is closed only when the last user releases it. find can block the caller until its
 * query has run, and getDateCount runs entirely on the caller's thread.
 */
package com.dorrarex.SDK.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrarex.SDK.DbHelper;
import com.dorrarex.SDK.Logger;
import com.dorrarex.SDK.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

public class DbOperator {

    /**
     * Static, so every DbOperator instance, whatever its helper, shares the same single worker
     * thread and queue.
     */
    private static ExecutorService executorService;
    /**
     * Counts opens not yet matched by closeDatabase: each get...Database call adds one and each
     * closeDatabase subtracts one.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();
    DbHelper helper;

    public DbOperator(Context context) {
        helper = new DbHelper(context);
    }


    /**
     * 获得线程池
     */
    private static synchronized ExecutorService getExecutorService() {
        // Created lazily under the class lock, so concurrent first calls cannot create two
        // executors.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    /**
     * 获取数据库只读对象
     */
    final synchronized SQLiteDatabase getReadableDatabase(DbHelper dbHelper) {
        // Incremented before the helper is asked, so a caller must call closeDatabase once for
        // each call here, including when the later table check or query fails.
        mOpenCounter.incrementAndGet();
        return dbHelper.getReadableDatabase();
    }

    /**
     * 获取数据库写对象
     */
    final synchronized SQLiteDatabase getWritableDatabase(DbHelper dbHelper) {
        mOpenCounter.incrementAndGet();
        return dbHelper.getWritableDatabase();
    }

    /**
     * 关闭数据库
     */
    final synchronized void closeDatabase(final SQLiteDatabase db) {
        // Closes only when the count falls to zero; with two tasks open, for example, the first
        // close leaves the count at 1 and the handle open.
        if (mOpenCounter.decrementAndGet() == 0) {
            db.close();
        }
    }

    /**
     * 判断表是否存在
     */
    final boolean isTableExist(String tableName, SQLiteDatabase database) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // The count(*) query returns exactly one row with one column, so the loops below read
            // that single number; any exception is logged and reported as false.
            String sql = "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?";
            cursor = database.rawQuery(sql, new String[]{tableName});
            if (cursor != null) {
                String[] columnName = cursor.getColumnNames();
                int count = 0;
                while (cursor.moveToNext()) {
                    for (int i = 0; i < columnName.length; i++) {
                        count = cursor.getInt(cursor.getColumnIndex(columnName[i]));
                    }
                }

                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            Logger.error(DbOperator.class.getSimpleName(), "[Dorrarex] DbOperator.isTableExist exception. " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 将数据库的Cursor转成list
     */
    List<Map> cursorToList(Cursor cursor) {
        // Reads each remaining row from the cursor's current position into a map keyed by column
        // name; the cursor is not closed here.
        List<Map> values = new ArrayList<Map>();
        while (cursor.moveToNext()) {
            String[] columnName = cursor.getColumnNames();
            Map value = new HashMap<String, Object>();
            for(int i = 0; i < columnName.length; i++){
                switch (cursor.getType(cursor.getColumnIndex(columnName[i]))) {
                    // NULL columns are left out of the row map, so a missing key and a stored NULL
                    // look the same to callers.
                    case Cursor.FIELD_TYPE_NULL:
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        // Every SQLite integer comes back as a Long, even for a column written
                        // from an int field such as "type".
                        value.put(columnName[i], cursor.getLong(cursor.getColumnIndex(columnName[i])));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        value.put(columnName[i], cursor.getDouble((cursor.getColumnIndex(columnName[i]))));
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        value.put(columnName[i], cursor.getString((cursor.getColumnIndex(columnName[i]))));
                        break;
                    case Cursor.FIELD_TYPE_BLOB:
                        value.put(columnName[i], cursor.getBlob((cursor.getColumnIndex(columnName[i]))));
                        break;
                    default:
                        break;
                }
            }
            values.add(value);
        }
        return values;
    }

    /**
     * 删除表中数据
     *
     * @param tableName    表名
     * @param whereClause  包含的字段名 key
     * @param whereArgs   查询的参数，需与{@param whereClause}一一对应
     */
    public void delete(String tableName, String whereClause, String[] whereArgs, ResultCallback callback) {
        // Queued and returned at once; the outcome is reported later through the callback on the
        // worker thread.
        getExecutorService().execute(new DeleteTask(this, tableName, whereClause, whereArgs, callback));
    }

    /**
     * 删除表中全部数据
     */
    public void deleteAll(String tableName, ResultCallback callback) {
        // A null whereClause makes DeleteTask pass a null condition, which deletes every row.
        delete(tableName, null, null, callback);
    }

    /**
     * 删除超过最大数据量的数据
     * 用于拼接orderBy排序的语法：（例：order by column1,column2）
     * @param idColumn 用于定义被删除的数据
     * @param orderColumn 用于拼接orderBy排序的语法：（例：order by column1,column2）
     * @param sort 用于拼接orderBy排序的语法：（例：desc,asc）
     * @param limit    限制读取数量
     * @param offSet   偏移量（例：查询语句：select * from tableName limit limit offset offSet）
     */
    public void deleteBeyondMaxCount(String table, String idColumn, String[] orderColumn, String[] sort,
                                     String limit, String offSet, ResultCallback callback) {
        // The task checks that orderColumn and sort pair up and builds the SQL itself; nothing is
        // validated before queuing.
        DeleteBeyondMaxCountTask task = new DeleteBeyondMaxCountTask(this, orderColumn, sort,
                callback, table, idColumn, limit, offSet);
        getExecutorService().execute(task);
    }

    /**
     * 更新表中数据<Map>
     *
     * @param tableName    表名
     * @param map          更新值字典,key对应表中字段名，value更新值
     * @param whereClause  包含的字段名 key
     * @param whereArgs   查询的参数，需与{@param whereClause}一一对应
     * @param callback 结果回调
     */
    public void update(String tableName, Map map, String whereClause, String[] whereArgs, ResultCallback callback) {
        // A null map is answered on the caller's thread with an Error, and nothing is queued.
        if (map == null) {
            if (callback != null) {
                callback.onResult(new Error("map is null , update nothing"));
            }
        } else {
            ContentValues values = new ContentValues();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Entries with a null key are skipped; each value is turned into its toString
                // form, so a Long 30 becomes "30", and a null value stays null.
                if (entry.getKey() != null) {
                    values.put((String) entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
                }
            }
            update(tableName, values, whereClause, whereArgs, callback);
        }
    }

    /**
     * 更新表中数据
     *
     * @param tableName    表名
     * @param values       contentValues
     * @param whereClause  包含的字段名 key
     * @param whereArgs   查询的参数，需与{@param whereClause}一一对应
     * @param callback     结果回调
     */
    public void update(String tableName, ContentValues values, String whereClause, String[] whereArgs, ResultCallback callback) {
        getExecutorService().execute(new UpdateTask(this, tableName, whereClause, whereArgs, values, callback));
    }

    /**
     * 插入表中数据
     *
     * @param tableName 表名
     * @param values   值对象
     * @param callback  结果回调
     */
    public void insert(String tableName, HashMap values, ResultCallback callback) {
        getExecutorService().execute(new InsertMapTask(this, values, tableName, callback));
    }

    /**
     * 批量插入表中数据
     *
     * @param tableName 表名
     * @param mapList   值对象列表
     * @param callback  结果回调
     */
    public void multiInsert(String tableName, ArrayList<HashMap> mapList, ResultCallback callback) {
        getExecutorService().execute(new InsertMapListTask(this, tableName, mapList, callback));
    }

    /**
     * 查询表中数据
     *
     * @param tableName    表名
     * @param columns      字段列表
     * @param whereClause  包含的字段名 key
     * @param whereArgs   查询的参数，需与{@param whereClause}一一对应
     * @param orderBy      排序key
     * @param callback     结果回调
     * @param isSync {@code true} 同步模式，另起线程，但是结果回调是阻塞 &#13;
     *               {@code false} 异步模式，另起线程，结果回调也另起线程
     */
    public void find(String tableName, String columns[], String whereClause, String[] whereArgs,
                      String orderBy, ResultCallback callback, boolean isSync) {
        if (isSync) {
            // Sync mode wraps a QueryTask in a FutureTask and waits on get, so find returns only
            // after that task has finished on the worker thread, and the wait includes any tasks
            // queued before it.
            FutureTask<Void> result = new FutureTask<>(new QueryTask(this, tableName, columns, whereClause,
                    whereArgs, orderBy,callback), null);
            getExecutorService().execute(result);
            try {
                // An interruption or a failure inside the task is only printed, so find returns
                // normally in both cases.
                result.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } else {
            // Async mode queues a QueryRowsTask instead and returns immediately.
            getExecutorService().execute(new QueryRowsTask(this, tableName, columns, whereClause,
                    whereArgs, orderBy,callback));
        }
    }

    /**
     * 获取表中数据总数
     *
     * @param tableName 表名
     * @param callback  结果回调
     */
    public void getCount(String tableName, ResultCallback callback) {
        getExecutorService().execute(new GetCountTask(this, tableName, callback));
    }

    /**
     * 获取表中数据总数(同步)
     */
    public void getDateCount(String tableName,ResultCallback callback) {
        Cursor cursor = null;
        long count = 0;
        SQLiteDatabase database = null;
        try {
            // Runs on the calling thread rather than the executor, so it is not ordered with
            // queued writes.
            database = getReadableDatabase(helper);
            if (database != null) {
                cursor = database.query(tableName, null, null, null, null, null, null);
                // Counts with a full-table query and Cursor.getCount rather than count(*); with a
                // null database the count stays 0.
                count=cursor.getCount();
            }
            if (callback != null) {
                // Reported as an int, unlike GetCountTask, which reports a long.
                callback.onResult((int) count);
            }
        } catch (Exception e){
            if (callback != null) {
                callback.onResult(new Error(e.getMessage()));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                // Released through closeDatabase so the shared counter stays balanced with the get
                // above.
                closeDatabase(database);
            }
        }
    }

}

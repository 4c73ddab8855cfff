/*
 * Maps the IDataItem calls onto the "ADFileTable" table, but only find reaches the database;
 * insert, multiInsert, delete, deleteBeyondMaxCount, update and getCount return without calling
 * the operator or the callback, so a caller waiting on those callbacks gets no result.
 */
package com.dorrarex.SDK.orm;

import com.dorrarex.SDK.ResultCallback;

import java.util.Map;

/**
 * 广告图片数据库操作类
 *
 */
public class ADFileDataItem implements IDataItem {

    @Override
    public void insert(DbOperator operator, ResultCallback callback) {
    }

    @Override
    public void multiInsert(DbOperator operator, IDataItem[] dataItems, ResultCallback callback) {

    }

    @Override
    public void delete(DbOperator operator, String whereClause, String[] whereArgs, ResultCallback callback) {

    }

    @Override
    public void deleteBeyondMaxCount(DbOperator operator, String idColumn, String[] orderColumn, String[] orderMode, String limit, String offSet, ResultCallback callback) {
    }

    @Override
    public void update(DbOperator operator, Map values, String whereClause, String[] whereArgs, ResultCallback callback) {
    }

    @Override
    public void find(DbOperator operator, String[] columns, String whereClause, String[] whereArgs, String orderBy, ResultCallback callback, boolean isSync) {

        // Passes the arguments through unchanged, so isSync decides whether the caller blocks
        // until the query has run.
        operator.find("ADFileTable", columns, whereClause, whereArgs, orderBy, callback, isSync);
    }

    @Override
    public void getCount(DbOperator operator, ResultCallback callback) {

    }


}

/*
 * Writes a token and an exposure JSON string as one row of the "SaveExpose" table, and passes
 * delete, update, find and getCount through to DbOperator for that table. multiInsert and
 * deleteBeyondMaxCount return without touching the database or the callback.
 * SaveSplashExposeDataItem writes to the same table, so queries and deletes made here also see its
 * rows.
 */
package com.dorrarex.SDK.orm;

import com.dorrarex.SDK.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存单个图片曝光数据库操作类
 *
 */
public class SaveExposeDataItem implements IDataItem {

    /**
     * Written under the "token" key; a null token is stored as a null value.
     */
    String token=null;
    /**
     * Held as an already serialized string; this class does no JSON handling.
     */
    String exposeitem_json=null;

    @Override
    public void insert(DbOperator operator, ResultCallback callback) {

        HashMap valueMap = new HashMap<String,Object>();
        valueMap.put("token",getToken());
        valueMap.put("exposeitem_json",getExposeitemJson());
        // Values are read through the getters at call time, so the queued row is fixed once insert
        // returns.
        operator.insert("SaveExpose",valueMap,callback);
    }

    @Override
    public void multiInsert(DbOperator operator, IDataItem[] dataItems, ResultCallback callback) {

    }

    @Override
    public void delete(DbOperator operator, String whereClause, String[] whereArgs, ResultCallback callback) {
        operator.delete("SaveExpose",whereClause,whereArgs,callback);
    }

    @Override
    public void deleteBeyondMaxCount(DbOperator operator, String idColumn, String[] orderColumn, String[] orderMode, String limit, String offSet, ResultCallback callback) {

    }

    @Override
    public void update(DbOperator operator, Map values, String whereClause, String[] whereArgs, ResultCallback callback) {
        operator.update("SaveExpose",values,whereClause,whereArgs,callback);
    }

    @Override
    public void find(DbOperator operator, String[] columns, String whereClause, String[] whereArgs, String orderBy, ResultCallback callback, boolean isSync) {
        operator.find("SaveExpose",columns,whereClause,whereArgs,orderBy,callback,isSync);
    }

    @Override
    public void getCount(DbOperator operator, ResultCallback callback) {
        operator.getCount("SaveExpose",callback);
    }

    /**
     * @return the token
     */
    public String getToken() {
        return token;
    }

    /**
     * @param token the token to set
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @return the exposeitem_json
     */
    public String getExposeitemJson() {
        return exposeitem_json;
    }

    /**
     * @param exposeitem_json the exposeitem_json to set
     */
    public void setExposeitemJson(String exposeitem_json) {
        this.exposeitem_json = exposeitem_json;
    }
}

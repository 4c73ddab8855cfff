/*
 * Writes an exposure JSON string into the "SaveExpose" table with an empty token, sharing that
 * table with SaveExposeDataItem. delete, update, find and getCount pass through for the same
 * table, so they also reach rows written by the other class. multiInsert and deleteBeyondMaxCount
 * do nothing.
 */
package com.dorrarex.SDK.orm;

import com.dorrarex.SDK.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存启屏广告包含的所有图片曝光数据库操作类
 *
 */
public class SaveSplashExposeDataItem implements IDataItem {

    /**
     * Held as an already serialized string and passed straight to the "exposeitem_json" key.
     */
    String exposeitem_json=null;

    @Override
    public void insert(DbOperator operator, ResultCallback callback) {

        HashMap valueMap = new HashMap<String,Object>();
        // Always writes the same empty token, so every row from this class carries an identical
        // token value.
        valueMap.put("token","");
        valueMap.put("exposeitem_json",getExposeitemJson());
        // This table name matches the one in SaveExposeDataItem; renaming one without the other
        // splits the rows between two tables.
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

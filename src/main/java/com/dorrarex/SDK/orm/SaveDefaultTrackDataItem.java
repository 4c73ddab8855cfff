/*
 * Stores a time string and a tracking URL as rows of "TrackingTable" through DbOperator. insert
 * builds the column map from the two fields. delete, deleteBeyondMaxCount, update and find pass
 * their arguments through with that table name, while multiInsert and getCount return without
 * touching the database or the callback.
 */
package com.dorrarex.SDK.orm;

import com.dorrarex.SDK.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class SaveDefaultTrackDataItem implements IDataItem {

    /**
     * Both fields start null and are written as null values if insert runs before the setters.
     */
    String time = null;
    String trackingURL = null;
    @Override
    public void insert(DbOperator operator, ResultCallback callback) {
        HashMap valueMap = new HashMap<String,Object>();
        valueMap.put("time",getTime());
        valueMap.put("trackingURL",getTrackingURL());
        // The map is built at call time, so later setter calls do not change the queued row.
        operator.insert("TrackingTable",valueMap,callback);
    }

    @Override
    public void multiInsert(DbOperator operator, IDataItem[] dataItems, ResultCallback callback) {

    }

    @Override
    public void delete(DbOperator operator, String whereClause, String[] whereArgs, ResultCallback callback) {
        operator.delete("TrackingTable",whereClause,whereArgs,callback);
    }

    @Override
    public void deleteBeyondMaxCount(DbOperator operator, String idColumn, String[] orderColumn, String[] orderMode, String limit, String offSet, ResultCallback callback) {
        // Trims rows by position, for example keeping the newest rows by ordering on the "time"
        // column; the id and order column names come from the caller.
        operator.deleteBeyondMaxCount("TrackingTable", idColumn, orderColumn, orderMode, limit, offSet, callback);
    }

    @Override
    public void update(DbOperator operator, Map values, String whereClause, String[] whereArgs, ResultCallback callback) {
        operator.update("TrackingTable",values,whereClause,whereArgs,callback);
    }

    @Override
    public void find(DbOperator operator, String[] columns, String whereClause, String[] whereArgs, String orderBy, ResultCallback callback, boolean isSync) {
        operator.find("TrackingTable",columns,whereClause,whereArgs,orderBy,callback,isSync);
    }

    @Override
    public void getCount(DbOperator operator, ResultCallback callback) {

    }

    /**
     * @return the time
     */
    public String getTime() {
        return time;
    }

    /**
     * @param time the time to set
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * @return the trackingURL
     */
    public String getTrackingURL() {
        return trackingURL;
    }

    /**
     * @param trackingURL the trackingURL to set
     */
    public void setTrackingURL(String trackingURL) {
        this.trackingURL = trackingURL;
    }
}

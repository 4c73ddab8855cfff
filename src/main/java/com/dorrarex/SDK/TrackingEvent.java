/*
 * A serializable tracking-event record that stores itself in "TrackingEventTable" through
 * DbOperator. Each IDataItem method forwards to the matching operator call with that table name,
 * passing the caller's clauses and callback through unchanged. insert and toString build the same
 * column map, so the printed form shows the exact row values. multiInsert does nothing.
 */
package com.dorrarex.SDK;

import com.dorrarex.SDK.orm.DbOperator;
import com.dorrarex.SDK.orm.IDataItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class TrackingEvent implements IDataItem, Serializable {

    private long campaignId;
    private long creativeId;
    private String playId;
    private long eventTime;
    private int eventType;
    private int adType;
    private String trackingUrl;
    private String clickId;

    /**
     * Leaves every number at 0 and every string null; inserting such an object writes those
     * values.
     */
    public TrackingEvent() {
    }

    public TrackingEvent(long campaignId, long creativeId, String playId,
                  long eventTime, int eventType, int adType, String trackingUrl, String clickId) {
        this.campaignId = campaignId;
        this.creativeId = creativeId;
        this.playId = playId;
        this.eventTime = eventTime;
        this.eventType = eventType;
        this.adType = adType;
        this.trackingUrl = trackingUrl;
        this.clickId = clickId;
    }

    @Override
    public void delete(DbOperator dbOperator, String whereClause, String[] whereArgs,
                       ResultCallback callback) {
        dbOperator.delete("TrackingEventTable", whereClause, whereArgs, callback);
    }

    @Override
    public void deleteBeyondMaxCount(DbOperator dbOperator, String whereClause, String[] whereArgs, String[] columns,
                                     String orderBy, String maxCount, ResultCallback callback) {
        // orderBy, columns and maxCount (a String) go to the operator unchanged; this class does
        // not check them.
        dbOperator.deleteBeyondMaxCount("TrackingEventTable", whereClause, whereArgs, columns, orderBy, maxCount, callback);
    }

    @Override
    public void find(DbOperator dbOperator, String[] columns, String selection,
                     String[] selectionArgs, String sortOrder, ResultCallback callback,
                     boolean enableAESDecrypt) {
        // enableAESDecrypt is forwarded as given, so DbOperator decides whether row values are
        // decrypted.
        dbOperator.find("TrackingEventTable", columns, selection, selectionArgs, sortOrder,
                callback, enableAESDecrypt);
    }

    @Override
    public void getCount(DbOperator dbOperator, ResultCallback callback) {
        dbOperator.getCount("TrackingEventTable", callback);
    }

    @Override
    public void insert(DbOperator dbOperator, ResultCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Keys must match the table's column names exactly, including "playID", "trackingURL" and
        // the lowercase "clickid". Code that reads rows back relies on the same names.
        params.put("campaignID", campaignId);
        params.put("creativeID", creativeId);
        params.put("playID", playId);
        params.put("eventTime", eventTime);
        params.put("eventType", eventType);
        params.put("adType", adType);
        params.put("trackingURL", trackingUrl);
        params.put("clickid", clickId);
        dbOperator.insert("TrackingEventTable", params, callback);
    }

    @Override
    public void multiInsert(DbOperator dbOperator, IDataItem[] items, ResultCallback callback) {
    }


    @Override
    public String toString() {
        // Uses the same keys as insert. HashMap order is not fixed, so the order of entries in the
        // string can vary.
        HashMap<String, Object> params = new HashMap<>();
        params.put("campaignID", campaignId);
        params.put("creativeID", creativeId);
        params.put("playID", playId);
        params.put("eventTime", eventTime);
        params.put("eventType", eventType);
        params.put("adType", adType);
        params.put("trackingURL", trackingUrl);
        params.put("clickid", clickId);
        return params.toString();
    }

    @Override
    public void update(DbOperator dbOperator, Map map, String whereClause,
                       String[] whereArgs, ResultCallback callback) {
        // The map of new column values goes straight to the table; this object's own fields are
        // neither read nor changed.
        dbOperator.update("TrackingEventTable", map, whereClause, whereArgs, callback);
    }
}

/*
 * Holds one event record (timestamp, type, info, duration, subType) and routes every IDataItem
 * operation to DbOperator against "BuryingPointTable". Writes go through toMap, which turns the
 * fields into a map keyed by column name. The other operations pass their arguments through and
 * leave condition building and threading to DbOperator's queued tasks. Results arrive only through
 * the ResultCallback, never as return values.
 */
package com.dorrarex.SDK.orm;

import com.dorrarex.SDK.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 埋点数据库操作类
 * 
 */
public class BuryPointDataItem implements IDataItem {

    /**
     * Stored under the "timestamp" column key by toMap, so the field and the column have different
     * names.
     */
    private long currentTimeMillis;
    /**
     * Stored under the "type" column key by toMap.
     */
    private int eventType;
    private String info;
    private long duration;
    private int subType;

    /**
     * @return the currentTimeMillis
     */
    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    /**
     * @param mCurrentTimeMillis the currentTimeMillis to set
     */
    public void setCurrentTimeMillis(long mCurrentTimeMillis) {
        this.currentTimeMillis = mCurrentTimeMillis;
    }

    /**
     * @return the eventType
     */
    public int getEventType() {
        return eventType;
    }

    /**
     * @param mEventType the eventType to set
     */
    public void setEventType(int mEventType) {
        this.eventType = mEventType;
    }

    /**
     * @return the info
     */
    public String getInfo() {
        return info;
    }

    /**
     * @param mInfo the info to set
     */
    public void setInfo(String mInfo) {
        this.info = mInfo;
    }

    /**
     * @return the duration
     */
    public long getDuration() {
        return duration;
    }

    /**
     * @param mDuration the duration to set
     */
    public void setDuration(long mDuration) {
        this.duration = mDuration;
    }

    /**
     * @return the subType
     */
    public int getSubType() {
        return subType;
    }

    /**
     * @param mSubType the subType to set
     */
    public void setSubType(int mSubType) {
        this.subType = mSubType;
    }

    @Override
    public void insert(DbOperator operator, ResultCallback callback) {

        // Snapshots the current field values into a new map now, so setter calls made after insert
        // returns do not alter the queued row.
        operator.insert("BuryingPointTable", toMap(), callback);
    }

    @Override
    public void multiInsert(DbOperator operator, IDataItem[] dataItems, ResultCallback callback) {
        // The receiver's own fields are not written here; only the items in dataItems are, so a
        // caller must include this object in the array to insert it.
        ArrayList<HashMap> contentValuesList = new ArrayList<HashMap>();

        for (IDataItem item : dataItems) {
            // Entries of any other IDataItem type are skipped silently, and an empty or fully
            // filtered array still queues a batch insert with an empty list.
            if (item instanceof BuryPointDataItem) {
                BuryPointDataItem dataItem = (BuryPointDataItem) item;
                contentValuesList.add(dataItem.toMap());
            }
        }
        operator.multiInsert("BuryingPointTable", contentValuesList, callback);
    }

    @Override
    public void delete(DbOperator operator, String whereClause, String[] whereArgs, ResultCallback callback) {

        operator.delete("BuryingPointTable", whereClause, whereArgs, callback);
    }

    @Override
    public void deleteBeyondMaxCount(DbOperator operator, String idColumn, String[] orderColumn, String[] orderMode, String limit, String offSet, ResultCallback callback) {
        operator.deleteBeyondMaxCount("BuryingPointTable", idColumn, orderColumn, orderMode, limit, offSet, callback);
    }

    @Override
    public void update(DbOperator operator, Map values, String whereClause, String[] whereArgs, ResultCallback callback) {

        operator.update("BuryingPointTable", values, whereClause, whereArgs, callback);
    }

    @Override
    public void find(DbOperator operator, String[] columns, String whereClause, String[] whereArgs, String orderBy, ResultCallback callback, boolean isSync) {
        operator.find("BuryingPointTable", columns, whereClause, whereArgs, orderBy, callback, isSync);
    }

    @Override
    public void getCount(DbOperator operator, ResultCallback callback) {
        operator.getCount("BuryingPointTable", callback);

    }

    /**
     * 将需要插入到数据库中的键值对转换成map
     */
    public HashMap toMap() {
        // Keys are the column names; the long and int fields are boxed to Long and Integer, and a
        // null info is stored as a null value.
        HashMap valueMap = new HashMap<String, Object>();
        valueMap.put("timestamp", getCurrentTimeMillis());
        valueMap.put("type", getEventType());
        valueMap.put("info", getInfo());
        valueMap.put("duration", getDuration());
        valueMap.put("subType", getSubType());
        return valueMap;
    }

}

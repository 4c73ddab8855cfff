/*
 * A single video ad event (campaign, creative, event and play ids, time, type, lengths, mute and
 * action flags) that can be serialized and stored. Every persistence method hands its work to a
 * DbOperator for "VideoADEventTable". insert stores the values built by toMap. fromMap rebuilds an
 * event from a map that uses the same keys but expects different value types, as noted there.
 */
package com.dorrarex.SDK;

import com.dorrarex.SDK.orm.DbOperator;
import com.dorrarex.SDK.orm.IDataItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VideoAdEvent implements IDataItem, Serializable {
    /**
     * Serialized instances stay readable across builds only while this value is unchanged. It has
     * to change if the fields change incompatibly.
     */
    private static final long serialVersionUID = -7418107889515253869L;

    private long campaignId;
    private long creativeId;
    private String eventId;
    private long eventTime;
    private int eventType;
    private float eventVideoLength;
    private float duration;
    private boolean mute;
    private boolean actionResult;
    private String playId;

    /**
     * Used by fromMap: numbers start at 0, flags at false and strings at null, and these stay for
     * any key the map lacks.
     */
    public VideoAdEvent() {

    }

    public VideoAdEvent(long campaignId, long creativeId, String eventId,long eventTime, int eventType,
                 float eventVideoLength, float duration, boolean mute,boolean actionResult , String playId) {
        this.campaignId = campaignId;
        this.creativeId = creativeId;
        this.eventId = eventId;
        this.eventTime = eventTime;
        this.eventType = eventType;
        this.eventVideoLength = eventVideoLength;
        this.duration = duration;
        this.mute = mute;
        this.actionResult = actionResult;
        this.playId = playId;
    }

    /**
     * Each key that is present is converted, and missing keys keep their defaults. The ids,
     * eventTime and both flags must be Strings; eventType, eventVideoLength and duration must be
     * Longs. Any other type throws ClassCastException, and non-numeric id text throws
     * NumberFormatException. For example, {"campaignID":"12","eventType":3L,"duration":5L} gives
     * campaignId 12, eventType 3 and duration 5.0, with everything else left at its default.
     */
    public static VideoAdEvent fromMap(HashMap<String, Object> map){
        VideoAdEvent videoADEvent = new VideoAdEvent();
        if (map.containsKey("campaignID")) videoADEvent.setCampaignId(Long.parseLong((String)map.get("campaignID")));
        if (map.containsKey("creativeID")) videoADEvent.setCreativeId(Long.parseLong((String)map.get("creativeID")));
        if (map.containsKey("eventID")) videoADEvent.setEventId(((String)map.get("eventID")));
        if (map.containsKey("playID")) videoADEvent.setPlayId(((String)map.get("playID")));
        if (map.containsKey("eventTime")) videoADEvent.setEventTime(Long.parseLong((String)map.get("eventTime")));
        // The Long is narrowed with intValue, so a value outside the int range wraps.
        if (map.containsKey("eventType")) videoADEvent.setEventType(((Long)map.get("eventType")).intValue());
        // parseBoolean gives true only for "true", ignoring case. Any other text gives false.
        if (map.containsKey("actionResult")) videoADEvent.setActionResult(Boolean.parseBoolean((String)map.get("actionResult")));
        // Both lengths arrive as whole-number Longs, so a fractional length cannot come through
        // this map.
        if (map.containsKey("eventVideoLength")) videoADEvent.setEventVideoLength(((Long)map.get("eventVideoLength")).floatValue());
        if (map.containsKey("duration")) videoADEvent.setDuration(((Long)map.get("duration")).floatValue());
        if (map.containsKey("isMute")) videoADEvent.setMute(Boolean.parseBoolean((String)map.get("isMute")));
        return videoADEvent;
    }

    public String getPlayId() {
        return playId;
    }

    public void setEventVideoLength(float eventVideoLength) {
        this.eventVideoLength = eventVideoLength;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public String getEventId() {
        return eventId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setActionResult(boolean actionResult){this.actionResult = actionResult;}

    public int getEventType() {
        return eventType;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setCreativeId(long creativeId) {
        this.creativeId = creativeId;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public float getDuration() {
        return duration;
    }

    /**
     * Six persistence methods pass the literal table name, so all six need the same change if the
     * table is renamed.
     */
    @Override
    public void delete(DbOperator dbOperator, String selection, String[] selectionArgs, ResultCallback callback) {
        dbOperator.delete("VideoADEventTable", selection, selectionArgs, callback);
    }

    @Override
    public void deleteBeyondMaxCount(DbOperator dbOperator, String selection, String[] selectionArgs, String[] deleteArgs, String countCondition, String idColumn, ResultCallback callback) {
        dbOperator.deleteBeyondMaxCount("VideoADEventTable",selection,selectionArgs,deleteArgs,countCondition,idColumn,callback);
    }

    /**
     * The keys here are the column names passed to insert. The values go in as boxed Long,
     * Integer, Boolean and Float, which do not match the String and Long types fromMap expects.
     */
    Map toMap() {
        Map map = new HashMap();
        map.put("campaignID", campaignId);
        map.put("creativeID", creativeId);
        map.put("eventID", eventId);
        map.put("playID", playId);
        map.put("eventTime", eventTime);
        map.put("eventType", eventType);
        map.put("actionResult", actionResult);
        map.put("eventVideoLength", eventVideoLength);
        map.put("duration", duration);
        map.put("isMute", mute);
        return map;
    }

    @Override
    public void find(DbOperator dbOperator, String[] projection, String selection, String[] selectionArgs, String sortOrder, ResultCallback callback, boolean isFromCache) {
        dbOperator.find("VideoADEventTable", projection, selection, selectionArgs, sortOrder, callback, isFromCache);

    }

    @Override
    public void getCount(DbOperator dbOperator,ResultCallback callback){
        dbOperator.getCount("VideoADEventTable",callback);
    }
    @Override
    public void insert(DbOperator dbOperator, ResultCallback callback) {
        // The cast holds because toMap always builds a HashMap.
        dbOperator.insert("VideoADEventTable",(HashMap) toMap(), callback);
    }

    @Override
    public void multiInsert(DbOperator dbOperator, IDataItem[] itemList, ResultCallback callback) {

    }


    @Override
    public String toString() {
        // Iteration order of a HashMap is not specified, so the order of entries in the text may
        // change.
        HashMap map = new HashMap();
        map.put("campaignID", campaignId);
        map.put("creativeID", creativeId);
        map.put("eventID", eventId);
        map.put("eventTime", eventTime);
        map.put("eventType", eventType);
        map.put("eventVideoLength", eventVideoLength);
        map.put("duration", duration);
        map.put("isMute", mute);
        map.put("actionResult", actionResult);
        map.put("playid", playId);
        return map.toString();
    }

    @Override
    public void update(DbOperator dbOperator, Map contentValues, String selection, String[] selectionArgs, ResultCallback callback) {
        dbOperator.update("VideoADEventTable", contentValues, selection, selectionArgs, callback);
    }

}

/*
 * Splash ad event record stored in SplashADEventTable. fromMap rebuilds it from a row map, and
 * toMap flattens it for insert. insert, delete, find, update, getCount and deleteBeyondMaxCount
 * forward to the given DbOperator with the table name filled in. toString prints the fields only
 * for records with both IDs set.
 */
package com.dorrarex.SDK;

import com.dorrarex.SDK.orm.DbOperator;
import com.dorrarex.SDK.orm.IDataItem;

import java.util.HashMap;
import java.util.Map;

public class SplashADEventData
  implements IDataItem
{
  private long campaignId;
  private long creativeId;
  private String eventId;
  private int eventType;
  private long eventTime;
  private boolean actionResult;
  private String playId;

  /**
   * Used by fromMap. Fields it does not set keep Java defaults of 0, null and false.
   */
  public SplashADEventData()
  {
  }

  public SplashADEventData(long aCampaignId, long aCreativeId, String aEventId, long aEventTime, int aEventType, boolean aActionResult, String aPlayId)
  {
    this.campaignId = aCampaignId;
    this.creativeId = aCreativeId;
    this.eventId = aEventId;
    this.eventTime = aEventTime;
    this.eventType = aEventType;
    this.actionResult = aActionResult;
    this.playId = aPlayId;
  }

  /**
   * Each key is read only if present. campaignID, creativeID and eventTime must be Strings holding
   * decimal longs: for example, "42" gives 42, and a non-numeric string throws
   * NumberFormatException. For actionResult, only "true" in any letter case gives true.
   */
  public static SplashADEventData fromMap(HashMap<String, Object> aDataItemDict) {
    SplashADEventData item = new SplashADEventData();
    if (aDataItemDict.containsKey("campaignID")) {
      item.setCampaignId(Long.parseLong((String)aDataItemDict.get("campaignID")));
    }
    if (aDataItemDict.containsKey("creativeID")) {
      item.setCreativeId(Long.parseLong((String)aDataItemDict.get("creativeID")));
    }
    if (aDataItemDict.containsKey("eventID")) {
      item.setEventId((String)aDataItemDict.get("eventID"));
    }
    if (aDataItemDict.containsKey("playID")) {
      item.setPlayId((String)aDataItemDict.get("playID"));
    }
    if (aDataItemDict.containsKey("eventTime")) {
      item.setEventTime(Long.parseLong((String)aDataItemDict.get("eventTime")));
    }
    if (aDataItemDict.containsKey("eventType")) {
      // eventType is cast to Long, unlike the String columns above, and a different type throws
      // ClassCastException. intValue keeps the low 32 bits, so a value past int range wraps.
      item.setEventType(((Long)aDataItemDict.get("eventType")).intValue());
    }
    if (aDataItemDict.containsKey("actionResult")) {
      item.setActionResult(Boolean.parseBoolean((String)aDataItemDict.get("actionResult")));
    }

    return item;
  }

  public long getCampaignId()
  {
    return this.campaignId;
  }

  public void setCampaignId(long aCampaignId) {
    this.campaignId = aCampaignId;
  }

  public long getCreativeId() {
    return this.creativeId;
  }

  public void setCreativeId(long aCreativeId) {
    this.creativeId = aCreativeId;
  }

  public String getEventId() {
    return this.eventId;
  }

  public void setEventId(String aEventId) {
    this.eventId = aEventId;
  }

  public long getEventTime() {
    return this.eventTime;
  }

  public void setEventTime(long aEventTime) {
    this.eventTime = aEventTime;
  }

  public int getEventType() {
    return this.eventType;
  }

  public void setEventType(int aEventType) {
    this.eventType = aEventType;
  }

  public boolean isActionResult() {
    return this.actionResult;
  }

  public void setActionResult(boolean aActionResult) {
    this.actionResult = aActionResult;
  }

  public String getPlayId() {
    return this.playId;
  }

  public void setPlayId(String aPlayId) {
    this.playId = aPlayId;
  }

  @Override
  public void insert(DbOperator operator, ResultCallback result) {
    // toMap stores the IDs and time as Long, eventType as Integer and actionResult as Boolean.
    operator.insert("SplashADEventTable", (HashMap) toMap(), result);
  }

  @Override
  public void delete(DbOperator operator, String whereClause, String[] whereArgs, ResultCallback result)
  {
    // Deletes the rows matching the where clause and arguments, and this record's own fields are
    // not used.
    operator.delete("SplashADEventTable", whereClause, whereArgs, result);
  }

  @Override
  public void multiInsert(DbOperator operator, IDataItem[] items, ResultCallback result)
  {
  }

  @Override
  public void find(DbOperator operator, String[] columns, String selection, String[] selectionArgs, String orderBy, ResultCallback result, boolean isTransaction)
  {
    operator.find("SplashADEventTable", columns, selection, selectionArgs, orderBy, result, isTransaction);
  }

  @Override
  public void update(DbOperator operator, Map values, String whereClause, String[] whereArgs, ResultCallback result)
  {
    operator.update("SplashADEventTable", values, whereClause, whereArgs, result);
  }

  @Override
  public void getCount(DbOperator operator, ResultCallback result)
  {
    operator.getCount("SplashADEventTable", result);
  }

  @Override
  public void deleteBeyondMaxCount(DbOperator operator, String whereClause, String[] whereArgs, String[] subParas, String primaryKey, String orderBy, ResultCallback result)
  {
    // The operator decides which rows go, using the where clause, subParas, primaryKey and orderBy
    // passed through.
    operator.deleteBeyondMaxCount("SplashADEventTable", whereClause, whereArgs, subParas, primaryKey, orderBy, result);
  }

  /**
   * Keys match the ones fromMap reads, so a row written here carries the same column names.
   */
  Map toMap()
  {
    Map map = new HashMap();
    map.put("campaignID", Long.valueOf(this.campaignId));
    map.put("creativeID", Long.valueOf(this.creativeId));
    map.put("eventID", this.eventId);
    map.put("playID", this.playId);
    map.put("eventTime", Long.valueOf(this.eventTime));
    map.put("eventType", Integer.valueOf(this.eventType));
    map.put("actionResult", Boolean.valueOf(this.actionResult));
    return map;
  }

  @Override
  public String toString()
  {
    // Both IDs must be non-zero. If either is 0, as in a record built by the empty constructor,
    // Object's default class and hash text is returned.
    if ((this.campaignId != 0L) && (this.creativeId != 0L)) {
      HashMap map = new HashMap();
      map.put("campaignID", Long.valueOf(this.campaignId));
      map.put("creativeID", Long.valueOf(this.creativeId));
      map.put("eventID", this.eventId);
      map.put("eventTime", Long.valueOf(this.eventTime));
      map.put("eventType", Integer.valueOf(this.eventType));
      map.put("actionResult", Boolean.valueOf(this.actionResult));
      // The key here is lowercase playid, unlike playID in toMap.
      map.put("playid", this.playId);
      return map.toString();
    }
    return super.toString();
  }
}

/*
 * Base for event senders: sendEvents snapshots the caller's list of event maps, wraps them as
 * {"events": [...]} and hands both the JSON and the snapshot to the subclass's send.
 */
package com.dorrarex.SDK;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件发送抽象类
 */
public abstract class BaseEventSender implements EventSink {

    public Context context;

    public BaseEventSender(Context context) {
        this.context = context;
    }

    /**
     * 将事件列表打包为 JSON 后发送
     */
    @Override
    public void sendEvents(List events, final SendCallback callback) {
        // Copying first means later changes to the caller's list do not affect what is serialised
        // or passed to send.
        final CopyOnWriteArrayList<Map<String, Object>> copyEvents = new CopyOnWriteArrayList(
                events);
        // An empty list returns here, so neither send nor the callback is invoked.
        if (copyEvents.size() == 0) {  //is Empty
            return;
        }

        final JSONObject eventArray = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            for (Map<String, Object> map : copyEvents) {
                JSONObject newJSONObject = new JSONObject(map);
                jsonArray.put(newJSONObject);
            }
            eventArray.put("events", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        send(eventArray, copyEvents, callback);
    }

    /**
     * 抽象发送方法
     */
    protected abstract void send(final JSONObject eventsArray,
                                 List<Map<String, Object>> events, final SendCallback callback);

}

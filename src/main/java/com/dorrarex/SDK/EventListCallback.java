/*
 * Takes the event maps read from the database and turns each one into a VideoAdEvent. Repeated
 * preload-success events in a batch collapse into one event whose duration counts them, and
 * preload-fail events collapse the same way. The remaining events go into the owner's report
 * manager list. A ReportRequestBuilder is then built over that whole list and sent to
 * Endpoints.reportUrl through the owning AdConfigReporter. The report manager's list is the state
 * shared between reading and reporting.
 */
package com.dorrarex.SDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * EventListCallback 类实现了 ResultCallback 接口，用于处理从数据库读取的事件列表。
 * 该类的主要功能是当接收到事件列表时，处理事件数据并发起上报请求。
 */
final class EventListCallback implements ResultCallback {
    /**
     * Supplies the context for the network check, the report manager that holds video events, the
     * ad config and sendRequest.
     */
    final AdConfigReporter owner;

    /**
     * 构造函数，初始化 EventListCallback 实例。
     *
     * @param reporter AdConfigReporter 实例，用于处理来自 Dorrarex API 的报告相关操作。
     */
    EventListCallback(AdConfigReporter reporter) {
        owner = reporter;
    }

    /**
     * 读取事件失败时调用，输出错误日志。
     *
     * @param error 错误信息。
     */
    @Override
    public final void onError(Error error) {
        LogUtil.error("reportRequestManager", error.toString());
    }

    /**
     * 当接收到响应时调用的方法。
     * 该方法处理响应数据，这里是事件列表，包括解析事件、更新事件数据并添加到报告管理器中，
     * 最后根据网络状态决定是否发起新的请求。
     *
     * @param result 响应数据，这里预期是一个包含事件数据的列表。
     */
    @Override
    public final void onSuccess(Object result) {
        // A null or empty list does nothing, so no report is sent.
        List<?> objects = (List<?>)result;
        if ((objects != null) && (objects.size() > 0)) {
            // These flags record whether the first preload-success and first preload-fail event of
            // this batch have been seen. Only that first event of each kind is added to the list.
            boolean hasCallSuccess = false;
            boolean hasCallFail = false;
            Iterator<?> iterator = objects.iterator();
            while (iterator.hasNext()) {
                HashMap<?, ?> hashMap = (HashMap<?, ?>)iterator.next();
                // The type comparisons below use the AdEventType code plus 100.
                VideoAdEvent event = VideoAdEvent.fromMap(hashMap);
                //获取事件的类型判断是否是呼叫播放成功的event
                if (event.getEventType() == AdEventType.AD_EVENT_TYPE_CallHasPreloadSuccess.getCode() + 100) {
                    if (!hasCallSuccess) {
                        // Duration serves as a counter for this event type, and the first
                        // occurrence starts it at 1. For example, with three success events in a
                        // batch, the first is added with duration 1, and the second and third each
                        // add 1 to the matching event in the manager's list, giving 3.
                        event.setDuration(1.0F);
                        hasCallSuccess = true;
                    } else {
                        //遍历，找到event
                        for (VideoAdEvent videoAdEvent : owner.dorrarex.getReportManager().getVideoEvents()) {
                            if (videoAdEvent.getEventType() == AdEventType.AD_EVENT_TYPE_CallHasPreloadSuccess.getCode() + 100) {
                                videoAdEvent.setDuration(videoAdEvent.getDuration() + 1.0F);
                                break;
                            }
                        }
                        //已存在同类事件时只累加计数，跳过本事件
                        continue;
                    }

                }
                //获取事件的类型判断是否是呼叫播放失败的event
                if (event.getEventType() == AdEventType.AD_EVENT_TYPE_CallHasPreloadFail.getCode() + 100) {
                    if (!hasCallFail) {
                        event.setDuration(1.0F);
                        hasCallFail = true;
                    } else {
                        //遍历，找到event
                        for (VideoAdEvent videoAdEvent : owner.dorrarex.getReportManager().getVideoEvents()) {
                            if (videoAdEvent.getEventType() == AdEventType.AD_EVENT_TYPE_CallHasPreloadFail.getCode() + 100) {
                                videoAdEvent.setDuration(videoAdEvent.getDuration() + 1.0F);
                                break;
                            }
                        }
                        //已存在同类事件时只累加计数，跳过本事件
                        continue;
                    }

                }
                // With no network the method returns at once. The remaining events are skipped and
                // no report is sent, while events already added in this pass stay in the manager's
                // list.
                if ((event != null) && (NetworkUtil.isNetworkAvailable(owner.context))) {
                    owner.dorrarex.getReportManager().addVideoEvent(event);
                } else {
                    //事件为空或无网络 退出整个方法，不执行后续代码
                    return;
                }
            }

            //构建上报请求
            ReportRequestBuilder requestBuilder = new ReportRequestBuilder(owner.dorrarex.getReportManager().getVideoEvents(), owner.getAdConfig());
            //发送上报请求
            owner.sendRequest(Endpoints.reportUrl, requestBuilder);
        }
    }
}

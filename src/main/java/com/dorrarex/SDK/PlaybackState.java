/*
 * Plain mutable holder for a params map, scale, timestamp, page size and retry count with no logic
 * of its own; scale has a setter but no getter.
 */
package com.dorrarex.SDK;

import java.util.Map;

public class PlaybackState {

    private Map params;
    private float scale;
    private long timestamp;
    private int pageSize;
    private int retryCount;

    public int getPageSize() {
        return pageSize;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Keeps the given map reference as is, so later changes by the caller show through getParams.
     */
    public void setParams(Map params) {
        this.params = params;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public Map getParams() {
        return params;
    }

    public int getRetryCount() {
        return retryCount;
    }
}

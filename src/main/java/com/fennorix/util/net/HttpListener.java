/*
 * httpPost reports 1 with the response body, or 0 with error text.
 */
package com.fennorix.util.net;

public interface HttpListener {
    /**
     * 执行结果通知事件
     *
     * @param success 成功标志
     * @param msg     返回结果/失败原因
     */
    void onResult(int success, String msg);
}

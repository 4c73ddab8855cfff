/*
 * Runs on the given looper and handles save-expose results. msg.what indexes ApiModel, a positive
 * arg1 means success, and msg.obj carries the String handed to the owner's Dorrarex.saveExpose.
 * Failures do nothing, and other models are only logged.
 */
package com.dorrarex.SDK;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 继承自Handler的类，用于处理特定消息的逻辑。
 * 该类专注于处理与保存曝光数据API相关的消息。
 */
final class SaveExposeHandler
        extends Handler
{
    final ExposeService owner;

    /**
     * 构造函数，初始化SaveExposeHandler。
     *
     * @param exposeService 保存曝光数据的服务类实例。
     */
    SaveExposeHandler(ExposeService exposeService, Looper looper)
    {
        super(looper);
        owner = exposeService;
    }

    /**
     * 处理接收到的消息。
     *
     * @param msg 接收到的消息。
     */
    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // msg.what must be a valid ApiModel ordinal; otherwise this line throws
        // ArrayIndexOutOfBoundsException.
        ApiModel apiModel = ApiModel.values()[msg.what];
        LogUtil.debug("Dorrarex", "DorrarexAPIModel :" + apiModel);
        boolean isSuccessful = msg.arg1 > 0;
        switch (apiModel)
        {
            case DORRAREX_API_MODEL_SAVE_EXPOSE:
                if (isSuccessful) {
                    // msg.obj must be a String or null; any other type makes this cast throw
                    // ClassCastException.
                    owner.dorrarex.saveExpose((String)msg.obj);
                }
                break;
            default:
                LogUtil.debug("Dorrarex", "Default : unknow API Model");
                break;
        }
    }
}

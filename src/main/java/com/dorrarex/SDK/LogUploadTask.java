/*
 * Uploads a batch of logs through the LocalCache log sender, and after a successful upload deletes
 * the stored BuryPointDataItem rows. Failures in either step are only logged.
 */
package com.dorrarex.SDK;

import com.dorrarex.SDK.orm.BuryPointDataItem;

import java.util.ArrayList;
import java.util.List;

final class LogUploadTask implements Runnable {
    final LocalCache owner;
    final ArrayList logs;

    LogUploadTask(LocalCache owner, ArrayList logs) {
        this.owner = owner;
        this.logs = logs;
    }

    @Override
    public final void run() {
        LocalCache.getInstance().getLogSender().send(logs, new LogSender.SendCallback() {
            @Override
            public final void onFailure(String s) {
                // The message logs, in Chinese, that sending failed. Nothing is retried here and
                // the stored rows are kept.
                SdkLog.error("upload", "日志发送失败： " + " = " + s);
            }

            @Override
            public final void onSuccess(List list) {
                SdkLog.info("upload", "日志发送成功！！");
                // deleteAll targets the whole BuryPointDataItem table rather than only the rows in
                // logs.
                DatabaseManager.getInstance(Dorrarex.sharedInstance().getContext()).deleteAll(BuryPointDataItem.class, new ResultCallback() {

                    @Override
                    public final void onError(Error error) {
                        SdkLog.error("upload", "删除失败");
                    }

                    @Override
                    public final void onSuccess(Object obj) {
                        SdkLog.info("upload", "删除成功");
                    }
                });
            }
        });
    }

}

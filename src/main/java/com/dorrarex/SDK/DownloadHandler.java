/*
 * Handles download status messages on the handler's looper and fans each one out to every ad ID
 * waiting on that file. Pending IDs are grouped by absolute file path in the manager's pending
 * map, and listeners are looked up per ID. Any status other than still-downloading ends with the
 * path's list cleared and its entry removed.
 */
package com.dorrarex.SDK;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Iterator;
import java.util.List;

final class DownloadHandler extends Handler {
    final DownloadManager owner;

    DownloadHandler(DownloadManager owner, Looper mainLooper) {
        super(mainLooper);
        this.owner = owner;
    }


    // what: 1 downloaded, 2 failed, 3 file already present, 4 still downloading.
    @Override
    public final void handleMessage(Message msg) {
        int status = msg.what;
        com.dorrarex.SDK.download.DownloadRequest data = (com.dorrarex.SDK.download.DownloadRequest) msg.obj;
        // A path with no pending entry, for example one already cleared by an earlier result, is
        // ignored.
        List pendingIds = (List) this.owner.getPendingMap().get(data.getFile().getAbsolutePath());

        if (pendingIds != null) {
            boolean allFinished = true;
            Iterator iterator = pendingIds.iterator();

            while (iterator.hasNext()) {
                String pendingId = (String) iterator.next();
                Logger.debug("Dorrarex_Download", "processDownloadItem: aiid: " + pendingId + "filePath:" + data.getFile().getAbsolutePath() + "url: " + data.getUrl());
                FileReadyListener listener = this.owner.listeners.get(pendingId);
                // Example: for IDs a and b with status 1, both listeners get onFileReady(id, type,
                // true) and the entry is removed. Status 2 only logs, so the waiting listeners are
                // not told.
                switch (status) {
                    case 1:
                    case 3:
                        if (listener != null) {
                            listener.onFileReady(pendingId, data.getType(), true);
                        }
                        break;
                    case 2:
                        Logger.warn("Dorrarex_Download", "download failed " + data.getType() + " file and unzip file " + data.getUrl());
                        break;
                    case 4:

                        allFinished = false;
                        break;
                    default:
                        break;
                }

                // A still-downloading status stops the loop at the first ID and keeps the list, so
                // a later final status can notify every ID.
                if (!allFinished) {
                    break;
                }
            }

            if (allFinished) {
                Logger.warn("Dorrarex_Download", "list.clear()" + data.getFile().getAbsolutePath());
                pendingIds.clear();
                this.owner.getPendingMap().remove(data.getFile().getAbsolutePath());
            }

        }
    }
}

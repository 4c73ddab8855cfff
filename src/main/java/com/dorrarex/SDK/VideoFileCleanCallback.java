/*
 * For an ad removed by the cache trim, deletes its video file asynchronously when no file record
 * still uses the video MD5.
 */
package com.dorrarex.SDK;

import java.util.List;

final class VideoFileCleanCallback implements ResultCallback {

    final DeleteBeyondMaxCallback deleteCallback;

    /**
     * Index of that ad in DeleteBeyondMaxCallback.adList.
     */
    final int index;

    VideoFileCleanCallback(DeleteBeyondMaxCallback deleteCallback, int index) {
        this.deleteCallback = deleteCallback;
        this.index = index;
    }

    @Override
    public final void onError(Error error) {
    }

    @Override
    public final void onSuccess(Object result) {
        List rows = (List) result;
        if (rows == null || rows.size() == 0) {
            CacheManager.getInstance().deleteAsync(((AdItem) this.deleteCallback.adList.get(this.index)).getVideoFile().getAbsolutePath());
        }
    }
}

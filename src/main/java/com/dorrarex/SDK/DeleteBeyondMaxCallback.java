/*
 * Runs after the over-limit ad rows are deleted. It reloads the ad list, then, for each removed
 * ad, looks up file records by its video and end-card MD5 so the clean callbacks can drop files no
 * record still uses.
 */
package com.dorrarex.SDK;

import com.dorrarex.SDK.orm.ADFileDataItem;

import java.util.List;

final class DeleteBeyondMaxCallback implements ResultCallback {
	
	final TrimAdListCallback trimCallback;
	
	/**
	 * The lowest-ranked ads left over by TrimAdListCallback; the clean callbacks read it by index.
	 */
	final List adList;
	
	DeleteBeyondMaxCallback(TrimAdListCallback trimCallback, List adList) {
        this.trimCallback = trimCallback;
        this.adList = adList;
    }

    @Override
    public final void onError(Error error) {
        Logger.info("Dorrarex_Preload", "deleteBeyondMaxCount TABLE_ADDOWNLOAD failed :    " + error.getMessage());
    }

    @Override
    public final void onSuccess(Object result) {
    	trimCallback.manager.reloadAdList(false, false);
        int adListSize = this.adList.size();
        int i;
        for(i = 0; i < adListSize; ++i) {
            DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext())
                    .findByColumn(ADFileDataItem.class, "videoMD5", ((AdItem) this.adList.get(i)).getVideoMD5(), new VideoFileCleanCallback(this, i),false);
            DatabaseHelper.getInstance(Dorrarex.sharedInstance().getContext()).findByColumn(ADFileDataItem.class, "endCardMD5", ((AdItem)this.adList.get(i)).getEndCardMD5(), new EndCardFileCleanCallback(this, i), false);
        }
    }
}

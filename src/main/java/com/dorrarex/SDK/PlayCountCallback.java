/*
 * Follows the database write of a campaign's new play count, with the option of copying that count
 * onto the matching in-memory ad.
 */
package com.dorrarex.SDK;

final class PlayCountCallback implements ResultCallback {
	
	final PreloadManager manager;
	
	/**
	 * The constructor fixes this to false, and onSuccess returns at once while it is false.
	 */
	final boolean enabled;
	
	final long campaignId;
	
	final int playCount;
	
	PlayCountCallback(PreloadManager manager, long campaignId, int playCount) {
        this.manager = manager;
        this.enabled = false;
        this.campaignId = campaignId;
        this.playCount = playCount;
    }

    @Override
	public final void onError(Error error) {
    }

    @Override
	public final void onSuccess(Object result) {
    	if(!enabled) {
            return;
        }
        int adListSize = PreloadManagerHolder.manager.getAdList().size();

        int i;
        // Only the first ad with the campaign ID is updated.
        for(i = 0; i < adListSize; ++i) {
            if(this.campaignId == PreloadManagerHolder.manager.getAdList().get(i).getCampaignID()) {
            	PreloadManagerHolder.manager.getAdList().get(i).setPlayCount(this.playCount);
                return;
            }
        }
    }
}

/*
 * Turns each map in a successful result list into an ExposeItem, registers it in the owner's
 * exposeItemMap by token and passes it to handleExposeItem; errors are ignored.
 */
package com.dorrarex.SDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class CampaignCallback implements ResultCallback {
    final Dorrarex owner;

    CampaignCallback(Dorrarex owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object object) {
        List exposeItems = (List) object;
        if (exposeItems != null && exposeItems.size() > 0) {
            Iterator iterator = exposeItems.iterator();
            while (iterator.hasNext()) {
                HashMap mapObject = (HashMap) iterator.next();
                ExposeItem item = ExposeItem.fromMap(mapObject);
                // An item whose token is already in the map replaces the earlier entry.
                owner.exposeItemMap.put(item.getToken(), item);
                owner.handleExposeItem(item);
            }
        }


    }

    @Override
    public final void onError(Error error) {
    }


}

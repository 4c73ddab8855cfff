/*
 * Turns each map in a successful result list into a TrackingItem, stores it in the owner's
 * trackingItemMap by getTime() and passes it to handleTrackingItem.
 */
package com.dorrarex.SDK;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class OfferCallback implements ResultCallback {
		final Dorrarex owner;

		OfferCallback(Dorrarex owner) {
			this.owner = owner;
		}

		@Override
		public final void onSuccess(Object object) {
			List trackingItems = (List) object;
			if (trackingItems != null && trackingItems.size() > 0) {
				Iterator iterator = trackingItems.iterator();

				while (iterator.hasNext()) {
					HashMap itemMap = (HashMap) iterator.next();
					TrackingItem item = TrackingItem.fromMap(itemMap);
					// Two items with the same time share one key, so only the later one stays in
					// the map.
					owner.trackingItemMap.put(item.getTime(), item);
					owner.handleTrackingItem(item);
				}
			}

		}

		@Override
		public final void onError(Error error) {
		}
	}

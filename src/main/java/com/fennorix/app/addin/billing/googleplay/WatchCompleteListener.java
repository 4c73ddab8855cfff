/*
 * Turns the rewarded-ad outcome that BillingManager reports into a game callback: a finished watch
 * runs the success action on the game thread and logs watchEnd, otherwise the failure action runs.
 */
package com.fennorix.app.addin.billing.googleplay;

final class WatchCompleteListener implements
		com.fennorix.app.addin.billing.reward.WatchAdListener {
	@Override
	public final void onWatchFinished(boolean watched) {
		if (watched) {
			this.owner.entry
					.runOnGameThread(this.owner.successAction);
			this.owner.entry.logEvent("watchIncentivizedAd", new Object[] { "watchEnd" });
		} else {
			this.owner.entry
					.runOnGameThread(this.owner.failureAction);
		}
	}

	final GooglePlayBillingAdapter owner;

	WatchCompleteListener(GooglePlayBillingAdapter owner) {
		this.owner = owner;
	}
}

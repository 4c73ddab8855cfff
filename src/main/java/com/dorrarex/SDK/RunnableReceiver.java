/*
 * A broadcast receiver that runs its Runnable on every broadcast, ignoring the context and intent.
 */
package com.dorrarex.SDK;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RunnableReceiver extends BroadcastReceiver {
    final Runnable task;

    RunnableReceiver(Runnable task) {
        this.task = task;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        this.task.run();
    }
}

package com.dorrarex.SDK;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {
    final VideoFragment fragment;
    private boolean pending;

    SkipClickListener(VideoFragment videoFragment) {
        fragment = videoFragment;
    }

    @Override
    public final void onClick(View view) {
        // skipped is set only when the delayed runnable runs, 700 ms after the tap; one tap queues it.
        if (!fragment.skipped && !pending) {
            pending = true;
            fragment.handler.postDelayed(new SkipRunnable(this), 700L);
        }
    }
}

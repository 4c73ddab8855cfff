package com.dorrarex.SDK;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {
    final VideoFragment fragment;

    SkipClickListener(VideoFragment videoFragment) {
        fragment = videoFragment;
    }

    @Override
    public final void onClick(View view) {
        // skipped is set only when the delayed runnable runs, 700 ms after the tap.
        if (!fragment.skipped) {
            fragment.handler.postDelayed(new SkipRunnable(this), 700L);
        }
    }
}

/*
 * Runs the delayed skip: it marks the fragment as skipped, then, only when a play listener is set,
 * stops playback and reports the second reached; any exception is printed and swallowed.
 */
package com.dorrarex.SDK;

final class SkipRunnable implements Runnable {
    final SkipClickListener clickListener;

    SkipRunnable(SkipClickListener skipClickListener) {
        clickListener = skipClickListener;
    }

    @Override
    public final void run() {
        clickListener.fragment.skipped = true;
        try {
            if (clickListener.fragment.playListener != null) {
                clickListener.fragment.videoView.stopPlayback();
                clickListener.fragment.playListener.onSkip(clickListener.fragment.currentSecond);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

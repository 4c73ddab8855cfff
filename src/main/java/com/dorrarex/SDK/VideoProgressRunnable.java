/*
 * Polls the fragment's video view to drive the playback UI and its events: it turns the position
 * and length into whole seconds, shows the skip button near the end, fires the quarter, half and
 * three-quarter events once each through flags held on the fragment, moves the progress bar and
 * reports once when a watch threshold is reached. It reposts itself through the fragment's handler
 * after every pass, failed ones included.
 */
package com.dorrarex.SDK;

import android.view.View;

final class VideoProgressRunnable implements Runnable {
    int currentPosition;
    int duration;
    boolean reportedEnd;
    final VideoFragment fragment;

    VideoProgressRunnable(VideoFragment videoFragment) {
        fragment = videoFragment;
    }

    @Override
    public final void run() {
        try {
            currentPosition = fragment.videoView.getCurrentPosition();
            duration = fragment.videoView.getDuration();
            // Integer division truncates, so 12999 ms counts as second 12.
            fragment.currentSecond = currentPosition / 1000;
            fragment.durationSecond = duration / 1000;

            // Example: a 15 s video at second 12 with a threshold of 5 has 3 s left, so the button
            // is shown.
            if (fragment.durationSecond - fragment.currentSecond <= fragment.skipThreshold && fragment.skipButton.getVisibility() != View.VISIBLE) {
                fragment.skipButton.setVisibility(View.VISIBLE);//剩余时间不超过阈值时显示skip按钮
            } else if (fragment.durationSecond - fragment.currentSecond > fragment.skipThreshold && fragment.skipButton.getVisibility()
                    != View.INVISIBLE) {
                fragment.skipButton.setVisibility(View.GONE);//否则就隐藏
            }

            // With a duration of 0 the ratio is NaN or infinite, so none of the quartile checks
            // pass.
            float f = (float) currentPosition / duration;
            if ((f - 0.25) >= 0 && (f - 0.5) < 0 && !fragment.firstQuartileReported) {
                fragment.firstQuartileReported = true;
                fragment.playListener.onQuartile(0.25f);
            }
            if ((f - 0.5) >= 0 && (f - 0.75) < 0 && !fragment.midpointReported) {
                fragment.midpointReported = true;
                fragment.playListener.onQuartile(0.5f);
            }
            if ((f - 0.75) >= 0 && (f - 1.0f) < 0 && !fragment.thirdQuartileReported) {
                fragment.thirdQuartileReported = true;
                fragment.playListener.onQuartile(0.75f);
            }

            fragment.progressBar.setProgress(currentPosition);
            // Videos over 10 s need 80% watched and shorter ones 60%, both in whole seconds: 30000
            // ms gives 24000/1000 = 24, and 8000 ms gives 4800/1000 = 4.
            if (!this.reportedEnd && (this.duration / 1000 > 10 && this.currentPosition / 1000 >= (int) (0.8D * this.duration) / 1000
                    || this.duration / 1000 > 0 && this.duration / 1000 <= 10 && this.currentPosition / 1000 >= (int) (0.6D * this.duration) / 1000)) {
                if (fragment.playListener != null) {
                    fragment.playListener.onPlayThresholdReached();
                }
                reportedEnd = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0x12c is 300, so the next poll comes 300 ms later, even after an exception.
        fragment.handler.postDelayed(fragment.progressRunnable, 0x12cL);
    }
}

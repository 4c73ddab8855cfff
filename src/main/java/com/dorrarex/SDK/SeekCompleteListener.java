/*
 * Restarts the fragment's video view each time a MediaPlayer seek finishes, so playback resumes
 * from the new position.
 */
package com.dorrarex.SDK;

import android.media.MediaPlayer;

final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final VideoFragment fragment;

    SeekCompleteListener(VideoFragment videoFragment) {
        fragment = videoFragment;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        fragment.videoView.start();
    }
}

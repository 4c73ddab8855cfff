/*
 * A Runnable that mutes a video fragment's player by setting its volume to 0.
 */
package com.dorrarex.SDK;

final class MuteRunnable implements Runnable
{
    final VideoFragment fragment;
    
    MuteRunnable(final VideoFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        this.fragment.player.setVolume(0.0f);
    }
}

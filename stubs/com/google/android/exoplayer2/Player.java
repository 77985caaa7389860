// Stand-in for ExoPlayer 2.11's Player: playback states and listener types.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.audio.AudioAttributes;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }

    interface AudioComponent {
        void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus);
    }
}

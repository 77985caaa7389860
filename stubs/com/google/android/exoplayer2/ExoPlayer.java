// Stand-in for ExoPlayer 2.11's player: keeps the source it is prepared with, opens it and reports its state.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayer implements Player, Player.AudioComponent {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady, released;
    private int playbackState = STATE_IDLE;
    private long position;

    ExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        setState(playbackState);
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public AudioComponent getAudioComponent() {
        return this;
    }

    /**
     * Ignored in this stub; ExoPlayer applies the attributes and, if asked, manages audio focus.
     */
    @Override
    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Reads one byte of the source on a new thread, then reports ready or a source error; unlike
     * ExoPlayer, nothing is decoded or played.
     */
    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        mediaSource = source;
        if (resetPosition) position = 0;
        setState(STATE_BUFFERING);
        new Thread(() -> {
            ExoPlaybackException error = null;
            try (InputStream in = source.open()) {
                in.read();
            } catch (IOException | RuntimeException e) {
                error = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e);
            }
            ExoPlaybackException result = error;
            mainHandler.post(() -> {
                if (released || source != mediaSource) return;
                if (result == null) {
                    setState(STATE_READY);
                    return;
                }
                setState(STATE_IDLE);
                for (EventListener listener : listeners) listener.onPlayerError(result);
            });
        }).start();
    }

    public void retry() {
        if (mediaSource != null && playbackState == STATE_IDLE && !released) prepare(mediaSource, false, false);
    }

    public void release() {
        released = true;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }
}

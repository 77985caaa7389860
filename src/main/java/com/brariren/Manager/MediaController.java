/*
 * Singleton that builds a new MediaPlayer for every song and prepares it asynchronously, so
 * playback begins in onPrepared. It shares state with MusicPreferance, which holds the playing
 * song, and with BufferData, which holds the player and the radio. Every path first checks through
 * hasPlayer that BufferData still holds the same player. A main-thread Handler posts progress
 * while playing, starting a song pauses the radio, and each change is announced to observers by
 * event id.
 */
package com.brariren.Manager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.brariren.Activities.HomeActivity;
import com.brariren.Helper.BufferData;
import com.brariren.ModelClass.SongDetail;
import com.brariren.PhoneMedia.PhoneMediaControl;
import com.brariren.Utility.BrariRen;
import com.brariren.Utility.Const;
import com.brariren.Utility.Prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Plays the songs of a playlist on one MediaPlayer and posts its events through
 * NotificationManager. Shuffle and repeat are read from Prefs when a song ends and on next /
 * previous: shuffle picks another song at random; at the end of the list a finished song goes
 * back to the first one with repeat on and stops without it; next and previous wrap around.
 */
public class MediaController {

    /**
     * Milliseconds between progress events, so two per second.
     */
    private static final int PROGRESS_INTERVAL = 500;
    private static MediaController instance;

    public static MediaPlayer audioPlayer;
    /**
     * Starts true; hasPlayer forces it back to true once the player is gone.
     */
    public static boolean isPaused = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private List<SongDetail> playlist = new ArrayList<>();
    /**
     * Position of the playing song in playlist; it is -1 when setPlaylist's song is not in the
     * list.
     */
    private int index;
    /**
     * True only between onPrepared and the next release; start, seek and progress reads wait for
     * it.
     */
    private boolean prepared;
    private int lastTag;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            SongDetail song = MusicPreferance.playingSongDetail;
            // Any of these ends the loop, because the tick is not posted again.
            if (song == null || isPaused || !prepared || !hasPlayer()) {
                return;
            }
            int position = audioPlayer.getCurrentPosition();
            int duration = audioPlayer.getDuration();
            song.audioProgressSec = position / 1000;
            // Example: 30000 ms of 120000 gives 0.25 and 30 s. An unknown or zero duration gives 0
            // instead of a division by zero.
            song.audioProgress = duration > 0 ? (float) position / duration : 0;
            post(NotificationManager.audioProgressDidChanged, song);
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public static MediaController getInstance() {
        if (instance == null)
            instance = new MediaController();
        return instance;
    }

    /**
     * Post-increment, so the first tag handed out is 0.
     */
    public int generateObserverTag() {
        return lastTag++;
    }

    public SongDetail getPlayingSongDetail() {
        return MusicPreferance.playingSongDetail;
    }

    public boolean isAudioPaused() {
        // Called for its side effect: a player released elsewhere resets isPaused before it is
        // read.
        hasPlayer();
        return isPaused;
    }

    /**
     * indexOf uses equals. If the song is absent, index -1 makes next go to 0 and previous go to
     * size - 2.
     */
    public void setPlaylist(List<SongDetail> songs, SongDetail song, int loadFor, int playlistId) {
        playlist = new ArrayList<>(songs);
        index = playlist.indexOf(song);
        startSong(song);
    }

    /** Resumes the given song; with no player left (after a clean-up) it starts it again, and
     * with no song it replays the one kept from the last playback. */
    public void playAudio(SongDetail song) {
        if (song == null) {
            // A song parsed from Prefs is always a new object, so it goes through the branch below
            // and restarts from the beginning.
            song = MusicPreferance.getLastSong(BrariRen.applicationContext);
        }
        if (song == null) {
            return;
        }
        // Compares identity, not equals: another object for the same song restarts it as a
        // one-song playlist.
        if (song != MusicPreferance.playingSongDetail) {
            setPlaylist(Collections.singletonList(song), song, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
        } else if (!hasPlayer()) {
            startSong(song);
        } else {
            isPaused = false;
            pauseRadio();
            // If the player is still preparing, clearing isPaused is enough, because onPrepared
            // starts playback.
            if (prepared) {
                audioPlayer.start();
                startProgress();
            }
            post(NotificationManager.audioPlayStateChanged, song);
        }
    }

    public void pauseAudio(SongDetail song) {
        if (song == null || !hasPlayer()) {
            return;
        }
        // pause is called only on a prepared player that is playing; a player still preparing is
        // held back by isPaused, which onPrepared checks.
        if (prepared && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
        isPaused = true;
        handler.removeCallbacks(progressTick);
        post(NotificationManager.audioPlayStateChanged, song);
    }

    public void playNextSong() {
        // Wraps to the start: with 5 songs, index 4 goes to 0.
        playAt(shuffle() ? randomIndex() : (index + 1) % playlist.size());
    }

    public void playPreviousSong() {
        // Adding size keeps the dividend non-negative: index 0 of 5 gives (0 - 1 + 5) % 5 = 4.
        playAt(shuffle() ? randomIndex() : (index - 1 + playlist.size()) % playlist.size());
    }

    public void seekToProgress(SongDetail song, float progress) {
        if (song == null || !prepared || !hasPlayer()) {
            return;
        }
        // progress is a fraction of the duration: 0.4 of 200000 ms seeks to 80000.
        int position = (int) (audioPlayer.getDuration() * progress);
        audioPlayer.seekTo(position);
        song.audioProgress = progress;
        song.audioProgressSec = position / 1000;
        post(NotificationManager.audioProgressDidChanged, song);
    }

    public void cleanupPlayer(Context context, boolean notify, boolean stopService) {
        releasePlayer();
        isPaused = true;
        SongDetail song = MusicPreferance.playingSongDetail;
        if (song != null) {
            song.audioProgress = 0;
            song.audioProgressSec = 0;
            if (notify) {
                post(NotificationManager.audioDidReset, song);
            }
        }
        if (stopService) {
            context.stopService(new Intent(context, MusicPlayerService.class));
        }
    }

    private void startSong(SongDetail song) {
        releasePlayer();
        MusicPreferance.playingSongDetail = song;
        MusicPreferance.saveLastSong(BrariRen.applicationContext, song);
        song.audioProgress = 0;
        song.audioProgressSec = 0;
        isPaused = false;
        pauseRadio();
        audioPlayer = new MediaPlayer();
        // Registered before anything calls hasPlayer, which would otherwise drop the new player as
        // a foreign one.
        BufferData.getInstance().setAudioplayer(audioPlayer);
        audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // If pause was pressed during preparation, playback waits for playAudio.
                if (!isPaused) {
                    mp.start();
                    startProgress();
                    post(NotificationManager.audioDidStarted, MusicPreferance.playingSongDetail);
                }
            }
        });
        audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onSongEnd(mp);
            }
        });
        // Observers hear about the new song before preparation finishes.
        post(NotificationManager.newaudioloaded, song);
        try {
            audioPlayer.setDataSource(song.getSongUrl());
            // prepareAsync returns at once, so only failures raised right away, such as a bad data
            // source, reach this catch.
            audioPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            isPaused = true;
            // Hides the loader so the screen is not left waiting for a song that will not start.
            ProgressDialog loader = BufferData.getInstance().getUniversalProgressLoader();
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            post(NotificationManager.audioPlayStateChanged, song);
        }
    }

    private void onSongEnd(MediaPlayer mp) {
        // Shuffle is checked before repeat, and repeat matters only after the last song: with 3
        // songs, index 1 goes to 2, and index 2 goes to 0 only with repeat on.
        if (shuffle()) {
            playAt(randomIndex());
        } else if (index + 1 < playlist.size()) {
            playAt(index + 1);
        } else if (isOn(Const.REPEAT_MODE)) {
            playAt(0);
        } else {
            // end of the list: stop, ready to play the last song again from its start
            isPaused = true;
            handler.removeCallbacks(progressTick);
            // The completed player stays prepared, so playAudio resumes it from the start through
            // its prepared branch.
            mp.seekTo(0);
            SongDetail song = MusicPreferance.playingSongDetail;
            song.audioProgress = 0;
            song.audioProgressSec = 0;
            post(NotificationManager.audioPlayStateChanged, song);
        }
    }

    private void playAt(int position) {
        index = position;
        startSong(playlist.get(position));
    }

    private int randomIndex() {
        int size = playlist.size();
        // Adds an offset of 1 to size - 1, so it never picks the current song: with 5 songs at
        // index 3, nextInt(4) gives 4, 0, 1 or 2. A single song is picked again, and index -1
        // counts as 0.
        return size < 2 ? Math.max(index, 0) : (Math.max(index, 0) + 1 + random.nextInt(size - 1)) % size;
    }

    private boolean shuffle() {
        return isOn(Const.SHUFFLE_MODE);
    }

    private boolean isOn(String key) {
        // Only the stored string "1" means on; any other value, or none, counts as off.
        return "1".equals(Prefs.getPrefInstance().getValue(BrariRen.applicationContext, key, ""));
    }

    private void startProgress() {
        // Removing first keeps repeated calls from running two loops at double rate.
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    // HomeActivity's exit dialog may stop and release the shared player and clear it in BufferData.
    private boolean hasPlayer() {
        // The player is forgotten without being released here, since whoever cleared it from
        // BufferData owns that step.
        if (audioPlayer != null && audioPlayer != BufferData.getInstance().getAudioplayer()) {
            audioPlayer = null;
            prepared = false;
            isPaused = true;
        }
        return audioPlayer != null;
    }

    private void releasePlayer() {
        // Stopped first, so no pending tick can touch a released player.
        handler.removeCallbacks(progressTick);
        if (hasPlayer()) {
            audioPlayer.release();
        }
        audioPlayer = null;
        prepared = false;
        BufferData.getInstance().setAudioplayer(null);
    }

    private void pauseRadio() {
        MediaPlayer radio = BufferData.getInstance().getRadioPlayer();
        if (radio != null && radio.isPlaying()) {
            radio.pause();
            // Keeps HomeActivity's flag and button in step with the paused radio.
            HomeActivity.isRadioPlaying = false;
            HomeActivity.checkRadioButton();
        }
    }

    private void post(int id, SongDetail song) {
        NotificationManager.getInstance().postNotificationName(id, song);
    }
}

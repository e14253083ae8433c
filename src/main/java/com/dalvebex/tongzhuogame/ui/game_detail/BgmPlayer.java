/*
 * Process-wide singleton that owns at most one looping MediaPlayer. play loads a URL with
 * prepareAsync, and the prepared listener starts playback only while playWhenReady is still true,
 * so a pause during preparation keeps it silent. Calling play again with the same URL reuses the
 * player. An empty URL, another URL, or a setup failure releases the player through stop.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import timber.log.Timber;

/** Loops one game's background music at a time. */
public final class BgmPlayer {
    private static final BgmPlayer INSTANCE = new BgmPlayer();

    private MediaPlayer player;
    private String url;
    /**
     * prepared is set only by the prepared listener and cleared by stop.
     */
    private boolean prepared;
    /**
     * playWhenReady is read by the prepared listener, so pause can cancel a start that is still
     * pending.
     */
    private boolean playWhenReady;

    public static BgmPlayer getInstance() {
        return INSTANCE;
    }

    public void play(String url) {
        if (TextUtils.isEmpty(url)) {
            stop();
            return;
        }
        // For the same URL, the existing player is reused. If it is still preparing, the listener
        // will start it because playWhenReady is now true.
        if (player != null && url.equals(this.url)) {
            playWhenReady = true;
            if (prepared && !player.isPlaying()) player.start();
            return;
        }
        // The old player is released before a new one is created, so only one exists at a time.
        stop();
        this.url = url;
        playWhenReady = true;
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setLooping(true);
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (playWhenReady) mp.start();
            });
            // prepareAsync returns at once, and playback begins in the listener.
            player.prepareAsync();
        } catch (Exception e) {
            Timber.w(e, "bgm");
            stop();
        }
    }

    /** Resumes the paused track, or starts url when another one (or none) was loaded. */
    public void resume(String url) {
        play(url);
    }

    public void pause() {
        // The flag is cleared first, so a player that is still preparing stays paused once ready.
        playWhenReady = false;
        try {
            if (player != null && player.isPlaying()) player.pause();
        } catch (IllegalStateException ignored) {
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        url = null;
    }

    public void release() {
        stop();
    }
}

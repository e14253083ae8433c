/*
 * Records AMR-NB audio from the microphone into one cache file, polling the peak level on the main
 * thread and handing it to a listener. start sets a deadline and posts a tick, which either stops
 * the recorder or reports and reposts itself. release also drops the listener and deletes the
 * file.
 */
package com.dalvebex.tongzhuogame.ui.play_game.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import timber.log.Timber;

/** Records from the microphone for a while and reports the loudness ten times a second. */
public class VoiceRecorder {
    private static final long TICK_MS = 100;

    private final File file;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VoiceRecorderListener listener;
    private MediaRecorder recorder;
    private long stopAt;

    public VoiceRecorder(Context context, VoiceRecorderListener listener) {
        this.listener = listener;
        this.file = new File(context.getCacheDir(), "game_voice.amr");
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Once the recorder is gone, this returns without reposting, which ends the loop.
            if (recorder == null) return;
            // With start(3000), ticks fire at about 0, 100, … 2900 ms, giving about 30 reports;
            // the tick near 3000 ms stops recording.
            if (System.currentTimeMillis() >= stopAt) {
                stop();
                return;
            }
            if (listener != null) listener.sendAmplitude(recorder.getMaxAmplitude());
            handler.postDelayed(this, TICK_MS);
        }
    };

    /** Records for time milliseconds. */
    public void start(long time) {
        // Calling start while recording discards the previous take, since the same file is
        // overwritten.
        stop();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            stopAt = System.currentTimeMillis() + time;
            handler.post(tick);
        } catch (Exception e) {
            Timber.w(e, "record");
            stop();
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
        if (recorder != null) {
            // MediaRecorder.stop throws a RuntimeException when no data was captured, as after a
            // very short take; ignoring it lets release still run.
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
            recorder = null;
        }
    }

    public void release() {
        stop();
        listener = null;
        file.delete();
    }

    public interface VoiceRecorderListener {
        void sendAmplitude(int amplitude);
    }
}

/*
 * Stand-in for the native audio mixer library behind com.ixnefen.audio_mixer.AudioMixer. It
 * decodes no music: a music source plays silence, its progress advancing with the mixed audio, and
 * its length is the file's duration where the platform can tell it (0 otherwise, e.g. for online
 * music); reaching it ends the music (onMixerMusicFinished). A missing music file is reported
 * through onMixerMusicError. The metronome's PCM notes are mixed for real, one note each beat.
 */
package com.ixnefen.audio_mixer;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class AudioMixerLib {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Mixer> mixers = new ConcurrentHashMap<>();
    private static final ExecutorService callbackThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AudioMixerLib");
        thread.setDaemon(true);
        return thread;
    });

    private static final class Mixer {
        final boolean syncFix;
        final List<MixerSource> sources;
        final MixerMusicCallback callback;
        final Set<Integer> pausedSsrcs = new HashSet<>();
        boolean started;
        boolean paused;
        boolean finished;
        long positionUs;
        long musicLengthMs;
        int musicPlaybackLeft = 100;
        int musicPlaybackRight = 100;
        int musicStreamingLeft = 100;
        int musicStreamingRight = 100;
        int metronomeVolume = -1;
        boolean musicStreaming;
        boolean metronomeStreaming;
        boolean micEcho;
        int beat;
        long nextBeatUs;
        byte[] playingNote;
        int noteOffset;

        Mixer(boolean syncFix, List<MixerSource> sources, MixerMusicCallback callback) {
            this.syncFix = syncFix;
            this.sources = sources;
            this.callback = callback;
        }

        MixerSourceMetronome metronome() {
            for (MixerSource source : sources) {
                if (source instanceof MixerSourceMetronome) {
                    return (MixerSourceMetronome) source;
                }
            }
            return null;
        }

        boolean hasMusic() {
            for (MixerSource source : sources) {
                if (!(source instanceof MixerSourceMetronome)) {
                    return true;
                }
            }
            return false;
        }
    }

    private AudioMixerLib() {
    }

    static long create(boolean syncFix, List<MixerSource> sources, MixerMusicCallback callback) {
        long handle = nextHandle.getAndIncrement();
        Mixer mixer = new Mixer(syncFix, sources, callback);
        for (MixerSource source : sources) {
            if (source instanceof MixerSourceMusic) {
                mixer.musicLengthMs = durationMs(((MixerSourceMusic) source).getPath());
            }
        }
        mixers.put(handle, mixer);
        return handle;
    }

    private static long durationMs(String path) {
        if (path == null || !new File(path).isFile()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing held
            }
        }
    }

    static void start(long handle) {
        Mixer mixer = mixers.get(handle);
        if (mixer == null) {
            return;
        }
        synchronized (mixer) {
            mixer.started = true;
            mixer.paused = false;
            mixer.finished = false;
        }
        for (MixerSource source : mixer.sources) {
            if (source instanceof MixerSourceMusic && !new File(((MixerSourceMusic) source).getPath()).isFile()) {
                final int ssrc = source.getSsrc();
                callbackThread.execute(() -> {
                    if (mixer.callback != null) {
                        mixer.callback.onMixerMusicError(ssrc, 1);
                    }
                });
            }
        }
    }

    static void stop(long handle) {
        Mixer mixer = mixers.get(handle);
        if (mixer != null) {
            synchronized (mixer) {
                mixer.started = false;
                mixer.positionUs = 0;
                mixer.playingNote = null;
            }
        }
    }

    static void pause(long handle, int ssrc, boolean pause) {
        Mixer mixer = mixers.get(handle);
        if (mixer == null) {
            return;
        }
        synchronized (mixer) {
            if (ssrc < 0) {
                mixer.paused = pause;
            } else if (pause) {
                mixer.pausedSsrcs.add(ssrc);
            } else {
                mixer.pausedSsrcs.remove(ssrc);
            }
        }
    }

    static void seek(long handle, long positionMs) {
        Mixer mixer = mixers.get(handle);
        if (mixer != null) {
            synchronized (mixer) {
                mixer.positionUs = Math.max(0, positionMs) * 1000;
                mixer.nextBeatUs = mixer.positionUs;
                mixer.finished = false;
            }
        }
    }

    static void setMusicVolume(long handle, int playbackLeft, int playbackRight, int streamingLeft,
                               int streamingRight) {
        Mixer mixer = mixers.get(handle);
        if (mixer != null) {
            synchronized (mixer) {
                mixer.musicPlaybackLeft = playbackLeft;
                mixer.musicPlaybackRight = playbackRight;
                mixer.musicStreamingLeft = streamingLeft;
                mixer.musicStreamingRight = streamingRight;
            }
        }
    }

    static void setMetronomeVolume(long handle, int volume) {
        Mixer mixer = mixers.get(handle);
        if (mixer != null) {
            synchronized (mixer) {
                mixer.metronomeVolume = volume;
            }
        }
    }

    static void toggleMusicStreaming(long handle, boolean enable) {
        Mixer mixer = mixers.get(handle);
        if (mixer != null) {
            synchronized (mixer) {
                mixer.musicStreaming = enable;
            }
        }
    }

    static void toggleMetronomeStreaming(long handle, boolean enable) {
        Mixer mixer = mixers.get(handle);
        if (mixer != null) {
            synchronized (mixer) {
                mixer.metronomeStreaming = enable;
            }
        }
    }

    static void toggleMicEcho(long handle, boolean enable) {
        Mixer mixer = mixers.get(handle);
        if (mixer != null) {
            synchronized (mixer) {
                mixer.micEcho = enable;
            }
        }
    }

    static long getMusicLength(long handle) {
        Mixer mixer = mixers.get(handle);
        return mixer == null ? 0 : mixer.musicLengthMs;
    }

    static long getMusicProgress(long handle) {
        Mixer mixer = mixers.get(handle);
        if (mixer == null) {
            return 0;
        }
        synchronized (mixer) {
            return mixer.positionUs / 1000;
        }
    }

    static void mix(long handle, byte[] pcm, int size, int sampleRate, int channels) {
        Mixer mixer = mixers.get(handle);
        if (mixer == null || sampleRate <= 0 || channels <= 0) {
            return;
        }
        boolean finishedNow = false;
        synchronized (mixer) {
            if (!mixer.started || mixer.paused) {
                return;
            }
            long frameUs = size / 2L / channels * 1000000L / sampleRate;
            MixerSourceMetronome metronome = mixer.metronome();
            if (metronome != null && !mixer.pausedSsrcs.contains(metronome.getSsrc())) {
                mixMetronome(mixer, metronome, pcm, size, channels, frameUs);
            }
            mixer.positionUs += frameUs;
            if (mixer.hasMusic() && mixer.musicLengthMs > 0 && !mixer.finished
                    && mixer.positionUs / 1000 >= mixer.musicLengthMs) {
                mixer.finished = true;
                mixer.started = false;
                finishedNow = true;
            }
        }
        if (finishedNow && mixer.callback != null) {
            callbackThread.execute(() -> mixer.callback.onMixerMusicFinished(0));
        }
    }

    private static void mixMetronome(Mixer mixer, MixerSourceMetronome metronome, byte[] pcm, int size,
                                     int channels, long frameUs) {
        int rate = metronome.getRate();
        byte[] beats = metronome.getBeats();
        byte[][] notes = metronome.getPcm();
        if (rate <= 0 || beats == null || beats.length == 0 || notes == null) {
            return;
        }
        long beatUs = 60000000L / rate;
        if (mixer.positionUs >= mixer.nextBeatUs) {
            int noteIndex = beats[mixer.beat % beats.length];
            mixer.beat++;
            mixer.nextBeatUs = mixer.positionUs + beatUs;
            if (noteIndex >= 0 && noteIndex < notes.length && notes[noteIndex] != null) {
                mixer.playingNote = notes[noteIndex];
                mixer.noteOffset = 0;
            }
        }
        byte[] note = mixer.playingNote;
        boolean streaming = mixer.metronomeStreaming || metronome.isStreaming();
        if (note == null || !streaming) {
            return;
        }
        int volume = mixer.metronomeVolume >= 0 ? mixer.metronomeVolume : metronome.getVolume();
        for (int i = 0; i + 1 < size && mixer.noteOffset + 1 < note.length; i += 2) {
            int noteSample = (short) ((note[mixer.noteOffset] & 0xff) | (note[mixer.noteOffset + 1] << 8));
            if ((i / 2) % channels == channels - 1) {
                mixer.noteOffset += 2;
            }
            int value = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)) + noteSample * volume / 100;
            value = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
            pcm[i] = (byte) value;
            pcm[i + 1] = (byte) (value >> 8);
        }
        if (mixer.noteOffset + 1 >= note.length) {
            mixer.playingNote = null;
        }
    }

    static void destroy(long handle) {
        mixers.remove(handle);
    }
}

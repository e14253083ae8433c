package com.ixnefen.audio_mixer;

/**
 * A metronome: rate beats a minute, beatsCount beats a bar, beats[i] the note (index into pcm)
 * of beat i, noteData[n] the length of note n's 16-bit PCM in pcm[n]. streaming: the metronome is
 * heard in the stream too.
 */
public class MixerSourceMetronome extends MixerSource {
    private final boolean streaming;
    private final int note;
    private final int rate;
    private final int beatsCount;
    private final byte[] beats;
    private final int[] noteData;
    private final byte[][] pcm;

    public MixerSourceMetronome(int ssrc, int volume, boolean streaming, int note, int rate, int beatsCount,
                                byte[] beats, int[] noteData, byte[][] pcm) {
        super(ssrc, volume);
        this.streaming = streaming;
        this.note = note;
        this.rate = rate;
        this.beatsCount = beatsCount;
        this.beats = beats;
        this.noteData = noteData;
        this.pcm = pcm;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public int getNote() {
        return note;
    }

    public int getRate() {
        return rate;
    }

    public int getBeatsCount() {
        return beatsCount;
    }

    public byte[] getBeats() {
        return beats;
    }

    public int[] getNoteData() {
        return noteData;
    }

    public byte[][] getPcm() {
        return pcm;
    }
}

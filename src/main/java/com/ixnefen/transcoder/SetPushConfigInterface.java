package com.ixnefen.transcoder;

/**
 * Hands the streaming library the pushes of one transcoder and their encoded frames. The library
 * answers through PslStreamingCallback: it asks for encoders (newVE/newAE), reports key frames
 * and connection events. "more" is 1 while further calls of the same batch follow.
 */
public class SetPushConfigInterface {

    public static SetPushConfigInterface create() {
        return new SetPushConfigInterface();
    }

    private SetPushConfigInterface() {
    }

    public void add(int psl, PushConfig pushConfig, int more) {
        PslStreamingLib.add(psl, pushConfig, more);
    }

    public void remove(int psl, int more) {
        PslStreamingLib.remove(psl, more);
    }

    public void reset(int psl, PushConfig pushConfig, int more) {
        PslStreamingLib.reset(psl, pushConfig, more);
    }

    /**
     * pause 1 holds the push (frames are dropped), 0 resumes it.
     */
    public void pause(int psl, int pause, int more) {
        PslStreamingLib.pause(psl, pause, more);
    }

    /**
     * enable 0 sends audio only, 1 audio and video.
     */
    public void enableVideo(int psl, int enable, int more) {
        PslStreamingLib.enableVideo(psl, enable, more);
    }

    /**
     * One encoded frame (flags as MediaCodec.BufferInfo.flags) of encoder eid for the push.
     */
    public void sendFrame(int psl, int eid, int mediaType, byte[] data, int size, long presentationTimeUs,
                          int flags) {
        PslStreamingLib.sendFrame(psl, eid, mediaType, data, size, presentationTimeUs, flags);
    }

    public void reportFps(int psl, int eid, float fps) {
        PslStreamingLib.reportFps(psl, eid, fps);
    }
}

package com.ixnefen.transcoder.source;

import com.ixnefen.transcoder.CaptureParam;

/**
 * The audio datasource of a push. Its samples come from the AudioEngine, which hands them to the
 * source's encoders; the source itself only marks which encoders use it.
 */
public class AudioMediaSource extends MediaSource {

    public AudioMediaSource(int mode, int datasource, CaptureParam captureParam) {
        super(mode, 2, datasource, captureParam);
    }

    @Override
    public int start() {
        return 0;
    }

    @Override
    public void stop() {
    }
}

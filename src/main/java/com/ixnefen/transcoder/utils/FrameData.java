package com.ixnefen.transcoder.utils;

/**
 * One raw video frame pushed by the app: size bytes of data, timestamp in ms.
 */
public class FrameData {
    public byte[] data;
    public int size;
    public long timestamp;

    public FrameData(byte[] data, int size, long timestamp) {
        this.data = data;
        this.size = size;
        this.timestamp = timestamp;
    }
}

/*
 * A fixed set of ten numbers taken at one moment: the constructor copies them into public final
 * fields, nothing here changes them afterwards, and toString prints them all for logs.
 */
package com.ixnefen.pi_iroom.api;

/**
 * Status of one push stream, copied from the transcoder.
 */
public class TranscoderStatus {
    public final int dataBr;
    public final int netBr;
    public final int delayMs;
    public final int pushStatus;
    public final float measuredFrameRate;
    public final int expectBr;
    public final long totalSendFrames;
    public final long droppedFrames;
    public final long totalSentBytes;
    public final float plr;

    /**
     * Arguments are matched by position, in field order, so swapping two neighbours of the same
     * type, such as dataBr and netBr, still compiles and silently stores wrong values.
     */
    public TranscoderStatus(int dataBr, int netBr, int delayMs, int pushStatus, float measuredFrameRate, int expectBr,
                            long totalSendFrames, long droppedFrames, long totalSentBytes, float plr) {
        this.dataBr = dataBr;
        this.netBr = netBr;
        this.delayMs = delayMs;
        this.pushStatus = pushStatus;
        this.measuredFrameRate = measuredFrameRate;
        this.expectBr = expectBr;
        this.totalSendFrames = totalSendFrames;
        this.droppedFrames = droppedFrames;
        this.totalSentBytes = totalSentBytes;
        this.plr = plr;
    }

    @Override
    public String toString() {
        // Prints every field as name=value in declaration order; a field added to the class
        // appears in logs only once it is added here.
        return "TranscoderStatus{dataBr=" + dataBr + ", netBr=" + netBr + ", delayMs=" + delayMs + ", pushStatus="
                + pushStatus + ", measuredFrameRate=" + measuredFrameRate + ", expectBr=" + expectBr
                + ", totalSendFrames=" + totalSendFrames + ", droppedFrames=" + droppedFrames + ", totalSentBytes="
                + totalSentBytes + ", plr=" + plr + "}";
    }
}

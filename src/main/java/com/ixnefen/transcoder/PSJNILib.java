package com.ixnefen.transcoder;

/**
 * The Java face of the native streaming library (PSL): pushes are named by their psl id. The
 * library itself is behind PslStreamingLib.
 */
public final class PSJNILib {

    private PSJNILib() {
    }

    public static String GetVersion() {
        return PslStreamingLib.getVersion();
    }

    /**
     * Adds the PZB data of a stream key, used when the library connects it.
     */
    public static void PZBCAddInfo(String key, String data) {
        PslStreamingLib.addPzbcInfo(key, data);
    }

    /**
     * Byte counts of the paths (network types) a push sends over: curTotalBytes[0] the total,
     * typeBytes[i] and typeNames[i] per path. Returns the number of paths, or a negative value
     * for an unknown psl.
     */
    public static int getMPathStatistics2(int psl, long[] curTotalBytes, long[] typeBytes, String[] typeNames) {
        return PslStreamingLib.getMPathStatistics(psl, curTotalBytes, typeBytes, typeNames);
    }

    /**
     * 1 when the network is connected, 0 when lost.
     */
    public static void onNetWorkChange(int connected) {
        PslStreamingLib.onNetworkChange(connected);
    }

    /**
     * 1 front camera, 2 back camera.
     */
    public static void setCameraFacing(int psl, int facing) {
        PslStreamingLib.setCameraFacing(psl, facing);
    }

    public static void InsertEventTrackingData2(int psl, int type, long value) {
        PslStreamingLib.insertEventTrackingData(psl, type, value);
    }

    /**
     * 0 while the push is fine, otherwise its error reason.
     */
    public static int getPushStatus(int psl) {
        return PslStreamingLib.getPushStatus(psl);
    }

    /**
     * Null for an unknown psl.
     */
    public static Transcoder.Status getStatus(int psl) {
        return PslStreamingLib.getStatus(psl);
    }

    public static String getCap(int psl) {
        return PslStreamingLib.getCap(psl);
    }

    public static String reportUsPushState(int psl) {
        return PslStreamingLib.reportUsPushState(psl);
    }

    public static void nsTestRule(int psl, String rule) {
        PslStreamingLib.nsTestRule(psl, rule);
    }

    public static void usEnablePush(int psl, int axMode) {
        PslStreamingLib.usEnablePush(psl, axMode);
    }

    /**
     * type 0 applies param (URL parameters, e.g. a 4G usage limit), type 1 resets them.
     */
    public static void updateStreamParam(int psl, int type, String param) {
        PslStreamingLib.updateStreamParam(psl, type, param);
    }

    /**
     * Sends an in-band (IA) event with the push's data.
     */
    public static void postIAEvent(int psl, int type, String content, int flags) {
        PslStreamingLib.postIAEvent(psl, type, content, flags);
    }

    public static void setTargetDelay(int psl, int delayMs) {
        PslStreamingLib.setTargetDelay(psl, delayMs);
    }

    public static void setMcGlobalParams(String json) {
        PslStreamingLib.setMcGlobalParams(json);
    }
}

/*
 * Turns the transcoder's numeric codes into short text for logs, naming the known values and
 * falling back to the kind and number for any other.
 */
package com.ixnefen.transcoder.utils;

/**
 * Readable names of the transcoder's codes, for logs.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static String tcsMode(int tcsMode) {
        // Order matters: mode 8 is checked first, then 1 to 3, then 4, the only mode left that
        // captures audio; anything else, known or not, reads as buffer A&V, e.g. 4 gives "tcsMode
        // 4(buffer V, capture A)".
        String name;
        if (TcsModes.audioOnly(tcsMode)) {
            name = "A only";
        } else if (TcsModes.sdkCaptureVideo(tcsMode)) {
            name = "capture A&V";
        } else if (TcsModes.sdkCaptureAudio(tcsMode)) {
            name = "buffer V, capture A";
        } else {
            name = "buffer A&V";
        }
        return "tcsMode " + tcsMode + "(" + name + ")";
    }

    public static String mediaType(int mediaType) {
        switch (mediaType) {
            case 1:
                return "video";
            case 2:
                return "audio";
            case 3:
                return "screen";
            default:
                return "mediaType " + mediaType;
        }
    }

    public static String stopReason(int stopReason) {
        switch (stopReason) {
            case 0:
                return "stop by user";
            case 1:
                return "stop by sdk";
            default:
                return "stopReason " + stopReason;
        }
    }

    public static String stopAction(int stopAction) {
        switch (stopAction) {
            case 0:
                return "stop all";
            case 1:
                return "keep audio";
            case 2:
                return "keep all";
            default:
                return "stopAction " + stopAction;
        }
    }

    public static String uacErr(int error) {
        // USB audio error codes; others give "error" and the number.
        switch (error) {
            case 1:
                return "detached";
            case 2:
                return "record fail";
            case 3:
                return "play fail";
            case 4:
                return "open device fail";
            case 5:
                return "unsupported device";
            default:
                return "error " + error;
        }
    }
}

/*
 * Maps the numeric codes the SDK logs to readable names; an unrecognised code keeps its number
 * inside a generic label instead of failing.
 */
package com.ixnefen.pi_iroom.utils;

import com.ixnefen.pi_iroom.core.PIiRoomMessage;

/**
 * Readable names for the codes the SDK logs.
 */
public final class LogUtil {

    private LogUtil() {
    }

    /**
     * The case labels need the PIiRoomMessage codes to be compile-time constants; a code equal to
     * none of them, say 42, gives UNKNOWN(42).
     */
    public static String msgErr(int code) {
        switch (code) {
            case PIiRoomMessage.VALID:
                return "VALID";
            case PIiRoomMessage.INVALID_SCHEMA:
                return "UNSUPPORTED_SCHEMA";
            case PIiRoomMessage.INVALID_ROOM:
                return "NO_ROOM_ID";
            case PIiRoomMessage.INVALID_TYPE:
                return "NO_TYPE";
            case PIiRoomMessage.INVALID_SELF_PUSH:
                return "SELF_PUSH_SUCCESS";
            default:
                return "UNKNOWN(" + code + ")";
        }
    }

    public static String layoutType(int layoutType) {
        switch (layoutType) {
            case 1:
                return "SDK_LAYOUT";
            case 2:
                return "APP_LAYOUT";
            default:
                return "LAYOUT(" + layoutType + ")";
        }
    }

    /**
     * Names the three levels KeyUtils.normalizeCap produces; its fourth result, 0, prints as
     * AX(0).
     */
    public static String axMode(int axMode) {
        switch (axMode) {
            case 100:
                return "AX_NONE";
            case 300:
                return "AX_ADL_BASE";
            case 500:
                return "AX_A50_BASE";
            default:
                return "AX(" + axMode + ")";
        }
    }

    public static String pushPlayStatus(int status) {
        switch (status) {
            case 1:
                return "PLAY_ONLY";
            case 2:
                return "PUSH_ONLY";
            case 3:
                return "PUSH_AND_PLAY";
            case 4:
                return "NONE";
            default:
                return "STATUS(" + status + ")";
        }
    }

    /**
     * Example: rid r1, broadcast false, to u2, type 3, msg hi gives "onMessageOutput rid r1, to
     * u2, type 3, hi"; with broadcast true the target part becomes ", broadcast".
     */
    public static String logMsg(String rid, boolean broadcast, String to, int type, String msg) {
        return "onMessageOutput rid " + rid + (broadcast ? ", broadcast" : ", to " + to) + ", type " + type + ", " + msg;
    }
}

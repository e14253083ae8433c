/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See
 * com.hyphenate.chat.InMemoryImServer for how the replacement works.
 */
package com.hyphenate;

/**
 * Error codes of the replacement. The app reads 200 (already logged in), 201 (not logged in) and
 * 204 (no such account).
 */
public final class EMError {

    public static final int EM_NO_ERROR = 0;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_ALREADY_EXIST = 203;
    public static final int USER_NOT_FOUND = 204;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_PERMISSION_DENIED = 210;
    public static final int MESSAGE_INVALID = 500;
    public static final int ATTRIBUTE_NOT_FOUND = 501;
    public static final int GROUP_INVALID_ID = 600;
    public static final int GROUP_NOT_JOINED = 602;
    public static final int GROUP_PERMISSION_DENIED = 603;
    public static final int CALL_BUSY = 801;
    public static final int CALL_INVALID_STATE = 802;

    private EMError() {
    }
}

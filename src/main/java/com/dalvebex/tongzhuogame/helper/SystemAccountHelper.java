package com.dalvebex.tongzhuogame.helper;

/** Tells the official (assistant) account apart from ordinary users. */
public final class SystemAccountHelper {

    public static final long OFFICIAL_UID = 10000L;

    private SystemAccountHelper() {
    }

    public static boolean isSystemAccount(long uid) {
        return uid == OFFICIAL_UID;
    }

    public static boolean isSystemAccount(String uid) {
        return String.valueOf(OFFICIAL_UID).equals(uid);
    }
}

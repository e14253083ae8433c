package com.ixnefen.pi_iroom.utils;

/**
 * Lets the app accept (true) or ignore (false) a peer joining or leaving a room before the SDK acts
 * on it. Everything is accepted unless overridden.
 */
public class PeerHook {

    @Deprecated
    public boolean onPeerJoined(long rid, String uid) {
        return true;
    }

    public boolean onPeerJoined2(String rid, String uid) {
        return true;
    }

    @Deprecated
    public boolean onPeerLeft(long rid, String uid) {
        return true;
    }

    public boolean onPeerLeft2(String rid, String uid) {
        return true;
    }
}

package com.ixnefen.pi_iroom.core;

/**
 * Room-level events RoomPeer reports to the peer that owns it. RoomEventListener is the name the
 * owner implements it under.
 */
interface PeerEventListener {

    void onChangeIoDuration(int duration);

    void onPlayerExtParam(String extParam);

    void onCleanedUp();

    boolean hasCameraPermission();

    boolean hasMicPermission();
}

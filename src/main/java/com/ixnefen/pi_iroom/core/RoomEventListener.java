/*
 * Extends peer events with room-level callbacks and camera and microphone permission queries.
 */
package com.ixnefen.pi_iroom.core;

interface RoomEventListener extends PeerEventListener {

    public void onChangeIoDuration(int duration);

    void onPlayerExtParam(String extParam);

    void onCleanedUp();

    boolean hasCameraPermission();

    boolean hasMicPermission();
}

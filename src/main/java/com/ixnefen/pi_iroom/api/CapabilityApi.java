/*
 * Declares device capability queries under the "Capability" service name: overall, hardware codec,
 * AEC and EC support, parsing an EC parameter string, and a group chat check taking uid, room
 * config and a peer callback.
 */
package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;

public interface CapabilityApi {

    String SERVICE_NAME = "Capability";

    boolean isSupported();

    boolean isHwDecodeSupported();

    boolean isHwEncodeSupported();

    @ObjectiveCName("parseEcParam:")
    void parseEcParam(String param);

    boolean isAecSupported();

    boolean isEcSupported();

    @ObjectiveCName("checkGroupChatCapability:config:callback:")
    boolean checkGroupChatCapability(String uid, PIiRoomConfig roomConfig, PIiRoomShared.PeerCallback peerCallback);
}

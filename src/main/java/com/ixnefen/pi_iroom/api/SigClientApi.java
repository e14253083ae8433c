package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.SigMessage;

/**
 * Transport to the signal server named in the room server's reply.
 */
public interface SigClientApi {

    @ObjectiveCName("connect:listener:")
    void connect(ChangeRefreshResultSpec.Sig sig, SigTransportListener listener);

    void disconnect();

    /**
     * Sends the register request (a SigMessage as JSON).
     */
    @ObjectiveCName("register:")
    void register(String message);

    @ObjectiveCName("send:message:")
    void send(String event, String message);

    @ObjectiveCName("PISigTransportListener")
    interface SigTransportListener {
        void onConnectSuccess();

        void onDisconnect();

        void onReconnectFailed();

        @ObjectiveCName("onRegister:")
        void onRegister(SigMessage message);

        @ObjectiveCName("onMessage:")
        void onMessage(SigMessage message);
    }
}

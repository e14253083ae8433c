/*
 * Keeps one room-registration request for a signaling transport and forwards application messages
 * through it. registerRooms builds or merges a pending SigMessage, sent when the connection is up
 * and again after every later onConnectSuccess. onRegister records the confirmed room ids, marks
 * the client registered, refreshes the message router and flushes messages queued while
 * unregistered. Incoming messages go to the router or the peer callback by type. Transport
 * callbacks and public calls share state under this object's lock; state is also volatile.
 */
package com.ixnefen.pi_iroom.core;

import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.SigClientApi;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.SigMessage;
import com.ixnefen.pi_iroom.data.User;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.MessageRouter;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SignalClient implements SigClientApi.SigTransportListener {

    public static final String TAG = "SigClient";

    public static final int STATE_REGISTERED = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_DISCONNECTED = 2;
    public static final int STATE_FAILED = 3;

    public static final String REGISTER_EVENT = "EVENT_REGISTER";
    public static final String FORWARD_EVENT = "EVENT_FORWARD";

    private final MessageRouter messageRouter;

    private final Logger logger;
    private final ErrorReporter errorCallback;
    private final PIiRoomShared.PeerCallback peerCallback;
    private String userId;
    private String veName;
    private SigClientApi sigTransport;
    /**
     * Starts as FAILED and changes only through the transport callbacks.
     */
    private volatile int state = STATE_FAILED;

    /**
     * Replaced wholesale by each valid onRegister.
     */
    private Set<String> registeredRoomIds = new HashSet<>();

    /**
     * Payloads from sendMessage waiting for the REGISTERED state; sent in order and cleared by
     * onRegister.
     */
    private List<String> queuedMessages = new ArrayList<>();

    private final JsonConverter jsonConverter;
    private final ChangeRefreshResultSpec.Sig sigSpec;
    /**
     * Never cleared after sending, so each reconnect re-sends the latest request with a fresh
     * unique id.
     */
    private SigMessage pendingMessage;

    public SignalClient(
            SigClientApi sigTransport,
            JsonConverter jsonConverter,
            Logger logger,
            PIiRoomShared.PeerCallback peerCallback,
            ErrorReporter errorCallback,
            String userId,
            String veName,
            ChangeRefreshResultSpec.Sig sigSpec,
            MessageRouter messageRouter) {
        this.logger = logger;
        this.errorCallback = errorCallback;
        this.peerCallback = peerCallback;
        this.userId = userId;
        this.veName = veName;
        this.sigSpec = sigSpec;
        this.sigTransport = sigTransport;
        this.messageRouter = messageRouter;

        this.jsonConverter = jsonConverter;
    }

    /**
     * Callers hold the lock; each call stamps a new register_uniq_id before serializing.
     */
    private void sendPendingRegister() {
        if (pendingMessage != null) {
            pendingMessage =
                    pendingMessage.toBuilder()
                            .register_uniq_id(buildUniqueId(pendingMessage))
                            .build();
            logger.s(TAG, "register " + pendingMessage.register_uniq_id() + " " + pendingMessage);
            String msg = jsonConverter.sigMessageToJson(pendingMessage);
            sigTransport.register(msg);
        }
    }

    public synchronized void registerRooms(boolean incremental, List<String> roomIds) {
        // if roomIds has been included in registeredRoomIds, don't send register event again.
        if (roomIds == null || isRegistered(incremental, roomIds)) {
            logger.s(TAG, "register but all roomId registered");
            return;
        }

        // Incremental requests merge into the pending rids; a full request replaces them and lists
        // the dropped rooms as old_rids.
        if (incremental) {
            if (pendingMessage == null) {
                pendingMessage =
                        SigMessage.builder()
                                .from(User.create(userId, veName))
                                .rids(roomIds)
                                .build();
            } else {
                pendingMessage =
                        pendingMessage.toBuilder()
                                .rids(mergeRoomIds(pendingMessage.rids(), roomIds))
                                .build();
            }
        } else {
            // Must run before pendingMessage is replaced, because it reads the old pending rids.
            List<String> oldRids = excludeRoomIds(roomIds);
            pendingMessage =
                    SigMessage.builder().from(User.create(userId, veName)).rids(roomIds)
                            .old_rids(oldRids)
                            .build();
        }

        // When disconnected or failed, the request waits for onConnectSuccess.
        if (state == STATE_CONNECTED || state == STATE_REGISTERED) {
            sendPendingRegister();
        }
    }

    @Override
    public synchronized void onRegister(SigMessage sigMessage) {
        logger.s(TAG, "onRegister " + sigMessage);

        // An empty or missing room list leaves state and queued messages unchanged.
        if (sigMessage == null || sigMessage.rids() == null || sigMessage.rids().size() == 0) {
            logger.e(TAG, "onRegister invalid");
            return;
        }
        registeredRoomIds.clear();
        registeredRoomIds.addAll(sigMessage.rids());

        setState(STATE_REGISTERED);
        // Refresh runs before the flush, so the router sees the new registration first.
        messageRouter.refreshNow();

        for (String queuedMessage : queuedMessages) {
            sigTransport.send(FORWARD_EVENT, queuedMessage);
        }
        queuedMessages.clear();
    }

    @Override
    public synchronized void onReconnectFailed() {
        logger.s(TAG, "onReconnectFailed");
        setState(STATE_FAILED);
        // Reported with an empty message; the state stays FAILED until a later onConnectSuccess.
        errorCallback.report(2026, "");
    }

    public void connect() {
        logger.s(TAG, "connect");
        sigTransport.connect(sigSpec, this);
    }

    public void disconnect() {
        logger.s(TAG, "disconnect ");
        sigTransport.disconnect();
    }

    /**
     * Builds uid_veName_millis, e.g. uid "u1", veName "v" at millis 1700 gives "u1_v_1700"; the
     * veName part is left out when null.
     */
    private String buildUniqueId(SigMessage pendingMessage) {
        StringBuffer sb = new StringBuffer();
        User from = pendingMessage.from();
        if (from != null) {
            sb.append(from.uid());
            sb.append("_");

            String veNameOfUser = from.veName();
            if (veNameOfUser != null) {
                sb.append(veNameOfUser);
                sb.append("_");
            }
        }

        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    @Override
    public synchronized void onDisconnect() {
        logger.s(TAG, "onDisconnect");
        setState(STATE_DISCONNECTED);
    }

    /**
     * Incremental asks whether every id is already registered; full also needs the registered set
     * to hold no extra ids. E.g. registered {a,b}: [a] passes incrementally but fails as a full
     * request.
     */
    synchronized boolean isRegistered(boolean incremental, List<String> roomIds) {
        for (String id : roomIds) {
            if (!registeredRoomIds.contains(id)) {
                return false;
            }
        }

        if (!incremental) {
            for (String registeredRid : registeredRoomIds) {
                if (!roomIds.contains(registeredRid)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Goes through a HashSet, so duplicates are dropped and order is not kept.
     */
    private List<String> mergeRoomIds(List<String> rids, List<String> rids2) {
        Set<String> mergedSet = new HashSet<>();
        if (rids != null) {
            mergedSet.addAll(rids);
        }

        if (rids2 != null) {
            mergedSet.addAll(rids2);
        }

        return new ArrayList<>(mergedSet);
    }

    /**
     * Returns ids registered or pending but absent from roomIds; e.g. registered {a,b}, pending
     * {c}, roomIds [b,d] gives [a,c].
     */
    private List<String> excludeRoomIds(List<String> roomIds) {
        Set<String> oldRids = new HashSet<>(registeredRoomIds);
        if (pendingMessage != null && pendingMessage.rids() != null) {
            oldRids.addAll(pendingMessage.rids());
        }
        Set<String> set = new HashSet<>();
        for (String rid : oldRids) {
            if (!roomIds.contains(rid)) {
                set.add(rid);
            }
        }
        return new ArrayList<>(set);
    }

    public synchronized void sendMessage(
            String type, String uid, String name, String message, String roomId) {

        SigMessage.Builder builder =
                SigMessage.builder()
                        .type(type)
                        .from(User.create(userId, veName))
                        .data(message)
                        .rids(Collections.singletonList(roomId));
        // Without a target uid the message carries no "to" user.
        if (!TextUtils.isEmpty(uid)) {
            User to = User.create(uid, name);
            builder.to(to);
        }
        String payload = jsonConverter.sigMessageToJson(builder.build());

        // CONNECTED is not enough: messages queue until the server confirms registration.
        if (state == STATE_REGISTERED) {
            logger.s(TAG, "sendMessage " + payload);
            sigTransport.send(FORWARD_EVENT, payload);
        } else {
            queuedMessages.add(payload);
        }
    }

    private synchronized void setState(int state) {
        this.state = state;
    }

    @Override
    public synchronized void onMessage(SigMessage sigMessage) {
        if (sigMessage == null) {
            logger.e(TAG, "onMessage invalid");
            return;
        }
        String type = sigMessage.type();
        // messages without a type are handled like SDK messages
        if (TextUtils.isEmpty(type) || TextUtils.equals("SIG_MSG_SDK", type)) {
            messageRouter.onMessage(sigMessage);
        } else if (TextUtils.equals("SIG_MSG_APP", type)) {
            String fromUid = null;
            String fromVeName = null;
            if (sigMessage.from() != null) {
                fromUid = sigMessage.from().uid();
                fromVeName = sigMessage.from().veName();
            }
            String rid = null;
            // Only the first room id is passed to the app callback.
            if (sigMessage.rids() != null && sigMessage.rids().size() > 0) {
                rid = sigMessage.rids().get(0);
            }
            peerCallback.onReceiveAppMessage(rid, fromUid, fromVeName, sigMessage.data());
        }
    }

    @Override
    public synchronized void onConnectSuccess() {
        logger.s(TAG, "onConnectSuccess");
        setState(STATE_CONNECTED);
        // Sends the pending request, if any, on every connect or reconnect.
        sendPendingRegister();
    }
}

/*
 * Process-wide singleton that owns one live room session. start stores the room, callbacks and
 * EventBus, then creates a PIiRoomPeer for the current user. joinRoom resumes that peer, joins the
 * room's push and pull streams and subscribes to chat bus messages. stop releases the subscription
 * and shuts the peer down. Peer events go through a fixed relay that forwards them to whatever
 * SimplePeerCallback is current. Outgoing peer messages are posted on the EventBus as
 * stream_change messages, while incoming stream_change messages from other users are fed back into
 * the peer. Calls must run start, then joinRoom, then stop.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.text.TextUtils;

import com.ixnefen.pi_iroom.PIiRoomPeer;
import com.ixnefen.pi_iroom.SimplePeerCallback;
import com.ixnefen.pi_iroom.utils.PushStatusChangeCallback;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.messages.IRoomForward;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class LiveRoomManager implements PushStatusChangeCallback{

    /**
     * Created eagerly. Its fields outlive any single screen until stop clears peer and roomInfo.
     */
    private static LiveRoomManager instance = new LiveRoomManager();
    private RoomInfo roomInfo;//直播间信息
    private PIiRoomPeer peer;//直播间实例
    private SimplePeerCallback peerCallback;//直播间回调
    private EventBus eventBus;
    private PushStatusChangeCallback statusCallback;
    /**
     * Null until the first addSubscription. releaseSubscription resets it to null, and
     * addSubscription rebuilds it when it is null or already unsubscribed.
     */
    private CompositeSubscription subscription = null;//消息订阅

    public static LiveRoomManager getInstance() {
        return instance;
    }

    private LiveRoomManager() {
    }

    /**
     * Unsubscribing the composite cancels every chat subscription it holds. Setting it to null
     * then lets addSubscription start a fresh one.
     */
    private void releaseSubscription() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * True only between start and stop, because start sets both fields and stop clears both.
     */
    public boolean isInRoom() {
        return peer != null && roomInfo != null;
    }

    /**
     * Precondition: start has run, since peer and roomInfo are dereferenced without checks. The
     * room id is passed to the peer as its decimal string.
     */
    public void joinRoom() {

        peer.onResume();

        peer.joinAsParticipator(String.valueOf(roomInfo.id()),
                roomInfo.stream().push_url(), roomInfo.stream().pull_url());

        addSubscription(RxChatMessageBus.getDefault()
                .toObservable()
                .onBackpressureBuffer()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(chatMessage -> {
                    // Drops bus messages that arrive after stop has set peer to null.
                    return peer != null;
                })
                .subscribe(wsMessage -> {
                    Timber.d("wsMessage:" + wsMessage.getType());
                    switch (wsMessage.getType()) {

                        // room_end shuts the peer down but keeps peer and roomInfo set, so
                        // isInRoom stays true until stop. Message types other than these two cases
                        // are ignored.
                        case "room_end":
                            if (peer != null) {
                                peer.forceShutdown();
                            }
                            break;
                        case "stream_change":
                            // stream_change data is an IRoomForward. Messages sent by the current
                            // user are skipped, so the peer only receives input from others.
                            if (((IRoomForward) wsMessage.getData()).from() != AppLike.selfUid()) {
                                if (peer != null) {
                                    peer.onMessageInput(((IRoomForward) wsMessage.getData()).message());
                                }
                            }
                            break;
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Detaches listeners without touching the peer. Until setCallbacks or start supplies new ones,
     * relayed peer events and push status changes are dropped.
     */
    public void clearCallbacks() {
        peerCallback = null;
        statusCallback = null;
    }

    /**
     * Given to the peer once in start. It reads peerCallback on every event, so swapping callbacks
     * needs no change on the peer side.
     */
    private SimplePeerCallback peerCallbackRelay = new SimplePeerCallback() {
        @Override
        public void onError(int status, String errorMessage) {
            if (peerCallback != null) {
                peerCallback.onError(status, errorMessage);
            }
        }

        @Override
        public void onJoinediRoom(long iRoomId) {
            if (peerCallback != null) {
                peerCallback.onJoinediRoom(iRoomId);
            }
        }

        @Override
        public void onLeftAlliRoom() {
            if (peerCallback != null) {
            peerCallback.onLeftAlliRoom();
            }
        }

        @Override
        public void onLeftiRoom(long iRoomId) {
            if (peerCallback != null) {
            peerCallback.onLeftiRoom(iRoomId);
            }
        }

        @Override
        public void onMessageOutput(long iRoomId, String peerName, String message) {
            // A non-empty peerName is parsed as a numeric uid and becomes the recipient, and an
            // empty or null name leaves to null. A name that is not a number throws
            // NumberFormatException.
            Long to = null;
            if (!TextUtils.isEmpty(peerName)) {
                to = Long.parseLong(peerName);
            }
            // Built from the type stream_change, the room id, an IRoomForward of the current uid
            // and the message, the current uid, and the parsed recipient.
            WsMessage wsMessage = new WsMessage<>(
                    "stream_change", iRoomId, IRoomForward.create(
                    AppLike.selfUid(), message), AppLike.selfUid(), to, null);
            SendMessageEvent sendMessageEvent = new SendMessageEvent<>(wsMessage, 10);
            // Uses the bus stored by start, so peer output is only delivered to whatever
            // subscribes to SendMessageEvent on that bus.
            eventBus.post(sendMessageEvent);
        }

        @Override
        public void onPushStreamingSuccess(String selfStreamName, String selfPushUrl) {
            // Runs the base implementation first, then forwards to the current callback if one is
            // set.
            super.onPushStreamingSuccess(selfStreamName, selfPushUrl);
            if (peerCallback != null) {
                peerCallback.onPushStreamingSuccess(selfStreamName, selfPushUrl);
            }
        }

        @Override
        public void onReceivePeerAudioSuccess(long iRoomId, String pullUrl) {
            super.onReceivePeerAudioSuccess(iRoomId, pullUrl);
            if (peerCallback != null) {
                peerCallback.onReceivePeerAudioSuccess(iRoomId, pullUrl);
            }
        }

        @Override
        public void onTranscoderCreated() {
            if (peerCallback != null) {
                peerCallback.onTranscoderCreated();
            }
        }

        @Override
        public void oniRoomDestroyed(long iRoomId) {
            if (peerCallback != null) {
                peerCallback.oniRoomDestroyed(iRoomId);
            }
        }
    };

    /**
     * The peer reports push status here because start registers this manager. It is forwarded only
     * when statusCallback is set.
     */
    @Override
    public void onPushStatusChange(int status) {
        if (null != statusCallback) {
            statusCallback.onPushStatusChange(status);
        }
    }

    /**
     * Stores the callbacks and room first, then builds the peer with the current user's uid as a
     * string. The peer gets the relay rather than callback, so setCallbacks can retarget events
     * later.
     */
    public void start(RoomInfo roomInfo, SimplePeerCallback callback, EventBus eventBus, PushStatusChangeCallback
            statusCallback) {
        this.eventBus = eventBus;
        this.statusCallback = statusCallback;

        this.peerCallback = callback;
        this.roomInfo = roomInfo;

        peer = new PIiRoomPeer(AppLike.getContext(), String.valueOf(AppLike.selfInfo().uid()),
                true, peerCallbackRelay);
        peer.setPushStatusChangeCallback(this);
    }


    /**
     * Releases the chat subscription before shutting the peer down, then clears peer and roomInfo
     * so isInRoom turns false. Callbacks and the EventBus are kept until clearCallbacks or the
     * next start.
     */
    public void stop() {
        releaseSubscription();
        peer.forceShutdown();
        peer = null;
        roomInfo = null;
    }

    public PIiRoomPeer getPeer() {
        return peer;
    }

    public void setCallbacks(SimplePeerCallback peerCallback, PushStatusChangeCallback statusCallback) {
        this.peerCallback = peerCallback;
        this.statusCallback = statusCallback;
    }

    /**
     * The composite is recreated when it has been unsubscribed, because an unsubscribed
     * CompositeSubscription immediately unsubscribes anything added to it.
     */
    private void addSubscription(Subscription s) {
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = new CompositeSubscription();
        }
        subscription.add(s);
    }
}

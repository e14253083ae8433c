package com.dalvebex.tongzhuogame.ws.type;

import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Carries the messages of the chat sockets (room chat, street) to the screens. Once a room is
 * set, room messages of another room (a socket still closing) are dropped; messages without a
 * room and the danmu that rooms share pass.
 */
public final class RxChatMessageBus {

    private static final RxChatMessageBus DEFAULT = new RxChatMessageBus();

    private final Subject<WsMessage, WsMessage> bus = new SerializedSubject<>(PublishSubject.<WsMessage>create());
    private volatile long currentRoomId;

    public static RxChatMessageBus getDefault() {
        return DEFAULT;
    }

    public void setCurrentRoomId(long roomId) {
        currentRoomId = roomId;
    }

    public void post(WsMessage message) {
        Long roomId = message.getRoom_id();
        if (currentRoomId == 0 || roomId == null || roomId == 0 || roomId == currentRoomId
                || (message.getType() != null && message.getType().startsWith("party_room_danmu"))) {
            bus.onNext(message);
        }
    }

    public Observable<WsMessage> toObservable() {
        return bus;
    }
}

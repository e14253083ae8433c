package com.dalvebex.tongzhuogame.ws.utils;

import android.content.Context;

import com.dalvebex.tongzhuogame.ws.WebSocketService;
import com.dalvebex.tongzhuogame.ws.type.SocketUrlParam;

/**
 * Starts the websocket of a job through WebSocketService. Starting again keeps a live socket and
 * reopens a dead one, so the keep-alive calls are the same start.
 */
public final class SocketUtils {

    public static final int TYPE_GAME = 3;
    public static final int TYPE_CHAT = 10;
    public static final int TYPE_STREET = 11;

    private SocketUtils() {
    }

    public static void startChatServer(Context context, String server, long roomId, boolean isPublisher,
                                       String channel, long session) {
        start(context, new SocketUrlParam(TYPE_CHAT, server, roomId, isPublisher, channel, session, null, 0L));
    }

    public static void keepChatServer(Context context, String server, long roomId, boolean isPublisher,
                                      String channel, long session) {
        startChatServer(context, server, roomId, isPublisher, channel, session);
    }

    /** Opens the game matching socket for a rematch in a game with the user uid. */
    public static void startAgainGame(Context context, String gameId, long uid) {
        start(context, new SocketUrlParam(TYPE_GAME, null, 0L, false, null, 0L, gameId, uid));
    }

    public static void startStreetServer(Context context) {
        start(context, new SocketUrlParam(TYPE_STREET, null, 0L, false, null, 0L, null, 0L));
    }

    private static void start(Context context, SocketUrlParam param) {
        if (context != null) {
            context.startService(WebSocketService.newInstance(context, param));
        }
    }
}

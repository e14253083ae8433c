/*
 * Drives one OkHttp websocket through a single life. connect creates it, and OkHttp calls this
 * object's callbacks on its own thread. Each text frame is parsed with Gson into a WsMessage and
 * then routed. The open and closed flags are shared between caller threads and those callbacks.
 * closed is set by close, onClosed and onFailure and is never cleared, so an instance never
 * connects again and reports only the first end to its listener. WsError payloads go to onError on
 * every socket type.
 */
package com.dalvebex.tongzhuogame.ws;

import com.dalvebex.model.game.MatchGameDanmuData;
import com.dalvebex.tongzhuogame.ws.messages.MessageBody;
import com.dalvebex.tongzhuogame.ws.messages.WsError;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;
import com.dalvebex.tongzhuogame.ws.type.RxWsMessageBus;
import com.dalvebex.tongzhuogame.ws.type.SocketUrlParam;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import timber.log.Timber;

/**
 * One websocket of WebSocketService. What it receives goes to the buses: the game matching socket
 * (type 3) posts MessageBody, the danmu socket (type 0) its MatchGameDanmuData, every other
 * socket the WsMessage to RxChatMessageBus. Once close() is called it reports nothing more.
 */
public class ChatWebSocket extends WebSocketListener {

    public interface ChatWebSocketListener {
        void onClose(SocketUrlParam socketUrlParam);

        void onFailure(String url, SocketUrlParam socketUrlParam, int response_code);

        void onConnectSuccess(SocketUrlParam socketUrlParam);

        void onError(WsError error, SocketUrlParam socketUrlParam);
    }

    private final Gson gson;
    private final OkHttpClient client;
    private final String url;
    private final SocketUrlParam param;
    private final ChatWebSocketListener listener;
    private WebSocket webSocket;
    /**
     * Volatile because OkHttp writes these flags from its threads while callers read them from
     * others.
     */
    private volatile boolean open;
    private volatile boolean closed;

    public ChatWebSocket(Gson gson, OkHttpClient client, String url, SocketUrlParam param,
                         ChatWebSocketListener listener) {
        this.gson = gson;
        this.client = client;
        this.url = url;
        this.param = param;
        this.listener = listener;
    }

    public synchronized void connect() {
        // Does nothing if a socket already exists or the instance has been closed.
        if (webSocket == null && !closed) {
            webSocket = client.newWebSocket(new Request.Builder().url(url).build(), this);
        }
    }

    public synchronized void close() {
        closed = true;
        open = false;
        if (webSocket != null) {
            // Code 1000 is a normal closure. closed is set first, so later callbacks report
            // nothing to the listener.
            webSocket.close(1000, null);
        }
    }

    public boolean isAlive() {
        return open && !closed;
    }

    public boolean sendMessage(String message) {
        // Sends only while open and not closed; otherwise it returns false without touching the
        // socket. OkHttp's send also returns false when it cannot queue the text.
        return isAlive() && webSocket.send(message);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // If the socket opens after close was called, nothing is reported and open stays false.
        if (closed) {
            return;
        }
        open = true;
        listener.onConnectSuccess(param);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(WebSocket webSocket, String text) {
        if (closed) {
            return;
        }
        WsMessage message;
        // A frame that cannot be parsed is logged and dropped instead of throwing on OkHttp's
        // thread.
        try {
            message = WsMessage.typeAdapter(gson).fromJson(text);
        } catch (Exception e) {
            Timber.e(e, "websocket message not read: %s", text);
            return;
        }
        // Frames without a type are ignored.
        if (message == null || message.getType() == null) {
            return;
        }
        // This check comes before the socket-type branches, so an error frame on socket 3 never
        // reaches the bus.
        if (message.getData() instanceof WsError) {
            listener.onError((WsError) message.getData(), param);
        } else if (param.socket_type() == 3) {
            RxWsMessageBus.getDefault().post(new MessageBody(message.getType(), message.getData()));
        } else if (param.socket_type() == 0) {
            // On the danmu socket, any other payload is dropped.
            if (message.getData() instanceof MatchGameDanmuData) {
                RxWsMessageBus.getDefault().post(message.getData());
            }
        } else {
            RxChatMessageBus.getDefault().post(message);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the other side's close with a normal close, which then leads to onClosed.
        webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        open = false;
        // Only the first ending reports; after close() the listener hears nothing.
        if (!closed) {
            closed = true;
            listener.onClose(param);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        open = false;
        Timber.e(t, "websocket failure, type = %d", param.socket_type());
        if (!closed) {
            closed = true;
            // When there is no HTTP response, as when the connection itself fails, the code passed
            // is 0.
            listener.onFailure(url, param, response != null ? response.code() : 0);
        }
    }
}

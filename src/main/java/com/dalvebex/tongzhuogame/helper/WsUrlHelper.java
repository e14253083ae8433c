/*
 * Assembles the websocket address from a base server plus query parameters. socket_type is always
 * added. The uid and token are added when a Self is given, and the room, channel, session and game
 * parameters only when each is set. For a room socket with room_id 42 as publisher, the query
 * gains room_id=42&is_publisher=1.
 */
package com.dalvebex.tongzhuogame.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.ws.type.SocketUrlParam;

/**
 * Builds a websocket URL: the room's chat server when it names one, else the danmu server from the
 * one setting (AppConfigModule.wsUrl()), with the user's credentials and the socket's parameters.
 */
public final class WsUrlHelper {

    private WsUrlHelper() {
    }

    public static String buildUrl(Self self, SocketUrlParam param) {
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // configured server.
        String server = TextUtils.isEmpty(param.server())
                ? AppConfigModule.wsUrl() : param.server();
        Uri.Builder builder = Uri.parse(server).buildUpon()
                .appendQueryParameter("socket_type", String.valueOf(param.socket_type()));
        if (self != null) {
            builder.appendQueryParameter("uid", String.valueOf(self.uid()))
                    .appendQueryParameter("token", self.token());
        }
        if (param.room_id() > 0) {
            builder.appendQueryParameter("room_id", String.valueOf(param.room_id()))
                    .appendQueryParameter("is_publisher", param.is_publisher() ? "1" : "0");
        }
        if (!TextUtils.isEmpty(param.channel())) {
            builder.appendQueryParameter("channel", param.channel());
        }
        if (param.session() > 0) {
            builder.appendQueryParameter("session", String.valueOf(param.session()));
        }
        // opponent is sent only together with game_id, and it carries param.uid(), not the
        // signed-in user's uid.
        if (!TextUtils.isEmpty(param.game_id())) {
            builder.appendQueryParameter("game_id", param.game_id())
                    .appendQueryParameter("opponent", String.valueOf(param.uid()));
        }
        return builder.build().toString();
    }
}

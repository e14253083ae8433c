/*
 * An immutable value holding the settings one websocket is opened with, sent between Android
 * components as a Parcelable. It is built through the constructor or createDanmu. writeToParcel
 * and CREATOR must keep one field order, so that a parcel round-trip puts each value back in its
 * own field.
 */
package com.dalvebex.tongzhuogame.ws.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvebex.model.user_info.types.Self;

/**
 * What one websocket is opened for: its socket type (0 danmu, 3 game matching, 10 room chat,
 * 11 street), the chat server the room names, the room, the user's role and entry channel, and
 * for game matching the game and the opponent.
 */
public final class SocketUrlParam implements Parcelable {

    private final int socket_type;
    private final String server;
    private final long room_id;
    private final boolean is_publisher;
    private final String channel;
    private final long session;
    private final String game_id;
    private final long uid;

    public SocketUrlParam(int socket_type, String server, long room_id, boolean is_publisher,
                          String channel, long session, String game_id, long uid) {
        this.socket_type = socket_type;
        this.server = server;
        this.room_id = room_id;
        this.is_publisher = is_publisher;
        this.channel = channel;
        this.session = session;
        this.game_id = game_id;
        this.uid = uid;
    }

    public static SocketUrlParam createDanmu(Self self, int socket_type) {
        // A null self gives uid 0. Every field other than the socket type and uid is zero, false
        // or null.
        return new SocketUrlParam(socket_type, null, 0L, false, null, 0L, null, self != null ? self.uid() : 0L);
    }

    public int socket_type() {
        return socket_type;
    }

    public String server() {
        return server;
    }

    public long room_id() {
        return room_id;
    }

    public boolean is_publisher() {
        return is_publisher;
    }

    public String channel() {
        return channel;
    }

    public long session() {
        return session;
    }

    public String game_id() {
        return game_id;
    }

    public long uid() {
        return uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(socket_type);
        dest.writeString(server);
        dest.writeLong(room_id);
        // Parcel is written with an int here, 1 or 0, because CREATOR reads it back as readInt()
        // == 1.
        dest.writeInt(is_publisher ? 1 : 0);
        dest.writeString(channel);
        dest.writeLong(session);
        dest.writeString(game_id);
        dest.writeLong(uid);
    }

    public static final Creator<SocketUrlParam> CREATOR = new Creator<SocketUrlParam>() {
        @Override
        public SocketUrlParam createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so these reads follow
            // writeToParcel's order. Any field added or moved there must be moved here the same
            // way.
            return new SocketUrlParam(in.readInt(), in.readString(), in.readLong(), in.readInt() == 1,
                    in.readString(), in.readLong(), in.readString(), in.readLong());
        }

        @Override
        public SocketUrlParam[] newArray(int size) {
            return new SocketUrlParam[size];
        }
    };

    @Override
    public String toString() {
        // Only the type, room and channel are printed. The server, publisher flag, session, game
        // and uid are left out.
        return "SocketUrlParam{socket_type=" + socket_type + ", room_id=" + room_id + ", channel=" + channel + "}";
    }
}

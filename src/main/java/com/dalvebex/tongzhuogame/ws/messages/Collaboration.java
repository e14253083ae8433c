/*
 * Holds a game match's ids, game, server address and room, and lets it travel in a Parcel. from()
 * fills only the fields an invitation supplies, leaving server_url null and room_id 0.
 * writeToParcel writes all six fields in declaration order. CREATOR rebuilds the object through
 * from() and then sets the remaining fields, so both sides must keep the same order.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import android.os.Parcel;
import android.os.Parcelable;

/** A game match (collaboration or fight): its id, game, game server and game room. */
public final class Collaboration implements Parcelable {

    private long id;
    private String game_id;
    private String game_name;
    private String server_url;
    private long room_id;
    private String extra;

    /** A match offered by an invitation: the game and what the invitation carried. */
    public static Collaboration from(long id, String game_id, String game_name, String extra) {
        Collaboration collaboration = new Collaboration();
        collaboration.id = id;
        collaboration.game_id = game_id;
        collaboration.game_name = game_name;
        collaboration.extra = extra;
        return collaboration;
    }

    public long id() {
        return id;
    }

    public String game_id() {
        return game_id;
    }

    public String server_url() {
        return server_url;
    }

    public long room_id() {
        return room_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(game_id);
        dest.writeString(game_name);
        dest.writeString(server_url);
        dest.writeLong(room_id);
        dest.writeString(extra);
    }

    public static final Creator<Collaboration> CREATOR = new Creator<Collaboration>() {
        @Override
        public Collaboration createFromParcel(Parcel in) {
            // from() receives the first three reads in order: id, game_id and game_name. extra is
            // passed as null here and set from the parcel after server_url and room_id, which
            // matches the write order.
            Collaboration collaboration = from(in.readLong(), in.readString(), in.readString(), null);
            collaboration.server_url = in.readString();
            collaboration.room_id = in.readLong();
            collaboration.extra = in.readString();
            return collaboration;
        }

        @Override
        public Collaboration[] newArray(int size) {
            return new Collaboration[size];
        }
    };
}

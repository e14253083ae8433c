/*
 * Immutable holder for one room message's fields, implementing the PIiRoomMessage accessors.
 * Equality and hashing are value-based over all eleven fields, and string and list fields may be
 * null. equals works against any PIiRoomMessage through its accessors, so messages built by other
 * implementations compare by content too.
 */
package com.ixnefen.pi_iroom.core;

import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.UsAct;

import java.util.List;

import javax.annotation.Nullable;

abstract class RoomMessageBase extends PIiRoomMessage {

    /**
     * All fields are final; lists are kept as the references passed in, not copied here.
     */
    private final int schema;
    private final int reason;
    private final long seq;
    private final long roomId;
    private final String sroomId;
    private final int type;
    private final String uid;
    private final String veName;
    private final List<PushTargetSpec> pushTargets;
    private final List<PlayTargetSpec> playTargets;
    private final List<UsAct> usActs;

    /**
     * No argument is checked, so nullable fields stay null and later equals and hashCode treat
     * null as a distinct value.
     */
    RoomMessageBase(
            int schema,
            int reason,
            long seq,
            long roomId,
            @Nullable String sroomId,
            int type,
            @Nullable String uid,
            @Nullable String veName,
            @Nullable List<PushTargetSpec> pushTargets,
            @Nullable List<PlayTargetSpec> playTargets,
            @Nullable List<UsAct> usActs) {
        this.schema = schema;
        this.reason = reason;
        this.seq = seq;
        this.roomId = roomId;
        this.sroomId = sroomId;
        this.type = type;
        this.uid = uid;
        this.veName = veName;
        this.pushTargets = pushTargets;
        this.playTargets = playTargets;
        this.usActs = usActs;
    }

    @Override
    public int schema() {
        return schema;
    }

    @Override
    public int reason() {
        return reason;
    }
    @Override
    public long seq() {
        return seq;
    }
    /**
     * Still part of equals, hashCode and toString despite being deprecated.
     */
    @Deprecated
    @Override
    public long room_id() {
        return roomId;
    }
    @Nullable
    @Override
    public String sroom_id() {
        return sroomId;
    }
    @Override
    public int type() {
        return type;
    }
    @Nullable
    @Override
    public String uid() {
        return uid;
    }
    @Nullable
    @Override
    public String ve_name() {
        return veName;
    }
    @Nullable
    @Override
    public List<PushTargetSpec> push_targets() {
        return pushTargets;
    }
    @Nullable
    @Override
    public List<PlayTargetSpec> play_targets() {
        return playTargets;
    }
    @Nullable
    @Override
    public List<UsAct> us_acts() {
        return usActs;
    }

    /**
     * Labels use the snake_case accessor names, and lists print through their own toString.
     */
    @Override
    public String toString() {
        return "PIiRoomMessage{"
                + "schema="
                + schema
                + ", "
                + "reason="
                + reason
                + ", "
                + "seq="
                + seq
                + ", "
                + "room_id="
                + roomId
                + ", "
                + "sroom_id="
                + sroomId
                + ", "
                + "type="
                + type
                + ", "
                + "uid="
                + uid
                + ", "
                + "ve_name="
                + veName
                + ", "
                + "push_targets="
                + pushTargets
                + ", "
                + "play_targets="
                + playTargets
                + ", "
                + "us_acts="
                + usActs
                + "}";
    }

    /**
     * Compares through the other object's accessors, so any PIiRoomMessage with the same values is
     * equal; a null field matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PIiRoomMessage) {
            PIiRoomMessage that = (PIiRoomMessage) o;
            return (this.schema == that.schema())
                    && (this.reason == that.reason())
                    && (this.seq == that.seq())
                    && (this.roomId == that.room_id())
                    && ((this.sroomId == null)
                            ? (that.sroom_id() == null)
                            : this.sroomId.equals(that.sroom_id()))
                    && (this.type == that.type())
                    && ((this.uid == null) ? (that.uid() == null) : this.uid.equals(that.uid()))
                    && ((this.veName == null)
                            ? (that.ve_name() == null)
                            : this.veName.equals(that.ve_name()))
                    && ((this.pushTargets == null)
                            ? (that.push_targets() == null)
                            : this.pushTargets.equals(that.push_targets()))
                    && ((this.playTargets == null)
                            ? (that.play_targets() == null)
                            : this.playTargets.equals(that.play_targets()))
                    && ((this.usActs == null)
                            ? (that.us_acts() == null)
                            : this.usActs.equals(that.us_acts()));
        }
        return false;
    }

    /**
     * Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and XORs
     * the field's hash, with int overflow simply wrapping; null fields add 0.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= schema;
        h$ *= 1000003;
        h$ ^= reason;
        h$ *= 1000003;
        // Folds the long into an int by XORing its high and low halves; e.g. seq 0x1_00000002
        // gives 1 ^ 2 = 3.
        h$ ^= (int) ((seq >>> 32) ^ seq);
        h$ *= 1000003;
        h$ ^= (int) ((roomId >>> 32) ^ roomId);
        h$ *= 1000003;
        h$ ^= (sroomId == null) ? 0 : sroomId.hashCode();
        h$ *= 1000003;
        h$ ^= type;
        h$ *= 1000003;
        h$ ^= (uid == null) ? 0 : uid.hashCode();
        h$ *= 1000003;
        h$ ^= (veName == null) ? 0 : veName.hashCode();
        h$ *= 1000003;
        h$ ^= (pushTargets == null) ? 0 : pushTargets.hashCode();
        h$ *= 1000003;
        h$ ^= (playTargets == null) ? 0 : playTargets.hashCode();
        h$ *= 1000003;
        h$ ^= (usActs == null) ? 0 : usActs.hashCode();
        return h$;
    }

}

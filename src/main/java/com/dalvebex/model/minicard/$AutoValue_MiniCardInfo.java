/*
 * Immutable holder for the mini card's six values, with value-based equality, hashing and a
 * readable string. The constructor sets the fields once, and the accessors return them unchanged.
 * equals and hashCode cover the same six fields, so two cards with equal values match in sets and
 * maps.
 */
package com.dalvebex.model.minicard;

import android.support.annotation.Nullable;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;

import java.util.List;

abstract class $AutoValue_MiniCardInfo extends MiniCardInfo {
    private final long uid;
    private final String username;
    private final String avatar_url;
    private final int gender;
    private final String signature;
    /**
     * The list is stored as given, not copied, so later changes to the caller's list show through
     * games() and alter equals and hashCode.
     */
    private final List<GameInfo> games;

    $AutoValue_MiniCardInfo(
            long uid,
            @Nullable String username,
            @Nullable String avatar_url,
            int gender,
            @Nullable String signature,
            @Nullable List<GameInfo> games) {
        this.uid = uid;
        this.username = username;
        this.avatar_url = avatar_url;
        this.gender = gender;
        this.signature = signature;
        this.games = games;
    }

    @Override
    public long uid() {
        return this.uid;
    }

    @Override
    @Nullable
    public String username() {
        return this.username;
    }

    @Override
    @Nullable
    public String avatar_url() {
        return this.avatar_url;
    }

    @Override
    public int gender() {
        return this.gender;
    }

    @Override
    @Nullable
    public String signature() {
        return this.signature;
    }

    @Override
    @Nullable
    public List<GameInfo> games() {
        return this.games;
    }

    @Override
    public String toString() {
        // A null field prints as the word null.
        return "MiniCardInfo{"
                + "uid=" + uid
                + ", username=" + username
                + ", avatar_url=" + avatar_url
                + ", gender=" + gender
                + ", signature=" + signature
                + ", games=" + games
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any MiniCardInfo and reads its values through the accessors, so another
        // implementation with the same values also compares equal.
        if (o instanceof MiniCardInfo) {
            MiniCardInfo that = (MiniCardInfo) o;
            // A null field equals only a null field; games are compared element by element in
            // order, as List.equals defines.
            return (this.uid == that.uid())
                    && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
                    && ((this.avatar_url == null) ? (that.avatar_url() == null) : this.avatar_url.equals(that.avatar_url()))
                    && (this.gender == that.gender())
                    && ((this.signature == null) ? (that.signature() == null) : this.signature.equals(that.signature()))
                    && ((this.games == null) ? (that.games() == null) : this.games.equals(that.games()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XORing in its hash, so the
        // order of the fields matters.
        int h = 1;
        h *= 1000003;
        // Folds the long into an int by XORing its halves; for example, uid 4294967297 (high word
        // 1, low word 1) folds to 0.
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        h ^= (this.username == null) ? 0 : this.username.hashCode();
        h *= 1000003;
        h ^= (this.avatar_url == null) ? 0 : this.avatar_url.hashCode();
        h *= 1000003;
        h ^= this.gender;
        h *= 1000003;
        h ^= (this.signature == null) ? 0 : this.signature.hashCode();
        h *= 1000003;
        h ^= (this.games == null) ? 0 : this.games.hashCode();
        return h;
    }
}

/*
 * Holds a long uid and three nullable strings in final fields, implements the accessors of
 * EmoticonsGame, and defines toString, equals and hashCode over all four values. The constructor
 * stores its arguments as given.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $AutoValue_EmoticonsGame extends EmoticonsGame {
    private final long uid;
    private final String emoticon_id;
    private final String result;
    private final String chat_message;

    $AutoValue_EmoticonsGame(
            long uid,
            @Nullable String emoticon_id,
            @Nullable String result,
            @Nullable String chat_message) {
        this.uid = uid;
        this.emoticon_id = emoticon_id;
        this.result = result;
        this.chat_message = chat_message;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Nullable
    @Override
    public String emoticon_id() {
        return emoticon_id;
    }

    @Nullable
    @Override
    public String result() {
        return result;
    }

    @Nullable
    @Override
    public String chat_message() {
        return chat_message;
    }

    @Override
    public String toString() {
        return "EmoticonsGame{"
                + "uid=" + uid + ", "
                + "emoticon_id=" + emoticon_id + ", "
                + "result=" + result + ", "
                + "chat_message=" + chat_message
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any EmoticonsGame qualifies and is read through its accessors, so another implementation
        // with the same values is equal; a null field matches only a null field.
        if (o instanceof EmoticonsGame) {
            EmoticonsGame that = (EmoticonsGame) o;
            return (this.uid == that.uid())
                && ((this.emoticon_id == null) ? (that.emoticon_id() == null) : this.emoticon_id.equals(that.emoticon_id()))
                && ((this.result == null) ? (that.result() == null) : this.result.equals(that.result()))
                && ((this.chat_message == null) ? (that.chat_message() == null) : this.chat_message.equals(that.chat_message()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each field is mixed in by multiplying the running hash by 1000003 and then XOR-ing the
        // field's hash, with null counting as 0, so field order affects the result.
        h *= 1000003;
        // Folds the 64-bit uid into an int by XOR-ing its halves: uid 5 gives 5, while uid
        // 4294967297 (2^32+1) gives 2^32, which the int cast turns into 0.
        h ^= (int) ((this.uid >>> 32) ^ this.uid);
        h *= 1000003;
        h ^= (this.emoticon_id == null) ? 0 : this.emoticon_id.hashCode();
        h *= 1000003;
        h ^= (this.result == null) ? 0 : this.result.hashCode();
        h *= 1000003;
        h ^= (this.chat_message == null) ? 0 : this.chat_message.hashCode();
        return h;
    }
}

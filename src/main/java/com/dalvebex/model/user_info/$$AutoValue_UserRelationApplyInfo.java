/*
 * Holds one relation application: the ids of the applying and target users, a status, and a
 * required id, tag and letter, plus optional user objects. The three primitives and two optional
 * users may take any value, while id, tag and letter are checked for null at construction. equals
 * compares against any UserRelationApplyInfo through its accessors, and hashCode mixes all eight
 * fields in declaration order.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

/**
 * Immutable properties of UserRelationApplyInfo, with equals, hashCode and toString over all of
 * them.
 * The constructor rejects a null id, tag, letter.
 */
abstract class $$AutoValue_UserRelationApplyInfo extends UserRelationApplyInfo {
    /**
     * Primitive ids, compared with == and folded into the hash by their high and low halves.
     */
    private final long apply_uid;
    private final long target_uid;
    /**
     * An int with no range check in this class.
     */
    private final int status;
    private final String id;
    private final String tag;
    private final UserRelationLetter letter;
    private final BasicUser apply_user;
    private final BasicUser target_user;

    $$AutoValue_UserRelationApplyInfo(
            long apply_uid,
            long target_uid,
            int status,
            String id,
            String tag,
            UserRelationLetter letter,
            @Nullable BasicUser apply_user,
            @Nullable BasicUser target_user) {
        // The primitives are assigned before any null check, but a failed check discards the
        // object anyway.
        this.apply_uid = apply_uid;
        this.target_uid = target_uid;
        this.status = status;
        // The checks run in order id, tag, letter; the first null found names the exception.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (tag == null) {
            throw new NullPointerException("Null tag");
        }
        this.tag = tag;
        if (letter == null) {
            throw new NullPointerException("Null letter");
        }
        this.letter = letter;
        // Either user may be null, independently of the uid fields.
        this.apply_user = apply_user;
        this.target_user = target_user;
    }

    @Override
    public long apply_uid() {
        return apply_uid;
    }

    @Override
    public long target_uid() {
        return target_uid;
    }

    @Override
    public int status() {
        return status;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String tag() {
        return tag;
    }

    @Override
    public UserRelationLetter letter() {
        return letter;
    }

    @Nullable
    @Override
    public BasicUser apply_user() {
        return apply_user;
    }

    @Nullable
    @Override
    public BasicUser target_user() {
        return target_user;
    }

    @Override
    public String toString() {
        return "UserRelationApplyInfo{"
                + "apply_uid=" + apply_uid + ", "
                + "target_uid=" + target_uid + ", "
                + "status=" + status + ", "
                + "id=" + id + ", "
                + "tag=" + tag + ", "
                + "letter=" + letter + ", "
                + "apply_user=" + apply_user + ", "
                + "target_user=" + target_user
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserRelationApplyInfo) {
            UserRelationApplyInfo that = (UserRelationApplyInfo) o;
            // Uses == for primitives and plain equals for the three fields the constructor made
            // non-null. Only the two user fields use the null-safe form.
            return (this.apply_uid == that.apply_uid())
                    && (this.target_uid == that.target_uid())
                    && (this.status == that.status())
                    && (this.id.equals(that.id()))
                    && (this.tag.equals(that.tag()))
                    && (this.letter.equals(that.letter()))
                    && ((this.apply_user == null) ? (that.apply_user() == null) : this.apply_user.equals(that.apply_user()))
                    && ((this.target_user == null) ? (that.target_user() == null) : this.target_user.equals(that.target_user()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Long folding as in Long.hashCode: for apply_uid = -1, (-1 >>> 32) ^ -1 gives
        // 0xFFFFFFFF00000000, whose low int is 0.
        h ^= (int) ((apply_uid >>> 32) ^ apply_uid);
        h *= 1000003;
        h ^= (int) ((target_uid >>> 32) ^ target_uid);
        h *= 1000003;
        // status is XORed in as is, since an int is its own hash.
        h ^= status;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= tag.hashCode();
        h *= 1000003;
        h ^= letter.hashCode();
        h *= 1000003;
        // A missing user adds 0 to the mix.
        h ^= (apply_user == null) ? 0 : apply_user.hashCode();
        h *= 1000003;
        h ^= (target_user == null) ? 0 : target_user.hashCode();
        return h;
    }
}

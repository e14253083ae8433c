/*
 * Holds a relation status of two flags, a required apply_id and an optional UserRelationInfo,
 * fixed at construction. equals and hashCode use all four values and treat relationship as
 * possibly null in both, so two statuses without one still match and hash alike.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

/**
 * Immutable properties of UserRelationStatus, with equals, hashCode and toString over all of them.
 * The constructor rejects a null apply_id.
 */
abstract class $$AutoValue_UserRelationStatus extends UserRelationStatus {
    private final boolean has_relationship;
    private final boolean has_send_letter;
    private final String apply_id;
    private final UserRelationInfo relationship;

    $$AutoValue_UserRelationStatus(
            boolean has_relationship,
            boolean has_send_letter,
            String apply_id,
            @Nullable UserRelationInfo relationship) {
        this.has_relationship = has_relationship;
        this.has_send_letter = has_send_letter;
        // The flags are assigned before this check, but a throw leaves no object, so a null
        // apply_id never yields an instance.
        if (apply_id == null) {
            throw new NullPointerException("Null apply_id");
        }
        this.apply_id = apply_id;
        this.relationship = relationship;
    }

    @Override
    public boolean has_relationship() {
        return has_relationship;
    }

    @Override
    public boolean has_send_letter() {
        return has_send_letter;
    }

    @Override
    public String apply_id() {
        return apply_id;
    }

    @Nullable
    @Override
    public UserRelationInfo relationship() {
        return relationship;
    }

    @Override
    public String toString() {
        // relationship prints through UserRelationInfo's toString, nesting its braces, or as null.
        return "UserRelationStatus{"
                + "has_relationship=" + has_relationship + ", "
                + "has_send_letter=" + has_send_letter + ", "
                + "apply_id=" + apply_id + ", "
                + "relationship=" + relationship
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserRelationStatus) {
            UserRelationStatus that = (UserRelationStatus) o;
            // Two null relationships count as equal; otherwise the comparison defers to
            // UserRelationInfo.equals.
            return (this.has_relationship == that.has_relationship())
                    && (this.has_send_letter == that.has_send_letter())
                    && (this.apply_id.equals(that.apply_id()))
                    && ((this.relationship == null) ? (that.relationship() == null) : this.relationship.equals(that.relationship()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // 1231 for true and 1237 for false are the values Boolean.hashCode uses, so the flags do
        // not mix in as plain 0 and 1.
        h ^= has_relationship ? 1231 : 1237;
        h *= 1000003;
        h ^= has_send_letter ? 1231 : 1237;
        h *= 1000003;
        h ^= apply_id.hashCode();
        h *= 1000003;
        // A missing relationship contributes 0, consistent with equals, where two nulls are equal.
        h ^= (relationship == null) ? 0 : relationship.hashCode();
        return h;
    }
}

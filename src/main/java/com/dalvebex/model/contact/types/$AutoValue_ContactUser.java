/*
 * Immutable value holder for a contact user. The constructor stores three properties, the
 * accessors return them, and equals, hashCode and toString are defined over all three, so
 * instances with equal values are interchangeable in sets and as map keys. The nullable user and
 * contact_name are compared and hashed null-safely.
 */
package com.dalvebex.model.contact.types;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

abstract class $AutoValue_ContactUser extends ContactUser {
    private final long friend_uid;
    private final BasicUser user;
    private final String contact_name;

    $AutoValue_ContactUser(
            long friend_uid,
            @Nullable BasicUser user,
            @Nullable String contact_name) {
        this.friend_uid = friend_uid;
        this.user = user;
        this.contact_name = contact_name;
    }

    @Override
    public long friend_uid() {
        return this.friend_uid;
    }

    @Override
    @Nullable
    public BasicUser user() {
        return this.user;
    }

    @Override
    @Nullable
    public String contact_name() {
        return this.contact_name;
    }

    @Override
    public String toString() {
        return "ContactUser{"
                + "friend_uid=" + friend_uid
                + ", user=" + user
                + ", contact_name=" + contact_name
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ContactUser, not only this class, and compares through its accessors, so
        // another implementation with equal values counts as equal.
        if (o instanceof ContactUser) {
            ContactUser that = (ContactUser) o;
            return (this.friend_uid == that.friend_uid())
                    && ((this.user == null) ? (that.user() == null) : this.user.equals(that.user()))
                    && ((this.contact_name == null) ? (that.contact_name() == null) : this.contact_name.equals(that.contact_name()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each property is mixed in by multiplying the running hash by 1000003 and XORing in the
        // property's hash, so order matters; a null property contributes 0.
        h *= 1000003;
        // Folds the long into an int by XORing its high and low halves; e.g. friend_uid 4294967301
        // (2^32 + 5) gives 1 ^ (2^32 + 5) = 2^32 + 4, which casts to 4.
        h ^= (int) ((this.friend_uid >>> 32) ^ this.friend_uid);
        h *= 1000003;
        h ^= (this.user == null) ? 0 : this.user.hashCode();
        h *= 1000003;
        h ^= (this.contact_name == null) ? 0 : this.contact_name.hashCode();
        return h;
    }
}

/*
 * Holds an id card record: a numeric id plus a name and an id_card string, either of which may be
 * null. Equality, hashing and toString cover all three values. A null name or id_card equals only
 * another null and adds 0 to the hash.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

/**
 * Immutable properties of IdCardInfo, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_IdCardInfo extends IdCardInfo {
    private final long id;
    private final String name;
    private final String id_card;

    $AutoValue_IdCardInfo(
            long id,
            @Nullable String name,
            @Nullable String id_card) {
        this.id = id;
        this.name = name;
        this.id_card = id_card;
    }

    @Override
    public long id() {
        return id;
    }

    @Nullable
    @Override
    public String name() {
        return name;
    }

    @Nullable
    @Override
    public String id_card() {
        return id_card;
    }

    @Override
    public String toString() {
        return "IdCardInfo{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "id_card=" + id_card
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Fields are compared through the other object's accessors, so any IdCardInfo can match;
        // the null guards keep a null field from throwing and make it equal only a null.
        if (o instanceof IdCardInfo) {
            IdCardInfo that = (IdCardInfo) o;
            return (this.id == that.id())
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.id_card == null) ? (that.id_card() == null) : this.id_card.equals(that.id_card()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves; id 5 gives 5, and id
        // 2^32 gives (1 ^ (2^32+1)) cast to int, which is 1.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        // A null field adds 0 after the multiply, so its position still affects the hash and
        // swapped values still hash differently.
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (id_card == null) ? 0 : id_card.hashCode();
        return h;
    }
}

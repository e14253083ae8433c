/*
 * Immutable value for one lucky-gift entry: a gift name, an amount, an image URL and the receiving
 * BasicUser, all references nullable. equals, hashCode and toString cover the four fields. For
 * to_user each of them delegates to BasicUser's own equals, hashCode and toString.
 */
package com.dalvebex.model.gift;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

abstract class $AutoValue_LuckyGift extends LuckyGift {
    private final String gift_name;
    private final int amount;
    private final String webp_url;
    /**
     * Stored by reference with no copy, so whether two LuckyGift objects match depends on how
     * BasicUser defines equality.
     */
    private final BasicUser to_user;

    $AutoValue_LuckyGift(
            @Nullable String gift_name,
            int amount,
            @Nullable String webp_url,
            @Nullable BasicUser to_user) {
        this.gift_name = gift_name;
        this.amount = amount;
        this.webp_url = webp_url;
        this.to_user = to_user;
    }

    @Override
    @Nullable
    public String gift_name() {
        return this.gift_name;
    }

    @Override
    public int amount() {
        return this.amount;
    }

    @Override
    @Nullable
    public String webp_url() {
        return this.webp_url;
    }

    @Override
    @Nullable
    public BasicUser to_user() {
        return this.to_user;
    }

    @Override
    public String toString() {
        return "LuckyGift{"
                + "gift_name=" + gift_name
                + ", amount=" + amount
                + ", webp_url=" + webp_url
                + ", to_user=" + to_user
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LuckyGift) {
            LuckyGift that = (LuckyGift) o;
            // A null to_user on one side equals only a null to_user on the other; otherwise
            // BasicUser.equals decides.
            return ((this.gift_name == null) ? (that.gift_name() == null) : this.gift_name.equals(that.gift_name()))
                    && (this.amount == that.amount())
                    && ((this.webp_url == null) ? (that.webp_url() == null) : this.webp_url.equals(that.webp_url()))
                    && ((this.to_user == null) ? (that.to_user() == null) : this.to_user.equals(that.to_user()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.gift_name == null) ? 0 : this.gift_name.hashCode();
        h *= 1000003;
        h ^= this.amount;
        h *= 1000003;
        h ^= (this.webp_url == null) ? 0 : this.webp_url.hashCode();
        h *= 1000003;
        // BasicUser.hashCode feeds in here, so it must agree with BasicUser.equals for this hash
        // to stay consistent with equals above.
        h ^= (this.to_user == null) ? 0 : this.to_user.hashCode();
        return h;
    }
}

/*
 * Immutable value holding a token response: five nullable strings and the int expires_in. The
 * constructor stores them without checks. equals, hashCode and toString walk the six properties in
 * the same declared order, so a new property has to be added to the constructor, the accessors and
 * all three of these together.
 */
package com.dalvebex.model.auth;

import android.support.annotation.Nullable;

abstract class $AutoValue_WxToken extends WxToken {
    private final String access_token;
    private final int expires_in;
    private final String refresh_token;
    private final String openid;
    private final String scope;
    private final String unionid;

    /**
     * No argument is validated: any string may be null, and expires_in keeps whatever int it is
     * given, including 0 or a negative value.
     */
    $AutoValue_WxToken(
            @Nullable String access_token,
            int expires_in,
            @Nullable String refresh_token,
            @Nullable String openid,
            @Nullable String scope,
            @Nullable String unionid) {
        this.access_token = access_token;
        this.expires_in = expires_in;
        this.refresh_token = refresh_token;
        this.openid = openid;
        this.scope = scope;
        this.unionid = unionid;
    }

    @Override
    @Nullable
    public String access_token() {
        return this.access_token;
    }

    @Override
    public int expires_in() {
        return this.expires_in;
    }

    @Override
    @Nullable
    public String refresh_token() {
        return this.refresh_token;
    }

    @Override
    @Nullable
    public String openid() {
        return this.openid;
    }

    @Override
    @Nullable
    public String scope() {
        return this.scope;
    }

    @Override
    @Nullable
    public String unionid() {
        return this.unionid;
    }

    @Override
    public String toString() {
        // Prints all six properties in declaration order, with null ones shown as "null".
        return "WxToken{"
                + "access_token=" + access_token
                + ", expires_in=" + expires_in
                + ", refresh_token=" + refresh_token
                + ", openid=" + openid
                + ", scope=" + scope
                + ", unionid=" + unionid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WxToken) {
            WxToken that = (WxToken) o;
            // Compares through the other object's accessors, so an instance equals any WxToken
            // with matching values. Strings are compared null-safely, with null matching only
            // null, and expires_in is compared by value.
            return ((this.access_token == null) ? (that.access_token() == null) : this.access_token.equals(that.access_token()))
                    && (this.expires_in == that.expires_in())
                    && ((this.refresh_token == null) ? (that.refresh_token() == null) : this.refresh_token.equals(that.refresh_token()))
                    && ((this.openid == null) ? (that.openid() == null) : this.openid.equals(that.openid()))
                    && ((this.scope == null) ? (that.scope() == null) : this.scope.equals(that.scope()))
                    && ((this.unionid == null) ? (that.unionid() == null) : this.unionid.equals(that.unionid()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then xors in one property, with null strings counted
        // as 0 and int overflow wrapping. Order matters: the same string in refresh_token or in
        // openid is multiplied a different number of times.
        int h = 1;
        h *= 1000003;
        h ^= (this.access_token == null) ? 0 : this.access_token.hashCode();
        h *= 1000003;
        h ^= this.expires_in;
        h *= 1000003;
        h ^= (this.refresh_token == null) ? 0 : this.refresh_token.hashCode();
        h *= 1000003;
        h ^= (this.openid == null) ? 0 : this.openid.hashCode();
        h *= 1000003;
        h ^= (this.scope == null) ? 0 : this.scope.hashCode();
        h *= 1000003;
        h ^= (this.unionid == null) ? 0 : this.unionid.hashCode();
        return h;
    }
}

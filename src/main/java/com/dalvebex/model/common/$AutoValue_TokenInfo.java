/*
 * Immutable value holding an app_key and a token, both required: the constructor rejects null for
 * either. Because of that guarantee, equals and hashCode dereference both fields directly, with no
 * null checks.
 */
package com.dalvebex.model.common;

abstract class $AutoValue_TokenInfo extends TokenInfo {
    private final String app_key;
    private final String token;

    $AutoValue_TokenInfo(
            String app_key,
            String token) {
        // Checks app_key before token, so when both are null the exception names app_key.
        if (app_key == null) {
            throw new NullPointerException("Null app_key");
        }
        this.app_key = app_key;
        if (token == null) {
            throw new NullPointerException("Null token");
        }
        this.token = token;
    }

    @Override
    public String app_key() {
        return app_key;
    }

    @Override
    public String token() {
        return token;
    }

    @Override
    public String toString() {
        return "TokenInfo{"
                + "app_key=" + app_key + ", "
                + "token=" + token
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenInfo) {
            TokenInfo that = (TokenInfo) o;
            // Compares against any TokenInfo; a foreign implementation returning null from
            // app_key() is simply not equal, since this side is never null.
            return (this.app_key.equals(that.app_key()))
                && (this.token.equals(that.token()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.app_key.hashCode();
        h *= 1000003;
        h ^= this.token.hashCode();
        return h;
    }
}
